// Stand-in for Minecraft 1.20.1's ParticleOptions: a particle kind that a level can spawn.
package net.minecraft.core.particles;

public interface ParticleOptions {}
