// Stand-in for Minecraft 1.20.1's MinecraftServer: the single-player server of the stand-in game,
// with the local client beside it in one JVM. The first player to join is the local client's.
// main is the console: lines "join NAME", "leave NAME", "frame", or a command at level 4.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2703;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7828;

/**
 * Unlike the game's server, which runs a tick loop, this one does work only per console line. Join
 * announces the newcomer to the players already online, adds it, connects the client when the name
 * is the local one, sends it the full list and then fires JOIN. Leave fires DISCONNECT before
 * telling the rest.
 */
public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    public final class_2170 commandManager = new class_2170();
    private final class_310 client = new class_310();
    private final class_2168 console = new class_2168(this, 4);
    private String localName;

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) server.runLine(line.trim());
        }
        server.stop();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void runLine(String line) {
        String[] words = line.split(" +");
        if (words.length == 2 && words[0].equals("join")) {
            join(words[1]);
        } else if (words.length == 2 && words[0].equals("leave")) {
            leave(words[1]);
        } else if (line.equals("frame")) {
            client.frame();
        } else {
            commandManager.execute(console, line);
        }
    }

    public void join(String name) {
        class_3222 player = new class_3222(this, name);
        class_2703 entry = new class_2703(List.of(player));
        playerManager.method_14571().forEach(other -> other.field_13987.method_14364(entry));
        playerManager.method_14571().add(player);
        // localName is kept after that player leaves, so rejoining under the same name reconnects
        // the client.
        if (localName == null) localName = name;
        if (name.equals(localName)) client.connect(player.field_13987);
        player.field_13987.method_14364(new class_2703(playerManager.method_14571()));
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, new PacketSender() {}, this);
    }

    public void leave(String name) {
        class_3222 player = playerManager.method_14566(name);
        if (player == null) return;
        playerManager.method_14571().remove(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        if (player.name.equals(localName)) client.disconnect();
        class_7828 removed = new class_7828(List.of(player.uuid));
        playerManager.method_14571().forEach(other -> other.field_13987.method_14364(removed));
    }

    /** Every player leaves, as when the server shuts down. */
    public void stop() {
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) {
            leave(player.name);
        }
    }
}
