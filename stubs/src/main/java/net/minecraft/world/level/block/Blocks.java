// Stand-in for Minecraft 1.20.1's Blocks: the block registry, with the blocks the mod and the game name.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Blocks {
    public static final Map<ResourceLocation, Block> REGISTRY = new LinkedHashMap<>();
    /**
     * Ores carry this tag from construction here; in the game, forge:ores membership comes from
     * tag data files.
     */
    private static final TagKey<Block> ORES = BlockTags.create(new ResourceLocation("forge:ores"));

    public static final Block AIR = register(new Block("air", Set.of()));
    public static final Block f_49995_ = ore("gold_ore");
    public static final Block f_152467_ = ore("deepslate_gold_ore");
    public static final Block f_49996_ = ore("iron_ore");
    public static final Block f_152468_ = ore("deepslate_iron_ore");
    public static final Block f_49997_ = ore("coal_ore");
    public static final Block f_152469_ = ore("deepslate_coal_ore");
    public static final Block f_49998_ = ore("nether_gold_ore");
    public static final Block f_50059_ = ore("lapis_ore");
    public static final Block f_152472_ = ore("deepslate_lapis_ore");
    public static final Block f_50173_ = ore("redstone_ore");
    public static final Block f_152473_ = ore("deepslate_redstone_ore");
    public static final Block f_50089_ = ore("diamond_ore");
    public static final Block f_152474_ = ore("deepslate_diamond_ore");
    public static final Block f_50264_ = ore("emerald_ore");
    public static final Block f_152479_ = ore("deepslate_emerald_ore");
    public static final Block f_50331_ = ore("nether_quartz_ore");
    public static final Block f_50722_ = ore("ancient_debris");
    public static final Block f_50134_ = register(new Block("netherrack", Set.of()));
    public static final Block f_50093_ = register(new Block("farmland", Set.of()));
    public static final Block f_50493_ = register(new Block("dirt", Set.of()));
    public static final Block f_50440_ = register(new Block("grass_block", Set.of()));
    public static final Block f_50546_ = register(new Block("coarse_dirt", Set.of()));
    public static final Block f_152549_ = register(new Block("rooted_dirt", Set.of()));

    static {
        register(new Block("stone", Set.of()));
        register(new Block("oak_log", Set.of(BlockTags.f_13106_)));
        register(new CropBlock("wheat", CropBlock.f_52244_, 7));
        register(new CropBlock("beetroots", new IntegerProperty("age"), 3));
    }

    private static Block ore(String id) {
        return register(new Block(id, Set.of(ORES)));
    }

    private static Block register(Block block) {
        REGISTRY.put(new ResourceLocation(block.toString()), block);
        return block;
    }

    /**
     * An unknown id gives null here, while the game's block registry falls back to air.
     */
    public static Block byId(String id) {
        return REGISTRY.get(new ResourceLocation(id));
    }
}
