package com.evvavik.worldtweaker;

import java.util.Random;

import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;

/**
 * Worldgen tweaks. All scale and transform values default to vanilla behavior.
 *
 * <p>Multi-layer system:
 * <ol>
 *   <li><b>Layer 1 — Per-parameter scales</b>: Every climate parameter is independently
 *       controllable via its own scale factor (temperature, humidity, continentalness, erosion,
 *       weirdness). Also includes: terrain stretch, biome scramble, surface depth offset.</li>
 *   <li><b>Layer 2 — DensityTransform pipeline</b>: Applies mathematical transforms (abs, square,
 *       clamp, invert, etc.) to any density function in the noise router. Also includes:
 *       cave openness, horizon shift, skylands mode.</li>
 * </ol>
 */
public class WorldGenTweaks {

    // ===================== General / Noise Resolution =====================
    public int seaLevel;
    public int minY;
    public int height;
    public int noiseSizeHorizontal;
    public int noiseSizeVertical;
    public boolean aquifersEnabled;
    public boolean oreVeinsEnabled;
    public boolean disableMobGeneration;
    public boolean useLegacyRandomSource;

    // ===================== Layer 1: Per-Parameter Scales =====================
    // Each climate/noise parameter has its own independent scale factor.
    // 1.0 = vanilla. Values >1 widen that parameter's range, <1 compress it.

    /** Multiplies temperature noise — extreme hot/cold biomes */
    public double temperatureScale = 1.0;
    /** Multiplies humidity/vegetation noise — wetter or drier environments */
    public double humidityScale = 1.0;
    /** Multiplies continentalness — more land, more islands, or more ocean */
    public double continentalnessScale = 1.0;
    /** Multiplies erosion noise — extreme eroded (coastal) vs upheaved (mountain) terrain */
    public double erosionScale = 1.0;
    /** Multiplies weirdness/ridges — intensifies weird biome variants and terrain quirks */
    public double weirdnessScale = 1.0;
    /** Multiplies final density — affects how solid vs air terrain tends to be */
    public double finalDensityScale = 1.0;
    /** Multiplies depth — scales vertical terrain features */
    public double depthScale = 1.0;
    /** Barrier noise — controls aquifer cave boundaries */
    public double barrierScale = 1.0;
    /** Fluid floodedness — how likely aquifers are to contain fluid */
    public double fluidFloodednessScale = 1.0;
    /** Lava noise — lava lake placement and intensity */
    public double lavaScale = 1.0;
    /** Vein toggle — controls ore vein / copper vein density distribution */
    public double veinToggleScale = 1.0;
    /** Vein ridged — shape of ore vein branches */
    public double veinRidgedScale = 1.0;
    /** Vein gap — separation between ore veins */
    public double veinGapScale = 1.0;
    /** Fluid level spread — vertical variance in liquid lake surfaces */
    public double fluidSpreadScale = 1.0;
    /** Preliminary surface level — coarse terrain height estimation */
    public double preliminarySurfaceScale = 1.0;

    /** Terrain stretch — uniformly multiplies depth (mountain height + valley depth) */
    public double terrainStretch = 1.0;
    /** Biome scramble — multiplies temperature/humidity to scatter biomes unpredictably */
    public double biomeScramble = 1.0;
    /** Surface depth offset — shifts baseline terrain height up (+) or down (-) */
    public double surfaceDepthOffset = 0.0;
    /** Cave openness — divides the aquifer barrier noise */
    public double caveOpenness = 1.0;
    /** Horizon shift — offsets final_density to add (+) or remove (-) terrain overall */
    public double horizonShift = 0.0;
    /** Invert density — negates final_density, swapping solid and air */
    public boolean invertDensity = false;
    /** Spaghetti world — extreme barrier/fluid noise for connected cave tubes */
    public boolean spaghettiWorld = false;
    /** Skylands mode — clamps depth so terrain doesn't dip below sea level */
    public boolean skylandsMode = false;

    // ===================== Block / Fluid Choices =====================
    public BlockChoice defaultBlock = BlockChoice.STONE;
    public FluidChoice defaultFluid = FluidChoice.WATER;

