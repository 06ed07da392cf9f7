package net.alsavia.playerprivacyplus;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.alsavia.playerprivacyplus.command.HidePlayerListCommand;
import net.alsavia.playerprivacyplus.command.ToggleChatCommand;
import net.alsavia.playerprivacyplus.sync.ServerConfigSync;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerPrivacyPlus implements ModInitializer {
    public static final String MOD_ID = "PlayerPrivacyPlus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Loads the config before any command can run so the first command does not pay the file read.
     */
    @Override
    public void onInitialize() {
        // Initialize the config to load/create the config file
        Config.getInstance();

        // Register commands
        CommandRegistrationCallback.EVENT.register(ToggleChatCommand::register);
        CommandRegistrationCallback.EVENT.register(HidePlayerListCommand::register);

        // Send server-side config state to clients when they join.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            try {
                // Any failure while sending is swallowed so one player's join never aborts the
                // connection event for others.
                ServerConfigSync.sendIfNeeded(handler, handler.method_32311());
            } catch (Exception e) {
                // ignored: the client simply does not receive the config packet
            }
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> ServerConfigSync.forget(handler.method_32311()));
        // Listen for client requests to re-send config state
        ServerConfigSync.registerRequestReceiver();

        // The log text names a different mod; it is left as is and only affects log output.
        LOGGER.info("No Player NameTags mod initialized!");
    }
}
