// Stand-in for Minecraft 1.20.1's VertexConsumerProvider (class_4597); the stand-in game hands it on and reads nothing of it.
package net.minecraft;

public interface class_4597 {
}
