// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler (class_634): the client's end of the
// local connection; applies player-list packets and hands custom payloads to their receivers.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Treats every list entry as an add keyed by profile id, since the packet here carries none of the
 * game's actions, and ignores any other packet type.
 */
public class class_634 {
    public final class_3244 connection;
    private final Map<UUID, class_2703.class_2705> playerList = new LinkedHashMap<>();

    public class_634(class_3244 connection) {
        this.connection = connection;
    }

    public void receive(class_2596<?> packet) {
        if (packet instanceof class_2703 list) {
            method_11113(list);
        } else if (packet instanceof class_7828 removed) {
            removed.profileIds().forEach(playerList::remove);
        } else if (packet instanceof class_2658 payload) {
            ClientPlayNetworking.receive(this, payload);
        }
    }

    public void method_11113(class_2703 packet) {
        for (class_2703.class_2705 entry : packet.entries()) {
            playerList.put(entry.profileId(), entry);
        }
    }

    public Collection<class_2703.class_2705> listed() {
        return playerList.values();
    }
}
