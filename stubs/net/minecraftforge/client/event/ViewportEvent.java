// Stands in for the loader's ViewportEvent.
package net.minecraftforge.client.event;

public class ViewportEvent {
    /**
     * Not an Event here, unlike Forge's.
     */
    public static class ComputeFov {
        private double fov;

        public ComputeFov(double fov) { this.fov = fov; }

        public double getFOV() { return fov; }

        public void setFOV(double fov) { this.fov = fov; }
    }
}
