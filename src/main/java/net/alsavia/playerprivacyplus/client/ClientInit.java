/*
 * Client entrypoint that listens on the playerprivacyplus:config channel, decodes each payload as
 * a JSON object and copies the three known boolean keys into ClientConfigHolder's static fields. A
 * key missing from a packet leaves its field untouched, so a field stays null until some packet
 * names it.
 */
package net.alsavia.playerprivacyplus.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.alsavia.playerprivacyplus.PlayerPrivacyPlus;

/**
 * ClientInit receives the plugin-channel config packet (playerprivacyplus:config)
 * from the server and stores the values in ClientConfigHolder.
 *
 * <p>Packet format: a JSON string containing any subset of:
 * <pre>{"hidePlayerList":bool,"hidePlayerListForOps":bool,"disableInGameText":bool}</pre>
 */
public class ClientInit implements ClientModInitializer {
    private static final class_2960 CHANNEL = new class_2960("playerprivacyplus", "config");
    private static final Gson GSON = new Gson();

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(CHANNEL, (client, handler, buf, responseSender) -> {
            // Any failure is swallowed, including a null map from an empty payload. The holder
            // then keeps its earlier values and nothing is logged.
            try {
                // Payload is a JSON string of at most 32767 characters
                String json = buf.method_10800(32767);
                // Gson reads JSON booleans into this map as Boolean. Boolean.TRUE.equals turns
                // true into TRUE, and turns false, a string or a number into FALSE; e.g.
                // {"hidePlayerList":true,"disableInGameText":"yes"} sets TRUE and FALSE and leaves
                // hidePlayerListForOps as it was.
                Type mapType = new TypeToken<Map<String, Object>>() {}.getType();
                Map<String, Object> map = GSON.fromJson(json, mapType);

                if (map.containsKey("hidePlayerList")) {
                    ClientConfigHolder.hidePlayerList = Boolean.TRUE.equals(map.get("hidePlayerList"));
                }
                if (map.containsKey("hidePlayerListForOps")) {
                    ClientConfigHolder.hidePlayerListForOps = Boolean.TRUE.equals(map.get("hidePlayerListForOps"));
                }
                if (map.containsKey("disableInGameText")) {
                    ClientConfigHolder.disableInGameText = Boolean.TRUE.equals(map.get("disableInGameText"));
                }

                PlayerPrivacyPlus.LOGGER.info("Client received server config: {}", json);
            } catch (Exception e) {}
        });
    }
}
