// Stand-in for Minecraft 1.20.1's PlayerManager (class_3324): the players online.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the live list, which callers add to and remove from directly.
 */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.name.equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public List<class_3222> method_14571() {
        return players;
    }
}
