// Stand-in for Minecraft 1.20.1: the vanilla items the mod and its runs use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these five items exist in this stub, unlike the game, which defines every vanilla item.
 */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42383_ = register("iron_sword", new SwordItem(5, new Item.Properties().m_41487_(1)));
    public static final Item f_42386_ = register("iron_axe", new AxeItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42384_ = register("iron_shovel", new ShovelItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties().m_41487_(1)));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
