// Stand-in for Minecraft's InteractWith: walks up to the nearest visible entity of a type and remembers it.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class InteractWith {
    @SuppressWarnings("unchecked")
    public static <T extends LivingEntity> BehaviorControl<LivingEntity> m_258079_(EntityType<? extends T> type, int maxDistance, MemoryModuleType<T> memory, float speed, int closeEnough) {
        int maxSqr = maxDistance * maxDistance;
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257492_(MemoryModuleType.f_26371_), i.m_258080_(MemoryModuleType.f_26370_), i.m_258080_(memory), i.m_257495_(MemoryModuleType.f_148205_)).apply(i, (look, walk, target, visible) -> (level, e, time) -> {
            Optional<LivingEntity> found = i.m_258051_(visible).findClosest(o -> o.m_6095_() == type && o.m_20280_(e) <= maxSqr);
            if (found.isEmpty()) return false;
            target.m_257512_((T) found.get());
            look.m_257512_(new EntityTracker(found.get(), true));
            walk.m_257512_(new WalkTarget(new EntityTracker(found.get(), false), speed, closeEnough));
            return true;
        }));
    }
}
