// Stand-in for Minecraft 1.20.1's ItemStack: an item, a count, damage and an NBT compound.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return this == f_41583_ || count <= 0 || item == Items.AIR;
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public ItemStack m_41777_() {
        // Unlike Minecraft, which returns the shared empty stack, copying an empty stack here
        // makes a new object.
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public boolean isDamageableItem() {
        return !m_41619_() && item.maxDamage > 0 && (tag == null || tag.m_128451_("Unbreakable") == 0);
    }

    public boolean m_41768_() {
        return isDamageableItem() && m_41773_() > 0;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.isEmpty();
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) m_41751_(new CompoundTag());
        return tag;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return count + " " + Items.getKey(m_41720_());
    }
}
