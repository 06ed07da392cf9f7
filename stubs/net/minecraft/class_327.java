// Stand-in for Minecraft 1.20.1's TextRenderer (class_327): the stand-in screen is standard output.
package net.minecraft;

public class class_327 {
    public void draw(String text) {
        System.out.println("  " + text);
    }
}
