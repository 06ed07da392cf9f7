package net.alsavia.playerprivacyplus.sync;

import com.google.gson.Gson;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;
import net.alsavia.playerprivacyplus.Config;
import net.alsavia.playerprivacyplus.PlayerPrivacyPlus;

public class ServerConfigSync {
    /**
     * Concurrent set because the add-then-send check may run from several network threads at once;
     * add returning false is what blocks duplicates.
     */
    private static final Set<String> sent = ConcurrentHashMap.newKeySet();
    private static final Gson GSON = new Gson();
    private static final class_2960 CHANNEL = new class_2960("playerprivacyplus", "config");
    private static final class_2960 CHANNEL_REQUEST = new class_2960("playerprivacyplus", "config_request");

    public static void sendIfNeeded(class_3244 handler, class_3222 recipient) {
        if (recipient == null) return;
        String uuid = recipient.method_5845();
        // Each UUID receives the config at most once until it changes or the player leaves, so
        // repeated requests and player-list packets do not resend it.
        if (!sent.add(uuid)) return; // already sent to this player

        Config cfg = Config.getInstance();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("hidePlayerList", cfg.hidePlayerList);
        map.put("hidePlayerListForOps", cfg.hidePlayerListForOps);
        map.put("disableInGameText", cfg.disableInGameText);
        // Only these three flags go to the client, encoded as a JSON object string, e.g.
        // {"hidePlayerList":true,...}.
        String json = GSON.toJson(map);

        try {
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.method_10814(json);
            handler.method_14364(new class_2658(CHANNEL, buf));
            PlayerPrivacyPlus.LOGGER.info("Sent server config to {}: {}", recipient.method_5477().getString(), json);
        } catch (Exception e) {
            // If sending fails, log and continue
            PlayerPrivacyPlus.LOGGER.warn("Failed to send server config to {}", recipient.method_5477().getString());
        }
    }

    // Config changed: send it again to every online player
    public static void sendToAll(MinecraftServer server) {
        sent.clear();
        for (class_3222 player : server.method_3760().method_14571()) sendIfNeeded(player.field_13987, player);
    }

    // A player who left is sent the config again on the next join
    public static void forget(class_3222 player) {
        sent.remove(player.method_5845());
    }

    // Register a client -> server request channel so clients can ask for the config
    public static void registerRequestReceiver() {
        try {
            // A request from a player who already got the config is silently ignored by
            // sendIfNeeded.
            ServerPlayNetworking.registerGlobalReceiver(CHANNEL_REQUEST, (server, player, handler, buf, responseSender) -> {
                try {
                    sendIfNeeded(handler, player);
                } catch (Exception ignored) {
                }
            });
        } catch (Exception e) {
            // Registration failure is only logged; clients can still receive the config through
            // direct sendIfNeeded calls.
            PlayerPrivacyPlus.LOGGER.warn("Failed to register config_request receiver: {}", e.getMessage());
        }
    }
}
