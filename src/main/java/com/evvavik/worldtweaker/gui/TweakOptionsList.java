/*
 * Shows a scrolling, top-aligned column of settings controls, one already-built widget per row.
 * Callers pass widgets to addWidget. Each WidgetEntry moves its widget into the row's box every
 * time the row is drawn, and routes input and narration to that one widget.
 */
package com.evvavik.worldtweaker.gui;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public class TweakOptionsList extends ContainerObjectSelectionList<TweakOptionsList.Entry> {

    public TweakOptionsList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
        // Turns off the base list's vertical centering, so a short list starts at the top.
        this.centerListVertically = false;
    }

    public void addWidget(AbstractWidget widget) {
        this.addEntry(new WidgetEntry(widget));
    }

    @Override
    public int getRowWidth() {
        // Uses the same width the factory gives every widget, so each row and its widget line up.
        return TweakWidgetFactory.WIDGET_WIDTH;
    }

    @Override
    protected int scrollBarX() {
        // Places the scroll bar 32 pixels right of where the base class would put it.
        return super.scrollBarX() + 32;
    }

    public static abstract class Entry extends ContainerObjectSelectionList.Entry<Entry> {
    }

    public static class WidgetEntry extends Entry {
        private final AbstractWidget widget;

        public WidgetEntry(AbstractWidget widget) {
            this.widget = widget;
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of(widget);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return List.of(widget);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovering, float partialTick) {
            // Widgets are built at (0, 0), so position and width are copied from the row before
            // each draw. Scrolling changes the row's Y, and without this the widget would draw and
            // hit-test at stale coordinates.
            widget.setX(getContentX());
            widget.setY(getContentY());
            widget.setWidth(getContentWidth());
            widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public void visitWidgets(Consumer<AbstractWidget> consumer) {
            consumer.accept(widget);
        }
    }
}
