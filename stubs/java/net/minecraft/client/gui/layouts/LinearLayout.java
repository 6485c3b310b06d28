// Stand-in for Minecraft's LinearLayout: widgets in a row, a spacing apart.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout {
    private final List<AbstractWidget> children = new ArrayList<>();
    private int spacing;

    public static LinearLayout horizontal() {
        return new LinearLayout();
    }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public <T extends AbstractWidget> T addChild(T child) {
        children.add(child);
        return child;
    }

    public void visitWidgets(Consumer<AbstractWidget> consumer) {
        children.forEach(consumer);
    }

    int getWidth() {
        return children.stream().mapToInt(AbstractWidget::getWidth).sum() + spacing * Math.max(0, children.size() - 1);
    }

    void arrangeElements(int x, int y) {
        for (AbstractWidget child : children) {
            child.setPosition(x, y);
            x += child.getWidth() + spacing;
        }
    }
}
