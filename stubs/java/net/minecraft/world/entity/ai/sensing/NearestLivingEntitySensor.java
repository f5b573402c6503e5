// Stand-in for Minecraft's NearestLivingEntitySensor: the living entities within 16 blocks, nearest first, and those visible.
package net.minecraft.world.entity.ai.sensing;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;

public class NearestLivingEntitySensor<T extends LivingEntity> extends Sensor<T> {
    @Override
    protected void m_5578_(ServerLevel level, T entity) {
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82377_(16.0, 16.0, 16.0), e -> e != entity && e.m_6084_());
        list.sort(Comparator.comparingDouble(entity::m_20280_));
        Brain<?> brain = entity.m_6274_();
        brain.m_21879_(MemoryModuleType.f_148204_, list);
        brain.m_21879_(MemoryModuleType.f_148205_, new NearestVisibleLivingEntities(entity, list));
    }

    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        return Set.of(MemoryModuleType.f_148204_, MemoryModuleType.f_148205_);
    }
}
