// Stand-in for Minecraft 1.20.1's KeyBinding (class_304): whether its key is held.
package net.minecraft;

public class class_304 {
    public boolean pressed;
}
