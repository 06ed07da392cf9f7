// Stand-in for Minecraft 1.20.1's PacketByteBuf (class_2540): strings as a VarInt byte length and
// UTF-8 bytes over a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Writes strings with no length limit, unlike the game, which rejects strings over 32767
 * characters. Reads throw IllegalStateException where the game throws DecoderException.
 */
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            buf.writeByte(length & 0x7F | 0x80);
            length >>>= 7;
        }
        buf.writeByte(length);
        buf.writeBytes(bytes);
        return this;
    }

    public String method_10800(int maxLength) {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            length |= (b & 0x7F) << shift;
            if (b >= 0) break;
        }
        if (length > maxLength * 3) {
            throw new IllegalStateException("String of " + length + " bytes is longer than " + maxLength * 3);
        }
        String string = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (string.length() > maxLength) {
            throw new IllegalStateException("String of " + string.length() + " characters is longer than " + maxLength);
        }
        return string;
    }
}
