// Stands in for the game's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_144231_ = new SoundEvent("f_144231_");
}
