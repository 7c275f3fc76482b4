// Stand-in for Minecraft 1.20.1's SimpleParticleType: a particle with no options, named by its id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType implements ParticleOptions {
    private final ResourceLocation id;

    SimpleParticleType(String id) {
        this.id = new ResourceLocation(id);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
