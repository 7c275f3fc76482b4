// Stand-in for Minecraft 1.20.1's Evoker: a monster with 24 health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class Evoker extends LivingEntity {
    public Evoker(Level level) {
        super(new EntityType("evoker", MobCategory.MONSTER), level, 24);
    }
}
