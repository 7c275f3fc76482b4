package com.example.toollevelmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import org.junit.jupiter.api.Test;

import com.example.toollevelmod.events.ToolLevelEvents;
import com.example.toollevelmod.item.LevelAxe;
import com.example.toollevelmod.item.LevelFishingRod;
import com.example.toollevelmod.item.LevelHoe;
import com.example.toollevelmod.item.LevelPickaxe;
import com.example.toollevelmod.item.LevelShovel;
import com.example.toollevelmod.item.LevelSword;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;

/** One test for each job of the mod, played through the game's actions. */
class JobsTest extends GameTest {

    @Test
    void loadConstructsTheModAndRegistersEverySubscriber() {
        // The load message is looked for in the output captured once when the class loaded, since
        // this test's own buffer starts empty.
        assertTrue(LOAD_OUTPUT.contains("ToolLevelMod has been loaded!"));
        game.setblock(new BlockPos(0, 60, 0), "stone");
        game.hold("diamond_shovel", false);
        // Breaking stone with a shovel must reach two subscribers, and the hit on a bat a third,
        // so each XP sum shows that those handlers were registered.
        game.breakBlock(new BlockPos(0, 60, 0));
        assertEquals(3, ToolLevelEvents.getXP(held()), "ToolLevelEvents 1 and ShovelAxeHandler 2");
        game.hold("diamond_sword", false);
        game.hit("bat", 6);
        assertEquals(1, ToolLevelEvents.getXP(held()), "EffectHandler");
        // Empties the buffer so that the draw found below can only come from this frame.
        printed();
        game.frame();
        assertTrue(printed().contains("[draw]"), "ToolHUDOverlay");
    }

    @Test
    void addXPCrossesLevelsAndAnnouncesOnlyATierChange() {
        ItemStack stack = new ItemStack(Items.byId("diamond_pickaxe"));
        // A new stack that never went through hold or addXP starts at tool level 0.
        assertEquals(0, ToolLevelEvents.getToolLevel(stack));
        // 20 XP from level 0 ends at level 3 with 4 left, so levels 0 to 2 cost 16 together. The
        // rarity stays Common, so only the level-up sound and action bar may appear.
        ToolLevelEvents.addXP(stack, 20, game.player);
        assertEquals(List.of(3, 4, "Common"), List.of(ToolLevelEvents.getLevel(stack), ToolLevelEvents.getXP(stack), ToolLevelEvents.getRarity(stack)));
        String out = printed();
        assertTrue(out.contains("[sound] minecraft:entity.player.levelup\n"));
        assertTrue(out.contains("[actionbar] ✨ level up! Level 3 ✨[GOLD,BOLD]"));
        assertFalse(out.contains("[broadcast]") || out.contains("challenge_complete") || out.contains("[chat]"));

        // 1000 more XP crosses from Common into Uncommon on the way to level 25, which adds the
        // broadcast, the challenge sound and the chat line to the action bar.
        ToolLevelEvents.addXP(stack, 1000, game.player);
        assertEquals(List.of(25, 90, "Uncommon"), List.of(ToolLevelEvents.getLevel(stack), ToolLevelEvents.getXP(stack), ToolLevelEvents.getRarity(stack)));
        out = printed();
        assertTrue(out.contains("[broadcast] Steve tool is now Uncommon[GREEN,BOLD] rarity!"));
        assertTrue(out.contains("[sound] minecraft:ui.toast.challenge_complete"));
        assertTrue(out.contains("[chat] ✨ Rarity Up! Uncommon ✨[GREEN,BOLD]"));
        assertTrue(out.contains("[actionbar] ✨ level up! Level 25 ✨"));
    }

    @Test
    void miningANaturalOreGivesItsXPAndDrop() {
        BlockPos pos = new BlockPos(0, 63, 0);
        game.hold("diamond_pickaxe", false);
        game.setblock(pos, "iron_ore");
        // 15 XP for iron ore from level 0 ends at level 2 with 8 left. Together with the previous
        // test, this puts levels 0 and 1 at 7 XP and level 2 at 9.
        game.breakBlock(pos);
        assertEquals(List.of(2, 8), List.of(ToolLevelEvents.getLevel(held()), ToolLevelEvents.getXP(held())));
        assertEquals("minecraft:air", game.level.m_8055_(pos).toString());
        // In this game the ore drops itself, and the pickaxe takes one point of damage.
        assertEquals(1, spawned("iron_ore"));
        assertEquals(1, held().m_41773_());
    }

