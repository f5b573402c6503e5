// Stand-in for Minecraft's NearestItemSensor: the nearest item within 32 blocks, in sight, that the mob wants to pick up.
package net.minecraft.world.entity.ai.sensing;

import java.util.Comparator;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;

public class NearestItemSensor extends Sensor<Mob> {
    @Override
    protected void m_5578_(ServerLevel level, Mob mob) {
        mob.m_6274_().m_21886_(MemoryModuleType.f_26332_, level.m_6443_(ItemEntity.class, mob.m_20191_().m_82377_(32.0, 16.0, 32.0), item -> true).stream()
                .filter(item -> mob.m_7243_(item.m_32055_()) && item.m_19950_(mob, 32.0) && mob.m_142582_(item))
                .min(Comparator.comparingDouble(mob::m_20280_)));
    }

    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        return Set.of(MemoryModuleType.f_26332_);
    }
}
