// Stand-in for Minecraft's client main: a default world of three dimensions, as Singleplayer > Create New World
// makes it, and the Create World screen open on it; the player's commands come on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;

public class Main {
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = new Minecraft();
        // The Create World screen opens at once and takes commands from standard input, whereas
        // the game's main parses launch arguments and starts the full client.
        minecraft.setScreen(new CreateWorldScreen(new WorldCreationUiState(new WorldCreationContext(defaultWorld()))));
        minecraft.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public static WorldDimensions defaultWorld() throws ReflectiveOperationException {
        Map<ResourceKey<LevelStem>, LevelStem> dimensions = new LinkedHashMap<>();
        dimensions.put(LevelStem.OVERWORLD, dimension("overworld", -64, 384, 1, 2, 63, Blocks.STONE, Blocks.WATER, true));
        dimensions.put(LevelStem.NETHER, dimension("the_nether", 0, 128, 1, 2, 32, Blocks.NETHERRACK, Blocks.LAVA, false));
        dimensions.put(LevelStem.END, dimension("the_end", 0, 128, 2, 1, 0, Blocks.END_STONE, Blocks.AIR, false));
        return new WorldDimensions(dimensions);
    }

    /** A vanilla dimension whose router functions are placeholders named after the dimension and the router's slot. */
    private static LevelStem dimension(String name, int minY, int height, int sizeHorizontal, int sizeVertical, int seaLevel,
                                       Block block, Block fluid, boolean overworldFeatures) throws ReflectiveOperationException {
        Object[] functions = Arrays.stream(NoiseRouter.class.getRecordComponents())
                .map(slot -> new DensityFunctions.Named(name + "/" + slot.getName())).toArray();
        NoiseRouter router = (NoiseRouter) NoiseRouter.class.getDeclaredConstructors()[0].newInstance(functions);
        // The surface rule is only a descriptive string and the spawn target list is empty for all
        // three dimensions, whereas the game's settings hold a real rule source, and its overworld
        // lists climate spawn points.
        NoiseGeneratorSettings settings = new NoiseGeneratorSettings(
                NoiseSettings.create(minY, height, sizeHorizontal, sizeVertical),
                block.defaultBlockState(), fluid.defaultBlockState(), router, "minecraft:" + name + " surface rule", List.of(),
                seaLevel, false, overworldFeatures, overworldFeatures, !overworldFeatures);
        return new LevelStem("minecraft:" + name,
                new NoiseBasedChunkGenerator(new BiomeSource("minecraft:" + name), Holder.direct(settings)));
    }
}
