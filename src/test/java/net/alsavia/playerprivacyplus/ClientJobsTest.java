/*
 * Drives a fresh test server through console lines and checks what reaches ClientConfigHolder and
 * what each frame prints. A config payload sets only the keys it carries. Hiding the player list
 * changes the printed list at once. A client with no server value falls back to the local Config
 * and asks for the config once. Name labels appear only after Config.enabled is set to false.
 */
package net.alsavia.playerprivacyplus;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;

import net.alsavia.playerprivacyplus.client.ClientConfigHolder;
import net.alsavia.playerprivacyplus.sync.ServerConfigSync;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameTest {
    @Test
    void configPacketSetsOnlyTheKeysItCarries() {
        // togglechat all false leaves the client with disableInGameText true, so the false
        // asserted below can only come from the payload's "yes".
        run("join Alice", "togglechat all false");
        // Cleared so the assertNull below shows that a payload without hidePlayerListForOps leaves
        // that key alone.
        ClientConfigHolder.hidePlayerListForOps = null;
        // The empty and the malformed payloads must change nothing, so the same three asserts hold
        // after every pass of the loop.
        for (String payload : new String[] {"{\"hidePlayerList\":true,\"disableInGameText\":\"yes\"}", "", "{broken"}) {
            class_2540 buf = new class_2540(Unpooled.buffer()).method_10814(payload);
            player("Alice").field_13987.method_14364(new class_2658(new class_2960("playerprivacyplus", "config"), buf));
            assertEquals(true, ClientConfigHolder.hidePlayerList);
            assertEquals(false, ClientConfigHolder.disableInGameText);
            assertNull(ClientConfigHolder.hidePlayerListForOps);
        }
    }

    @Test
    void hidingThePlayerListReachesTheClientAtOnce() {
        run("join Alice", "join Bob");
        // While the list is hidden, the frame prints no player list line.
        assertEquals("Player list is now hidden for all regular players\nframe\n", run("hideplayerlist all true", "frame"));
        // Carol joins while the list is hidden, yet the list names all three once it is shown
        // again.
        assertEquals("Player list is now visible for all regular players\nframe\n  player list: Alice, Bob, Carol\n",
            run("join Carol", "hideplayerlist all false", "frame"));
    }

    @Test
    void withoutAServerValueTheLocalConfigDecidesAndTheClientAsksOnce() {
        run("join Alice", "join Bob");
        ClientConfigHolder.hidePlayerList = null;
        // With no value from the server, the frame follows this local setting and hides the list.
        Config.getInstance().hidePlayerList = true;
        assertEquals("frame\n", run("frame"));
        assertNull(ClientConfigHolder.hidePlayerList);
        ServerConfigSync.forget(player("Alice"));
        run("frame");
        // Still null after forget, because the value arrives only once configRequested is cleared
        // below, so the client asks at most once while the flag is set.
        assertNull(ClientConfigHolder.hidePlayerList);
        ClientConfigHolder.configRequested = false;
        run("frame");
        assertEquals(true, ClientConfigHolder.hidePlayerList);
        Config.getInstance().hidePlayerList = false;
        // The server value true now outranks the local false, so the list stays hidden.
        assertEquals("frame\n", run("frame"));
    }

    @Test
    void nameLabelsAreHiddenWhileEnabled() {
        run("join Alice", "join Bob");
        assertEquals("frame\n  player list: Alice, Bob\n", run("frame"));
        Config.getInstance().enabled = false;
        // Disabling the mod adds a label line for Bob; Alice gets none in either frame.
        assertEquals("frame\n  label: Bob\n  player list: Alice, Bob\n", run("frame"));
    }
}
