// Stand-in for Fabric Loader's FabricLoader: the config dir is <game dir>/config of the stand-in
// loader that loaded the mod.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.StandInLoader;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> ((StandInLoader) FabricLoader.class.getClassLoader()).gameDir.resolve("config");
    }

    Path getConfigDir();
}
