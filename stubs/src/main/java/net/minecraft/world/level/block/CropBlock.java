// Stand-in for Minecraft 1.20.1's CropBlock: a crop whose state has an age from 0 to its maximum (7 for CropBlock.AGE).
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty f_52244_ = new IntegerProperty("age");
    private final IntegerProperty age;
    private final int maxAge;

    CropBlock(String id, IntegerProperty age, int maxAge) {
        super(id, Set.of());
        this.age = age;
        this.maxAge = maxAge;
        defaultState = new BlockState(this, age, 0);
    }

    public int m_7419_() {
        return maxAge;
    }

    public int m_52305_(BlockState state) {
        return state.m_61143_(age);
    }

    public BlockState m_52289_(int age) {
        return defaultState.m_61124_(this.age, age);
    }
}
