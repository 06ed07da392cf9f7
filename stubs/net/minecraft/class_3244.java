// Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler (class_3244): a player's connection.
// Packets to the local client's player reach the client; packets to other players are dropped.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public class_3222 field_14140;
    public final MinecraftServer server;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    public void method_14364(class_2596<?> packet) {
        class_634 client = class_310.method_1551().networkHandler;
        if (client != null && client.connection == this) {
            client.receive(packet);
        }
    }
}
