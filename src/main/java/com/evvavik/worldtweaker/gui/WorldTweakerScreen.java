/*
 * Edits one shared WorldGenTweaks object in place through six tabs, each a scrolling list of
 * widgets that TweakWidgetFactory builds from that same object. A snapshot taken in the
 * constructor backs Reset All and Cancel, while Apply passes the live tweaks and the
 * world-creation state to WorldGenApplier and then returns to the parent screen. Randomize and
 * Reset All rebuild every widget by clearing the screen and rerunning init, so the new widgets
 * read the updated values. repositionElements places the tab bar first, then the footer, and gives
 * the tab manager the space between them.
 */
package com.evvavik.worldtweaker.gui;

import com.evvavik.worldtweaker.WorldGenApplier;
import com.evvavik.worldtweaker.WorldGenTweaks;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.tabs.Tab;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

public class WorldTweakerScreen extends Screen {

    private final Screen parent;
    private final WorldCreationUiState uiState;
    private final WorldGenTweaks tweaks;
    /**
     * Filled once in the constructor and only ever read afterwards, so Reset All and Cancel
     * restore the values from when this screen opened, not defaults.
     */
    private final WorldGenTweaks originalTweaks;

    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
    /**
     * The TabManager adds and removes the selected tab's widgets through these callbacks, so only
     * the visible tab's list is drawn and gets input.
     */
    private final TabManager tabManager = new TabManager(
            widget -> this.addRenderableWidget(widget),
            widget -> this.removeWidget(widget)
    );

    private TabNavigationBar tabNavigationBar;
    private TweakOptionsList currentList;

    public WorldTweakerScreen(Screen parent, WorldCreationUiState uiState, WorldGenTweaks tweaks) {
        super(Component.translatable("worldtweaker.screen.title"));
        this.parent = parent;
        this.uiState = uiState;
        this.tweaks = tweaks;

        // Save originals for cancel/reset
        this.originalTweaks = new WorldGenTweaks();
        copyTweaks(tweaks, this.originalTweaks);
        // The footer is built once here rather than in init, so a rebuild re-registers the same
        // buttons through layout.visitWidgets instead of creating new ones.
        this.layout.addToFooter(createFooter());
    }

    @Override
    protected void init() {
        // Build Tabs using the Factory
        Tab terrainTab = createTab("worldtweaker.tab.terrain", TweakWidgetFactory.createTerrainWidgets(tweaks));
        Tab biomeTab = createTab("worldtweaker.tab.biomes", TweakWidgetFactory.createBiomeWidgets(tweaks));
        Tab densityTab = createTab("worldtweaker.tab.noise", TweakWidgetFactory.createDensityWidgets(tweaks));
        Tab shapeTab = createTab("worldtweaker.tab.shape", TweakWidgetFactory.createShapeWidgets(tweaks));
        Tab blocksTab = createTab("worldtweaker.tab.blocks", TweakWidgetFactory.createBlockWidgets(tweaks));
        Tab chaosTab = createTab("worldtweaker.tab.chaos", TweakWidgetFactory.createChaosWidgets(tweaks));

        this.tabNavigationBar = TabNavigationBar.builder(this.tabManager, this.width)
                .addTabs(terrainTab, biomeTab, densityTab, shapeTab, blocksTab, chaosTab)
                .build();
        this.addRenderableWidget(this.tabNavigationBar);

        // The footer buttons must be re-added on every init because clearWidgets also removes
        // them.
        this.layout.visitWidgets(this::addRenderableWidget);

        // Selecting tab 0 here means the first tab is shown again after Randomize or Reset All.
        this.tabNavigationBar.selectTab(0, false);
        // Must run after the tab bar exists, otherwise the tab area would never be set.
        this.repositionElements();
    }

    private Tab createTab(String translationKey, List<TweakWidgetFactory.WidgetEntry> entries) {
        return new TweakTab(Component.translatable(translationKey), entries);
    }

    private LinearLayout createFooter() {
        LinearLayout footer = LinearLayout.horizontal().spacing(8);

        footer.addChild(Button.builder(Component.translatable("worldtweaker.button.apply"), button -> {
            WorldGenApplier.apply(this.uiState, this.tweaks);
            this.onClose();
        }).width(100).build());

        footer.addChild(Button.builder(Component.translatable("worldtweaker.button.randomize"), button -> {
            // An unseeded Random, so each press gives different values.
            this.tweaks.randomize(new Random());
            rebuildCurrentTab();
        }).width(100).build());

        footer.addChild(Button.builder(Component.translatable("worldtweaker.button.reset_all"), button -> {
            // Copies into the existing object rather than replacing the reference, because the
            // create-world screen keeps and reuses this same instance.
            copyTweaks(originalTweaks, tweaks);
            rebuildCurrentTab();
        }).width(100).build());

        footer.addChild(Button.builder(Component.translatable("gui.cancel"), button -> {
            // Edits were written straight into the shared instance, so they must be undone before
            // leaving.
            copyTweaks(originalTweaks, tweaks); // Revert changes
            this.onClose();
        }).width(100).build());

        return footer;
    }

