/*
 * Points GeckoLib at fixed geometry, texture and animation files for ExplosionEntity. The same
 * three resource locations are returned whatever state the entity is in, so every explosion looks
 * alike apart from its animation progress.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.ExplosionEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class ExplosionModel<T extends ExplosionEntity> extends GeoModel<T> {
	@Override
	public ResourceLocation getModelResource(T animatable) {
		return new ResourceLocation("creature_compendium","geo/projectile/explosion.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(T animatable) {
		return new ResourceLocation("creature_compendium","textures/entity/explosion.png");
	}

	@Override
	public ResourceLocation getAnimationResource(T animatable) {
		return new ResourceLocation("creature_compendium","animations/explosion.animation.json");
	}

	@Override
	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
		super.setCustomAnimations(animatable, instanceId, animationState);
	}
}
