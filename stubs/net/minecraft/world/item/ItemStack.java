// Stands in for the game's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) { this.item = item; }

    public boolean m_41619_() { return item == null; }

    public boolean m_150930_(Item item) { return this.item == item; }

    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /**
     * Keeps an emptied tag; the game's stack drops it.
     */
    public void m_41749_(String key) { if (tag != null) tag.remove(key); }
}
