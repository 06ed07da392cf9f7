// Stand-in for Minecraft 1.20.1's PlayerListHud (class_355): the Tab list of the client's players.
package net.minecraft;

import java.util.stream.Collectors;

public class class_355 {
    private final class_310 field_2155;

    public class_355(class_310 client) {
        field_2155 = client;
    }

    public void method_1919(class_332 context, int scaledWidth, class_269 scoreboard, class_266 objective) {
        field_2155.textRenderer.draw("player list: " + field_2155.networkHandler.listed().stream()
            .map(class_2703.class_2705::name).collect(Collectors.joining(", ")));
    }
}