    @Test
    void aLegendaryAxeFellsTheLogsOfItsColumn() {
        ItemStack axe = hold("diamond_axe", 80);
        // Logs from y 55 to 76 form a column of 22. The break at 65 is expected to clear 55
        // through 75, so 21 logs drop and the top one stays.
        for (int y = 55; y <= 76; y++) game.setblock(new BlockPos(5, y, 5), "oak_log");
        game.breakBlock(new BlockPos(5, 65, 5));
        for (int y = 55; y <= 75; y++) assertEquals("minecraft:air", game.level.m_8055_(new BlockPos(5, y, 5)).toString());
        assertEquals("minecraft:oak_log", game.level.m_8055_(new BlockPos(5, 76, 5)).toString());
        assertEquals(21, spawned("oak_log"));
        // The felled logs add nothing: the axe ends with 3 XP, as much as the shovel gets for one
        // block in the first test.
        assertEquals(3, ToolLevelEvents.getXP(axe));
    }

    @Test
    void aUniqueHoeTillsDirtAndGrowsTheCropsAround() {
        ItemStack hoe = hold("diamond_hoe", 100);
        BlockPos dirt = new BlockPos(0, 63, 0);
        game.setblock(dirt, "dirt");
        // The crops lie 2, 3 and 1 blocks off the dirt on x. The two within 2 gain one age, while
        // the wheat 3 away stays at age 0.
        game.setblock(new BlockPos(2, 63, -2), "wheat");
        game.setblock(new BlockPos(3, 63, 0), "wheat");
        game.setblock(new BlockPos(1, 63, 1), "beetroots");
        game.use(dirt);
        assertEquals("minecraft:farmland", game.level.m_8055_(dirt).toString());
        assertEquals(5, ToolLevelEvents.getXP(hoe));
        assertEquals("minecraft:wheat[age=1]", game.level.m_8055_(new BlockPos(2, 63, -2)).toString());
        assertEquals("minecraft:wheat[age=0]", game.level.m_8055_(new BlockPos(3, 63, 0)).toString());
        assertEquals("minecraft:beetroots[age=1]", game.level.m_8055_(new BlockPos(1, 63, 1)).toString());
    }

    @Test
    void aCatchIsRepeatedByTheRodsBonusAndLevelsTheRod() {
        ItemStack rod = hold("fishing_rod", 5);
        // At rod level 5 one caught stick becomes 6 in the world, and the catch leaves the rod
        // with 13 XP.
        game.fish("stick", 1);
        assertEquals(6, spawned("stick"));
        assertEquals(13, ToolLevelEvents.getXP(rod));
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one is the number of
        // splash particles printed at that place. The test expects five more of them than the coal
        // items lying in the world.
        assertEquals(spawned("coal") + 5, printed().split("\\[particle] minecraft:splash 0.50 64.00 5.50", -1).length - 1);
    }

    @Test
    void anEpicSwordHitsHarderAndSlowsTheTarget() {
        hold("diamond_sword", 60);
        // At level 60 the 5 damage asked for lands as 8, leaving the zombie at 12 health and
        // slowed.
        assertTrue(game.hit("zombie", 5).m_21023_(MobEffects.f_19597_));
        assertTrue(printed().contains("[hurt] zombie 8.0 health 12.0"));
    }

    @Test
    void killsGiveXPByMobKindAndBoss() {
        ItemStack sword = hold("diamond_sword", 100);
        // hold at level 100 rolls random unique effects; setting the list to NONE keeps the kills
        // from depending on that roll.
        tag(sword).m_128359_("UniqueEffect", "NONE");
        Map<String, Integer> xp = Map.of("zombie", 20, "cow", 5, "bat", 1, "ender_dragon", 1000, "wither", 500,
                "elder_guardian", 200, "ravager", 300, "evoker", 100);
        // At level 100 XP no longer buys levels, so each kill's gain simply adds to the total and
        // the difference is the table value.
        xp.forEach((mob, gain) -> {
            int before = ToolLevelEvents.getXP(sword);
            // 1000 damage is meant to kill each mob, bosses included, with one hit.
            game.hit(mob, 1000);
            assertEquals(before + gain, ToolLevelEvents.getXP(sword), mob);
        });
    }

