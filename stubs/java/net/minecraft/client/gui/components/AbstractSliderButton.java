// Stand-in for Minecraft's AbstractSliderButton: a handle at a position from 0 to 1 along its track.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /** Moves the handle to a position along the track, as a drag would. */
    public void setValue(double position) {
        // Minecraft's setValue is private; here it's public.
        double old = value;
        value = Math.max(0.0, Math.min(1.0, position));
        if (value != old) {
            applyValue();
        }
        updateMessage();
    }
}
