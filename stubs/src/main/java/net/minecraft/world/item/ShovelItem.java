// Stand-in for Minecraft 1.20.1: a shovel, an item type the mod tells apart.
package net.minecraft.world.item;

public class ShovelItem extends Item {
    public ShovelItem(Properties properties) {
        super(properties);
    }
}
