// Stand-in for Minecraft's TabNavigationBar: a row of tab buttons; pressing one shows its tab.
package net.minecraft.client.gui.components.tabs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class TabNavigationBar extends AbstractWidget {
    private final TabManager tabManager;
    private final List<Tab> tabs;
    private final List<TabButton> buttons = new ArrayList<>();

    private TabNavigationBar(int width, TabManager tabManager, List<Tab> tabs) {
        super(0, 0, width, 24, Component.empty());
        this.tabManager = tabManager;
        this.tabs = tabs;
        tabs.forEach(tab -> buttons.add(new TabButton(tab)));
    }

    public static Builder builder(TabManager tabManager, int width) {
        return new Builder(tabManager, width);
    }

    public void selectTab(int index, boolean playClickSound) {
        tabManager.setCurrentTab(tabs.get(index), playClickSound);
    }

    public void updateWidth(int width) {
        setWidth(width);
    }

    public void arrangeElements() {
        int buttonWidth = Math.min(400, getWidth()) / buttons.size();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setPosition((getWidth() - buttonWidth * buttons.size()) / 2 + i * buttonWidth, getY());
            buttons.get(i).setWidth(buttonWidth);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        buttons.forEach(button -> button.extractRenderState(graphics, mouseX, mouseY, partialTick));
    }

    private class TabButton extends AbstractWidget {
        private final Tab tab;

        TabButton(Tab tab) {
            super(0, 0, 0, 24, tab.getTabTitle());
            this.tab = tab;
        }

        @Override
        public void onClick() {
            tabManager.setCurrentTab(tab, true);
        }
    }

    public static class Builder {
        private final TabManager tabManager;
        private final int width;
        private final List<Tab> tabs = new ArrayList<>();

        private Builder(TabManager tabManager, int width) {
            this.tabManager = tabManager;
            this.width = width;
        }

        public Builder addTabs(Tab... tabs) {
            this.tabs.addAll(List.of(tabs));
            return this;
        }

        public TabNavigationBar build() {
            return new TabNavigationBar(width, tabManager, tabs);
        }
    }
}
