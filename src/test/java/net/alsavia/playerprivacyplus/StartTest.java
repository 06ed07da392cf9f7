/*
 * Starts the game three times in one temp game dir, each time through a new loader and a new
 * MinecraftServer. The first start writes default values to the config file and logs both init
 * lines to System.err. A hand edit to the file is read on the next start. An invalid value is
 * replaced with the defaults.
 */
package net.alsavia.playerprivacyplus;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.StandInLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** New starts of the game in a game dir of their own, each through a new stand-in loader. */
class StartTest {
    @Test
    void configIsMadeWithDefaultsAndLoadedAfterARestart(@TempDir Path gameDir) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            start(gameDir);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("No Player NameTags mod initialized!") && log.toString().contains("No Player NameTags client initialized!"));
        Path file = gameDir.resolve("config").resolve("PlayerPrivacyPlus.json");
        String defaults = Files.readString(file);
        assertTrue(defaults.contains("\"enabled\": true") && defaults.contains("\"hidePlayerList\": false"));

        start(gameDir, "hideplayerlist all true");
        // The edit happens between starts, so the next start must read the file; with enabled
        // false, the frame ends with Bob's label.
        Files.writeString(file, Files.readString(file).replace("\"enabled\": true", "\"enabled\": false"));
        String frame = GameTest.capture(() -> assertDoesNotThrow(() -> start(gameDir, "join Alice", "join Bob", "frame")));
        assertTrue(frame.endsWith("frame\n  label: Bob\n"), frame);

        Files.writeString(file, "{\"enabled\": 5}");
        assertDoesNotThrow(() -> start(gameDir));
        // A number where a boolean belongs must not fail the start, and the file goes back to
        // exactly the first defaults, dropping the earlier hideplayerlist true.
        assertEquals(defaults, Files.readString(file));
    }

    private static void start(Path gameDir, String... lines) throws Exception {
        // Reflection is used because MinecraftServer here comes from a new loader, not the class
        // the test itself sees.
        Class<?> game = StandInLoader.launch(gameDir).loadClass("net.minecraft.server.MinecraftServer");
        Object server = game.getConstructor().newInstance();
        for (String line : lines) game.getMethod("runLine", String.class).invoke(server, line);
    }
}
