// Stands in for the game's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    public boolean scoping;
    public ItemStack useItem = ItemStack.f_41583_;

    public boolean m_150108_() { return scoping; }

    public ItemStack m_21211_() { return useItem; }

    /**
     * Prints instead of playing the sound.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        System.out.println("sound " + sound + " volume " + volume + " pitch " + pitch);
    }
}
