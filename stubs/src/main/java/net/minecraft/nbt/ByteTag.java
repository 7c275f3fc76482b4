// Stand-in for Minecraft 1.20.1's ByteTag: an NBT byte, here a boolean stored as 1 or 0.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    ByteTag(boolean value) {
        super((byte) (value ? 1 : 0), "b");
    }
}
