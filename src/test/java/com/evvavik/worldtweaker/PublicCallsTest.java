/*
 * Checks the public calls directly inside the test JVM: reset against a fresh loadFrom, loadFrom
 * on the nether generator, every DensityTransform on a leaf function, and a slider re-reading its
 * bound value. Generator settings come from WorldGenApplierTest.settings over Main.defaultWorld().
 */
package com.evvavik.worldtweaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvavik.worldtweaker.gui.TweakSlider;

import java.lang.reflect.Field;

import net.minecraft.client.main.Main;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

import org.junit.jupiter.api.Test;

/** The public calls that other code may make (reset, the transforms, refreshFromData), and loadFrom that they rest on. */
class PublicCallsTest {
    @Test
    void resetPutsEveryValueBackToVanilla() throws Exception {
        NoiseGeneratorSettings overworld = WorldGenApplierTest.settings(Main.defaultWorld(), LevelStem.OVERWORLD);
        WorldGenTweaks tweaks = new WorldGenTweaks();
        // Sets each public field according to the type of its current value: the last enum
        // constant, the negated flag, 7 for integers and 7.5 for the rest. Reset then has to bring
        // each one back.
        for (Field field : WorldGenTweaks.class.getFields()) {
            Object value = field.get(tweaks);
            if (value instanceof Enum<?> choice) {
                Object[] choices = choice.getDeclaringClass().getEnumConstants();
                field.set(tweaks, choices[choices.length - 1]);
            } else if (value instanceof Boolean flag) {
                field.set(tweaks, !flag);
            } else if (value instanceof Integer) {
                field.set(tweaks, 7);
            } else {
                field.set(tweaks, 7.5);
            }
        }
        tweaks.reset(overworld);
        // The expected values come from loadFrom on the same overworld settings, compared field by
        // field with the field name as the message.
        WorldGenTweaks vanilla = new WorldGenTweaks();
        vanilla.loadFrom(overworld);
        for (Field field : WorldGenTweaks.class.getFields()) {
            assertEquals(field.get(vanilla), field.get(tweaks), field.getName());
        }
    }

    @Test
    void loadFromReadsTheGeneratorSettings() throws Exception {
        WorldGenTweaks tweaks = new WorldGenTweaks();
        assertFalse(tweaks.isInitialized());
        tweaks.loadFrom(WorldGenApplierTest.settings(Main.defaultWorld(), LevelStem.NETHER));
        assertTrue(tweaks.isInitialized());
        // All nine loaded nether values are joined into one string, so a failure shows them all at
        // once.
        assertEquals("32 0 128 1 2 false false false true", tweaks.seaLevel + " " + tweaks.minY + " " + tweaks.height + " "
                + tweaks.noiseSizeHorizontal + " " + tweaks.noiseSizeVertical + " " + tweaks.aquifersEnabled + " "
                + tweaks.oreVeinsEnabled + " " + tweaks.disableMobGeneration + " " + tweaks.useLegacyRandomSource);
    }

    @Test
    void densityTransformBuildsEachPreset() {
        DensityFunction x = new DensityFunctions.Named("x");
        // Row n holds the results at x = -2 and x = 3 for the constant with ordinal n. The Named
        // leaf evaluates as x, so for instance {-8, 27} is x cubed and {4, 9} is x squared.
        double[][] expected = {{-2, 3}, {2, 3}, {4, 9}, {-8, 27}, {-1, 3}, {-0.5, 3}, {-1, 1}, {2, -3}};
        for (DensityTransform transform : DensityTransform.values()) {
            double[] values = {WorldGenApplierTest.eval(transform.apply(x), -2), WorldGenApplierTest.eval(transform.apply(x), 3)};
            assertEquals(expected[transform.ordinal()][0], values[0], 1e-9, transform.name());
            assertEquals(expected[transform.ordinal()][1], values[1], 1e-9, transform.name());
        }
    }

    @Test
    void refreshFromDataReReadsItsValue() {
        double[] data = {0.5};
        // The slider reads and writes data[0] through its two lambdas. Changing data[0] behind its
        // back and then calling refreshFromData must update the message, formatted with three
        // decimals.
        TweakSlider slider = new TweakSlider(0, 0, 310, 20, "worldtweaker.shape.flatness", 0, 1, 0.01, false,
                () -> data[0], value -> data[0] = value);
        data[0] = 0.75;
        slider.refreshFromData();
        assertEquals("Flatness: 0.750", slider.getMessage().getString());
    }
}
