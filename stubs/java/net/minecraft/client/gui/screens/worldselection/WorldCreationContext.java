// Stand-in for Minecraft's WorldCreationContext: the settings of the world being created.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.world.level.levelgen.WorldDimensions;

public record WorldCreationContext(WorldDimensions selectedDimensions) {
}
