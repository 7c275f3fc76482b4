// Stand-in for Minecraft 1.20.1's Entity: a thing in a level, with a type, a position, a motion and fire.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType type;
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private int remainingFireTicks;
    protected float eyeHeight;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public final double m_20185_() {
        return position.f_82479_;
    }

    public final double m_20186_() {
        return position.f_82480_;
    }

    public final double m_20189_() {
        return position.f_82481_;
    }

    /**
     * Zero for every entity but Player here, while Minecraft derives the eye height from the
     * entity's size.
     */
    public final float m_20192_() {
        return eyeHeight;
    }

    /** Sets the entity on fire for that long, never shortening a longer fire. */
    public void m_20254_(int seconds) {
        // Unlike Minecraft, no Fire Protection armor shortens the fire here.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
        System.out.println("[fire] " + this + " " + seconds);
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    public EntityType m_6095_() {
        return type;
    }

    public Component m_7755_() {
        return Component.m_237113_(type.toString());
    }

    public Level m_9236_() {
        return level;
    }

    @Override
    public String toString() {
        return m_7755_().getString();
    }
}
