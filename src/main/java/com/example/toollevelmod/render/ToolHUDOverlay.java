/*
 * Draws a client-side tool panel above the hotbar each time the hotbar overlay finishes rendering.
 * The panel shows the held item's level in a rarity colour, a rarity name, XP against the
 * threshold from ToolLevelEvents, and a 40-segment text bar. Two static fields carry state from
 * frame to frame, and the held stack and a timestamp decide whether the panel sits higher while
 * the item name is showing. A held item that is neither a TieredItem nor a FishingRodItem clears
 * that state. A stack without a ToolXP entry draws nothing.
 */
package com.example.toollevelmod.render;

import com.example.toollevelmod.ToolLevelMod;
import com.example.toollevelmod.events.ToolLevelEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes the static handlers on the Forge bus for the client distribution only.
 */
@Mod.EventBusSubscriber(modid = ToolLevelMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ToolHUDOverlay {

    /**
     * Holds -1 while no tool is being timed; otherwise it is the System.currentTimeMillis value at
     * which the current stack was first seen.
     */
    private static long toolHoldStartTime = -1;
    /**
     * The previous frame's stack, compared with the current one to detect a switch. It is reset to
     * the empty stack whenever a non-tool is held.
     */
    private static ItemStack previousStack = ItemStack.f_41583_;

    @SubscribeEvent
    public static void onRenderText(RenderGuiOverlayEvent.Post event) {
        // The event fires after other overlays too; only the hotbar pass draws the panel, so it is
        // drawn once per frame.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Without a local player there is no held item to read, so nothing is drawn.
        if (player == null) return;

        ItemStack currentStack = player.m_21205_();
        Item currentItem = currentStack.m_41720_();

        // Any TieredItem or FishingRodItem qualifies, not just this mod's classes. Clearing both
        // fields means the next tool always starts a fresh timing window.
        if (!(currentItem instanceof TieredItem) && !(currentItem instanceof FishingRodItem)) {
            toolHoldStartTime = -1;
            previousStack = ItemStack.f_41583_;
            return;
        }

        long now = System.currentTimeMillis();
        // A stack that differs from last frame's under m_41656_ restarts the timer. The -1 branch
        // catches the first tool frame after a reset.
        if (!ItemStack.m_41656_(currentStack, previousStack)) {
            toolHoldStartTime = now;
        } else if (toolHoldStartTime == -1) {
            toolHoldStartTime = now;
        }

        // For a short time after switching items, the text is moved up a line
        long nameDisplayDuration = 2000;
        // Example: a tool first seen at t=10000 keeps the raised position through t=11999; at
        // t=12000 the difference equals 2000 and the panel drops.
        boolean isNameShowing = now - toolHoldStartTime < nameDisplayDuration;

        // Stored before the ToolXP check, so switch detection keeps working even for stacks that
        // return early below.
        previousStack = currentStack;
        CompoundTag tag = currentStack.m_41783_();
        // A stack with no tag, or with no ToolXP entry, draws no panel at all.
        if (tag == null || !tag.m_128441_("ToolXP")) return;

        int lvl = tag.m_128451_("ToolLevel");
        int xp = tag.m_128451_("ToolXP");
        // The same threshold is the divisor of the XP bar further down.
        int xpMax = ToolLevelEvents.getXPForNextLevel(lvl);

        GuiGraphics gui = event.getGuiGraphics();
        Font font = mc.f_91062_;

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();
        // Example with screen height 240 and f_92713_ of 9: hotbarY is 220, and baseY is 174 when
        // m_7500_ is true or 154 otherwise.
        int hotbarY = screenHeight - 20;
        int baseY;
        if (player.m_7500_()) {
            baseY = hotbarY - font.f_92713_ * 4 - 10;
        } else {
            baseY = hotbarY - font.f_92713_ * 6 - 12;
        }

        // The two positions differ by f_92713_ + 10 pixels: 19 when f_92713_ is 9.
        int y = isNameShowing ? baseY - (font.f_92713_ + 5) : baseY + 5;
        int x = screenWidth / 2;

        // Level + Rarity
        String rarity = getRarityLabel(lvl);
        int rarityColor = getRarityColorInt(lvl);

        String levelLabel = "Level: ";
        // The whole "Level: N" string is measured so the line centres on x. The white label is
        // then drawn, and the number follows at the label's own width in the rarity colour. The
        // Rarity line below repeats this pattern.
        int levelLabelWidth = font.m_92895_(levelLabel + lvl);
        int levelStartX = x - levelLabelWidth / 2;

        drawStringAtX(gui, font, levelLabel, levelStartX, y, 0xFFFFFF);
        drawStringAtX(gui, font, String.valueOf(lvl), levelStartX + font.m_92895_(levelLabel), y, rarityColor);
        y += font.f_92713_;

        String rarityLabel = "Rarity: ";
        int rarityLabelWidth = font.m_92895_(rarityLabel + rarity);
        int rarityStartX = x - rarityLabelWidth / 2;

        drawStringAtX(gui, font, rarityLabel, rarityStartX, y, 0xFFFFFF);
        drawStringAtX(gui, font, rarity, rarityStartX + font.m_92895_(rarityLabel), y, rarityColor);
        y += font.f_92713_;

        // XP
        String xpLabel = "XP:　";
        String xpValue = String.valueOf(xp);
        String xpMaxValue = " / " + xpMax;
        // All three parts are measured together for centring. Each part is then drawn at the
        // running startX, which advances by that part's width, so the value is coloured red
        // without breaking the centring.
        int totalXPWidth = font.m_92895_(xpLabel + xpValue + xpMaxValue);
        int startX = x - totalXPWidth / 2;

        drawStringAtX(gui, font, xpLabel, startX, y, 0xFFFFFF);
        startX += font.m_92895_(xpLabel);

        drawStringAtX(gui, font, xpValue, startX, y, 0xFF5555);
        startX += font.m_92895_(xpValue);

        drawStringAtX(gui, font, xpMaxValue, startX, y, 0xFFFFFF);
        y += font.f_92713_;

        // XP Bar
        int barLength = 40;
        // At level 2 (xpMax 9) with xp 7, 7/9*40 gives 31 filled and 9 empty. xpMax is at least 5
        // for levels of 0 and up. XP above xpMax (kept at level 100) fills the whole bar.
        int filledBars = Math.min(barLength, (int) ((double) xp / xpMax * barLength));
        // Both runs use the same character and always total 40 segments, so the bar's width stays
        // fixed and only the green/grey split moves.
        String filled = "❙".repeat(filledBars);
        String empty = "❙".repeat(barLength - filledBars);

        int barWidth = font.m_92895_(filled + empty);
        // The brackets are placed outside the centred segments, each with a 2-pixel gap.
        int barX = x - barWidth / 2;
        int barColor = 0x55FF55;

        gui.m_280614_(font, Component.m_237113_("["), barX - font.m_92895_("[") - 2, y, 0xAAAAAA, false);
        gui.m_280614_(font, Component.m_237113_(filled), barX, y, barColor, false);
        gui.m_280614_(font, Component.m_237113_(empty), barX + font.m_92895_(filled), y, 0x555555, false);
        gui.m_280614_(font, Component.m_237113_("]"), barX + font.m_92895_(filled + empty) + 2, y, 0xAAAAAA, false);
    }

    /**
     * Every text draw in onRenderText except the bar goes through here, with x as the left edge of
     * the text.
     */
    private static void drawStringAtX(GuiGraphics gui, Font font, String text, int x, int y, int color) {
        gui.m_280614_(font, Component.m_237113_(text), x, y, color, false);
    }

    private static void drawCenteredString(GuiGraphics gui, Font font, String text, int x, int y, int color) {
        gui.m_280614_(font, Component.m_237113_(text), x - font.m_92895_(text) / 2, y, color, false);
    }

    /**
     * Bands are 20 levels wide: below 20 is Common, and 100 or more is Unique. For example, level
     * 45 falls in Rare.
     */
    private static String getRarityLabel(int level) {
        if (level >= 100) return "Unique";
        if (level >= 80) return "Legendary";
        if (level >= 60) return "Epic";
        if (level >= 40) return "Rare";
        if (level >= 20) return "Uncommon";
        return "Common";
    }

    /**
     * Uses the same 20-level boundaries as getRarityLabel, written with < instead of >=, so name
     * and colour agree. Move a boundary in both methods together.
     */
    private static int getRarityColorInt(int lvl) {
        if (lvl < 20) return 0xFFFFFF;      // Common - White
        if (lvl < 40) return 0x55FF55;      // Uncommon - Green
        if (lvl < 60) return 0x0000FF;      // Rare - Blue
        if (lvl < 80) return 0x800080;      // Epic - Purple
        if (lvl < 100) return 0xFFD700;     // Legendary - Gold
        return 0xFF5555;                    // Unique - Red
    }
}
