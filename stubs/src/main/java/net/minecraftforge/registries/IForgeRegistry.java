// Stand-in for Forge 47's IForgeRegistry: a registry of named values.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    /** The value's registry name, or null when it is not registered. */
    ResourceLocation getKey(V value);
}
