/*
 * Base for the game tests. Before each test it resets the shared Config instance and the static
 * ClientConfigHolder fields, then builds a new MinecraftServer, which it stops after the test.
 * Without that reset, one test's settings would leak into the next. run and capture turn what
 * console lines print into a string for assertions.
 */
package net.alsavia.playerprivacyplus;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.alsavia.playerprivacyplus.client.ClientConfigHolder;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** A new stand-in game for each test, with the config at its defaults and a client that has heard nothing. */
abstract class GameTest {
    MinecraftServer server;

    @BeforeEach
    void startGame() {
        Config config = Config.getInstance();
        config.enabled = true;
        config.disableInGameText = config.hidePlayerList = config.hidePlayerListForOps = false;
        config.mutedPlayers.clear();
        config.allowedPlayerList.clear();
        ClientConfigHolder.hidePlayerList = ClientConfigHolder.hidePlayerListForOps = ClientConfigHolder.disableInGameText = null;
        ClientConfigHolder.configRequested = false;
        server = new MinecraftServer();
    }

    @AfterEach
    void stopGame() {
        server.stop();
    }

    /** Runs console lines, returning what they print. */
    String run(String... lines) {
        return capture(() -> {
            for (String line : lines) server.runLine(line);
        });
    }

    static String capture(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            // Restored in finally so that a failing action does not leave System.out redirected
            // for later tests.
            System.setOut(out);
        }
        return printed.toString();
    }

    class_3222 player(String name) {
        return server.method_3760().method_14566(name);
    }
}
