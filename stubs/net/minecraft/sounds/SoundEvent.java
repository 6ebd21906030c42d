// Stands in for the game's SoundEvent.
package net.minecraft.sounds;

public class SoundEvent {
    private final String name;

    public SoundEvent(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
