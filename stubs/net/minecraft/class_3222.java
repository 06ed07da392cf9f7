// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (class_3222): an offline-mode player and its
// connection.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1297 {
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, String name) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        field_13987 = new class_3244(server, this);
    }
}