    @Override
    public void repositionElements() {
        // tabNavigationBar is null until init has run.
        if (this.tabNavigationBar != null) {
            this.tabNavigationBar.updateWidth(this.width);
            this.tabNavigationBar.arrangeElements();
        }
        this.layout.arrangeElements();

        if (this.tabNavigationBar != null) {
            // The tab area lies between the bar and the footer; for example, a bar bottom of 24, a
            // height of 240 and a footer of 33 give a rectangle starting at y 24 with height 183.
            int top = this.tabNavigationBar.getRectangle().bottom();
            int bottom = this.height - this.layout.getFooterHeight();
            this.tabManager.setTabArea(new ScreenRectangle(0, top, this.width, bottom - top));
        }
    }

    @Override
    public void onClose() {
        // Unlike Cancel, this does not restore the snapshot, so closing directly through it keeps
        // the edits in the shared tweaks.
        this.minecraft.setScreen(this.parent);
    }

    /**
     * One tab holding a single scrolling list of the factory's widgets; it is an inner class so it
     * can reach minecraft and currentList.
     */
    private class TweakTab implements Tab {
        private final Component title;
        private final TweakOptionsList list;

        TweakTab(Component title, List<TweakWidgetFactory.WidgetEntry> entries) {
            this.title = title;
            // Starts with zero height and top and a row height of 25; doLayout gives it its real
            // size.
            this.list = new TweakOptionsList(minecraft, TweakWidgetFactory.WIDGET_WIDTH, 0, 0, 25);
            for (TweakWidgetFactory.WidgetEntry entry : entries) {
                this.list.addWidget(entry.widget());
            }
        }

        @Override
        public Component getTabTitle() { return this.title; }

        @Override
        public Component getTabExtraNarration() { return Component.empty(); }

        @Override
        public void visitChildren(Consumer<AbstractWidget> consumer) {
            // Only the list is handed to the TabManager; the entry widgets are reached as children
            // of the list.
            consumer.accept(this.list);
        }

        @Override
        public void doLayout(ScreenRectangle rect) {
            this.list.updateSizeAndPosition(rect.width(), rect.height(), rect.top());
            // This is the only place currentList is written, so it tracks the most recently
            // laid-out tab.
            WorldTweakerScreen.this.currentList = this.list;
        }
    }

    private void rebuildCurrentTab() {
        // Removes everything, including the tab bar and footer buttons, which init then adds back.
        this.clearWidgets();
        this.init();
    }

    /**
     * Copies all tweak fields from {@code from} into {@code to}.
     */
    private static void copyTweaks(WorldGenTweaks from, WorldGenTweaks to) {
        // Plain field-by-field assignment; a field of WorldGenTweaks that is not listed here is
        // neither saved in the snapshot nor restored by Reset All or Cancel.
        to.seaLevel = from.seaLevel;
        to.minY = from.minY;
        to.height = from.height;
        to.noiseSizeHorizontal = from.noiseSizeHorizontal;
        to.noiseSizeVertical = from.noiseSizeVertical;
        to.aquifersEnabled = from.aquifersEnabled;
        to.oreVeinsEnabled = from.oreVeinsEnabled;
        to.disableMobGeneration = from.disableMobGeneration;
        to.useLegacyRandomSource = from.useLegacyRandomSource;

        to.temperatureScale = from.temperatureScale;
        to.humidityScale = from.humidityScale;
        to.continentalnessScale = from.continentalnessScale;
        to.erosionScale = from.erosionScale;
        to.weirdnessScale = from.weirdnessScale;
        to.finalDensityScale = from.finalDensityScale;
        to.depthScale = from.depthScale;
        to.barrierScale = from.barrierScale;
        to.fluidFloodednessScale = from.fluidFloodednessScale;
        to.lavaScale = from.lavaScale;
        to.veinToggleScale = from.veinToggleScale;
        to.veinRidgedScale = from.veinRidgedScale;
        to.veinGapScale = from.veinGapScale;
        to.fluidSpreadScale = from.fluidSpreadScale;
        to.preliminarySurfaceScale = from.preliminarySurfaceScale;

        to.terrainStretch = from.terrainStretch;
        to.biomeScramble = from.biomeScramble;
        to.surfaceDepthOffset = from.surfaceDepthOffset;
        to.caveOpenness = from.caveOpenness;
        to.horizonShift = from.horizonShift;
        to.invertDensity = from.invertDensity;
        to.spaghettiWorld = from.spaghettiWorld;
        to.skylandsMode = from.skylandsMode;

        // Materials
        to.defaultBlock = from.defaultBlock;
        to.defaultFluid = from.defaultFluid;

        to.finalDensityTransform = from.finalDensityTransform;
        to.depthTransform = from.depthTransform;
        to.continentsTransform = from.continentsTransform;
        to.erosionTransform = from.erosionTransform;
        to.ridgesTransform = from.ridgesTransform;

        to.terrainPeakHeight = from.terrainPeakHeight;
        to.terrainValleyDepth = from.terrainValleyDepth;
        to.continentSize = from.continentSize;
        to.oceanDepthMultiplier = from.oceanDepthMultiplier;
        to.flatnessLevel = from.flatnessLevel;
    }
}
