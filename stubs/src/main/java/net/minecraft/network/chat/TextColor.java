// Stand-in for Minecraft 1.20.1's TextColor: a named or 0xRRGGBB text colour.
package net.minecraft.network.chat;

public class TextColor {
    private final String name;

    TextColor(String name) {
        this.name = name;
    }

    public static TextColor m_131266_(int rgb) {
        return new TextColor(String.format("#%06x", rgb));
    }

    @Override
    public String toString() {
        return name;
    }
}
