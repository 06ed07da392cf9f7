// Stand-in for Minecraft 1.20.1's Packet (class_2596); T is the listener that applies it.
package net.minecraft;

/**
 * Empty here; the game's Packet also declares write and apply.
 */
public interface class_2596<T> {
}
