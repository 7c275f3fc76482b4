// Stand-in for Minecraft 1.20.1's Minecraft: the client, with its font, its 320 × 240 window and the local player.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    private final Window window = new Window(320, 240);

    public Minecraft(LocalPlayer player) {
        f_91074_ = player;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }
}
