// Stand-in for Minecraft 1.20.1's Style: a text colour and the bold flag.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null, false);

    private final TextColor color;
    private final boolean bold;

    private Style(TextColor color, boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public Style m_131148_(TextColor color) {
        return new Style(color, bold);
    }

    Style applyFormat(ChatFormatting format) {
        return format == ChatFormatting.BOLD ? new Style(color, true) : new Style(new TextColor(format.name()), bold);
    }

    /** This style's attributes, and the other's where this one has none. */
    Style applyTo(Style other) {
        return new Style(color != null ? color : other.color, bold || other.bold);
    }

    @Override
    public String toString() {
        String formats = color == null ? (bold ? "BOLD" : "") : color + (bold ? ",BOLD" : "");
        return formats.isEmpty() ? "" : "[" + formats + "]";
    }
}
