// Stand-in for Minecraft 1.20.1's Block: a kind of block, its tags and its drops.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final ResourceLocation id;
    private final Set<TagKey<Block>> tags;
    protected BlockState defaultState = new BlockState(this, null, null);

    Block(String id, Set<TagKey<Block>> tags) {
        this.id = new ResourceLocation(id);
        this.tags = tags;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    /** Spawns the stack near the block's centre, on the server side only. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        level.m_7967_(new ItemEntity(level, pos.getX() + 0.25 + Math.random() * 0.5, pos.getY() + 0.25 + Math.random() * 0.5,
                pos.getZ() + 0.25 + Math.random() * 0.5, stack));
    }

    /** One of the block's own item; an ore whose resource item exists (coal, diamond, emerald) drops that instead. */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        Block block = state.m_60734_();
        List<ItemStack> drops = new ArrayList<>();
        if (block == Blocks.AIR) return drops;
        Item resource = Items.byId(block.id.m_135815_().replace("deepslate_", "").replace("_ore", ""));
        drops.add(new ItemStack(resource != null ? resource : Items.byId(block.id.toString())));
        return drops;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
