/*
 * Supplies GeckoLib resources for FracturedProjectile. Geometry and animation are fixed, while the
 * texture varies with the projectile's animFire field, so the look can change while the projectile
 * is alive.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.projectile.FracturedProjectile;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class FracturedModel<T extends FracturedProjectile> extends GeoModel<T> {
	@Override
	public ResourceLocation getModelResource(T animatable) {
		return new ResourceLocation("creature_compendium","geo/projectile/fractured.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(T animatable) {
		// animFire is appended to the file name as text, so a value of 2 selects fractured2.png,
		// and each value it can take needs a matching texture file.
		return new ResourceLocation("creature_compendium","textures/entity/projectile/fractured" + animatable.animFire + ".png");
	}

	@Override
	public ResourceLocation getAnimationResource(T animatable) {
		return new ResourceLocation("creature_compendium","animations/fractured.animation.json");
	}

	@Override
	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
		super.setCustomAnimations(animatable, instanceId, animationState);
	}
}
