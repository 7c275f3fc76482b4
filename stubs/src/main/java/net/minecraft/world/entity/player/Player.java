// Stand-in for Minecraft 1.20.1's Player: a LivingEntity with a profile name, messages and vanilla experience.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private int experience;

    protected Player(Level level) {
        super(new EntityType("player", MobCategory.MISC), level, 20);
        eyeHeight = 1.62f;
    }

    @Override
    public Component m_7755_() {
        // Every player is named Steve here, while Minecraft uses the profile's name.
        return Component.m_237113_("Steve");
    }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message);
    }

    public void m_6756_(int points) {
        experience += points;
        System.out.println("[xp] +" + points);
    }

    public abstract boolean m_7500_();
}
