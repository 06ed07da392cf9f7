// Stand-in for Minecraft 1.20.1's MatrixStack (class_4587); the stand-in game hands it on and reads nothing of it.
package net.minecraft;

public class class_4587 {
}
