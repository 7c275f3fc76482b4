/*
 * Hoe item that stores a per-stack level under ToolLevel, matching the key text of the other level
 * tools and the HUD overlay. increaseLevel adds one, never beyond 100.
 */
package com.example.toollevelmod.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public class LevelHoe extends HoeItem {

    private static final String LEVEL_KEY = "ToolLevel";

    public LevelHoe(Tier tier) {
        super(tier, 0, -3.0F, new Item.Properties().m_41487_(1));
    }

    public static int getLevel(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(LEVEL_KEY);
    }

    public static void increaseLevel(ItemStack stack) {
        // Math.min keeps the level at 100 or below: 99 goes to 100, and 100 stays 100.
        int lvl = Math.min(100, getLevel(stack) + 1);
        stack.m_41784_().m_128405_(LEVEL_KEY, lvl);
    }
}
