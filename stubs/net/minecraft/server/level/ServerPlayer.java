// Stands in for the game's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.item.ItemStack;

public class ServerPlayer {
    public ItemStack useItem = ItemStack.f_41583_;

    public ItemStack m_21211_() { return useItem; }
}
