// Stand-in for Minecraft's TargetingConditions: whether one entity may target another (alive, range, sight, teams).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = forCombat();

    private final boolean combat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) {
        this.combat = combat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions(false);
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions selector(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /** The attacker may be null (no range, sight or team test then). */
    public boolean test(LivingEntity attacker, LivingEntity target) {
        if (target == null || attacker == target || !target.m_6084_()) return false;
        if (target instanceof Player player && (player.m_5833_() || combat && player.m_7500_())) return false;
        if (selector != null && !selector.test(target)) return false;
        // Minecraft's combat test with no attacker still fails on peaceful difficulty.
        if (attacker == null) return true;
        if (combat && (!attacker.m_6779_(target) || attacker.m_7307_(target))) return false;
        // The range is used as given here, while Minecraft by default scales it by the target's
        // visibility and floors it at 2 blocks.
        if (range > 0 && attacker.m_20280_(target) > range * range) return false;
        return !checkLineOfSight || !(attacker instanceof Mob mob) || mob.m_21574_().m_148306_(target);
    }
}
