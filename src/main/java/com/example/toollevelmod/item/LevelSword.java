/*
 * Sword item with the shared ToolLevel per-stack counter, capped at 100. It differs from the other
 * level tools in that every increase is also written to the log, with the level after capping.
 */
package com.example.toollevelmod.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LevelSword extends SwordItem {

    private static final String LEVEL_KEY = "ToolLevel";
    /**
     * Shared by all LevelSword instances; it only reports level increases.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(LevelSword.class);

    public LevelSword(Tier tier) {
        super(tier, 3, -2.4F, new Item.Properties().m_41487_(1));
        CompoundTag tag = new CompoundTag();
        if (!tag.m_128441_(LEVEL_KEY)) {
            tag.m_128405_(LEVEL_KEY, 0);
        }
    }

    public static int getLevel(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(LEVEL_KEY);
    }

    public static void increaseLevel(ItemStack stack) {
        // With the cap, a sword at 100 stays at 100, yet the call still logs.
        int lvl = Math.min(100, getLevel(stack) + 1);
        stack.m_41784_().m_128405_(LEVEL_KEY, lvl);
        // Logs the capped value, so repeated calls at the cap keep printing 100.
        LOGGER.info("Level increased: " + lvl);
    }
}
