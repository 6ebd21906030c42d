// Stands in for the game's Options.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Double> sensitivity = new OptionInstance<>(0.5);

    public OptionInstance<Double> m_231964_() { return sensitivity; }
}
