// Stand-in for Minecraft's StopAdmiringIfTiredOfTryingToReachItem: gives up admiring an item it cannot reach in time.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StopAdmiringIfTiredOfTryingToReachItem {
    /** Counts the ticks spent with an empty off hand; past maxTime it stops admiring and disables walking to items for disableTime. */
    public static BehaviorControl<LivingEntity> m_257715_(int maxTime, int disableTime) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257495_(MemoryModuleType.f_26336_), i.m_257495_(MemoryModuleType.f_26332_), i.m_257492_(MemoryModuleType.f_26337_), i.m_257492_(MemoryModuleType.f_26338_)).apply(i, (admiring, wanted, timeTrying, disableWalk) -> (level, e, time) -> {
            if (!e.m_21206_().m_41619_()) return false;
            int tried = i.m_257828_(timeTrying).orElse(0);
            if (tried > maxTime) {
                admiring.m_257971_();
                timeTrying.m_257971_();
                disableWalk.m_257465_(true, disableTime);
            } else {
                timeTrying.m_257512_(tried + 1);
            }
            return true;
        }));
    }
}
