/*
 * Turns a message id and one or two entities into a client-side entity action through static
 * dispatch. Each handler pattern-matches the entity (and target, where given) against one creature
 * type and silently does nothing if it doesn't match, which also covers a null entity. The two
 * handlerManager overloads are the entry points: they pick a handler by id, and ids without a case
 * are dropped. The same id means different things in each overload, so the caller's choice of
 * overload, with or without a target, decides the meaning.
 */
package com.GARLETO.creature_compendium.server.network;

import com.GARLETO.creature_compendium.common.api.IRangerEntity;
import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.GARLETO.creature_compendium.server.entity.DiggingEntity;
import com.GARLETO.creature_compendium.server.entity.GolemEntity;
import com.GARLETO.creature_compendium.server.entity.moonclaw.MoonClawEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class Handler {
	
	//Animation
	
	@OnlyIn(Dist.CLIENT)
	public static void handlePlayActivateAnimation(Entity entity, Entity target) {
		if (entity instanceof BeastEntity beast && target instanceof LivingEntity living) {
			beast.playAttack(living);
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void handleDigging(Entity entity, int id) {
		if (entity instanceof DiggingEntity beast) {
			beast.setDigging(true);
			// The digging flag and a timer value of 60 are set together, so a client-side dig
			// always starts from the same timer value.
			beast.diggingTimer = 60;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void handlePerformRanged(Entity entity, int id, Entity target) {
		if (entity instanceof IRangerEntity beast && target instanceof LivingEntity living) {
			beast.startCharged(living);
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void handlePerformTargetSync(Entity entity, int id, Entity target) {
		if (entity instanceof MoonClawEntity beast && target instanceof LivingEntity living) {
			beast.setHugTarget(living);
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void handleSleepy(Entity entity, int id) {
		if (entity instanceof BeastEntity beast) {
			beast.sleep();
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void handleDefender(Entity entity, int id) {
		if (entity instanceof UnseenGraspEntity grasp) {
			grasp.playDefender();
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void handleChangeState(Entity entity, int id) {
		if (entity instanceof GolemEntity golem) {
			// The incoming id itself is used as the new state, so the sender must put a valid
			// state number in the id.
			golem.changeState(id);
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static void handleComb(Entity entity, int id) {
		if (entity instanceof MoonClawEntity moonClaw) {
			moonClaw.plusComb();
		}
	}

	public static void handleChangeAction(Entity entity) {
		// GolemEntity is tested first, so an entity that matched both types would only get
		// changeNextAction and would never be flagged as attacking.
		if (entity instanceof GolemEntity golemEntity) {
			golemEntity.changeNextAction();
		} else if (entity instanceof BeastEntity beast) {
			beast.setAttacking(true);
		}
	}


	/* - - - - - - - - - - - - - - - - - Handler Manager - - - - - - - - - - - - - - - - - */
	public static void handlerManager(int id, Entity entity) {
		// For the entity-only form, 0 means comb, 4 digging, 5 defender and 6 sleep; any other id,
		// 1 to 3 included, is ignored.
		switch (id) {
			case 0 -> Handler.handleComb(entity, id);
			case 4 -> Handler.handleDigging(entity, id);
			case 5 -> Handler.handleDefender(entity, id);
			case 6 -> Handler.handleSleepy(entity, id);
		}
	}

	public static void handlerManager(int id, Entity entity, Entity target) {
		// With a target, 0 plays the attack animation rather than comb, 1 syncs the hug target and
		// 2 starts a ranged charge; other ids are ignored.
		switch (id) {
			case 0 -> Handler.handlePlayActivateAnimation(entity, target);
			case 1 -> Handler.handlePerformTargetSync(entity, id, target);
			case 2 -> Handler.handlePerformRanged(entity, id, target);
		}
	}
}
