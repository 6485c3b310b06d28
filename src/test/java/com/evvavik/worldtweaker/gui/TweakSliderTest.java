/*
 * Checks TweakSlider's snapping and label formatting. setValue takes the stub slider's track
 * position from 0 to 1, and data[0] receives each applied value.
 */
package com.evvavik.worldtweaker.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TweakSliderTest {
    private final double[] data = {0};

    private TweakSlider slider(double min, double max, double step, boolean integerMode) {
        return new TweakSlider(0, 0, 310, 20, "worldtweaker.terrain.sea_level", min, max, step, integerMode,
                () -> data[0], value -> data[0] = value);
    }

    @Test
    void snapsToItsStepWithThreeDecimals() {
        TweakSlider slider = slider(0, 1, 0.25, false);
        slider.setValue(0.3);
        assertEquals(0.25, data[0]);
        assertEquals("Sea Level: 0.250", slider.getMessage().getString());
    }

    @Test
    void integerModeShowsWholeNumbers() {
        TweakSlider slider = slider(0, 10, 0, true);
        // Position 0.37 on a range of 0 to 10 is 3.7, which is stored and shown as 4.
        slider.setValue(0.37);
        assertEquals(4.0, data[0]);
        assertEquals("Sea Level: 4", slider.getMessage().getString());
    }

    @Test
    void snappingStaysInsideTheRange() {
        TweakSlider slider = slider(0.1, 1, 0.25, false);
        // Moving to 1 first makes the move to 0 a change, since the slider only applies changed
        // positions. Position 0 then snaps no lower than the minimum of 0.1.
        slider.setValue(1);
        slider.setValue(0);
        assertEquals(0.1, data[0]);
        assertEquals("Sea Level: 0.100", slider.getMessage().getString());
    }

    @Test
    void aRangeOfZeroWidthHoldsItsOnlyValue() {
        data[0] = 5;
        TweakSlider slider = slider(5, 5, 0.1, false);
        assertEquals("Sea Level: 5.000", slider.getMessage().getString());
        slider.setValue(1);
        assertEquals(5.0, data[0]);
    }
}
