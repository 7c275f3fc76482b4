// Stand-in for Minecraft 1.20.1's NumericTag: an NBT number, printed as SNBT with its type suffix.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number value;
    private final String suffix;

    NumericTag(Number value, String suffix) {
        this.value = value;
        this.suffix = suffix;
    }

    public Number getAsNumber() {
        return value;
    }

    @Override
    public String toString() {
        return value + suffix;
    }
}
