// Stand-in for Minecraft's EraseMemoryIf: erases a present memory when the predicate holds for the entity.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class EraseMemoryIf {
    public static <E extends LivingEntity> BehaviorControl<E> m_258093_(Predicate<E> predicate, MemoryModuleType<?> memory) {
        return BehaviorBuilder.<E>m_258034_(i -> i.group(i.m_257495_(memory)).apply(i, present -> (level, e, time) -> {
            if (!predicate.test(e)) return false;
            present.m_257971_();
            return true;
        }));
    }
}
