// Stand-in for Minecraft 1.20.1's ItemEntity: an item stack in the world, thrown with a small random motion.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(new EntityType("item", MobCategory.MISC), level);
        this.item = item;
        setPos(x, y, z);
        m_20256_(new Vec3(Math.random() * 0.2 - 0.1, 0.2, Math.random() * 0.2 - 0.1));
    }

    public ItemStack getItem() {
        return item;
    }
}
