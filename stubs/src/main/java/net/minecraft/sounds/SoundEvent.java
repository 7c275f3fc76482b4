// Stand-in for Minecraft 1.20.1's SoundEvent: a sound, named by its id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation id;

    SoundEvent(String id) {
        this.id = new ResourceLocation(id);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
