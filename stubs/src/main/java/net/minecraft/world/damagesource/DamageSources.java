// Stand-in for Minecraft 1.20.1: makes the damage sources the game deals.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> type, Entity attacker) {
        return new DamageSource(type, attacker);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return source(DamageTypes.f_268566_, mob);
    }

    public DamageSource m_269075_(Player player) {
        return source(DamageTypes.f_268464_, player);
    }

    /**
     * The arrow itself is dropped; Minecraft keeps it as the direct entity.
     */
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) {
        return new DamageSource(DamageTypes.f_268739_, owner);
    }
}
