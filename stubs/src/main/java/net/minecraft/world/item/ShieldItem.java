// Stand-in for Minecraft 1.20.1: a shield, an item type the mod tells apart.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Properties properties) {
        super(properties);
    }
}
