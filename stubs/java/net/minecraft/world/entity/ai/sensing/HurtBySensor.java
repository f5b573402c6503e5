// Stand-in for Minecraft's HurtBySensor: remembers the living entity that last hurt the owner while it is alive.
package net.minecraft.world.entity.ai.sensing;

import java.util.Optional;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class HurtBySensor extends Sensor<LivingEntity> {
    @Override
    protected void m_5578_(ServerLevel level, LivingEntity entity) {
        LivingEntity attacker = entity.m_21188_();
        entity.m_6274_().m_21886_(MemoryModuleType.f_26382_, Optional.ofNullable(attacker).filter(LivingEntity::m_6084_));
    }

    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        return Set.of(MemoryModuleType.f_26382_);
    }
}
