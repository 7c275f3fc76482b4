package com.example.toollevelmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;

import com.example.toollevelmod.events.ToolLevelEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import standin.Game;
import standin.ModLoader;

/** Loads the mod once through the stand-in's loader, as the game does; each test gets a new game and what it printed. */
abstract class GameTest {
    static final String LOAD_OUTPUT = load();

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Game game;

    GameTest() {
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        game = new Game();
    }

    private static String load() {
        Locale.setDefault(Locale.ROOT);
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            ModLoader.load(Dist.CLIENT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setOut(stdout);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
    }

    /** What the game printed since the last call. */
    String printed() {
        String text = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return text;
    }

    /** Holds a new stack of the item at that tool level, with 0 XP, as addXP leaves it. */
    ItemStack hold(String item, int level) {
        game.hold(item, false);
        ItemStack stack = held();
        stack.m_41784_().m_128405_("ToolLevel", level);
        ToolLevelEvents.addXP(stack, 0, null);
        return stack;
    }

    ItemStack held() {
        return game.player.m_21205_();
    }

    static CompoundTag tag(ItemStack stack) {
        return stack.m_41784_();
    }

    /** How many of the item lie spawned in the world. */
    int spawned(String item) {
        return game.level.entities.stream().filter(e -> e instanceof ItemEntity i && i.getItem().m_41720_() == Items.byId(item))
                .mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum();
    }
}