    // ===================== Layer 2: Density Transforms =====================
    // Applied to individual density functions in the noise router.
    // Each slot can independently run a preset transform.
    public DensityTransform finalDensityTransform = DensityTransform.NONE;
    public DensityTransform depthTransform = DensityTransform.NONE;
    public DensityTransform continentsTransform = DensityTransform.NONE;
    public DensityTransform erosionTransform = DensityTransform.NONE;
    public DensityTransform ridgesTransform = DensityTransform.NONE;

    /** Terrain peak height — vertical exaggeration of hills/mountains above sea level.
     *  1.0 = vanilla, 2.0 = double height, 0.5 = halved. */
    public double terrainPeakHeight = 1.0;
    /** Terrain valley depth — exaggerates ocean/valley depths below sea level.
     *  1.0 = vanilla, 2.0 = deeper oceans, 0.5 = shallower. */
    public double terrainValleyDepth = 1.0;
    /** Continent size — an additional multiplier on the continental noise. */
    public double continentSize = 1.0;
    /** Ocean depth multiplier — deepens or shallows oceans by amplifying negative continentalness. */
    public double oceanDepthMultiplier = 1.0;
    /** Flatness — lerps final density towards zero, flattening terrain into a plateau.
     *  0.0 = vanilla, 1.0 = completely flat terrain surface. */
    public double flatnessLevel = 0.0;

    private boolean initialized = false;

    public WorldGenTweaks() {}

