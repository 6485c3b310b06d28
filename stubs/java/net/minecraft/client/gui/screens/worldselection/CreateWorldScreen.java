// Stand-in for Minecraft's Create World screen: its Create button prints the settings each dimension would be generated with.
package net.minecraft.client.gui.screens.worldselection;

import java.lang.reflect.RecordComponent;
import java.util.Comparator;
import java.util.Map;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;

public class CreateWorldScreen extends Screen {
    private final WorldCreationUiState uiState;

    public CreateWorldScreen(WorldCreationUiState uiState) {
        super(Component.literal("Create New World"));
        this.uiState = uiState;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Create New World"), button -> createWorld()).build())
                .setPosition(width / 2 - 155, height - 28);
    }

    public WorldCreationUiState getUiState() {
        return uiState;
    }

    /**
     * Unlike Minecraft, nothing is created or saved here, and the screen stays open.
     */
    private void createWorld() {
        uiState.getSettings().selectedDimensions().dimensions().entrySet().stream()
                .sorted(Comparator.comparing(entry -> entry.getKey().location()))
                .forEach(this::printDimension);
    }

    private void printDimension(Map.Entry<ResourceKey<LevelStem>, LevelStem> dimension) {
        System.out.println("Dimension " + dimension.getKey());
        if (!(dimension.getValue().generator() instanceof NoiseBasedChunkGenerator generator)) {
            System.out.println("  not noise-based");
            return;
        }
        NoiseGeneratorSettings settings = generator.generatorSettings().value();
        System.out.println("  noise: " + settings.noiseSettings());
        System.out.println("  default block " + settings.defaultBlock() + ", default fluid " + settings.defaultFluid()
                + ", sea level " + settings.seaLevel());
        System.out.println("  disableMobGeneration " + settings.disableMobGeneration() + ", aquifersEnabled " + settings.aquifersEnabled()
                + ", oreVeinsEnabled " + settings.oreVeinsEnabled() + ", useLegacyRandomSource " + settings.useLegacyRandomSource());
        for (RecordComponent function : NoiseRouter.class.getRecordComponents()) {
            try {
                System.out.println("  " + function.getName() + " = " + function.getAccessor().invoke(settings.noiseRouter()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
