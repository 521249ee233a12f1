// Stand-in for Minecraft 1.20.1: a shulker bullet; it hurts what it hits for 4 and is gone.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class ShulkerBullet extends Projectile {
    public ShulkerBullet(EntityType<? extends ShulkerBullet> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        result.m_82443_().m_6469_(m_269291_().source(net.minecraft.world.damagesource.DamageTypes.f_268433_, m_19749_()), 4);
        // No levitation follows the hit here, unlike the game.
        m_146870_();
    }
}
