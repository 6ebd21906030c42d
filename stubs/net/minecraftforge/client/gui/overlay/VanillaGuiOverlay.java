// Stands in for the loader's VanillaGuiOverlay.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    CROSSHAIR;

    public Object type() { return this; }
}
