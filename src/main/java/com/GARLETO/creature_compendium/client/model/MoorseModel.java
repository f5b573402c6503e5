/*
 * Points GeckoLib at the moorse's single geometry and animation file, and chooses between two
 * textures. getTextureResource returns the shiny texture when isShiny is true and the plain one
 * otherwise. setCustomAnimations adds no bone changes of its own and only passes the call to the
 * parent.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.MoorseEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class MoorseModel<T extends MoorseEntity> extends GeoModel<T> {
    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("creature_compendium", "geo/moorse/moorse.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        if(object.isShiny()){
            return new ResourceLocation("creature_compendium","textures/entity/moorse/moorse_shiny.png");
        }
        return new ResourceLocation("creature_compendium","textures/entity/moorse/moorse.png");
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium","animations/moorse.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // This is a plain delegation, so no bone is posed by this class.
        super.setCustomAnimations(animatable, instanceId, animationState);
    }
}
