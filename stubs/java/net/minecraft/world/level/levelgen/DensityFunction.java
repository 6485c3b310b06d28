// Stand-in for Minecraft's DensityFunction: a node of a noise router's density tree.
package net.minecraft.world.level.levelgen;

public interface DensityFunction {
}
