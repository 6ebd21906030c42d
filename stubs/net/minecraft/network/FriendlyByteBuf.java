// Stands in for the game's FriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            written.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        written.write(value);
    }

    public int m_130242_() {
        byte[] bytes = written.toByteArray();
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = bytes[readIndex++];
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }
}
