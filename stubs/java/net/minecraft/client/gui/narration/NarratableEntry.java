// Stand-in for Minecraft's NarratableEntry: a part of a screen that the narrator reads (no narrator here).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
