// Stands in for the game's client, Minecraft.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Object f_91080_;
    public LocalPlayer f_91074_;
    /**
     * Defaults only, no saved options loaded.
     */
    public final Options f_91066_ = new Options();

    public static Minecraft m_91087_() { return INSTANCE; }
}
