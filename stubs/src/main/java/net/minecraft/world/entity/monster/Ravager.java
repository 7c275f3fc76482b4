// Stand-in for Minecraft 1.20.1's Ravager: a monster with 100 health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class Ravager extends LivingEntity {
    public Ravager(Level level) {
        super(new EntityType("ravager", MobCategory.MONSTER), level, 100);
    }
}
