// Stands in for the game's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item f_151059_ = new Item();
}
