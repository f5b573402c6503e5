// Stand-in for Minecraft's SetEntityLookTarget: looks at the nearest visible entity that matches, within a distance.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class SetEntityLookTarget {
    public static OneShot<LivingEntity> m_258096_(EntityType<?> type, float maxDistance) {
        return m_257836_(e -> e.m_6095_() == type, maxDistance);
    }

    public static OneShot<LivingEntity> m_257660_(float maxDistance) {
        return m_257836_(e -> true, maxDistance);
    }

    public static OneShot<LivingEntity> m_257836_(Predicate<LivingEntity> predicate, float maxDistance) {
        float maxSqr = maxDistance * maxDistance;
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_258080_(MemoryModuleType.f_26371_), i.m_257495_(MemoryModuleType.f_148205_)).apply(i, (look, visible) -> (level, e, time) -> {
            Optional<LivingEntity> found = i.m_258051_(visible).findClosest(predicate.and(o -> o.m_20280_(e) <= maxSqr && e != o));
            if (found.isEmpty()) return false;
            look.m_257512_(new EntityTracker(found.get(), true));
            return true;
        }));
    }
}
