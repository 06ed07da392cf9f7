// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (class_746): the local player on the client.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1297 {
    public class_746(UUID uuid, String name) {
        super(uuid, name);
    }

    public void method_5773() {
        // The stand-in player has nothing to update each tick.
    }
}
