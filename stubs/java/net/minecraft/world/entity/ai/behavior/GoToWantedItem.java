// Stand-in for Minecraft's GoToWantedItem: walks to the nearest wanted item when it is close enough and no pickup cooldown runs.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.item.ItemEntity;

public class GoToWantedItem {
    /** With interruptOngoingWalk false, a walk already under way is left alone. */
    public static <E extends LivingEntity> BehaviorControl<E> m_257684_(Predicate<E> predicate, float speed, boolean interruptOngoingWalk, int maxDistance) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257492_(MemoryModuleType.f_26371_), i.m_257492_(MemoryModuleType.f_26370_), i.m_257495_(MemoryModuleType.f_26332_), i.m_257492_(MemoryModuleType.f_217781_)).apply(i, (look, walk, wanted, cooldown) -> (level, e, time) -> {
            ItemEntity item = i.m_258051_(wanted);
            if (!interruptOngoingWalk && i.m_257828_(walk).isPresent()) return false;
            if (i.m_257828_(cooldown).isPresent() || !predicate.test(e) || !item.m_19950_(e, maxDistance)) return false;
            look.m_257512_(new EntityTracker(item, true));
            walk.m_257512_(new WalkTarget(new EntityTracker(item, false), speed, 0));
            return true;
        }));
    }
}
