// Stand-in for Minecraft's RegistryAccess: the game's registries, which this stand-in does not hold.
package net.minecraft.core;

public interface RegistryAccess {
    interface Frozen extends RegistryAccess {
        Frozen EMPTY = new Frozen() {};
    }
}
