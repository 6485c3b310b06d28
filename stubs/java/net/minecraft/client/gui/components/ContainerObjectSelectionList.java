// Stand-in for Minecraft's ContainerObjectSelectionList: a list of rows of widgets, laid out top to bottom (no scrolling).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected boolean centerListVertically = true;
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    protected int addEntry(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public int getRowWidth() {
        return 220;
    }

    protected int scrollBarX() {
        return getX() + (getWidth() + getRowWidth()) / 2 + 6;
    }

    public void updateSizeAndPosition(int width, int height, int y) {
        setWidth(width);
        this.height = height;
        setY(y);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Rows get no scroll offset and every entry is laid out, unlike Minecraft's list, which
        // scrolls and draws only the rows within its height.
        int top = getY() + (centerListVertically ? Math.max(0, (height - entries.size() * itemHeight) / 2) : 0);
        for (int i = 0; i < entries.size(); i++) {
            Entry<E> entry = entries.get(i);
            entry.contentX = getX() + (getWidth() - getRowWidth()) / 2;
            entry.contentY = top + i * itemHeight;
            entry.contentWidth = getRowWidth();
            entry.extractContent(graphics, mouseX, mouseY, false, partialTick);
        }
    }

    public abstract static class Entry<E extends Entry<E>> {
        private int contentX;
        private int contentY;
        private int contentWidth;

        public abstract List<? extends GuiEventListener> children();

        public abstract List<? extends NarratableEntry> narratables();

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovering, float partialTick);

        public void visitWidgets(Consumer<AbstractWidget> consumer) {
        }

        public int getContentX() { return contentX; }

        public int getContentY() { return contentY; }

        public int getContentWidth() { return contentWidth; }
    }
}
