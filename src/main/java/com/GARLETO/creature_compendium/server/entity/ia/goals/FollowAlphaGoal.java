/*
 * A goal that makes a non-female MoonClawEntity walk toward the nearest other non-female of the
 * same class. The search box is its bounding box grown by 8, 4 and 8. m_8036_ chooses that entity
 * and stores it in parent. m_8045_ keeps the goal running while the m_20280_ value to it stays
 * between 9 and 256. m_8037_ re-paths on a countdown, and m_8041_ clears parent.
 */
package com.GARLETO.creature_compendium.server.entity.ia.goals;

import com.GARLETO.creature_compendium.server.entity.moonclaw.MoonClawEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;

public class FollowAlphaGoal extends Goal {
    public static final int HORIZONTAL_SCAN_RANGE = 8;
    public static final int VERTICAL_SCAN_RANGE = 4;
    /**
     * Squared to 9 before comparison with m_20280_, so a candidate at 9 or above is followed and
     * one below is not.
     */
    public static final int DONT_FOLLOW_IF_CLOSER_THAN = 3;

    private final MoonClawEntity animal;
    @Nullable
    private MoonClawEntity parent;
    private final double speedModifier;
    /**
     * Zeroed in m_8056_ and counted down in m_8037_, so the first tick after start paths at once.
     */
    private int timeToRecalcPath;

    public FollowAlphaGoal(MoonClawEntity animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        // Females never start this goal, and they are also skipped as candidates below.
        if (this.animal.isFemale()) {
            return false;
        } else {
            List<? extends MoonClawEntity> list = animal.m_9236_().m_45976_(this.animal.getClass(), this.animal.m_20191_().m_82377_(HORIZONTAL_SCAN_RANGE, VERTICAL_SCAN_RANGE, HORIZONTAL_SCAN_RANGE));
            MoonClawEntity moonClawEntity = null;
            double d0 = Double.MAX_VALUE;

            // The first eligible candidate always replaces Double.MAX_VALUE. Because !(d1 > d0)
            // accepts equal values, a tie goes to the later entity in the list.
            for (MoonClawEntity moonClawEntity1 : list) {
                if (moonClawEntity1 != this.animal && !moonClawEntity1.isFemale()) {
                    double d1 = this.animal.m_20280_(moonClawEntity1);
                    if (!(d1 > d0)) {
                        d0 = d1;
                        moonClawEntity = moonClawEntity1;
                    }
                }
            }

            if (moonClawEntity == null) {
                return false;
            } else if (d0 < (double)(DONT_FOLLOW_IF_CLOSER_THAN * DONT_FOLLOW_IF_CLOSER_THAN) ) {
                return false;
            } else {
                this.parent = moonClawEntity;
                return true;
            }
        }
    }

    @Override
    public boolean m_8045_() {
        if (!this.parent.m_6084_()) {
            return false;
        } else {
            double d0 = this.animal.m_20280_(this.parent);
            // Continues only while 9 <= d0 <= 256. For example, 200 keeps following, while 8 or
            // 300 stops the goal.
            return !(d0 < (double)(DONT_FOLLOW_IF_CLOSER_THAN * DONT_FOLLOW_IF_CLOSER_THAN)) && !(d0 > 256.0);
        }
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.parent = null;
    }

    @Override
    public void m_8037_() {
        // After each re-path, m_183277_(10) sets how many ticks to wait before the next one.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            this.animal.m_21573_().m_5624_(this.parent, this.speedModifier);
        }
    }
}
