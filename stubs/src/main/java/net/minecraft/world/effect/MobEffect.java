// Stand-in for Minecraft 1.20.1's MobEffect: a status effect, named by its id.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final ResourceLocation id;

    MobEffect(String id) {
        this.id = new ResourceLocation(id);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
