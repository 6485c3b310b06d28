/*
 * Enumerates a fixed set of vanilla blocks, each paired with an English label. Each constant holds
 * its Block and label. getState turns the block into a BlockState, and getDisplayName wraps the
 * label as a chat Component, so a caller picks one constant and reads both from it.
 */
package com.evvavik.worldtweaker;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum BlockChoice {
    // Common terrain
    STONE(Blocks.STONE, "Stone"),
    DEEPSLATE(Blocks.DEEPSLATE, "Deepslate"),
    NETHERRACK(Blocks.NETHERRACK, "Netherrack"),
    END_STONE(Blocks.END_STONE, "End Stone"),
    SANDSTONE(Blocks.SANDSTONE, "Sandstone"),
    RED_SANDSTONE(Blocks.RED_SANDSTONE, "Red Sandstone"),
    // Stone variants
    GRANITE(Blocks.GRANITE, "Granite"),
    DIORITE(Blocks.DIORITE, "Diorite"),
    ANDESITE(Blocks.ANDESITE, "Andesite"),
    CALCITE(Blocks.CALCITE, "Calcite"),
    TUFF(Blocks.TUFF, "Tuff"),
    // Other
    BASALT(Blocks.BASALT, "Basalt"),
    BLACKSTONE(Blocks.BLACKSTONE, "Blackstone"),
    OBSIDIAN(Blocks.OBSIDIAN, "Obsidian"),
    CRYING_OBSIDIAN(Blocks.CRYING_OBSIDIAN, "Crying Obsidian"),
    GLASS(Blocks.GLASS, "Glass"),
    // Ice / nature
    PACKED_ICE(Blocks.PACKED_ICE, "Packed Ice"),
    BLUE_ICE(Blocks.BLUE_ICE, "Blue Ice"),
    PRISMARINE(Blocks.PRISMARINE, "Prismarine"),
    BONE_BLOCK(Blocks.BONE_BLOCK, "Bone Block"),
    SCULK(Blocks.SCULK, "Sculk"),
    MOSS_BLOCK(Blocks.MOSS_BLOCK, "Moss Block"),
    MUD(Blocks.MUD, "Mud"),
    CLAY(Blocks.CLAY, "Clay"),
    TERRACOTTA(Blocks.TERRACOTTA, "Terracotta"),
    DIRT(Blocks.DIRT, "Dirt"),
    SAND(Blocks.SAND, "Sand"),
    GRAVEL(Blocks.GRAVEL, "Gravel"),
    // Metals / minerals
    DIAMOND_BLOCK(Blocks.DIAMOND_BLOCK, "Diamond Block"),
    GOLD_BLOCK(Blocks.GOLD_BLOCK, "Gold Block"),
    EMERALD_BLOCK(Blocks.EMERALD_BLOCK, "Emerald Block"),
    IRON_BLOCK(Blocks.IRON_BLOCK, "Iron Block"),
    COPPER_BLOCK(Blocks.COPPER_BLOCK, "Copper Block"),
    AMETHYST_BLOCK(Blocks.AMETHYST_BLOCK, "Amethyst Block"),
    // Misc useful
    SPONGE(Blocks.SPONGE, "Sponge"),
    TNT(Blocks.TNT, "TNT"),
    MAGMA_BLOCK(Blocks.MAGMA_BLOCK, "Magma Block"),
    HONEYCOMB_BLOCK(Blocks.HONEYCOMB_BLOCK, "Honeycomb Block"),
    SLIME_BLOCK(Blocks.SLIME_BLOCK, "Slime Block"),
    /**
     * Declaration order sets ordinal() and values() order. Inserting or reordering constants
     * shifts the index of every later constant, which matters to anything that stores or loops
     * over those indexes.
     */
    GLOWSTONE(Blocks.GLOWSTONE, "Glowstone");

    private final Block block;
    /**
     * Plain English text shown as-is, not a translation key, so it is never localized.
     */
    private final String displayName;

    BlockChoice(Block block, String displayName) {
        this.block = block;
        this.displayName = displayName;
    }

    /**
     * Builds the block's default state on each call, with every property left at its default; no
     * per-choice properties are set.
     */
    public BlockState getState() {
        return block.defaultBlockState();
    }

    public Component getDisplayName() {
        return Component.literal(displayName);
    }
}
