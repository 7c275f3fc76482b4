// Stand-in for Minecraft 1.20.1's Items: the item registry, with the items the mod and the game name and one item per block.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class Items {
    private static final Map<ResourceLocation, Item> REGISTRY = new LinkedHashMap<>();

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42418_ = register("netherite_ingot", new Item(new Item.Properties()));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));

    static {
        register("stick", new Item(new Item.Properties()));
        register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
        register("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, 1, -2.8F, new Item.Properties()));
        register("diamond_axe", new AxeItem(Tiers.DIAMOND, 5.0F, -3.0F, new Item.Properties()));
        register("diamond_shovel", new ShovelItem(Tiers.DIAMOND, 1.5F, -3.0F, new Item.Properties()));
        register("diamond_hoe", new HoeItem(Tiers.DIAMOND, -3, 0.0F, new Item.Properties()));
        register("fishing_rod", new FishingRodItem(new Item.Properties()));
        Blocks.REGISTRY.keySet().forEach(id -> register(id.toString(), new Item(new Item.Properties())));
    }

    private static Item register(String id, Item item) {
        REGISTRY.putIfAbsent(new ResourceLocation(id), item);
        return REGISTRY.get(new ResourceLocation(id));
    }

    /** The item of that id, or null; another mod's item is registered as a plain Item the first time it is named. */
    public static Item byId(String id) {
        // Minecraft's item registry gives air for an unknown id rather than null, and never adds
        // an entry on lookup.
        ResourceLocation key = new ResourceLocation(id);
        if (!key.m_135827_().equals("minecraft")) REGISTRY.putIfAbsent(key, new Item(new Item.Properties()));
        return REGISTRY.get(key);
    }

    public static ResourceLocation getKey(Item item) {
        // Null for an unregistered item here, while Minecraft's item registry gives the air key.
        return REGISTRY.entrySet().stream().filter(e -> e.getValue() == item).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
