// Stand-in for Minecraft 1.20.1's MinecraftClient (class_310): the local client of the stand-in
// game. A frame ticks the player, fires BEFORE_ENTITIES, draws the other listed players' name
// labels, then the HUD with the Tab key held; what it draws is printed.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
    private static class_310 instance;
    public final class_329 field_1705;
    public final class_327 textRenderer = new class_327();
    public final class_304 playerListKey = new class_304();
    private final class_897<class_1297> entityRenderer = new class_897<>(textRenderer);
    public class_746 player;
    public class_634 networkHandler;

    public class_310() {
        instance = this;
        field_1705 = new class_329(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void connect(class_3244 connection) {
        networkHandler = new class_634(connection);
        player = new class_746(connection.field_14140.uuid, connection.field_14140.name);
    }

    public void disconnect() {
        networkHandler = null;
        player = null;
    }

    public void frame() {
        System.out.println("frame");
        if (player == null) return;
        player.method_5773();
        WorldRenderEvents.BEFORE_ENTITIES.invoker().beforeEntities(new WorldRenderContext() {});
        for (class_2703.class_2705 entry : networkHandler.listed()) {
            if (!entry.profileId().equals(player.uuid)) {
                entityRenderer.method_3926(new class_1297(entry.profileId(), entry.name()),
                    class_2561.method_43470(entry.name()), new class_4587(), new class_4597() {}, 0xF000F0);
            }
        }
        // Tab counts as held in every frame here, not read from the keyboard.
        playerListKey.pressed = true;
        field_1705.method_1753(new class_332(), 1.0F);
        playerListKey.pressed = false;
    }
}
