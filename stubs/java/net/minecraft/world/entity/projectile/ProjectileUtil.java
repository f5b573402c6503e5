// Stand-in for Minecraft's ProjectileUtil: what a moving entity hits on this tick's path (the nearest entity, else the first solid block).
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Level level = projectile.m_9236_();
        Vec3 start = projectile.m_20182_();
        Vec3 motion = projectile.m_20184_();
        Vec3 end = start.m_82549_(motion);
        HitResult hit = clipBlocks(level, start, end);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            end = hit.m_82450_();
        }
        AABB bb = projectile.m_20191_();
        AABB search = new AABB(Math.min(bb.f_82288_, bb.f_82288_ + motion.f_82479_), Math.min(bb.f_82289_, bb.f_82289_ + motion.f_82480_), Math.min(bb.f_82290_, bb.f_82290_ + motion.f_82481_),
                Math.max(bb.f_82291_, bb.f_82291_ + motion.f_82479_), Math.max(bb.f_82292_, bb.f_82292_ + motion.f_82480_), Math.max(bb.f_82293_, bb.f_82293_ + motion.f_82481_)).m_82400_(1.0);
        EntityHitResult entityHit = getEntityHitResult(level, projectile, start, end, search, filter);
        return entityHit != null ? entityHit : hit;
    }

    /** The nearest entity (not the projectile, passing the filter) whose box grown by 0.3 the segment crosses. */
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 start, Vec3 end, AABB search, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vec3 where = null;
        for (Entity entity : level.m_6443_(Entity.class, search, e -> e != projectile && filter.test(e))) {
            double t = clipBox(entity.m_20191_().m_82400_(0.3), start, end);
            if (t >= 0.0 && t < best) {
                best = t;
                found = entity;
                where = start.m_82549_(end.m_82546_(start).m_82490_(t));
            }
        }
        return found == null ? null : new EntityHitResult(found, where);
    }

    /** Where along the segment (0 to 1) it enters the box, 0 if it starts inside, or -1 if it misses. */
    static double clipBox(AABB box, Vec3 start, Vec3 end) {
        double[] s = {start.f_82479_, start.f_82480_, start.f_82481_}, e = {end.f_82479_, end.f_82480_, end.f_82481_};
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_}, max = {box.f_82291_, box.f_82292_, box.f_82293_};
        double enter = 0.0, exit = 1.0;
        for (int i = 0; i < 3; i++) {
            double d = e[i] - s[i];
            if (Math.abs(d) < 1.0E-9) {
                if (s[i] < min[i] || s[i] > max[i]) return -1.0;
            } else {
                double t1 = (min[i] - s[i]) / d, t2 = (max[i] - s[i]) / d;
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
                if (enter > exit) return -1.0;
            }
        }
        return enter;
    }

    /** The first solid block along the segment, sampled every eighth of a block, with the face it was entered by. */
    static HitResult clipBlocks(Level level, Vec3 start, Vec3 end) {
        Vec3 delta = end.m_82546_(start);
        // Each step samples one point, an eighth of a block apart, and notes only which block it
        // falls in. Minecraft traces the exact ray through block shapes instead. So here the hit
        // point can lie up to an eighth of a block past the face. A path that only clips a block's
        // corner between two samples can miss that block.
        int steps = Math.max(1, (int) Math.ceil(delta.m_82553_() * 8.0));
        BlockPos previous = BlockPos.m_274561_(start.f_82479_, start.f_82480_, start.f_82481_);
        for (int i = 1; i <= steps; i++) {
            Vec3 p = start.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (!pos.equals(previous) && level.m_8055_(pos).m_280555_()) {
                return new BlockHitResult(p, face(previous, pos), pos, false);
            }
            previous = pos;
        }
        return BlockHitResult.miss(end, Direction.UP, BlockPos.m_274561_(end.f_82479_, end.f_82480_, end.f_82481_));
    }

    private static Direction face(BlockPos from, BlockPos to) {
        // When one step crosses a block corner diagonally, the face is picked by checking y, then
        // x, then z. Minecraft takes the face the ray actually enters.
        if (from.m_123342_() != to.m_123342_()) return from.m_123342_() > to.m_123342_() ? Direction.UP : Direction.DOWN;
        if (from.m_123341_() != to.m_123341_()) return from.m_123341_() > to.m_123341_() ? Direction.EAST : Direction.WEST;
        return from.m_123343_() > to.m_123343_() ? Direction.SOUTH : Direction.NORTH;
    }
}
