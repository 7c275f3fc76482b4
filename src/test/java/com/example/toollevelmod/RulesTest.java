package com.example.toollevelmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.example.toollevelmod.events.ToolLevelEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** The rules that the jobs rest on: costs, caps, rolls, tables and the branches around them. */
class RulesTest extends GameTest {
    /**
     * The eight names a roll of unique effects may give; the ravager case below also allows
     * RESISTANCE.
     */
    private static final List<String> ROLLED = List.of("HEALTH_BOOST", "FIRE_ATTACK", "POISON", "WITHER", "LIFESTEAL", "CRITICAL", "SPEED", "BUFF");

    private String block(int x, int y, int z) {
        // A block state prints as its id, with properties such as age in brackets.
        return game.level.m_8055_(new BlockPos(x, y, z)).toString();
    }

    @Test
    void xpCostsJumpAtTierBoundaries() {
        // Level 19 costs 43 and level 20 costs 85, nearly double across that step; levels 99 and
        // 100 cost 994 and 1300.
        assertEquals(List.of(43, 85, 994, 1300), List.of(ToolLevelEvents.getXPForNextLevel(19), ToolLevelEvents.getXPForNextLevel(20),
                ToolLevelEvents.getXPForNextLevel(99), ToolLevelEvents.getXPForNextLevel(100)));
    }

    @Test
    void levelsStopAt100KeepingTheSurplusAndUniqueIsRolledOnce() {
        ItemStack sword = hold("diamond_sword", 99);
        // 994 is exactly the cost of level 99, so the first call reaches 100 with 500 left. The
        // next 2000 add to that because no level follows 100, giving 2500.
        ToolLevelEvents.addXP(sword, 994 + 500, game.player);
        ToolLevelEvents.addXP(sword, 2000, game.player);
        assertEquals(List.of(100, 2500, "Unique"), List.of(ToolLevelEvents.getLevel(sword), ToolLevelEvents.getXP(sword), ToolLevelEvents.getRarity(sword)));
        assertEquals(1, tag(sword).m_128451_("Unbreakable"));
        // Exactly one broadcast is expected, for reaching Unique; XP gained at level 100 announces
        // nothing.
        assertEquals(1, printed().split("\\[broadcast]", -1).length - 1);

        String rolled = tag(sword).m_128461_("UniqueEffect");
        // More XP at level 100 must leave the rolled effects as they were.
        ToolLevelEvents.addXP(sword, 1, game.player);
        assertEquals(rolled, tag(sword).m_128461_("UniqueEffect"));
        // hold runs addXP on each new pickaxe at level 100, which gives it a rolled list. 300
        // rolls check that each list has one to four distinct names, all from ROLLED.
        for (int i = 0; i < 300; i++) {
            List<String> names = Arrays.asList(tag(hold("diamond_pickaxe", 100)).m_128461_("UniqueEffect").split(","));
            assertTrue(names.size() >= 1 && names.size() <= 4 && names.stream().distinct().count() == names.size(), names::toString);
            assertTrue(ROLLED.containsAll(names), names::toString);
        }
    }

    @Test
    void eachToolKindGetsItsBonuses() {
        // At level 30 each kind is expected to carry its own bonus tags, and a stick none; the
        // club from common_weapons counts as a weapon here.
        Map<String, String> bonuses = Map.of("diamond_sword", "BonusAttackDamage:3.0f", "diamond_axe", "BonusAttackDamage:3.0f",
                "common_weapons:club", "BonusAttackDamage:3.0f", "diamond_pickaxe", "BonusLuck:3.0f,BonusMiningSpeed:3.0f",
                "diamond_shovel", "BonusMiningSpeed:3.0f", "fishing_rod", "BonusCatchAmount:30.0f,BonusLuck:3.0f",
                "diamond_hoe", "BonusHarvestAmount:30.0f", "stick", "");
        // Pulls each Bonus key and its value out of the tag's printed form. The stub prints keys
        // in sorted order, so the expected strings are alphabetical.
        Pattern bonus = Pattern.compile("Bonus\\w+:[^,}]+");
        bonuses.forEach((item, expected) -> assertEquals(expected,
                bonus.matcher(tag(hold(item, 30)).toString()).results().map(m -> m.group()).collect(Collectors.joining(",")), item));
    }

