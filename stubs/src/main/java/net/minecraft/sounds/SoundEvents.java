// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds that the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12275_ = new SoundEvent("entity.player.levelup");
    public static final SoundEvent f_12496_ = new SoundEvent("ui.toast.challenge_complete");
}