    @Test
    void theTooltipShowsRarityLevelBonusesAndXP() {
        // At level 30, 57 XP stays below the 115 needed for the next level. Just under half the
        // cost fills 4 of the bar's 10 cells.
        ToolLevelEvents.addXP(hold("diamond_pickaxe", 30), 57, null);
        game.tooltip();
        assertEquals("""
                [tooltip] minecraft:diamond_pickaxe
                [tooltip] ─────────────[GRAY]
                [tooltip] Rarity ▶ [WHITE]Uncommon[GREEN,BOLD]
                [tooltip] Level ▶ [WHITE]30[GREEN,BOLD]
                [tooltip] ─────────────[GRAY]
                [tooltip] Mining Speed: +3.0[AQUA]
                [tooltip] Luck: +3.00[GREEN]
                [tooltip] XP: 57/115 [[DARK_GRAY]■[GREEN]■[GREEN]■[GREEN]■[GREEN]□[GRAY]□[GRAY]□[GRAY]□[GRAY]□[GRAY]□[GRAY]]
                """, printed());
    }

    @Test
    void theHudDrawsLevelRarityXPAndBarAboveTheHotbar() {
        // A stick has no tool XP, so this frame draws nothing and the expected list below holds
        // only the sword's lines.
        game.hold("stick", false);
        game.frame();
        ToolLevelEvents.addXP(hold("diamond_sword", 85), 455, null);
        game.frame();
        // The stub font gives each character 6 px on a 320 px window, and each line is centred.
        // "Level: " and "85" are 7 + 2 characters, or 54 px, so the line starts at (320 − 54) / 2
        // = 133 and the number at 133 + 42 = 175. Lines step down by the font's 9 px, and 455 of
        // 910 XP fills 20 of the bar's 40 cells.
        assertEquals(List.of("[draw] 133 140 #ffffff Level: ", "[draw] 175 140 #ffd700 85",
                "[draw] 109 149 #ffffff Rarity: ", "[draw] 157 149 #ffd700 Legendary",
                "[draw] 121 158 #ffffff XP:\u3000", "[draw] 145 158 #ff5555 455", "[draw] 163 158 #ffffff  / 910",
                "[draw] 32 167 #aaaaaa [", "[draw] 40 167 #55ff55 " + "❙".repeat(20), "[draw] 160 167 #555555 " + "❙".repeat(20),
                "[draw] 282 167 #aaaaaa ]"), printed().lines().toList());
    }

    @Test
    void levelItemsRaiseToolLevelUpTo100() {
        // The three lists are paired by index, so each item class is checked with its own
        // increaseLevel and getLevel.
        List<Item> items = List.of(new LevelSword(Tiers.DIAMOND), new LevelAxe(Tiers.DIAMOND), new LevelPickaxe(Tiers.DIAMOND),
                new LevelShovel(Tiers.DIAMOND), new LevelHoe(Tiers.DIAMOND), new LevelFishingRod(new Item.Properties()));
        List<Consumer<ItemStack>> increase = List.of(LevelSword::increaseLevel, LevelAxe::increaseLevel, LevelPickaxe::increaseLevel,
                LevelShovel::increaseLevel, LevelHoe::increaseLevel, LevelFishingRod::increaseLevel);
        List<ToIntFunction<ItemStack>> level = List.of(LevelSword::getLevel, LevelAxe::getLevel, LevelPickaxe::getLevel,
                LevelShovel::getLevel, LevelHoe::getLevel, LevelFishingRod::getLevel);
        PrintStream stderr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The level messages go to standard error. It is captured here and restored in finally
        // even when an assertion fails.
        System.setErr(new PrintStream(log, true));
        try {
            for (int i = 0; i < items.size(); i++) {
                ItemStack stack = new ItemStack(items.get(i));
                increase.get(i).accept(stack);
                assertEquals(1, level.get(i).applyAsInt(stack));
                // Setting 99 and raising twice checks the cap: after the second increase the level
                // must still read 100.
                tag(stack).m_128405_("ToolLevel", 99);
                increase.get(i).accept(stack);
                increase.get(i).accept(stack);
                assertEquals(100, level.get(i).applyAsInt(stack));
            }
        } finally {
            System.setErr(stderr);
        }
        assertTrue(log.toString().contains("Level increased: 1"));
        assertTrue(log.toString().contains("Level increased: 100"));
    }
}
