/*
 * Registers /togglechat with a global form and a per-player form, both writing to the Config
 * singleton. The global form inverts its argument into disableInGameText, saves, then broadcasts
 * through ServerConfigSync. The per-player form keeps mutedPlayers by the target's id string and
 * saves only when the set actually changes. Handlers return 0 when the server or player is missing
 * and 1 otherwise.
 */
package net.alsavia.playerprivacyplus.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;
import net.alsavia.playerprivacyplus.Config;
import net.alsavia.playerprivacyplus.sync.ServerConfigSync;

public class ToggleChatCommand {
    /**
     * Same layout as /hideplayerlist minus the ops branch. The root's requires predicate covers
     * both branches, and the literal all wins over the word argument for the input all.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(
            class_2170.method_9247("togglechat")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("all")
                    .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                        .executes(context -> toggleChatAll(context, BoolArgumentType.getBool(context, "enabled")))))
                .then(class_2170.method_9244("player", StringArgumentType.word())
                    .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                        .executes(context -> toggleChatPlayer(context, StringArgumentType.getString(context, "player"), BoolArgumentType.getBool(context, "enabled")))))
        );
    }

    /**
     * The argument means chat on, so it is inverted: /togglechat all false stores
     * disableInGameText = true and reports "disabled". The save runs before sendToAll broadcasts
     * the value.
     */
    private static int toggleChatAll(CommandContext<class_2168> context, boolean enabled) throws CommandSyntaxException {
        Config config = Config.getInstance();
        config.disableInGameText = !enabled;
        config.save();
        ServerConfigSync.sendToAll(context.getSource().method_9211());

        String status = enabled ? "enabled" : "disabled";
        context.getSource().method_9226(() -> class_2561.method_43470("Global chat is now " + status), true);
        return 1;
    }

    private static int toggleChatPlayer(CommandContext<class_2168> context, String playerName, boolean enabled) throws CommandSyntaxException {
        Config config = Config.getInstance();

        // Get the server and find the player by name
        MinecraftServer server = context.getSource().method_9211();
        // Without a server the command fails with 0 before touching the config.
        if (server == null) {
            context.getSource().method_9213(class_2561.method_43470("Server not available"));
            return 0;
        }

        // An unknown name fails with 0 and leaves mutedPlayers unchanged.
        class_3222 targetPlayer = server.method_3760().method_14566(playerName);
        if (targetPlayer == null) {
            context.getSource().method_9213(class_2561.method_43470("Player \"" + playerName + "\" not found"));
            return 0;
        }

        // Use UUID-string for config
        String playerUUID = targetPlayer.method_5845();
        String displayName = targetPlayer.method_5477().getString();

        // Here true removes from mutedPlayers and false adds, the reverse of allowedPlayerList in
        // /hideplayerlist. Set.remove and add report whether anything changed, so unmuting a
        // player who is not in the set skips the save and reports "was not muted".
        if (enabled) {
            // Unmute player
            if (config.mutedPlayers.remove(playerUUID)) {
                config.save();
                context.getSource().method_9226(() -> class_2561.method_43470("Player " + displayName + " can now chat"), true);
            } else {
                context.getSource().method_9226(() -> class_2561.method_43470("Player " + displayName + " was not muted"), true);
            }
        } else {
            // Mute player
            if (config.mutedPlayers.add(playerUUID)) {
                config.save();
                context.getSource().method_9226(() -> class_2561.method_43470("Player " + displayName + " is now muted"), true);
            } else {
                context.getSource().method_9226(() -> class_2561.method_43470("Player " + displayName + " is already muted"), true);
            }
        }

        // Unchanged outcomes still return 1.
        return 1;
    }
}
