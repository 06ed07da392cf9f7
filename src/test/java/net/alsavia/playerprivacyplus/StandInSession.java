package net.alsavia.playerprivacyplus;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.StandInLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the mod in the stand-in loader, game dir target/game, when JUnit's session opens, and
 * makes that loader the context class loader, so JUnit loads the tests through it.
 */
public class StandInSession implements LauncherSessionListener {
    private static StandInLoader loader;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // Only the first session launches the mod, and later ones reuse the loader.
            if (loader == null) {
                Path gameDir = Path.of("target", "game");
                // Deleted so the launch writes a fresh config with defaults.
                Files.deleteIfExists(gameDir.resolve("config").resolve("PlayerPrivacyPlus.json"));
                loader = StandInLoader.launch(gameDir);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Set on each session open, reused loader included.
        Thread.currentThread().setContextClassLoader(loader);
    }
}
