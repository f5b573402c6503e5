// Stand-in for Minecraft's Sensor: fills brain memories from the surroundings every scan period (20 ticks).
package net.minecraft.world.entity.ai.sensing;

import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class Sensor<E extends LivingEntity> {
    private static final double TARGETING_RANGE = 16.0;
    private static final TargetingConditions TARGET = TargetingConditions.forNonCombat().range(TARGETING_RANGE);
    private static final TargetingConditions ATTACK = TargetingConditions.forCombat().range(TARGETING_RANGE);
    private static final TargetingConditions ATTACK_IGNORE_SIGHT = TargetingConditions.forCombat().range(TARGETING_RANGE).ignoreLineOfSight();

    private static final int SCAN_RATE = 20;
    private int timeToTick;

    /** Senses on its first call, then once every scan period. */
    public final void tick(ServerLevel level, E entity) {
        if (--timeToTick <= 0) {
            timeToTick = SCAN_RATE;
            m_5578_(level, entity);
        }
    }

    protected abstract void m_5578_(ServerLevel level, E entity);

    public abstract Set<MemoryModuleType<?>> m_7163_();

    /** The observer can see and target the entity (non-combat, 16 blocks, line of sight). */
    public static boolean isEntityTargetable(LivingEntity observer, LivingEntity target) {
        return TARGET.test(observer, target);
    }

    /** The attacker can attack the entity (combat, 16 blocks, line of sight). */
    public static boolean m_148312_(LivingEntity attacker, LivingEntity target) {
        return ATTACK.test(attacker, target);
    }

    /** As m_148312_ without the line-of-sight check. */
    public static boolean m_182377_(LivingEntity attacker, LivingEntity target) {
        return ATTACK_IGNORE_SIGHT.test(attacker, target);
    }
}
