// Stand-in for Minecraft 1.20.1: an arrow, with knockback, crit and pierce; it sticks in the block it hits and hurts the entity it hits by its speed.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    private int knockback;
    private boolean crit;
    private byte pierceLevel;

    public AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public void m_36735_(int value) {
        knockback = value;
    }

    public int m_150123_() {
        return knockback;
    }

    public void m_36762_(boolean value) {
        crit = value;
    }

    public void m_36767_(byte value) {
        pierceLevel = value;
    }

    public byte m_36796_() {
        return pierceLevel;
    }

    @Override
    protected boolean isFlying() {
        return !f_36703_;
    }

    @Override
    protected void m_6532_(HitResult result) {
        if (result instanceof BlockHitResult) {
            f_36703_ = true;
            m_20256_(Vec3.f_82478_);
        } else {
            super.m_6532_(result);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // A crit adds a fixed 2 here, where Minecraft adds a random bonus that grows with the
        // damage.
        int damage = (int) Math.ceil(m_20184_().m_82553_() * 2.0) + (crit ? 2 : 0);
        if (target.m_6469_(m_269291_().m_269418_(this, m_19749_() == null ? this : m_19749_()), damage) && knockback > 0 && target instanceof LivingEntity living) {
            Vec3 push = new Vec3(m_20184_().f_82479_, 0, m_20184_().f_82481_).m_82541_().m_82490_(knockback * 0.6);
            living.m_20256_(living.m_20184_().m_82549_(new Vec3(push.f_82479_, 0.1, push.f_82481_)));
        }
        // A piercing arrow is never used up here, while Minecraft's stops after pierce level plus
        // one entities.
        if (pierceLevel <= 0)
            m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        if (f_36703_)
            tag.m_128359_("inBlockState", "stuck");
    }
}
