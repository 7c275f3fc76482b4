// Stand-in for Minecraft 1.20.1's EnderDragon: a monster with 200 health.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class EnderDragon extends LivingEntity {
    public EnderDragon(Level level) {
        super(new EntityType("ender_dragon", MobCategory.MONSTER), level, 200);
    }
}
