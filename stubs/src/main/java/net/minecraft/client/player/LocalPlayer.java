// Stand-in for Minecraft 1.20.1's LocalPlayer: the client's player, whose game mode the game sets.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public boolean creative;

    public LocalPlayer(Level level) {
        super(level);
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }
}
