// Stand-in for Fabric API's ServerPlayNetworking: receivers of client-to-server channels.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> receivers = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return receivers.putIfAbsent(channel, handler) == null;
    }

    /** A payload from the client of handler's player; a channel without a receiver is ignored. */
    public static void receive(class_3244 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = receivers.get(channel);
        if (receiver != null) {
            // Runs on the caller's thread, while Fabric runs receivers on the netty thread.
            receiver.receive(handler.server, handler.field_14140, handler, buf, new PacketSender() {});
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
