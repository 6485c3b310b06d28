// Stand-in for Minecraft's BiomeSource: known here by its name only.
package net.minecraft.world.level.biome;

public record BiomeSource(String name) {
}
