/*
 * Builds the controls for each page of a world-generation settings editor and returns them as
 * label-and-widget pairs for a list to lay out. Each control is bound to one field of a single
 * WorldGenTweaks object through getter and setter lambdas that capture that object, so edits land
 * in it rather than in a copy. Each public create method covers one page. They all go through
 * three private builders: slider for numeric ranges (with scaleSlider and wideScaleSlider as
 * shorthands), toggle for booleans and cycle for enum choices. Every widget has the same size and
 * starts at the origin, and the owning list assigns its position.
 */
package com.evvavik.worldtweaker.gui;

import com.evvavik.worldtweaker.BlockChoice;
import com.evvavik.worldtweaker.DensityTransform;
import com.evvavik.worldtweaker.FluidChoice;
import com.evvavik.worldtweaker.WorldGenTweaks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class TweakWidgetFactory {

    /**
     * Package-private so TweakOptionsList can return it as its row width; changing it resizes
     * every control and every row together.
     */
    static final int WIDGET_WIDTH = 310;
    /**
     * Height of every control built here. TweakOptionsList takes its row height as a constructor
     * argument rather than reading this.
     */
    private static final int WIDGET_HEIGHT = 20;

    /**
     * Pairs the translated label with its widget. It is a separate type from
     * TweakOptionsList.WidgetEntry, which wraps a widget as a list row.
     */
    public record WidgetEntry(Component label, AbstractWidget widget) {}

    /**
     * Integer-mode sliders read the int field widened to double and store back through intValue(),
     * which truncates toward zero, so any fraction the slider yields is dropped.
     */
    public static List<WidgetEntry> createTerrainWidgets(WorldGenTweaks tweaks) {
        List<WidgetEntry> widgets = new ArrayList<>();
        // Range -64 to 320 in steps of 1: (320 - (-64)) / 1 + 1 = 385 stepped values.
        widgets.add(slider("worldtweaker.terrain.sea_level", "worldtweaker.tooltip.sea_level",
                -64, 320, 1, true,
                () -> (double) tweaks.seaLevel, v -> tweaks.seaLevel = v.intValue()));
        // Range -2048 up to 0 in steps of 16: 2048 / 16 + 1 = 129 stepped values.
        widgets.add(slider("worldtweaker.terrain.min_y", "worldtweaker.tooltip.min_y",
                -2048, 0, 16, true,
                () -> (double) tweaks.minY, v -> tweaks.minY = v.intValue()));
        // Range 16 to 4096 in steps of 16: (4096 - 16) / 16 + 1 = 256 stepped values.
        widgets.add(slider("worldtweaker.terrain.height", "worldtweaker.tooltip.height",
                16, 4096, 16, true,
                () -> (double) tweaks.height, v -> tweaks.height = v.intValue()));
        // Both noise size sliders allow only whole values from 1 to 4.
        widgets.add(slider("worldtweaker.noise.size_horizontal", "worldtweaker.tooltip.size_horizontal",
                1, 4, 1, true,
                () -> (double) tweaks.noiseSizeHorizontal, v -> tweaks.noiseSizeHorizontal = v.intValue()));
        widgets.add(slider("worldtweaker.noise.size_vertical", "worldtweaker.tooltip.size_vertical",
                1, 4, 1, true,
                () -> (double) tweaks.noiseSizeVertical, v -> tweaks.noiseSizeVertical = v.intValue()));
        // Each of the four flags below becomes an On/Off button, and every click writes the new
        // boolean straight back to its field.
        widgets.add(toggle("worldtweaker.terrain.aquifers_enabled", "worldtweaker.tooltip.aquifers",
                () -> tweaks.aquifersEnabled, v -> tweaks.aquifersEnabled = v));
        widgets.add(toggle("worldtweaker.terrain.ore_veins_enabled", "worldtweaker.tooltip.ore_veins",
                () -> tweaks.oreVeinsEnabled, v -> tweaks.oreVeinsEnabled = v));
        widgets.add(toggle("worldtweaker.terrain.disable_mob_generation", "worldtweaker.tooltip.disable_mob_gen",
                () -> tweaks.disableMobGeneration, v -> tweaks.disableMobGeneration = v));
        widgets.add(toggle("worldtweaker.terrain.legacy_random_source", "worldtweaker.tooltip.legacy_random",
                () -> tweaks.useLegacyRandomSource, v -> tweaks.useLegacyRandomSource = v));
        return widgets;
    }

    /**
     * Every biome slider goes through scaleSlider, so all five share the 0 to 4 range in 0.01
     * steps and differ only in keys and bound field.
     */
    public static List<WidgetEntry> createBiomeWidgets(WorldGenTweaks tweaks) {
        List<WidgetEntry> widgets = new ArrayList<>();
        widgets.add(scaleSlider("worldtweaker.biomes.temperature_scale",
                "worldtweaker.tooltip.temperature",
                () -> tweaks.temperatureScale, v -> tweaks.temperatureScale = v));
        widgets.add(scaleSlider("worldtweaker.biomes.humidity_scale",
                "worldtweaker.tooltip.humidity",
                () -> tweaks.humidityScale, v -> tweaks.humidityScale = v));
        widgets.add(scaleSlider("worldtweaker.biomes.continentalness_scale",
                "worldtweaker.tooltip.continentalness",
                () -> tweaks.continentalnessScale, v -> tweaks.continentalnessScale = v));
        widgets.add(scaleSlider("worldtweaker.biomes.erosion_scale",
                "worldtweaker.tooltip.erosion",
                () -> tweaks.erosionScale, v -> tweaks.erosionScale = v));
        widgets.add(scaleSlider("worldtweaker.biomes.weirdness_scale",
                "worldtweaker.tooltip.weirdness",
                () -> tweaks.weirdnessScale, v -> tweaks.weirdnessScale = v));
        return widgets;
    }

    /**
     * All ten density sliders use wideScaleSlider with the same 0 to 8 bounds passed explicitly. A
     * 0.01 step gives 8 / 0.01 + 1 = 801 positions.
     */
    public static List<WidgetEntry> createDensityWidgets(WorldGenTweaks tweaks) {
        List<WidgetEntry> widgets = new ArrayList<>();
        widgets.add(wideScaleSlider("worldtweaker.density.final_density_scale",
                "worldtweaker.tooltip.final_density", 0, 8,
                () -> tweaks.finalDensityScale, v -> tweaks.finalDensityScale = v));
        widgets.add(wideScaleSlider("worldtweaker.density.depth_scale",
                "worldtweaker.tooltip.depth", 0, 8,
                () -> tweaks.depthScale, v -> tweaks.depthScale = v));
        widgets.add(wideScaleSlider("worldtweaker.density.barrier_scale",
                "worldtweaker.tooltip.barrier", 0, 8,
                () -> tweaks.barrierScale, v -> tweaks.barrierScale = v));
        widgets.add(wideScaleSlider("worldtweaker.density.fluid_floodedness_scale",
                "worldtweaker.tooltip.fluid_floodedness", 0, 8,
                () -> tweaks.fluidFloodednessScale, v -> tweaks.fluidFloodednessScale = v));
        widgets.add(wideScaleSlider("worldtweaker.density.lava_scale",
                "worldtweaker.tooltip.lava", 0, 8,
                () -> tweaks.lavaScale, v -> tweaks.lavaScale = v));
        widgets.add(wideScaleSlider("worldtweaker.density.vein_toggle_scale",
                "worldtweaker.tooltip.vein_toggle", 0, 8,
                () -> tweaks.veinToggleScale, v -> tweaks.veinToggleScale = v));
        widgets.add(wideScaleSlider("worldtweaker.density.vein_ridged_scale",
                "worldtweaker.tooltip.vein_ridged", 0, 8,
                () -> tweaks.veinRidgedScale, v -> tweaks.veinRidgedScale = v));
        widgets.add(wideScaleSlider("worldtweaker.density.vein_gap_scale",
                "worldtweaker.tooltip.vein_gap", 0, 8,
                () -> tweaks.veinGapScale, v -> tweaks.veinGapScale = v));
        widgets.add(wideScaleSlider("worldtweaker.density.fluid_spread_scale",
                "worldtweaker.tooltip.fluid_spread", 0, 8,
                () -> tweaks.fluidSpreadScale, v -> tweaks.fluidSpreadScale = v));
        widgets.add(wideScaleSlider("worldtweaker.density.prelim_surface_scale",
                "worldtweaker.tooltip.prelim_surface", 0, 8,
                () -> tweaks.preliminarySurfaceScale, v -> tweaks.preliminarySurfaceScale = v));
        return widgets;
    }

    /**
     * Chaos sliders call slider directly because each needs its own bounds and step. They run in
     * non-integer mode, so each value is assigned to its double field as given.
     */
    public static List<WidgetEntry> createChaosWidgets(WorldGenTweaks tweaks) {
        List<WidgetEntry> widgets = new ArrayList<>();

        // The lower bound is 0.01 rather than 0, so the range excludes zero.
        widgets.add(slider("worldtweaker.chaos.terrain_stretch",
                "worldtweaker.tooltip.terrain_stretch",
                0.01, 10.0, 0.01, false,
                () -> tweaks.terrainStretch, v -> tweaks.terrainStretch = v));

        widgets.add(slider("worldtweaker.chaos.biome_scramble",
                "worldtweaker.tooltip.biome_scramble",
                0.0, 20.0, 0.1, false,
                () -> tweaks.biomeScramble, v -> tweaks.biomeScramble = v));

        // A symmetric range from -64 to 64 in whole steps, though the value is stored as a double.
        widgets.add(slider("worldtweaker.chaos.surface_depth_offset",
                "worldtweaker.tooltip.surface_depth",
                -64.0, 64.0, 1.0, false,
                () -> tweaks.surfaceDepthOffset, v -> tweaks.surfaceDepthOffset = v));

        // The range starts at 0.1, excluding zero.
        widgets.add(slider("worldtweaker.chaos.cave_openness",
                "worldtweaker.tooltip.cave_openness",
                0.1, 20.0, 0.1, false,
                () -> tweaks.caveOpenness, v -> tweaks.caveOpenness = v));

        // The finest setting on this page: 0.01 steps over -2 to 2 give 401 positions.
        widgets.add(slider("worldtweaker.chaos.horizon_shift",
                "worldtweaker.tooltip.horizon_shift",
                -2.0, 2.0, 0.01, false,
                () -> tweaks.horizonShift, v -> tweaks.horizonShift = v));

        // Three boolean modes follow, each bound to its own field and toggled independently of the
        // others.
        widgets.add(toggle("worldtweaker.chaos.skylands_mode",
                "worldtweaker.tooltip.skylands",
                () -> tweaks.skylandsMode, v -> tweaks.skylandsMode = v));

        widgets.add(toggle("worldtweaker.chaos.invert_density",
                "worldtweaker.tooltip.invert_density",
                () -> tweaks.invertDensity, v -> tweaks.invertDensity = v));

        widgets.add(toggle("worldtweaker.chaos.spaghetti_world",
                "worldtweaker.tooltip.spaghetti_world",
                () -> tweaks.spaghettiWorld, v -> tweaks.spaghettiWorld = v));

        return widgets;
    }

    /**
     * Shared builder for every numeric control. It makes a TweakSlider at the origin with the
     * fixed size, hands it the range, step, mode and field accessors, and attaches a tooltip. The
     * same key is both translated for the returned label and passed raw to TweakSlider.
     */
    private static WidgetEntry slider(String key, String tooltipKey,
                                      double min, double max, double step, boolean integerMode,
                                      Supplier<Double> getter, Consumer<Double> setter) {
        Component label = Component.translatable(key);
        TweakSlider slider = new TweakSlider(0, 0, WIDGET_WIDTH, WIDGET_HEIGHT,
                key, min, max, step, integerMode, getter, setter);
        // Tooltip text comes from its own key, separate from the label key.
        slider.setTooltip(Tooltip.create(Component.translatable(tooltipKey)));
        return new WidgetEntry(label, slider);
    }

    private static WidgetEntry scaleSlider(String key, String tooltipKey,
                                           Supplier<Double> getter, Consumer<Double> setter) {
        // Fixed 0 to 4 range in 0.01 steps, that is 401 positions.
        return slider(key, tooltipKey, 0, 4, 0.01, false, getter, setter);
    }

    private static WidgetEntry wideScaleSlider(String key, String tooltipKey,
                                               double min, double max,
                                               Supplier<Double> getter, Consumer<Double> setter) {
        // Only the 0.01 step is fixed here; callers choose the bounds.
        return slider(key, tooltipKey, min, max, 0.01, false, getter, setter);
    }

    /**
     * Builds an On/Off button captioned with the label, whose starting state is the field's value
     * at build time. The getter is read only here, so a later change to the field by other means
     * is not shown until the widget is rebuilt. Each click passes the new value to the setter.
     */
    private static WidgetEntry toggle(String key, String tooltipKey,
                                      Supplier<Boolean> getter, Consumer<Boolean> setter) {
        Component label = Component.translatable(key);
        // The on and off texts come from the standard options.on and options.off translation keys.
        CycleButton<Boolean> btn = CycleButton.booleanBuilder(
                Component.translatable("options.on"),
                Component.translatable("options.off"), getter.get())
                .create(0, 0, WIDGET_WIDTH, WIDGET_HEIGHT, label,
                        (button, value) -> setter.accept(value));
        btn.setTooltip(Tooltip.create(Component.translatable(tooltipKey)));
        return new WidgetEntry(label, btn);
    }

    /**
     * Generic enum cycler: nameMapper turns each value into its display text, and the array order
     * given to withValues is the order that clicks step through. As in toggle, the starting value
     * is read once from the getter.
     */
    private static <T> WidgetEntry cycle(String key, String tooltipKey,
                                         T[] values,
                                         Function<T, Component> nameMapper,
                                         Supplier<T> getter, Consumer<T> setter) {
        Component label = Component.translatable(key);
        CycleButton<T> btn = CycleButton.builder(nameMapper, getter.get())
                .withValues(values)
                .create(0, 0, WIDGET_WIDTH, WIDGET_HEIGHT, label,
                        (button, value) -> setter.accept(value));
        btn.setTooltip(Tooltip.create(Component.translatable(tooltipKey)));
        return new WidgetEntry(label, btn);
    }

    /**
     * The default block and fluid pickers each cycle through every constant of their enum, each
     * shown by its getDisplayName.
     */
    public static List<WidgetEntry> createBlockWidgets(WorldGenTweaks tweaks) {
        List<WidgetEntry> widgets = new ArrayList<>();
        widgets.add(cycle("worldtweaker.blocks.default_block",
                "worldtweaker.tooltip.default_block",
                BlockChoice.values(), BlockChoice::getDisplayName,
                () -> tweaks.defaultBlock, v -> tweaks.defaultBlock = v));
        widgets.add(cycle("worldtweaker.blocks.default_fluid",
                "worldtweaker.tooltip.default_fluid",
                FluidChoice.values(), FluidChoice::getDisplayName,
                () -> tweaks.defaultFluid, v -> tweaks.defaultFluid = v));
        return widgets;
    }

    /**
     * Five non-integer terrain sliders come first. Five DensityTransform cyclers follow; they
     * share one value list and one name mapping but each binds its own field, so every generator's
     * transform is chosen independently.
     */
    public static List<WidgetEntry> createShapeWidgets(WorldGenTweaks tweaks) {
        List<WidgetEntry> widgets = new ArrayList<>();

        // Terrain shape sliders
        widgets.add(slider("worldtweaker.shape.peak_height",
                "worldtweaker.tooltip.peak_height",
                0.0, 10.0, 0.1, false,
                () -> tweaks.terrainPeakHeight, v -> tweaks.terrainPeakHeight = v));

        widgets.add(slider("worldtweaker.shape.valley_depth",
                "worldtweaker.tooltip.valley_depth",
                0.0, 10.0, 0.1, false,
                () -> tweaks.terrainValleyDepth, v -> tweaks.terrainValleyDepth = v));

        // The continent size range starts at 0.1 and so excludes zero, unlike peak height, valley
        // depth and ocean depth, which start at 0.
        widgets.add(slider("worldtweaker.shape.continent_size",
                "worldtweaker.tooltip.continent_size",
                0.1, 10.0, 0.1, false,
                () -> tweaks.continentSize, v -> tweaks.continentSize = v));

        widgets.add(slider("worldtweaker.shape.ocean_depth",
                "worldtweaker.tooltip.ocean_depth",
                0.0, 10.0, 0.1, false,
                () -> tweaks.oceanDepthMultiplier, v -> tweaks.oceanDepthMultiplier = v));

        // The only shape slider limited to 0 to 1; 0.01 steps give 101 positions.
        widgets.add(slider("worldtweaker.shape.flatness",
                "worldtweaker.tooltip.flatness",
                0.0, 1.0, 0.01, false,
                () -> tweaks.flatnessLevel, v -> tweaks.flatnessLevel = v));

        // Per-generator density transforms
        widgets.add(cycle("worldtweaker.shape.density_transform",
                "worldtweaker.tooltip.density_transform",
                DensityTransform.values(), DensityTransform::getDisplayName,
                () -> tweaks.finalDensityTransform, v -> tweaks.finalDensityTransform = v));

        widgets.add(cycle("worldtweaker.shape.depth_transform",
                "worldtweaker.tooltip.depth_transform",
                DensityTransform.values(), DensityTransform::getDisplayName,
                () -> tweaks.depthTransform, v -> tweaks.depthTransform = v));

        widgets.add(cycle("worldtweaker.shape.continents_transform",
                "worldtweaker.tooltip.continents_transform",
                DensityTransform.values(), DensityTransform::getDisplayName,
                () -> tweaks.continentsTransform, v -> tweaks.continentsTransform = v));

        widgets.add(cycle("worldtweaker.shape.erosion_transform",
                "worldtweaker.tooltip.erosion_transform",
                DensityTransform.values(), DensityTransform::getDisplayName,
                () -> tweaks.erosionTransform, v -> tweaks.erosionTransform = v));

        widgets.add(cycle("worldtweaker.shape.ridges_transform",
                "worldtweaker.tooltip.ridges_transform",
                DensityTransform.values(), DensityTransform::getDisplayName,
                () -> tweaks.ridgesTransform, v -> tweaks.ridgesTransform = v));

        return widgets;
    }
}
