// Stand-in for Minecraft 1.20.1's Item: a kind of item; a tool's durability comes from its Tier.
package net.minecraft.world.item;

public class Item {
    int maxDamage;

    public Item(Properties properties) {}

    public static class Properties {
        private int maxStackSize = 64;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
