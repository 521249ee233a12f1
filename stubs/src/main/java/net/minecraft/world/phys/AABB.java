// Stand-in for Minecraft 1.20.1: an axis-aligned box, with the overlap and segment tests the game's entities use.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2);
        f_82289_ = Math.min(y1, y2);
        f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2);
        f_82292_ = Math.max(y1, y2);
        f_82293_ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
    }

    public AABB m_82400_(double amount) {
        return new AABB(f_82288_ - amount, f_82289_ - amount, f_82290_ - amount, f_82291_ + amount, f_82292_ + amount, f_82293_ + amount);
    }

    /**
     * Boxes that only touch count as overlapping here, since these tests use <= and >=; the game's
     * test uses strict comparisons, so touching boxes do not overlap.
     */
    public boolean m_82381_(AABB o) {
        return f_82288_ <= o.f_82291_ && f_82291_ >= o.f_82288_ && f_82289_ <= o.f_82292_ && f_82292_ >= o.f_82289_ && f_82290_ <= o.f_82293_ && f_82293_ >= o.f_82290_;
    }

    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] min = {f_82288_, f_82289_, f_82290_}, max = {f_82291_, f_82292_, f_82293_};
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_}, step = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double enter = 0, leave = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(step[axis]) < 1.0E-9) {
                if (start[axis] < min[axis] || start[axis] > max[axis])
                    return Optional.empty();
                continue;
            }
            double t1 = (min[axis] - start[axis]) / step[axis], t2 = (max[axis] - start[axis]) / step[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            leave = Math.min(leave, Math.max(t1, t2));
        }
        return enter <= leave ? Optional.of(from.m_82549_(to.m_82546_(from).m_82490_(enter))) : Optional.empty();
    }
}
