// Stand-in for Minecraft's NoiseGeneratorSettings: everything a noise-based generator is built from.
package net.minecraft.world.level.levelgen;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

/**
 * The surfaceRule and spawnTarget fields are untyped here, unlike in the game.
 */
public record NoiseGeneratorSettings(
        NoiseSettings noiseSettings,
        BlockState defaultBlock,
        BlockState defaultFluid,
        NoiseRouter noiseRouter,
        Object surfaceRule,
        List<?> spawnTarget,
        int seaLevel,
        boolean disableMobGeneration,
        boolean aquifersEnabled,
        boolean oreVeinsEnabled,
        boolean useLegacyRandomSource) {
}
