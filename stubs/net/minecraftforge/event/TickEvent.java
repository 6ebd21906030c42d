// Stands in for the loader's TickEvent.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent {
    public enum Phase {
        START, END
    }

    public static class ClientTickEvent extends Event {
        public final Phase phase;

        public ClientTickEvent(Phase phase) { this.phase = phase; }
    }
}
