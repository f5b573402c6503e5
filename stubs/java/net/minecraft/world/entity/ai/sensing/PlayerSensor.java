// Stand-in for Minecraft's PlayerSensor: the players within 16 blocks, the nearest visible one and the nearest attackable one.
package net.minecraft.world.entity.ai.sensing;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;

public class PlayerSensor extends Sensor<LivingEntity> {
    @Override
    protected void m_5578_(ServerLevel level, LivingEntity entity) {
        List<Player> players = level.m_6443_(Player.class, entity.m_20191_().m_82377_(16.0, 16.0, 16.0), p -> p.m_6084_() && !p.m_5833_() && entity.m_20280_(p) < 256.0);
        players.sort(Comparator.comparingDouble(entity::m_20280_));
        Brain<?> brain = entity.m_6274_();
        brain.m_21879_(MemoryModuleType.NEAREST_PLAYERS, players);
        brain.m_21886_(MemoryModuleType.f_26368_, players.stream().filter(p -> isEntityTargetable(entity, p)).findFirst());
        brain.m_21886_(MemoryModuleType.f_148206_, players.stream().filter(p -> m_148312_(entity, p)).findFirst());
    }

    @Override
    public Set<MemoryModuleType<?>> m_7163_() {
        return Set.of(MemoryModuleType.NEAREST_PLAYERS, MemoryModuleType.f_26368_, MemoryModuleType.f_148206_);
    }
}
