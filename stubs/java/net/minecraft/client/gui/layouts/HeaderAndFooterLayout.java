// Stand-in for Minecraft's HeaderAndFooterLayout: keeps a screen's footer centred along its bottom.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class HeaderAndFooterLayout {
    private final Screen screen;
    private final List<LinearLayout> footer = new ArrayList<>();

    public HeaderAndFooterLayout(Screen screen) {
        this.screen = screen;
    }

    public <T extends LinearLayout> T addToFooter(T layout) {
        footer.add(layout);
        return layout;
    }

    public void visitWidgets(Consumer<AbstractWidget> consumer) {
        footer.forEach(layout -> layout.visitWidgets(consumer));
    }

    /**
     * Only footer layouts are placed; the game's layout also arranges its header and contents.
     */
    public void arrangeElements() {
        footer.forEach(layout -> layout.arrangeElements((screen.width - layout.getWidth()) / 2, screen.height - getFooterHeight() + 7));
    }

    public int getFooterHeight() {
        return 33;
    }
}
