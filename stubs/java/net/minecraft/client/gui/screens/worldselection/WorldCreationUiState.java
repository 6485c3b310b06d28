// Stand-in for Minecraft's WorldCreationUiState: holds the Create World screen's current settings.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.BiFunction;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldCreationUiState {
    private WorldCreationContext settings;

    public WorldCreationUiState(WorldCreationContext settings) {
        this.settings = settings;
    }

    public WorldCreationContext getSettings() {
        return settings;
    }

    public void updateDimensions(BiFunction<RegistryAccess.Frozen, WorldDimensions, WorldDimensions> updater) {
        // The updater gets an empty registry access in this stub, not the world's registries as in
        // the game.
        settings = new WorldCreationContext(updater.apply(RegistryAccess.Frozen.EMPTY, settings.selectedDimensions()));
    }
}
