// Stand-in for Minecraft's MemoryAccessor: one memory of one brain, handed to a built behaviour's trigger.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.Optional;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** F tells what the builder checked before the trigger: BehaviorBuilder.Present, Absent or Registered. */
public final class MemoryAccessor<F, V> {
    private final Brain<?> brain;
    private final MemoryModuleType<V> type;

    MemoryAccessor(Brain<?> brain, MemoryModuleType<V> type) {
        this.brain = brain;
        this.type = type;
    }

    Optional<V> value() {
        return brain.m_21952_(type);
    }

    public void m_257512_(V value) {
        brain.m_21879_(type, value);
    }

    public void m_257465_(V value, long ttl) {
        brain.m_21882_(type, value, ttl);
    }

    public void m_257971_() {
        brain.m_21936_(type);
    }
}
