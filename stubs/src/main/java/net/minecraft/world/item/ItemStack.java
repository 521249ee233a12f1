// Stand-in for Minecraft 1.20.1: a stack of an item.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item == null ? Items.f_41852_ : item;
    }

    /**
     * Empty only by its item: there is no count, which Minecraft also checks.
     */
    public boolean m_41619_() {
        return item == null || item == Items.f_41852_;
    }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41720_().m_7167_(slot);
    }
}
