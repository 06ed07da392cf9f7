/*
 * Client entrypoint that logs a startup message and registers an empty callback on the
 * before-entities world render event, so entity rendering is left unchanged.
 */
package net.alsavia.playerprivacyplus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerPrivacyPlusClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger(PlayerPrivacyPlus.MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("No Player NameTags client initialized!");

        // Hook registered without any rendering changes
        WorldRenderEvents.BEFORE_ENTITIES.register(context -> {
        });
    }
}
