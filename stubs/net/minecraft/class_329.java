// Stand-in for Minecraft 1.20.1's InGameHud (class_329): draws the player list while Tab is held.
package net.minecraft;

public class class_329 {
    private final class_355 field_2015;
    private final class_310 field_2035;

    public class_329(class_310 client) {
        field_2035 = client;
        field_2015 = new class_355(client);
    }

    public void method_1753(class_332 context, float tickDelta) {
        // Drawn even when alone in single-player, where the game hides the list.
        if (field_2035.playerListKey.pressed) {
            field_2015.method_1919(context, 320, new class_269(), null);
        }
    }
}
