// Stand-in for Minecraft's BlockState: the state of one block (only its default state exists here).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    @Override
    public String toString() {
        return block.toString();
    }
}
