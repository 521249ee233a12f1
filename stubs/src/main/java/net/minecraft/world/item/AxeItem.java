// Stand-in for Minecraft 1.20.1: an axe, an item type the mod tells apart.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(Properties properties) {
        super(properties);
    }
}
