// Stand-in for Minecraft 1.20.1's ServerLevel: the server side of the world, which has a server and spawns entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public final List<Entity> entities = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        if (entity instanceof ItemEntity item) {
            Vec3 at = item.m_20182_();
            Vec3 motion = item.getDeltaMovement();
            System.out.printf("[spawn] %s at %.2f %.2f %.2f moving %.2f %.2f %.2f%n", item.getItem(),
                    at.f_82479_, at.f_82480_, at.f_82481_, motion.f_82479_, motion.f_82480_, motion.f_82481_);
        }
        // Always true here, while Minecraft can refuse an entity, for instance when Forge's
        // EntityJoinLevelEvent is cancelled.
        return true;
    }
}
