// Stand-in for Minecraft 1.20.1: a projectile with an owner; each tick it flies its motion and hits the first entity or block on its way, through Forge's ProjectileImpactEvent.
package net.minecraft.world.entity.projectile;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.util.RandomSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    private Entity owner;
    protected final RandomSource random = RandomSource.m_216327_();

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity m_19749_() {
        return owner;
    }

    public void m_5602_(Entity entity) {
        owner = entity;
    }

    /**
     * Uses Minecraft's spread and speed, but never turns the projectile's yaw and pitch to face
     * its new motion as Minecraft does.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 spread = new Vec3(random.m_216328_(0, 0.0172275 * inaccuracy), random.m_216328_(0, 0.0172275 * inaccuracy), random.m_216328_(0, 0.0172275 * inaccuracy));
        m_20256_(new Vec3(x, y, z).m_82541_().m_82549_(spread).m_82490_(velocity));
    }

    protected boolean isFlying() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!isFlying() || m_9236_().m_5776_())
            return;
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        Optional<EntityHitResult> entityHit = m_9236_().getEntities().stream().filter(e -> e != this && e != m_20202_() && e.m_20202_() != this && !(e instanceof Projectile))
                .flatMap(e -> e.m_20191_().m_82400_(0.3).m_82371_(from, to).map(at -> new EntityHitResult(e, at)).stream())
                .min(Comparator.comparingDouble(hit -> hit.m_82450_().m_82557_(from)));
        int steps = (int) Math.ceil(m_20184_().m_82553_() * 4);
        for (int step = 1; step <= steps && entityHit.isEmpty(); step++) {
            Vec3 at = from.m_82549_(m_20184_().m_82490_((double) step / steps));
            BlockPos block = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!m_9236_().m_8055_(block).m_60795_()) {
                hit(new BlockHitResult(at));
                break;
            }
        }
        entityHit.ifPresent(this::hit);
        if (m_213877_() || !isFlying())
            return;
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // Gravity of 0.05 per tick with no air drag, whereas Minecraft's arrows also keep only
        // 0.99 of their speed each tick in air.
        if (!m_20068_())
            m_20256_(m_20184_().m_82549_(new Vec3(0, -0.05, 0)));
    }

    public void hit(HitResult result) {
        if (!MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result)))
            m_6532_(result);
    }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit)
            m_5790_(entityHit);
        else
            m_146870_();
    }

    protected void m_5790_(EntityHitResult result) {
        m_146870_();
    }
}
