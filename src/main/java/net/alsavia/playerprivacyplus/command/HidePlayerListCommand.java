/*
 * Registers the /hideplayerlist command tree and applies its three forms to the shared Config
 * singleton. The all and ops forms each overwrite one boolean, save the file, then push the new
 * state to connected clients through ServerConfigSync. The per-player form adds or removes the
 * target's id string in allowedPlayerList and saves only when the set changes. Each handler
 * reports through the command source and returns 1 once it has run, or 0 when the server or target
 * player can't be found.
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

public class HidePlayerListCommand {
    /**
     * Builds the literal hideplayerlist with the children all <bool>, ops <bool> and <player word>
     * <bool>. The requires predicate on the root covers all three branches. Brigadier matches
     * literals before the word argument, so the input all or ops always reaches those branches and
     * never the per-player one.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(
            class_2170.method_9247("hideplayerlist")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("all")
                    .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                        .executes(context -> togglePlayerListAll(context, BoolArgumentType.getBool(context, "enabled")))))
                .then(class_2170.method_9247("ops")
                    .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                        .executes(context -> togglePlayerListOps(context, BoolArgumentType.getBool(context, "enabled")))))
                .then(class_2170.method_9244("player", StringArgumentType.word())
                    .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                        .executes(context -> togglePlayerListPlayer(context, StringArgumentType.getString(context, "player"), BoolArgumentType.getBool(context, "enabled")))))
        );
    }

    /**
     * Stores the argument unchanged, so true means hidden: /hideplayerlist all true sets
     * hidePlayerList to true and reports "hidden". The file is saved before sendToAll pushes the
     * new state to clients.
     */
    private static int togglePlayerListAll(CommandContext<class_2168> context, boolean enabled) throws CommandSyntaxException {
        Config config = Config.getInstance();
        config.hidePlayerList = enabled;
        config.save();
        ServerConfigSync.sendToAll(context.getSource().method_9211());

        String status = enabled ? "hidden" : "visible";
        context.getSource().method_9226(() -> class_2561.method_43470("Player list is now " + status + " for all regular players"), true);
        return 1;
    }

    /**
     * Same sequence as the all branch, but for hidePlayerListForOps.
     */
    private static int togglePlayerListOps(CommandContext<class_2168> context, boolean enabled) throws CommandSyntaxException {
        Config config = Config.getInstance();
        config.hidePlayerListForOps = enabled;
        config.save();
        ServerConfigSync.sendToAll(context.getSource().method_9211());

        String status = enabled ? "hidden" : "visible";
        context.getSource().method_9226(() -> class_2561.method_43470("Player list is now " + status + " for ops"), true);
        return 1;
    }

    private static int togglePlayerListPlayer(CommandContext<class_2168> context, String playerName, boolean enabled) throws CommandSyntaxException {
        Config config = Config.getInstance();

        // Get the server and find the player by name
        MinecraftServer server = context.getSource().method_9211();
        // Returns 0 with an error message when no server is available, before any lookup or config
        // change.
        if (server == null) {
            context.getSource().method_9213(class_2561.method_43470("Server not available"));
            return 0;
        }

        // A null lookup result stops here with 0 and quotes the name as typed; the config is not
        // touched.
        class_3222 targetPlayer = server.method_3760().method_14566(playerName);
        if (targetPlayer == null) {
            context.getSource().method_9213(class_2561.method_43470("Player \"" + playerName + "\" not found"));
            return 0;
        }

        // Use UUID-string for config
        String playerUUID = targetPlayer.method_5845();
        String displayName = targetPlayer.method_5477().getString();

        // HashSet.add and remove return whether the set changed, so the file is saved only on a
        // real change. Running the same true command twice for one player saves on the first run
        // and reports "already cannot see" on the second. Unlike the all and ops branches, no
        // ServerConfigSync call is made here.
        if (enabled) {
            // Add this player to the list
            if (config.allowedPlayerList.add(playerUUID)) {
                config.save();
                context.getSource().method_9226(() -> class_2561.method_43470("Player " + displayName + " cannot now see the player list"), true);
            } else {
                context.getSource().method_9226(() -> class_2561.method_43470("Player " + displayName + " already cannot see the player list"), true);
            }
        } else {
            // Remove this player from the list
            if (config.allowedPlayerList.remove(playerUUID)) {
                config.save();
                context.getSource().method_9226(() -> class_2561.method_43470("Player " + displayName + " can now see the player list"), true);
            } else {
                context.getSource().method_9226(() -> class_2561.method_43470("Player " + displayName + " already can see the player list"), true);
            }
        }

        // Both the changed and the unchanged outcomes count as success and return 1.
        return 1;
    }
}
