// Stand-in for Minecraft's LevelStem: a dimension's type and its chunk generator.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record LevelStem(String type, ChunkGenerator generator) {
    public static final ResourceKey<LevelStem> OVERWORLD = new ResourceKey<>("minecraft:overworld");
    public static final ResourceKey<LevelStem> NETHER = new ResourceKey<>("minecraft:the_nether");
    public static final ResourceKey<LevelStem> END = new ResourceKey<>("minecraft:the_end");
}
