// Stand-in for Minecraft 1.20.1's FishingHook: the bobber of a cast fishing rod.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class FishingHook extends Entity {
    public FishingHook(Level level, double x, double y, double z) {
        super(new EntityType("fishing_bobber", MobCategory.MISC), level);
        setPos(x, y, z);
    }
}
