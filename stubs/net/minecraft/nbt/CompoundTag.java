// Stands in for the game's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds ints only, unlike the game's tag.
     */
    private final Map<String, Integer> values = new HashMap<>();

    public void m_128405_(String key, int value) { values.put(key, value); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public int m_128451_(String key) { return values.getOrDefault(key, 0); }

    public void remove(String key) { values.remove(key); }
}