    /** Reads the vanilla defaults from an existing NoiseGeneratorSettings. */
    public void loadFrom(NoiseGeneratorSettings settings) {
        NoiseSettings noise = settings.noiseSettings();
        this.seaLevel = settings.seaLevel();
        this.minY = noise.minY();
        this.height = noise.height();
        this.noiseSizeHorizontal = noise.noiseSizeHorizontal();
        this.noiseSizeVertical = noise.noiseSizeVertical();
        this.aquifersEnabled = settings.aquifersEnabled();
        this.oreVeinsEnabled = settings.oreVeinsEnabled();
        this.disableMobGeneration = settings.disableMobGeneration();
        this.useLegacyRandomSource = settings.useLegacyRandomSource();
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Resets all values to vanilla so the user starts fresh from the real defaults. */
    public void reset(NoiseGeneratorSettings vanillaSettings) {
        loadFrom(vanillaSettings);
        // Reset all scale factors to vanilla
        temperatureScale = 1.0;
        humidityScale = 1.0;
        continentalnessScale = 1.0;
        erosionScale = 1.0;
        weirdnessScale = 1.0;
        finalDensityScale = 1.0;
        depthScale = 1.0;
        barrierScale = 1.0;
        fluidFloodednessScale = 1.0;
        lavaScale = 1.0;
        veinToggleScale = 1.0;
        veinRidgedScale = 1.0;
        veinGapScale = 1.0;
        fluidSpreadScale = 1.0;
        preliminarySurfaceScale = 1.0;
        terrainStretch = 1.0;
        biomeScramble = 1.0;
        surfaceDepthOffset = 0.0;
        caveOpenness = 1.0;
        horizonShift = 0.0;
        invertDensity = false;
        spaghettiWorld = false;
        skylandsMode = false;
        defaultBlock = BlockChoice.STONE;
        defaultFluid = FluidChoice.WATER;
        finalDensityTransform = DensityTransform.NONE;
        depthTransform = DensityTransform.NONE;
        continentsTransform = DensityTransform.NONE;
        erosionTransform = DensityTransform.NONE;
        ridgesTransform = DensityTransform.NONE;
        terrainPeakHeight = 1.0;
        terrainValleyDepth = 1.0;
        continentSize = 1.0;
        oceanDepthMultiplier = 1.0;
        flatnessLevel = 0.0;
    }

    /** Randomizes all values within sane-but-varied ranges. */
    public void randomize(Random random) {
        // Noise resolution
        minY = -64;
        height = 384;
        seaLevel = random.nextInt(20, 128);
        noiseSizeHorizontal = random.nextInt(1, 5);
        noiseSizeVertical = random.nextInt(1, 5);
        aquifersEnabled = random.nextFloat() > 0.3f;
        oreVeinsEnabled = random.nextFloat() > 0.3f;
        disableMobGeneration = random.nextFloat() > 0.8f;
        useLegacyRandomSource = random.nextFloat() > 0.7f;

        // Per-parameter scales (weighted toward interesting but playable ranges)
        temperatureScale = roundStep(random.nextDouble(0.3, 3.0), 0.01);
        humidityScale = roundStep(random.nextDouble(0.3, 3.0), 0.01);
        continentalnessScale = roundStep(random.nextDouble(0.3, 3.0), 0.01);
        erosionScale = roundStep(random.nextDouble(0.3, 3.0), 0.01);
        weirdnessScale = roundStep(random.nextDouble(0.3, 3.0), 0.01);
        finalDensityScale = roundStep(random.nextDouble(0.5, 4.0), 0.01);
        depthScale = roundStep(random.nextDouble(0.5, 4.0), 0.01);
        barrierScale = roundStep(random.nextDouble(0.2, 4.0), 0.01);
        fluidFloodednessScale = roundStep(random.nextDouble(0.2, 4.0), 0.01);
        lavaScale = roundStep(random.nextDouble(0.0, 4.0), 0.01);
        veinToggleScale = roundStep(random.nextDouble(0.2, 4.0), 0.01);
        veinRidgedScale = roundStep(random.nextDouble(0.2, 4.0), 0.01);
        veinGapScale = roundStep(random.nextDouble(0.2, 4.0), 0.01);
        fluidSpreadScale = roundStep(random.nextDouble(0.2, 4.0), 0.01);
        preliminarySurfaceScale = roundStep(random.nextDouble(0.2, 4.0), 0.01);
        terrainStretch = roundStep(random.nextDouble(0.5, 4.0), 0.01);
        biomeScramble = roundStep(random.nextDouble(0.0, 6.0), 0.1);
        surfaceDepthOffset = Math.round(random.nextDouble(-10, 10));
        caveOpenness = roundStep(random.nextDouble(0.5, 6.0), 0.1);
        horizonShift = roundStep(random.nextDouble(-0.5, 0.5), 0.01);
        invertDensity = random.nextFloat() > 0.92f;
        spaghettiWorld = random.nextFloat() > 0.92f;
        skylandsMode = random.nextFloat() > 0.92f;

        // Random block/fluid
        BlockChoice[] blocks = BlockChoice.values();
        defaultBlock = blocks[random.nextInt(blocks.length)];
        FluidChoice[] fluids = FluidChoice.values();
        defaultFluid = fluids[random.nextInt(fluids.length)];

        // Random density transforms (40% chance each, random pick)
        DensityTransform[] transforms = DensityTransform.values();
        finalDensityTransform = random.nextFloat() > 0.6f
                ? transforms[random.nextInt(transforms.length)] : DensityTransform.NONE;
        depthTransform = random.nextFloat() > 0.6f
                ? transforms[random.nextInt(transforms.length)] : DensityTransform.NONE;
        continentsTransform = random.nextFloat() > 0.6f
                ? transforms[random.nextInt(transforms.length)] : DensityTransform.NONE;
        erosionTransform = random.nextFloat() > 0.6f
                ? transforms[random.nextInt(transforms.length)] : DensityTransform.NONE;
        ridgesTransform = random.nextFloat() > 0.6f
                ? transforms[random.nextInt(transforms.length)] : DensityTransform.NONE;

        // Terrain extremes
        terrainPeakHeight = roundStep(random.nextDouble(0.5, 5.0), 0.1);
        terrainValleyDepth = roundStep(random.nextDouble(0.3, 4.0), 0.1);
        continentSize = roundStep(random.nextDouble(0.5, 4.0), 0.1);
        oceanDepthMultiplier = roundStep(random.nextDouble(0.2, 4.0), 0.1);
        flatnessLevel = roundStep(random.nextDouble(0.0, 0.3), 0.01);
    }

    private static double roundStep(double value, double step) {
        return Math.round(value / step) * step;
    }
}
