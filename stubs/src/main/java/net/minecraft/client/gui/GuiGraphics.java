// Stand-in for Minecraft 1.20.1's GuiGraphics: draws text by printing it with its place and colour.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        System.out.printf("[draw] %d %d #%06x %s%n", x, y, color, text.getString());
        return x + font.m_92895_(text.getString());
    }
}
