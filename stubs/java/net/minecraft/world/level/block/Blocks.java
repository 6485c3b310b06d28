// Stand-in for Minecraft's Blocks: the blocks that WorldTweaker offers as default block or fluid.
package net.minecraft.world.level.block;

/**
 * Only these blocks exist in this stub, and each is a plain named block; the game's Blocks
 * registers hundreds more, each with its own properties, and makes WATER and LAVA liquid blocks
 * and AIR an air block.
 */
public class Blocks {
    public static final Block STONE = new Block("stone");
    public static final Block DEEPSLATE = new Block("deepslate");
    public static final Block NETHERRACK = new Block("netherrack");
    public static final Block END_STONE = new Block("end_stone");
    public static final Block SANDSTONE = new Block("sandstone");
    public static final Block RED_SANDSTONE = new Block("red_sandstone");
    public static final Block GRANITE = new Block("granite");
    public static final Block DIORITE = new Block("diorite");
    public static final Block ANDESITE = new Block("andesite");
    public static final Block CALCITE = new Block("calcite");
    public static final Block TUFF = new Block("tuff");
    public static final Block BASALT = new Block("basalt");
    public static final Block BLACKSTONE = new Block("blackstone");
    public static final Block OBSIDIAN = new Block("obsidian");
    public static final Block CRYING_OBSIDIAN = new Block("crying_obsidian");
    public static final Block GLASS = new Block("glass");
    public static final Block PACKED_ICE = new Block("packed_ice");
    public static final Block BLUE_ICE = new Block("blue_ice");
    public static final Block PRISMARINE = new Block("prismarine");
    public static final Block BONE_BLOCK = new Block("bone_block");
    public static final Block SCULK = new Block("sculk");
    public static final Block MOSS_BLOCK = new Block("moss_block");
    public static final Block MUD = new Block("mud");
    public static final Block CLAY = new Block("clay");
    public static final Block TERRACOTTA = new Block("terracotta");
    public static final Block DIRT = new Block("dirt");
    public static final Block SAND = new Block("sand");
    public static final Block GRAVEL = new Block("gravel");
    public static final Block DIAMOND_BLOCK = new Block("diamond_block");
    public static final Block GOLD_BLOCK = new Block("gold_block");
    public static final Block EMERALD_BLOCK = new Block("emerald_block");
    public static final Block IRON_BLOCK = new Block("iron_block");
    public static final Block COPPER_BLOCK = new Block("copper_block");
    public static final Block AMETHYST_BLOCK = new Block("amethyst_block");
    public static final Block SPONGE = new Block("sponge");
    public static final Block TNT = new Block("tnt");
    public static final Block MAGMA_BLOCK = new Block("magma_block");
    public static final Block HONEYCOMB_BLOCK = new Block("honeycomb_block");
    public static final Block SLIME_BLOCK = new Block("slime_block");
    public static final Block GLOWSTONE = new Block("glowstone");
    public static final Block WATER = new Block("water");
    public static final Block LAVA = new Block("lava");
    public static final Block AIR = new Block("air");
}
