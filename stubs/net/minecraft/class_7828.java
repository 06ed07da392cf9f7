// Stand-in for Minecraft 1.20.1's PlayerRemoveS2CPacket (class_7828): players to drop from a client's
// player list.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public record class_7828(List<UUID> profileIds) implements class_2596<class_634> {
}
