// Stand-in for Minecraft 1.20.1's BlockState: a block and, for a crop, its age property and value.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BlockState {
    private final Block block;
    private final IntegerProperty property;
    private final Integer age;

    public BlockState(Block block, IntegerProperty property, Integer age) {
        this.block = block;
        this.property = property;
        this.age = age;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return block.isIn(tag);
    }

    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    public Block m_60734_() {
        return block;
    }

    public BlockState m_61124_(IntegerProperty property, int value) {
        m_61143_(property);
        return new BlockState(block, property, value);
    }

    /** The age, the one property a state here can have, under its own property. */
    public int m_61143_(IntegerProperty property) {
        if (property != this.property) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return age;
    }

    @Override
    public String toString() {
        return block + (age == null ? "" : "[age=" + age + "]");
    }
}
