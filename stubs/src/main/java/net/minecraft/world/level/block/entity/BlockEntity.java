// Stand-in for Minecraft 1.20.1's BlockEntity: the extra data of a block; no block of the game has one.
package net.minecraft.world.level.block.entity;

public class BlockEntity {}
