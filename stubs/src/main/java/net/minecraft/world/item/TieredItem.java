// Stand-in for Minecraft 1.20.1's TieredItem: an item made of a Tier, which wears out after the tier's uses.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties properties) {
        super(properties);
        maxDamage = tier.getUses();
    }
}