    @Test
    void naturalOresGiveTheirTableXPAndEverythingElseOne() {
        // A LinkedHashMap keeps the order of insertion, so blocks are broken as listed; each
        // deepslate variant expects the same XP as its plain ore.
        Map<String, Integer> xp = new LinkedHashMap<>();
        String[] ores = {"coal_ore", "lapis_ore", "redstone_ore", "iron_ore", "gold_ore", "diamond_ore", "emerald_ore"};
        int[] values = {5, 7, 7, 15, 20, 30, 100};
        for (int i = 0; i < ores.length; i++) {
            xp.put(ores[i], values[i]);
            xp.put("deepslate_" + ores[i], values[i]);
        }
        xp.putAll(Map.of("nether_gold_ore", 10, "nether_quartz_ore", 20, "ancient_debris", 50, "stone", 1, "netherrack", 1));
        BlockPos pos = new BlockPos(0, 30, 0);
        xp.forEach((block, gain) -> {
            // A new pickaxe for each block starts at 0 XP, so the XP read afterwards is that
            // block's gain alone.
            ItemStack pickaxe = hold("diamond_pickaxe", 50);
            game.setblock(pos, block);
            game.breakBlock(pos);
            assertEquals(gain, ToolLevelEvents.getXP(pickaxe), block);
        });
        ItemStack pickaxe = hold("diamond_pickaxe", 50);
        // An ore put with place rather than setblock counts as placed and gives the single XP of
        // any other block.
        game.place(pos, "diamond_ore");
        game.breakBlock(pos);
        assertEquals(1, ToolLevelEvents.getXP(pickaxe), "placed ore");
    }

    @Test
    void extraDropsByRarityAndVeinMiningOnlyFromNaturalOres() {
        hold("diamond_pickaxe", 60);
        game.setblock(new BlockPos(0, 20, 0), "coal_ore");
        game.breakBlock(new BlockPos(0, 20, 0));
        // At level 60 a natural coal ore yields one extra coal, while stone yields only itself.
        assertEquals(2, spawned("coal"), "Epic: one extra");
        game.setblock(new BlockPos(0, 20, 0), "stone");
        game.breakBlock(new BlockPos(0, 20, 0));
        assertEquals(1, spawned("stone"), "no extra from a non-ore");

        ItemStack pickaxe = hold("diamond_pickaxe", 100);
        game.place(new BlockPos(10, 20, 10), "diamond_ore");
        game.setblock(new BlockPos(11, 20, 10), "coal_ore");
        game.setblock(new BlockPos(12, 22, 13), "iron_ore");
        game.setblock(new BlockPos(15, 20, 10), "gold_ore");
        game.breakBlock(new BlockPos(10, 20, 10));
        // The diamond ore is placed, so breaking it mines no vein: the coal beside it stays and
        // the pickaxe gets 1 XP, yet three diamonds drop.
        assertEquals(List.of("minecraft:coal_ore", 1), List.of(block(11, 20, 10), ToolLevelEvents.getXP(pickaxe)), "a placed ore mines no vein");
        assertEquals(3, spawned("diamond"));

        game.breakBlock(new BlockPos(11, 20, 10));
        // The natural coal starts a vein. The iron 1, 2 and 3 blocks off on x, y and z goes with
        // it, but the gold 4 off on x does not.
        assertEquals(List.of("minecraft:air", "minecraft:gold_ore"), List.of(block(12, 22, 13), block(15, 20, 10)));
        // The 2 coal from the first part are subtracted, leaving each of coal and iron at itself
        // plus two extra at Unique.
        assertEquals(List.of(3, 3), List.of(spawned("coal") - 2, spawned("iron_ore")), "each ore, of the vein too, and its extra two");
    }

    @Test
    void onlyAHoeOnATillableBlockTills() {
        BlockPos pos = new BlockPos(0, 63, 0);
        game.setblock(pos, "dirt");
        game.hold("stick", false);
        game.use(pos);
        ItemStack hoe = hold("diamond_hoe", 80);
        game.setblock(new BlockPos(1, 63, 0), "stone");
        game.use(new BlockPos(1, 63, 0));
        // A stick on dirt and a hoe on stone both leave the blocks as they were and give no XP.
        assertEquals(List.of("minecraft:dirt", "minecraft:stone", 0), List.of(block(0, 63, 0), block(1, 63, 0), ToolLevelEvents.getXP(hoe)));
        // Forge's post returns true when a handler cancels the event. Here the Legendary hoe tills
        // the dirt and gains 10 XP.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(game.player, pos)), "cancelled");
        assertEquals(10, ToolLevelEvents.getXP(hoe), "Legendary: 10 XP");

        hold("diamond_hoe", 100);
        game.setblock(pos, "grass_block");
        // Wheat already at age 7 must stay at 7 when the Unique hoe grows the crops around it.
        game.level.m_46597_(new BlockPos(1, 63, 1), Blocks.byId("wheat").m_49966_().m_61124_(CropBlock.f_52244_, 7));
        game.use(pos);
        assertEquals("minecraft:wheat[age=7]", block(1, 63, 1));
    }

