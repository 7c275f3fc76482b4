// Stand-in for Minecraft 1.20.1's StringTag: an NBT string.
package net.minecraft.nbt;

public class StringTag implements Tag {
    final String value;

    StringTag(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
