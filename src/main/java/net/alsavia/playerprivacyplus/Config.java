package net.alsavia.playerprivacyplus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Process-wide settings persisted as pretty-printed JSON in the loader's config directory; public
 * fields map one-to-one to JSON keys.
 */
public class Config {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve(PlayerPrivacyPlus.MOD_ID + ".json");

    /**
     * Loaded lazily on first access and never reloaded, so edits to the file on disk only take
     * effect after restart.
     */
    private static Config INSTANCE = null;

    public boolean enabled = true;

    // In-game text chat disabled for everyone
    public boolean disableInGameText = false;

    // UUIDs of players muted from in-game text chat
    public Set<String> mutedPlayers = new HashSet<>();

    // Hide player list for all regular (non-op) players
    public boolean hidePlayerList = false;

    // Hide player list for ops
    public boolean hidePlayerListForOps = false;

    // UUIDs of players set per player through /hideplayerlist <player>
    public Set<String> allowedPlayerList = new HashSet<>();

    /**
     * Not synchronized; two threads racing on first call could each load and save, so call it
     * early, as the initializer does.
     */
    public static Config getInstance() {
        if (INSTANCE == null) {
            INSTANCE = load();
        }

        return INSTANCE;
    }

    private static Config load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                // Gson builds the object without the field initializers for keys absent from the
                // file, so missing sets come back null.
                Config config = GSON.fromJson(json, Config.class);

                // An empty file yields no config; fall back to defaults
                if (config != null) {
                    // Ensure all sets are initialized
                    if (config.mutedPlayers == null) config.mutedPlayers = new HashSet<>();
                    // Missing or explicit null sets are replaced here so callers can add and
                    // remove without null checks.
                    if (config.allowedPlayerList == null) config.allowedPlayerList = new HashSet<>();

                    PlayerPrivacyPlus.LOGGER.info("Loaded config: enabled={}, disableInGameText={}, mutedPlayers={}, hidePlayerList={}, hidePlayerListForOps={}",
                        config.enabled, config.disableInGameText, config.mutedPlayers, config.hidePlayerList, config.hidePlayerListForOps);
                    return config;
                }
            } catch (IOException | JsonParseException e) {
                // A read or parse failure falls through to the default path below, which
                // overwrites the unreadable file with defaults.
                PlayerPrivacyPlus.LOGGER.error("Failed to load config, using defaults", e);
            }
        }

        // Create default config
        Config config = new Config();
        // Writing defaults means a missing or empty file is replaced by a complete one on first
        // load.
        config.save();
        return config;
    }

    public void save() {
        try {
            String json = GSON.toJson(this);
            // Creates the config directory if absent so the write does not fail on a fresh
            // install.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, json);
            PlayerPrivacyPlus.LOGGER.info("Saved config: enabled={}, disableInGameText={}, mutedPlayers={}, hidePlayerList={}, hidePlayerListForOps={}",
                enabled, disableInGameText, mutedPlayers, hidePlayerList, hidePlayerListForOps);
        } catch (IOException e) {
            // A failed save is only logged; the in-memory values stay changed, so the file can lag
            // behind until the next successful save.
            PlayerPrivacyPlus.LOGGER.error("Failed to save config", e);
        }
    }
}
