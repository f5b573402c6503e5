/*
 * Supplies GeckoLib with the vortex projectile's geometry and animation file, and switches its
 * texture on m_20069_. setCustomAnimations only calls the parent, so no bone is adjusted here.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.projectile.VortexProjectile;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class VortexModel<T extends VortexProjectile> extends GeoModel<T> {
    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("creature_compendium", "geo/projectile/vortex.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        // Checked on every texture lookup, so the projectile shows the air trail texture while
        // m_20069_ is false and switches to the foam texture as soon as it turns true.
        if(!object.m_20069_()){
            return new ResourceLocation("creature_compendium", "textures/entity/projectile/vortex_air_trail.png");
        }
        return new ResourceLocation("creature_compendium", "textures/entity/projectile/vortex_foam.png");
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium", "animations/vortex.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

    }
}
