// Stand-in for Fabric Loader: reads fabric.mod.json, boots the real Mixin through
// StandInMixinService, defines the game's, the stand-ins' and the mod's classes itself with the
// mixins woven in, and calls the mod's main, then client entrypoints. main then runs the stand-in
// game's console. The game dir is the system property standin.gameDir, else the working directory.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class StandInLoader extends ClassLoader {
    private static IMixinTransformer transformer;
    public final Path gameDir;

    private StandInLoader(Path gameDir) {
        super(StandInLoader.class.getClassLoader());
        this.gameDir = gameDir;
    }

    public static void main(String[] args) throws Exception {
        StandInLoader loader = launch(Path.of(System.getProperty("standin.gameDir", "")));
        loader.loadClass("net.minecraft.server.MinecraftServer").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Boots Mixin once a JVM, then loads the mod in a new loader, as a new start of the game does. */
    public static synchronized StandInLoader launch(Path gameDir) throws Exception {
        JsonObject mod;
        try (InputStream in = getParentResource("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (transformer == null) {
            MixinBootstrap.init();
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            // Always CLIENT here, while Fabric sets the side from the launched environment.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = StandInMixinService.transformerFactory.createTransformer();
        }
        StandInLoader loader = new StandInLoader(gameDir);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String side : new String[] {"main", "client"}) {
            // Entrypoints come from this one fabric.mod.json, while Fabric gathers them from every
            // mod.
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(side)) {
                Class<?> type = loader.loadClass(entrypoint.getAsString());
                type.getMethod(side.equals("main") ? "onInitialize" : "onInitializeClient").invoke(type.getConstructor().newInstance());
            }
        }
        return loader;
    }

    static InputStream getParentResource(String name) {
        return StandInLoader.class.getClassLoader().getResourceAsStream(name);
    }

    /** The game's, the stand-ins' and the mod's classes; the rest, and this loader, come from the parent. */
    private static boolean isGameClass(String name) {
        return (name.startsWith("net.minecraft.") || name.startsWith("net.fabricmc.") || name.startsWith("com.mojang.")
            || name.startsWith("net.alsavia.")) && !name.startsWith("net.fabricmc.loader.impl.");
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isGameClass(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            try (InputStream in = getParentResource(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
