// Stand-in for Minecraft's RandomStroll: sets a walk target at a random standable spot near the mob.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomStroll {
    public static OneShot<PathfinderMob> m_257965_(float speed) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_258080_(MemoryModuleType.f_26370_)).apply(i, walk -> (level, e, time) -> {
            Vec3 pos = LandRandomPos.m_148488_(e, 10, 7);
            // No spot found gives false here; Minecraft's stroll still returns true, walk target
            // unset.
            if (pos == null) return false;
            walk.m_257512_(new WalkTarget(pos, speed, 0));
            return true;
        }));
    }
}
