// Stand-in for Minecraft's SetWalkTargetAwayFrom: walks straight away from a remembered entity or block that is too near.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;

public class SetWalkTargetAwayFrom {
    public static BehaviorControl<PathfinderMob> m_257620_(MemoryModuleType<BlockPos> memory, float speed, int desiredDistance, boolean hasTarget) {
        return create(memory, speed, desiredDistance, hasTarget, pos -> new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5));
    }

    public static BehaviorControl<PathfinderMob> m_257370_(MemoryModuleType<? extends Entity> memory, float speed, int desiredDistance, boolean hasTarget) {
        return create(memory, speed, desiredDistance, hasTarget, Entity::m_20182_);
    }

    /** With hasTarget false, a walk already under way is left alone. */
    private static <T> BehaviorControl<PathfinderMob> create(MemoryModuleType<T> memory, float speed, int desiredDistance, boolean hasTarget, Function<T, Vec3> position) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257492_(MemoryModuleType.f_26370_), i.m_257495_(memory)).apply(i, (walk, from) -> (level, e, time) -> {
            if (!hasTarget && i.m_257828_(walk).isPresent()) return false;
            Vec3 danger = position.apply(i.m_258051_(from));
            Vec3 here = e.m_20182_();
            if (here.m_82554_(danger) >= desiredDistance) return false;
            // Keeps only the flat direction: mob at (0,64,0), danger at (2,64,0), desiredDistance
            // 8 gives the fixed target (-8,64,0); Minecraft instead tries up to ten random land
            // spots away from the danger.
            Vec3 away = here.m_82546_(danger).m_82542_(1.0, 0.0, 1.0).m_82541_();
            if (away.m_82556_() == 0.0) away = new Vec3(1.0, 0.0, 0.0);
            walk.m_257512_(new WalkTarget(here.m_82549_(away.m_82490_(desiredDistance)), speed, 0));
            return true;
        }));
    }
}
