// Stand-in for Minecraft 1.20.1's Level: block states by position, and the sounds and particles played in it.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    protected Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        // Always true here, while Minecraft returns false outside the build height or when the
        // state does not change.
        blocks.put(pos, state);
        System.out.println("[block] " + pos + " " + state);
        return true;
    }

    /** Replaces the block with air, first spawning its drops if asked to. */
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60713_(Blocks.AIR)) return false;
        if (dropBlock && this instanceof ServerLevel server) {
            Block.m_49874_(state, server, pos, m_7702_(pos), breaker, ItemStack.f_41583_).forEach(drop -> Block.m_49840_(this, pos, drop));
        }
        // Always air here, while Minecraft leaves the block's fluid, such as the water of a
        // waterlogged block.
        return m_46597_(pos, Blocks.AIR.m_49966_());
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound);
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        System.out.printf("[particle] %s %.2f %.2f %.2f%n", type, x, y, z);
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    /** No block here keeps a block entity. */
    public BlockEntity m_7702_(BlockPos pos) {
        return null;
    }

    public boolean m_7967_(Entity entity) {
        return false;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }
}
