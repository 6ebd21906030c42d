// Stands in for the game's FriendlyByteBuf.
package net.minecraft.network;

import java.util.ArrayDeque;

public class FriendlyByteBuf {
    private final ArrayDeque<Byte> bytes = new ArrayDeque<>();

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            bytes.add((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        bytes.add((byte) value);
    }

    /**
     * Has no five-byte limit, unlike the game's reader.
     */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes.remove();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
}
