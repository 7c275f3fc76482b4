// Stand-in for Minecraft 1.20.1's SoundSource: the sound category that the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
