// Stand-in for Minecraft 1.20.1's PlayerListS2CPacket (class_2703): entries to add to a client's
// player list.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class class_2703 implements class_2596<class_634> {
    private final List<class_2705> field_12369;

    /**
     * Every entry is one to add; the game's packet also names its actions.
     */
    public class_2703(Collection<class_3222> players) {
        field_12369 = players.stream().map(player -> new class_2705(player.uuid, player.name)).toList();
    }

    public List<class_2705> entries() {
        return field_12369;
    }

    public record class_2705(UUID profileId, String name) {
    }
}
