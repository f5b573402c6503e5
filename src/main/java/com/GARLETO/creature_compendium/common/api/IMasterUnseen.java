/*
 * A contract for an unseen master entity: it gives arm base and idle hand positions for either
 * side, a walk bounce, and its list of hands.
 */
package com.GARLETO.creature_compendium.common.api;

import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;

import java.util.List;

import net.minecraft.world.phys.Vec3;

public interface IMasterUnseen {
    Vec3 getArmBottom(float partialTicks, boolean left);

    double calculateWalkBounce(float partialTicks);

    Vec3 getPosIdleForHand(boolean left);

    List<UnseenHandEntity> getHands();
}
