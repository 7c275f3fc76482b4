// Stand-in for Minecraft 1.20.1's CompoundTag: NBT values by name.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    /**
     * Keys are held sorted here, so iteration and toString go in key order; Minecraft's
     * CompoundTag keeps a HashMap with no set order.
     */
    private final Map<String, Tag> tags = new TreeMap<>();

    /** Number and string tags are immutable, so only nested compounds are copied again. */
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof CompoundTag c ? c.m_6426_() : value));
        return copy;
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, Objects.requireNonNull(value));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new ByteTag(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof NumericTag n ? n.getAsNumber().intValue() : 0;
    }

    public float m_128457_(String key) {
        return tags.get(key) instanceof NumericTag n ? n.getAsNumber().floatValue() : 0f;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.value : "";
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public String toString() {
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
