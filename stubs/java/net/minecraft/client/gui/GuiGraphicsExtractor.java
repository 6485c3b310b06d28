// Stand-in for Minecraft's GuiGraphicsExtractor: instead of a renderer, it collects the widgets drawn, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;

public class GuiGraphicsExtractor {
    private final List<AbstractWidget> widgets = new ArrayList<>();

    public void widget(AbstractWidget widget) {
        widgets.add(widget);
    }

    public List<AbstractWidget> widgets() {
        return widgets;
    }
}
