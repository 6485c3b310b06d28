// Stand-in for Minecraft's CycleButton: each press steps to the next value and tells its listener.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component label;
    private final List<T> values;
    private final Function<T, Component> names;
    private final OnValueChange<T> listener;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component label, Builder<T> builder, OnValueChange<T> listener) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = builder.values;
        this.names = builder.names;
        this.value = builder.initial;
        this.listener = listener;
        updateMessage();
    }

    public static Builder<Boolean> booleanBuilder(Component on, Component off, boolean initial) {
        return new Builder<Boolean>(value -> value ? on : off, initial).withValues(true, false);
    }

    public static <T> Builder<T> builder(Function<T, Component> names, T initial) {
        return new Builder<>(names, initial);
    }

    /**
     * This always steps forward, whereas Minecraft's CycleButton steps back when Shift is held.
     */
    @Override
    public void onClick() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        updateMessage();
        listener.onValueChange(this, value);
    }

    private void updateMessage() {
        setMessage(Component.literal(label.getString() + ": " + names.apply(value).getString()));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> names;
        private final T initial;
        private List<T> values;

        private Builder(Function<T, Component> names, T initial) {
            this.names = names;
            this.initial = initial;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> listener) {
            return new CycleButton<>(x, y, width, height, label, this, listener);
        }
    }
}
