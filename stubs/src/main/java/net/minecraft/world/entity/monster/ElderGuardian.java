// Stand-in for Minecraft 1.20.1's ElderGuardian: a monster with 80 health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class ElderGuardian extends LivingEntity {
    public ElderGuardian(Level level) {
        super(new EntityType("elder_guardian", MobCategory.MONSTER), level, 80);
    }
}
