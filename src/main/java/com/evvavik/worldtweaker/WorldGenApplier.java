package com.evvavik.worldtweaker;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldGenApplier {

    /**
     * Replaces the noise-based chunk generator in all dimensions with a new one
     * built from the tweaked NoiseGeneratorSettings, via the WorldCreationUiState.
     */
    public static void apply(WorldCreationUiState uiState, WorldGenTweaks tweaks) {
        uiState.updateDimensions((RegistryAccess.Frozen registries, WorldDimensions dimensions) -> {
            Map<ResourceKey<LevelStem>, LevelStem> newDims = new HashMap<>(dimensions.dimensions());

            for (Map.Entry<ResourceKey<LevelStem>, LevelStem> entry : newDims.entrySet()) {
                LevelStem stem = entry.getValue();
                ChunkGenerator generator = stem.generator();

                if (generator instanceof NoiseBasedChunkGenerator noiseGen) {
                    Holder<NoiseGeneratorSettings> settingsHolder = noiseGen.generatorSettings();
                    NoiseGeneratorSettings original = settingsHolder.value();
                    NoiseGeneratorSettings modified = applyTweaks(original, tweaks);

                    NoiseBasedChunkGenerator newGen = new NoiseBasedChunkGenerator(
                            noiseGen.getBiomeSource(),
                            Holder.direct(modified)
                    );

                    entry.setValue(new LevelStem(stem.type(), newGen));
                }
            }

            return new WorldDimensions(newDims);
        });
    }

    private static NoiseGeneratorSettings applyTweaks(NoiseGeneratorSettings original, WorldGenTweaks t) {
        // Build new NoiseSettings with tweaked world ranges and noise resolution
        NoiseSettings newNoise = NoiseSettings.create(
                t.minY,
                t.height,
                t.noiseSizeHorizontal,
                t.noiseSizeVertical
        );

        // Scale the router's density functions by wrapping the originals with a
        // mul(constant(scale), original). The NoiseRouter record stores them as
        // DensityFunction fields, so we construct a new one via its canonical constructor.
        NoiseRouter originalRouter = original.noiseRouter();

        // -- Layer 1: Per-parameter scales --
        // Biome scramble multiplies temperature and humidity by the scramble factor
        DensityFunction temperature = maybeScale(originalRouter.temperature(), t.temperatureScale * t.biomeScramble);
        DensityFunction vegetation = maybeScale(originalRouter.vegetation(), t.humidityScale * t.biomeScramble);
        DensityFunction continents = maybeScale(originalRouter.continents(), t.continentalnessScale);
        // Continent size is an additional multiplier on continental noise
        if (t.continentSize != 1.0) {
            continents = maybeScale(continents, t.continentSize);
        }
        DensityFunction erosion = maybeScale(originalRouter.erosion(), t.erosionScale);
        // Terrain stretch uniformly multiplies depth across all biomes
        DensityFunction depth = maybeScale(originalRouter.depth(), t.depthScale * t.terrainStretch);
        // Surface depth offset adds/subtracts a constant to depth
        if (t.surfaceDepthOffset != 0.0) {
            depth = DensityFunctions.add(depth, DensityFunctions.constant(t.surfaceDepthOffset));
        }
        // Terrain peak/valley extremes: positive regions get peak multiplier, negative get valley multiplier.
        // This asymmetrically exaggerates hills and/or valleys without affecting sea level.
        if (t.terrainPeakHeight != 1.0) {
            // Amplify positive depth (land above sea level)
            depth = DensityFunctions.add(
                    DensityFunctions.mul(DensityFunctions.max(depth, DensityFunctions.zero()),
                            DensityFunctions.constant(t.terrainPeakHeight - 1.0)),
                    depth);
        }
        if (t.terrainValleyDepth != 1.0) {
            // Amplify negative depth (ocean/low areas)
            depth = DensityFunctions.add(
                    DensityFunctions.mul(DensityFunctions.min(depth, DensityFunctions.zero()),
                            DensityFunctions.constant(t.terrainValleyDepth - 1.0)),
                    depth);
        }
        // Ocean depth multiplier: scales negative continentalness (ocean trenches)
        if (t.oceanDepthMultiplier != 1.0) {
            DensityFunction negOnly = DensityFunctions.min(continents, DensityFunctions.zero());
            continents = DensityFunctions.add(continents,
                    DensityFunctions.mul(negOnly,
                            DensityFunctions.constant(t.oceanDepthMultiplier - 1.0)));
        }
        DensityFunction ridges = maybeScale(originalRouter.ridges(), t.weirdnessScale);
        DensityFunction finalDensity = maybeScale(originalRouter.finalDensity(), t.finalDensityScale);
        DensityFunction barrier = maybeScale(originalRouter.barrierNoise(), t.barrierScale);
        DensityFunction floodedness = maybeScale(originalRouter.fluidLevelFloodednessNoise(), t.fluidFloodednessScale);
        DensityFunction lava = maybeScale(originalRouter.lavaNoise(), t.lavaScale);
        DensityFunction veinToggle = maybeScale(originalRouter.veinToggle(), t.veinToggleScale);
        DensityFunction veinRidged = maybeScale(originalRouter.veinRidged(), t.veinRidgedScale);
        DensityFunction veinGap = maybeScale(originalRouter.veinGap(), t.veinGapScale);
        DensityFunction preliminary = maybeScale(originalRouter.preliminarySurfaceLevel(), t.preliminarySurfaceScale);
        DensityFunction fluidSpread = maybeScale(originalRouter.fluidLevelSpreadNoise(), t.fluidSpreadScale);

        // Cave openness: the barrier noise is divided by the openness factor.
        if (t.caveOpenness != 1.0) {
            // Openness < 1 scales the barrier noise up, openness > 1 scales it down.
            barrier = maybeScale(barrier, 1.0 / t.caveOpenness);
        }

        // Flatness: lerp final_density toward zero (toward terrain surface)
        if (t.flatnessLevel > 0.0) {
            double mix = Math.min(t.flatnessLevel, 1.0);
            DensityFunction mixFn = DensityFunctions.constant(mix);
            finalDensity = DensityFunctions.lerp(mixFn, finalDensity, DensityFunctions.zero());
        }

        // -- Layer 2: Transforms --
        finalDensity = t.finalDensityTransform.apply(finalDensity);
        depth = t.depthTransform.apply(depth);
        continents = t.continentsTransform.apply(continents);
        erosion = t.erosionTransform.apply(erosion);
        ridges = t.ridgesTransform.apply(ridges);

        // -- Layer 2b: Bulk density manipulation --
        // Horizon shift: offset final_density so more/less terrain is solid
        if (t.horizonShift != 0.0) {
            finalDensity = DensityFunctions.add(finalDensity,
                    DensityFunctions.constant(t.horizonShift));
        }
        // Skylands: clamp depth positive so terrain doesn't dip below sea level.
        // This does NOT clamp final_density (which would remove the terrain noise entirely).
        if (t.skylandsMode) {
            depth = DensityFunctions.max(depth, DensityFunctions.zero());
        }
        // Invert: negate final_density. This flips solid ↔ air at the
        // same noise isosurface, so terrain becomes caves and vice versa.
        if (t.invertDensity) {
            finalDensity = DensityFunctions.mul(DensityFunctions.constant(-1.0), finalDensity);
        }

        // -- Spaghetti world --
        // Negate and boost the barrier noise and boost the fluid floodedness noise.
        if (t.spaghettiWorld) {
            barrier = DensityFunctions.mul(DensityFunctions.constant(-3.0), barrier);
            floodedness = DensityFunctions.mul(DensityFunctions.constant(5.0), floodedness);
        }

        NoiseRouter modifiedRouter = new NoiseRouter(
                barrier, floodedness, fluidSpread, lava,
                temperature, vegetation, continents, erosion,
                depth, ridges, preliminary, finalDensity,
                veinToggle, veinRidged, veinGap
        );

        return new NoiseGeneratorSettings(
                newNoise,
                t.defaultBlock.getState(),
                t.defaultFluid.getState(),
                modifiedRouter,
                original.surfaceRule(),
                original.spawnTarget(),
                t.seaLevel,
                t.disableMobGeneration,
                t.aquifersEnabled,
                t.oreVeinsEnabled,
                t.useLegacyRandomSource
        );
    }

    private static DensityFunction maybeScale(DensityFunction original, double scale) {
        if (scale == 1.0) return original;
        return DensityFunctions.mul(DensityFunctions.constant(scale), original);
    }
}
