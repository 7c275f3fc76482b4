// Stand-in for Minecraft 1.20.1's ChatFormatting: the text colours and the bold modifier that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    WHITE, GREEN, BLUE, DARK_PURPLE, GOLD, RED, LIGHT_PURPLE, GRAY, AQUA, YELLOW, DARK_GRAY, BOLD
}
