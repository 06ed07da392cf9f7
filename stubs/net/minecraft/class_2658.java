// Stand-in for Minecraft 1.20.1's CustomPayloadS2CPacket (class_2658): data on a plugin channel.
package net.minecraft;

public class class_2658 implements class_2596<class_634> {
    public final class_2960 channel;
    public final class_2540 data;

    /**
     * No payload size check here, unlike the game, which rejects data over 1048576 bytes.
     */
    public class_2658(class_2960 channel, class_2540 data) {
        this.channel = channel;
        this.data = data;
    }
}
