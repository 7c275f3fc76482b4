// Stand-in for Minecraft 1.20.1's Font: every character 6 px wide, lines 9 px high.
package net.minecraft.client.gui;

public class Font {
    public final int f_92713_ = 9;

    public int m_92895_(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