    @Test
    void theMainHandRodLevelsBeforeTheOffHandOne() {
        ItemStack main = hold("fishing_rod", 5);
        game.hold("fishing_rod", true);
        // With rods in both hands the catch levels only the main-hand rod, and the off-hand one
        // gets no ToolXP tag at all.
        game.fish("stick", 1);
        assertEquals(13, ToolLevelEvents.getXP(main));
        assertFalse(tag(game.player.m_21206_()).m_128441_("ToolXP"));
        game.hold("stick", false);
        // With a stick in the main hand, the off-hand rod takes the catch and reaches tool level
        // 2.
        game.fish("stick", 1);
        assertEquals(2, ToolLevelEvents.getToolLevel(game.player.m_21206_()));
    }

    @Test
    void hitsGainDamageByRarityAndUniqueWeaponsApplyTheirEffects() {
        int[] levels = {1, 20, 40, 60, 80};
        for (int i = 0; i < levels.length; i++) {
            hold("diamond_sword", levels[i]);
            game.hit("zombie", 5);
            // Each later level in the list adds one to the 5 damage asked for, from 5.0 at level 1
            // to 9.0 at level 80.
            assertTrue(printed().contains("[hurt] zombie " + (5 + i) + ".0"), "level " + levels[i]);
        }
        // The sword still held is the level 80 one, whose hit also weakens.
        assertTrue(game.hit("zombie", 5).m_21023_(MobEffects.f_19613_), "Legendary: weakness");
        // Of the two common_weapons items at level 20, kakutou gains +1 damage but club gains
        // none.
        hold("common_weapons:kakutou", 20);
        game.hit("zombie", 5);
        assertTrue(printed().contains("[hurt] zombie 6.0"), "a listed common weapon");
        hold("common_weapons:club", 20);
        game.hit("zombie", 5);
        assertTrue(printed().contains("[hurt] zombie 5.0"), "an unlisted one");

        ItemStack sword = hold("diamond_sword", 100);
        // The spaces around names check that the list is trimmed. These four effects together turn
        // 5 damage into 16, poison and burn the zombie, and give the player speed.
        tag(sword).m_128359_("UniqueEffect", " POISON , SPEED,FIRE_ATTACK,CRITICAL");
        printed();
        assertTrue(game.hit("zombie", 5).m_21023_(MobEffects.f_19614_) && game.player.m_21023_(MobEffects.f_19598_));
        String out = printed();
        assertTrue(out.contains("[hurt] zombie 16.0") && out.contains("[fire] zombie 8"));

        // An empty list on a level 100 sword is rolled again on the next hit, and that roll may
        // also give RESISTANCE.
        tag(sword).m_128359_("UniqueEffect", "");
        game.hit("ravager", 1);
        String rolled = tag(sword).m_128461_("UniqueEffect");
        assertTrue(rolled.equals("RESISTANCE") || ROLLED.contains(rolled), rolled);
    }

    @Test
    void theTooltipHidesTheBarAtLevel100AndSkipsUnlevelledTools() {
        hold("diamond_sword", 100);
        tag(held()).m_128359_("UniqueEffect", "POISON");
        // At level 100 the tooltip lists the unique effects and leaves out the XP line.
        game.tooltip();
        String out = printed();
        assertTrue(out.contains("[tooltip] Unique Effect: POISON[#ff00ff]"));
        assertFalse(out.contains("XP:"));
        // A sword straight from game.hold has no level tags, so its tooltip keeps only the name.
        game.hold("diamond_sword", false);
        game.tooltip();
        assertEquals("[tooltip] minecraft:diamond_sword\n", printed());
    }

    @Test
    void theHudDrawsOncePerFrameOnlyWithToolXPAndRisesAfterASwitch() {
        game.hold("stick", false);
        game.frame();
        game.hold("diamond_sword", false);
        tag(held()).m_128405_("ToolLevel", 5);
        game.frame();
        // Neither the stick nor a sword with a ToolLevel tag but no XP draws anything.
        assertEquals("", printed());

        // 5000 XP at level 100 fills all 40 cells, leaving an empty grey part at 280. "Level: 100"
        // is 10 characters, or 60 px, so it starts at (320 − 60) / 2 = 130.
        ToolLevelEvents.addXP(hold("diamond_sword", 100), 5000, null);
        game.frame();
        List<String> draws = printed().lines().toList();
        assertEquals(11, draws.size());
        assertEquals(List.of("[draw] 130 140 #ffffff Level: ", "[draw] 40 167 #55ff55 " + "❙".repeat(40), "[draw] 280 167 #555555 "),
                List.of(draws.get(0), draws.get(8), draws.get(9)));
        game.gamemode("creative");
        game.frame();
        // The top line moves with the game mode: 160 right after switching to creative, 179 once
        // two seconds pass, and 159 right after returning to survival.
        assertTrue(printed().startsWith("[draw] 130 160 "));
        game.waitMs(2000);
        game.frame();
        assertTrue(printed().startsWith("[draw] 130 179 "));
        game.gamemode("survival");
        game.frame();
        assertTrue(printed().startsWith("[draw] 130 159 "));
    }
}
