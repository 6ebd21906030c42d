// Stands in for the loader's InputEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent {
    public static class MouseScrollingEvent extends Event {
        /**
         * Holds only the delta, unlike the loader's.
         */
        private final double scrollDelta;

        public MouseScrollingEvent(double scrollDelta) { this.scrollDelta = scrollDelta; }

        public double getScrollDelta() { return scrollDelta; }
    }
}
