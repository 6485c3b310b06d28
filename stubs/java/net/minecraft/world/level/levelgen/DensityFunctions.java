// Stand-in for Minecraft's DensityFunctions: the functions as plain records, printed as a tree.
package net.minecraft.world.level.levelgen;

public final class DensityFunctions {
    private DensityFunctions() {}

    public static DensityFunction constant(double value) {
        return new Constant(value);
    }

    public static DensityFunction zero() {
        return constant(0.0);
    }

    /**
     * Each of add, mul, min and max always builds a plain TwoArgument here, whereas the game turns
     * an add or mul that has a constant argument into another function type.
     */
    public static DensityFunction add(DensityFunction a, DensityFunction b) {
        return new TwoArgument("add", a, b);
    }

    public static DensityFunction mul(DensityFunction a, DensityFunction b) {
        return new TwoArgument("mul", a, b);
    }

    public static DensityFunction min(DensityFunction a, DensityFunction b) {
        return new TwoArgument("min", a, b);
    }

    public static DensityFunction max(DensityFunction a, DensityFunction b) {
        return new TwoArgument("max", a, b);
    }

    public static DensityFunction lerp(DensityFunction delta, DensityFunction from, DensityFunction to) {
        return new Lerp(delta, from, to);
    }

    /**
     * None of these records computes a density; in the game, these functions give values at block
     * positions.
     */
    public record Constant(double value) implements DensityFunction {
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public record TwoArgument(String type, DensityFunction argument1, DensityFunction argument2) implements DensityFunction {
        @Override
        public String toString() {
            return type + "(" + argument1 + ", " + argument2 + ")";
        }
    }

    public record Lerp(DensityFunction delta, DensityFunction from, DensityFunction to) implements DensityFunction {
        @Override
        public String toString() {
            return "lerp(" + delta + ", " + from + ", " + to + ")";
        }
    }

    /** A function of the world preset, known here by its name only. */
    public record Named(String name) implements DensityFunction {
        @Override
        public String toString() {
            return name;
        }
    }
}
