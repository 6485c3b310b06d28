/*
 * Pairs three blocks with English labels and exposes each one's default BlockState and a literal
 * display Component.
 */
package com.evvavik.worldtweaker;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum FluidChoice {
    WATER(Blocks.WATER, "Water"),
    LAVA(Blocks.LAVA, "Lava"),
    /**
     * Maps to the air block, so getState gives the empty air state instead of a fluid.
     */
    AIR(Blocks.AIR, "Air (No Fluid)");

    private final Block block;
    private final String displayName;

    FluidChoice(Block block, String displayName) {
        this.block = block;
        this.displayName = displayName;
    }

    public BlockState getState() {
        return block.defaultBlockState();
    }

    public Component getDisplayName() {
        return Component.literal(displayName);
    }
}
