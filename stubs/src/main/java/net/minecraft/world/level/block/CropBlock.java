// Stand-in for Minecraft 1.20.1's CropBlock: a crop whose state has an age from 0 to 7.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty f_52244_ = new IntegerProperty("age");

    CropBlock(String id) {
        super(id, Set.of());
        defaultState = new BlockState(this, 0);
    }

    public int m_7419_() {
        return 7;
    }
}
