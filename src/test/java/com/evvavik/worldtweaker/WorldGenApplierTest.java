/*
 * Checks WorldGenApplier.apply by building a WorldCreationUiState from Main.defaultWorld(),
 * loading vanilla overworld values into the tweaks, applying them and reading the router or
 * settings back out of the state. Density functions are checked with eval, which gives every leaf
 * the same input x, so each assertion is plain arithmetic on x. The field initializer and
 * @BeforeEach run again for each test, so every test starts from vanilla values.
 */
package com.evvavik.worldtweaker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldGenApplierTest {
    private WorldCreationUiState state;
    private final WorldGenTweaks tweaks = new WorldGenTweaks();

    /** The value of a density function where each vanilla function it is built on is x. */
    static double eval(DensityFunction function, double x) {
        if (function instanceof DensityFunctions.Constant constant) {
            return constant.value();
        }
        if (function instanceof DensityFunctions.Lerp lerp) {
            double from = eval(lerp.from(), x);
            return from + eval(lerp.delta(), x) * (eval(lerp.to(), x) - from);
        }
        if (function instanceof DensityFunctions.TwoArgument op) {
            double a = eval(op.argument1(), x);
            double b = eval(op.argument2(), x);
            return switch (op.type()) {
                case "add" -> a + b;
                case "mul" -> a * b;
                case "min" -> Math.min(a, b);
                default -> Math.max(a, b);
            };
        }
        return x;
    }

    static NoiseGeneratorSettings settings(WorldDimensions dimensions, ResourceKey<LevelStem> key) {
        return ((NoiseBasedChunkGenerator) dimensions.get(key).orElseThrow().generator()).generatorSettings().value();
    }

    @BeforeEach
    void loadVanilla() throws Exception {
        state = new WorldCreationUiState(new WorldCreationContext(Main.defaultWorld()));
        tweaks.loadFrom(settings(Main.defaultWorld(), LevelStem.OVERWORLD));
    }

    private NoiseRouter applied() {
        WorldGenApplier.apply(state, tweaks);
        return settings(state.getSettings().selectedDimensions(), LevelStem.OVERWORLD).noiseRouter();
    }

    private static double[] at(NoiseRouter router, double x) {
        // Evaluates every router slot in record component order, which fixes the order of the
        // expected array in the scale test. Invoke's checked exceptions are rethrown unchecked
        // because the lambda cannot throw them.
        return Arrays.stream(NoiseRouter.class.getRecordComponents()).mapToDouble(slot -> {
            try {
                return eval((DensityFunction) slot.getAccessor().invoke(router), x);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).toArray();
    }

    @Test
    void vanillaTweaksLeaveEveryFunctionAsItWas() {
        NoiseRouter before = settings(state.getSettings().selectedDimensions(), LevelStem.OVERWORLD).noiseRouter();
        NoiseRouter after = applied();
        assertSame(before.finalDensity(), after.finalDensity());
        assertEquals(before, after);
    }

    @Test
    void eachScaleMultipliesItsOwnFunctionAndCombinedScalesMultiply() {
        tweaks.barrierScale = 2;
        tweaks.fluidFloodednessScale = 3;
        tweaks.fluidSpreadScale = 5;
        tweaks.lavaScale = 7;
        tweaks.temperatureScale = 11;
        tweaks.humidityScale = 13;
        tweaks.biomeScramble = 0.5;
        tweaks.continentalnessScale = 17;
        tweaks.continentSize = 2;
        tweaks.erosionScale = 19;
        tweaks.depthScale = 23;
        tweaks.terrainStretch = 3;
        tweaks.surfaceDepthOffset = 0.25;
        tweaks.weirdnessScale = 29;
        tweaks.preliminarySurfaceScale = 31;
        tweaks.finalDensityScale = 37;
        tweaks.veinToggleScale = 41;
        tweaks.veinRidgedScale = 43;
        tweaks.veinGapScale = 47;
        tweaks.caveOpenness = 4;
        // At x = 1 the expected values follow the router's slot order, and most of them equal
        // their own scale. The exceptions are temperature 5.5 = 11 × 0.5 and humidity 6.5 = 13 ×
        // 0.5 with the 0.5 scramble, continents 34 = 17 × 2 with continent size 2, and depth 69.25
        // = 23 × 3 + 0.25 from the stretch and the offset.
        assertArrayEquals(new double[] {0.5, 3, 5, 7, 5.5, 6.5, 34, 19, 69.25, 29, 31, 37, 41, 43, 47}, at(applied(), 1), 1e-9);
    }

    @Test
    void peakValleyAndOceanMultipliersActOnTheirSideOfZero() {
        tweaks.terrainPeakHeight = 3;
        tweaks.terrainValleyDepth = 2;
        tweaks.oceanDepthMultiplier = 4;
        NoiseRouter router = applied();
        // Peak height scales the positive side of depth (2 → 6) and valley depth scales the
        // negative side (−2 → −4). The ocean multiplier leaves positive continents as they are (1
        // → 1) and scales the negative side (−1 → −4).
        assertEquals(6, eval(router.depth(), 2), 1e-9);
        assertEquals(-4, eval(router.depth(), -2), 1e-9);
        assertEquals(1, eval(router.continents(), 1), 1e-9);
        assertEquals(-4, eval(router.continents(), -1), 1e-9);
    }

    @Test
    void flatnessPullsFinalDensityToZeroAndIsCappedAtOne() {
        tweaks.flatnessLevel = 0.5;
        // Flatness 0.5 halves the density (5 → 2.5). Flatness 2.5 is capped at 1 and pulls the
        // density all the way to 0.
        assertEquals(2.5, eval(applied().finalDensity(), 5), 1e-9);
        tweaks.flatnessLevel = 2.5;
        assertEquals(0, eval(applied().finalDensity(), 5), 1e-9);
    }

    @Test
    void skylandsInvertAndSpaghettiModes() {
        tweaks.skylandsMode = true;
        tweaks.invertDensity = true;
        tweaks.spaghettiWorld = true;
        NoiseRouter router = applied();
        // Skylands zeroes negative depth (−2 → 0) and keeps positive depth (2 → 2), and invert
        // flips final density (2 → −2). Spaghetti mode turns the barrier and floodedness slots at
        // x = 1 into −3 and 5.
        assertEquals(0, eval(router.depth(), -2), 1e-9);
        assertEquals(2, eval(router.depth(), 2), 1e-9);
        assertEquals(-2, eval(router.finalDensity(), 2), 1e-9);
        assertEquals(-3, eval(router.barrierNoise(), 1), 1e-9);
        assertEquals(5, eval(router.fluidLevelFloodednessNoise(), 1), 1e-9);
    }

    @Test
    void transformsGoToTheirSlotsBeforeTheHorizonShift() {
        tweaks.finalDensityTransform = DensityTransform.SQUARE;
        tweaks.depthTransform = DensityTransform.INVERT;
        tweaks.continentsTransform = DensityTransform.ABS;
        tweaks.erosionTransform = DensityTransform.CUBE;
        tweaks.ridgesTransform = DensityTransform.CLAMP;
        tweaks.horizonShift = 0.5;
        NoiseRouter router = applied();
        // At x = −2 each slot shows its transform alone, while final density is (−2)² + 0.5 = 4.5.
        // The horizon shift is added after squaring, and not to the other four slots.
        assertEquals(4.5, eval(router.finalDensity(), -2), 1e-9);
        assertEquals(2, eval(router.depth(), -2), 1e-9);
        assertEquals(2, eval(router.continents(), -2), 1e-9);
        assertEquals(-8, eval(router.erosion(), -2), 1e-9);
        assertEquals(-1, eval(router.ridges(), -2), 1e-9);
    }

    @Test
    void rangeSeaLevelBlocksAndFlagsGoIntoEveryNoiseDimension() {
        tweaks.minY = -128;
        tweaks.height = 512;
        tweaks.noiseSizeHorizontal = 2;
        tweaks.noiseSizeVertical = 1;
        tweaks.seaLevel = 10;
        tweaks.defaultBlock = BlockChoice.GRANITE;
        tweaks.defaultFluid = FluidChoice.LAVA;
        tweaks.disableMobGeneration = true;
        tweaks.useLegacyRandomSource = true;
        tweaks.oreVeinsEnabled = false;
        // The nether is read before apply so that its router, surface rule and spawn target can be
        // reused in the expected value; only the range, blocks, sea level and flags change.
        // Aquifers stay on, as loaded from the overworld, although the nether's own settings have
        // them off.
        NoiseGeneratorSettings nether = settings(state.getSettings().selectedDimensions(), LevelStem.NETHER);
        applied();
        NoiseGeneratorSettings result = settings(state.getSettings().selectedDimensions(), LevelStem.NETHER);
        assertEquals(new NoiseGeneratorSettings(NoiseSettings.create(-128, 512, 2, 1), Blocks.GRANITE.defaultBlockState(),
                Blocks.LAVA.defaultBlockState(), nether.noiseRouter(), nether.surfaceRule(), nether.spawnTarget(),
                10, true, true, false, true), result);
    }

    @Test
    void aGeneratorThatIsNotNoiseBasedIsLeftAlone() throws Exception {
        Map<ResourceKey<LevelStem>, LevelStem> dimensions = new HashMap<>(Main.defaultWorld().dimensions());
        ResourceKey<LevelStem> flat = new ResourceKey<>("test:flat");
        // An anonymous ChunkGenerator is not noise based. Apply must keep that very object and
        // still go on to set sea level 10 in the End.
        ChunkGenerator generator = new ChunkGenerator(null) {};
        dimensions.put(flat, new LevelStem("test:flat", generator));
        state = new WorldCreationUiState(new WorldCreationContext(new WorldDimensions(dimensions)));
        tweaks.seaLevel = 10;
        WorldGenApplier.apply(state, tweaks);
        assertSame(generator, state.getSettings().selectedDimensions().get(flat).orElseThrow().generator());
        assertEquals(10, settings(state.getSettings().selectedDimensions(), LevelStem.END).seaLevel());
    }
}
