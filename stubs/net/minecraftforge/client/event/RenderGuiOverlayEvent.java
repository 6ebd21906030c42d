// Stands in for the loader's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent {
    public static class Post extends Event {
        private final Object overlay;
        private final GuiGraphics guiGraphics;
        private final Window window;

        public Post(Object overlay, GuiGraphics guiGraphics, Window window) {
            this.overlay = overlay;
            this.guiGraphics = guiGraphics;
            this.window = window;
        }

        public Object getOverlay() { return overlay; }

        public GuiGraphics getGuiGraphics() { return guiGraphics; }

        public Window getWindow() { return window; }
    }
}
