// Stand-in for Fabric API's ClientPlayNetworking: receivers of server-to-client channels, and
// sending to the server over the local connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> receivers = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return receivers.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.receive(class_310.method_1551().networkHandler.connection, channel, buf);
    }

    /** A payload from the server; a channel without a receiver is ignored. */
    public static void receive(class_634 handler, class_2658 packet) {
        PlayChannelHandler receiver = receivers.get(packet.channel);
        if (receiver != null) {
            // Runs on the caller's thread, while Fabric runs receivers on the netty thread.
            receiver.receive(class_310.method_1551(), handler, packet.data, new PacketSender() {});
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
