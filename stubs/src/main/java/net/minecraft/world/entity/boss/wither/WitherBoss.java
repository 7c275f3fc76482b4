// Stand-in for Minecraft 1.20.1's WitherBoss: a monster with 300 health.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class WitherBoss extends LivingEntity {
    public WitherBoss(Level level) {
        super(new EntityType("wither", MobCategory.MONSTER), level, 300);
    }
}
