/*
 * Maps each named transform to a tree of DensityFunctions nodes wrapped around an input function.
 * apply only builds the tree and computes nothing itself. NONE returns the same input object.
 */
package com.evvavik.worldtweaker;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;

/** Preset transforms that can be baked into the noise router's density functions. */
public enum DensityTransform {
    NONE("None"),
    ABS("Absolute Value"),
    SQUARE("Square"),
    CUBE("Cube"),
    HALF_NEGATIVE("Half Negative"),
    QUARTER_NEGATIVE("Quarter Negative"),
    CLAMP("Clamp [-1, 1]"),
    INVERT("Invert");

    private final String displayName;

    DensityTransform(String displayName) {
        this.displayName = displayName;
    }

    public Component getDisplayName() {
        return Component.literal(displayName);
    }

    /** Applies this transform to a DensityFunction using Minecraft's density function DSL. */
    public DensityFunction apply(DensityFunction input) {
        return switch (this) {
            case NONE -> input;
            // max(x, -x) gives |x|; for x = -0.3 this is max(-0.3, 0.3) = 0.3.
            case ABS -> DensityFunctions.max(input, DensityFunctions.mul(DensityFunctions.constant(-1.0), input));
            // Squaring drops the sign, so x = -0.5 gives 0.25.
            case SQUARE -> DensityFunctions.mul(input, input);
            // Cubing keeps the sign but shrinks values below 1 in size, so -0.5 gives -0.125.
            case CUBE -> DensityFunctions.mul(
                    DensityFunctions.mul(input, input), input);
            // Keeps the positive part and halves the negative part: x = -0.8 gives 0 + (-0.8 *
            // 0.5) = -0.4, and x = 0.6 stays 0.6.
            case HALF_NEGATIVE -> DensityFunctions.add(
                    DensityFunctions.max(input, DensityFunctions.zero()),
                    DensityFunctions.mul(
                            DensityFunctions.min(input, DensityFunctions.zero()),
                            DensityFunctions.constant(0.5)));
            // Same split with a factor of 0.25, so x = -0.8 gives -0.2.
            case QUARTER_NEGATIVE -> DensityFunctions.add(
                    DensityFunctions.max(input, DensityFunctions.zero()),
                    DensityFunctions.mul(
                            DensityFunctions.min(input, DensityFunctions.zero()),
                            DensityFunctions.constant(0.25)));
            // The lower bound is applied first, then the upper: x = 2.5 gives 1, and x = -3 gives
            // -1.
            case CLAMP -> DensityFunctions.min(
                    DensityFunctions.max(input, DensityFunctions.constant(-1.0)),
                    DensityFunctions.constant(1.0));
            case INVERT -> DensityFunctions.mul(DensityFunctions.constant(-1.0), input);
        };
    }
}
