// Stand-in for Fabric API's ServerPlayConnectionEvents: a player joined, or left.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>() {
        @Override
        public Join invoker() {
            return (handler, sender, server) -> handlers.forEach(h -> h.onPlayReady(handler, sender, server));
        }
    };

    public static final Event<Disconnect> DISCONNECT = new Event<>() {
        @Override
        public Disconnect invoker() {
            return (handler, server) -> handlers.forEach(h -> h.onPlayDisconnect(handler, server));
        }
    };

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}
