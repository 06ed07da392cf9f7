/*
 * Checks the togglechat and hideplayerlist console commands and when the server sends the config
 * to clients. Each command's "all" or "ops" form updates Config and pushes the value to
 * ClientConfigHolder; togglechat all is also shown saved to PlayerPrivacyPlus.json. The per-player
 * forms change mutedPlayers or allowedPlayerList and reject unknown names. Joins and player list
 * updates deliver the config too. Commands run through GameTest.run, or through
 * commandManager.execute with a class_2168 source of a chosen level where the return value
 * matters.
 */
package net.alsavia.playerprivacyplus;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.Set;

import net.alsavia.playerprivacyplus.client.ClientConfigHolder;
import net.alsavia.playerprivacyplus.sync.ServerConfigSync;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;

import org.junit.jupiter.api.Test;

class ServerJobsTest extends GameTest {
    @Test
    void toggleChatAllSavesTheOppositeAndReachesTheClient() throws Exception {
        run("join Alice");
        // The argument means chat allowed, so false stores the opposite, disableInGameText true.
        assertEquals("Global chat is now disabled\n", run("togglechat all false"));
        assertTrue(Config.getInstance().disableInGameText);
        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("PlayerPrivacyPlus.json"))
            .contains("\"disableInGameText\": true"));
        assertEquals(true, ClientConfigHolder.disableInGameText);
        assertEquals("Global chat is now enabled\n", run("togglechat all true"));
        assertEquals(false, ClientConfigHolder.disableInGameText);
    }

    @Test
    void toggleChatPlayerMutesAndUnmutesOnlinePlayers() {
        run("join Alice", "join Bob");
        assertEquals("Player Bob is now muted\nPlayer Bob is already muted\n", run("togglechat Bob false", "togglechat Bob false"));
        // The set holds Bob's method_5845 value, not his name.
        assertEquals(Set.of(player("Bob").method_5845()), Config.getInstance().mutedPlayers);
        assertEquals("Player Bob can now chat\nPlayer Bob was not muted\n", run("togglechat Bob true", "togglechat Bob true"));
        assertTrue(Config.getInstance().mutedPlayers.isEmpty());
        // execute returns 0 for an unknown player, and capture collects the error line it prints.
        assertEquals("error: Player \"Zed\" not found\n",
            capture(() -> assertEquals(0, server.commandManager.execute(new class_2168(server, 4), "togglechat Zed false"))));
    }

    @Test
    void hidePlayerListSetsOpsAndPlayers() {
        run("join Alice", "join Bob");
        assertEquals("Player list is now hidden for ops\n", run("hideplayerlist ops true"));
        assertTrue(Config.getInstance().hidePlayerListForOps);
        assertEquals(true, ClientConfigHolder.hidePlayerListForOps);
        // true adds Bob to allowedPlayerList and false removes him; repeating either only reports
        // "already".
        assertEquals("Player Bob cannot now see the player list\nPlayer Bob already cannot see the player list\n",
            run("hideplayerlist Bob true", "hideplayerlist Bob true"));
        assertEquals(Set.of(player("Bob").method_5845()), Config.getInstance().allowedPlayerList);
        assertEquals("Player Bob can now see the player list\nPlayer Bob already can see the player list\n",
            run("hideplayerlist Bob false", "hideplayerlist Bob false"));
        assertTrue(Config.getInstance().allowedPlayerList.isEmpty());
        assertEquals("error: Player \"Zed\" not found\n",
            capture(() -> assertEquals(0, server.commandManager.execute(new class_2168(server, 4), "hideplayerlist Zed true"))));
    }

    @Test
    void onlyPermissionLevelTwoRunsTheCommands() {
        String[] commands = {"togglechat all false", "hideplayerlist all true"};
        for (String command : commands) {
            // Level 0 fails the commands' requirement, so no node matches and parsing reports an
            // unknown command while Config stays unchanged.
            assertEquals("error: Unknown or incomplete command: " + command + "\n",
                capture(() -> assertEquals(0, server.commandManager.execute(new class_2168(server, 0), command))));
        }
        assertFalse(Config.getInstance().disableInGameText || Config.getInstance().hidePlayerList);
        for (String command : commands) {
            // Level 2 is enough: each command returns 1, and both settings turn on.
            capture(() -> assertEquals(1, server.commandManager.execute(new class_2168(server, 2), command)));
        }
        assertTrue(Config.getInstance().disableInGameText && Config.getInstance().hidePlayerList);
    }

    @Test
    void everyJoinSendsTheConfig() {
        run("join Alice");
        assertEquals(false, ClientConfigHolder.hidePlayerList);
        // Cleared so the false seen after rejoining must come from the second join, not the first.
        ClientConfigHolder.hidePlayerList = null;
        run("leave Alice", "join Alice");
        assertEquals(false, ClientConfigHolder.hidePlayerList);
    }

    @Test
    void playerListPacketSendsTheConfigFirstWhileHiding() {
        run("join Alice");
        ClientConfigHolder.hidePlayerListForOps = null;
        ServerConfigSync.forget(player("Alice"));
        run("join Bob");
        // With hidePlayerListForOps false, Bob's join leaves Alice's value null even after forget.
        assertNull(ClientConfigHolder.hidePlayerListForOps);
        Config.getInstance().hidePlayerListForOps = true;
        // Once the list is hidden for ops, Carol's join sends Alice the config ahead of the list
        // update; Alice still sees all three names.
        assertEquals("frame\n  player list: Alice, Bob, Carol\n", run("join Carol", "frame"));
        assertEquals(true, ClientConfigHolder.hidePlayerListForOps);
    }
}
