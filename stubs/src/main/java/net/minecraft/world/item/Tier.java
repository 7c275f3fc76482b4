// Stand-in for Minecraft 1.20.1's Tier: a tool material; the game needs only its durability.
package net.minecraft.world.item;

public interface Tier {
    int getUses();
}
