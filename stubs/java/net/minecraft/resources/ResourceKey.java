// Stand-in for Minecraft's ResourceKey: the id of a registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
    @Override
    public String toString() {
        return location;
    }
}
