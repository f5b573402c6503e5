// Stand-in for Minecraft's FollowOwnerGoal: a tame animal walks after its owner and teleports beside it when far behind.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private LivingEntity owner;
    private final Level level;
    private final double speedModifier;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    private final boolean canFly;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.level = tamable.m_9236_();
        this.speedModifier = speedModifier;
        this.navigation = tamable.m_21573_();
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity found = tamable.m_269323_();
        if (found == null || found.m_5833_() || tamable.m_21827_()) return false;
        if (tamable.m_20280_(found) < startDistance * startDistance) return false;
        owner = found;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !navigation.m_26571_() && !tamable.m_21827_() && tamable.m_20280_(owner) > stopDistance * stopDistance;
    }

    @Override
    public void m_8056_() {
        // The water pathfinding malus is left as it is; Minecraft sets it to zero while following
        // and restores it in stop.
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        owner = null;
        navigation.m_26573_();
    }

    /** Every 10 ticks: 12 blocks or more behind, it teleports beside the owner; else it walks to it. */
    @Override
    public void m_8037_() {
        tamable.m_21563_().m_24960_(owner, 10.0F, (float) tamable.m_8132_());
        if (--timeToRecalcPath > 0) return;
        timeToRecalcPath = m_183277_(10);
        if (tamable.m_21523_() || tamable.m_20159_()) return;
        if (tamable.m_20280_(owner) >= 144.0) teleportToOwner();
        else navigation.m_5624_(owner, speedModifier);
    }

    private void teleportToOwner() {
        BlockPos base = owner.m_20183_();
        for (int i = 0; i < 10; i++) {
            int x = base.m_123341_() + tamable.m_217043_().m_216339_(-3, 3);
            int y = base.m_123342_() + tamable.m_217043_().m_216339_(-1, 1);
            int z = base.m_123343_() + tamable.m_217043_().m_216339_(-3, 3);
            if (Math.abs(x - owner.m_20185_()) < 2.0 && Math.abs(z - owner.m_20189_()) < 2.0) continue;
            BlockPos pos = new BlockPos(x, y, z);
            // Flying followers here skip the walkable check; in Minecraft every spot must be
            // walkable, and only non-flying followers are also kept off leaves.
            boolean ground = WalkNodeEvaluator.m_77604_(level, pos.m_122032_()) == BlockPathTypes.WALKABLE || canFly;
            if (ground && level.m_45756_(tamable, tamable.m_20191_().m_82338_(pos.m_121996_(tamable.m_20183_())))) {
                tamable.m_7678_(x + 0.5, y, z + 0.5, tamable.m_146908_(), tamable.m_146909_());
                navigation.m_26573_();
                return;
            }
        }
    }
}
