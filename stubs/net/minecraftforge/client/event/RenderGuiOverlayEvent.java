// Stands in for the loader's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;

public class RenderGuiOverlayEvent {
    public record Post(Object getOverlay, GuiGraphics getGuiGraphics, Window getWindow) {
    }
}
