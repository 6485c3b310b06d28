/*
 * A slider widget that maps a bounded real-valued setting onto the slider's 0–1 position and snaps
 * it to a step and, optionally, to whole numbers. The constructor and refreshFromData read the
 * current setting through the getter and normalize it into that position. updateMessage labels the
 * slider with the translated key and the snapped value, and applyValue passes that same value to
 * the setter.
 */
package com.evvavik.worldtweaker.gui;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class TweakSlider extends AbstractSliderButton {
    private final String translationKey;
    private final double min, max, step;
    private final boolean integerMode;
    private final Consumer<Double> setter;
    private final Supplier<Double> getter;

    public TweakSlider(int x, int y, int width, int height,
                       String translationKey,
                       double min, double max, double step, boolean integerMode,
                       Supplier<Double> getter, Consumer<Double> setter) {
        super(x, y, width, height, Component.empty(),
                toSliderValue(getter.get(), min, max));
        this.translationKey = translationKey;
        this.min = min;
        this.max = max;
        this.step = step;
        this.integerMode = integerMode;
        this.setter = setter;
        this.getter = getter;
        // The label is built here because the range fields it reads are only assigned after super
        // runs.
        this.updateMessage();
    }

    /**
     * An empty range maps to 0 to avoid dividing by zero, and values outside min..max are not
     * clamped here.
     */
    private static double toSliderValue(double realValue, double min, double max) {
        if (max == min) {
            return 0;
        }
        return (realValue - min) / (max - min);
    }

    /**
     * Example: min 0, max 10, step 0.5 and position 0.33 give a raw value of 3.3, which rounds to
     * 3.5. The final clamp keeps step rounding from going past min or max.
     */
    private double toRealValue() {
        double raw = min + (max - min) * value;
        if (step > 0) {
            raw = Math.round(raw / step) * step;
        }
        if (integerMode) {
            raw = Math.round(raw);
        }
        return Math.max(min, Math.min(max, raw));
    }

    @Override
    protected void updateMessage() {
        double val = toRealValue();
        String formatted;
        if (integerMode) {
            formatted = String.valueOf((int) val);
        } else {
            formatted = String.format("%.3f", val);
        }
        this.setMessage(Component.translatable(translationKey)
                .append(": " + formatted));
    }

    @Override
    protected void applyValue() {
        setter.accept(toRealValue());
    }

    /**
     * Re-reads the setting after it changes elsewhere and moves the slider to match, without
     * calling the setter.
     */
    public void refreshFromData() {
        this.value = toSliderValue(getter.get(), min, max);
        this.updateMessage();
    }
}
