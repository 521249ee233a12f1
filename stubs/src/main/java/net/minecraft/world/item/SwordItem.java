// Stand-in for Minecraft 1.20.1: a sword, which adds its attack damage in the main hand.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SwordItem extends Item {
    private final float attackDamage;

    public SwordItem(float attackDamage, Properties properties) {
        super(properties);
        this.attackDamage = attackDamage;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Only an attack damage modifier is given in the main hand here, unlike the game, which
        // also adds an attack speed modifier.
        return slot == EquipmentSlot.MAINHAND
                ? ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier(UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF"), "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION))
                : ImmutableMultimap.of();
    }
}
