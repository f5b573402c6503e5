/*
 * Supplies GeckoLib with the prismarine shell's geometry, texture and animation file, and tilts
 * the whole body to follow its look while m_20069_ is true. The texture is the shiny one when
 * isShiny is true and the plain one otherwise.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.PrismarineShellEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class PrismarineShellModel<T extends PrismarineShellEntity> extends GeoModel<T> {
    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("creature_compendium", "geo/prismarineshell/prismarineshell.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        if(object.isShiny()){
            return new ResourceLocation("creature_compendium", "textures/entity/prismarineshell/prismarineshell_shiny.png");
        }
        return new ResourceLocation("creature_compendium", "textures/entity/prismarineshell/prismarineshell.png");
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium", "animations/prismarineshell.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // The main bone is fetched from the animation processor and cast with no null check, so
        // the geometry needs a bone called main.
        GeoBone main = (GeoBone) this.getAnimationProcessor().getBone("main");

        EntityModelData extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // The body is turned only when m_20069_ is true; otherwise its rotation is not touched
        // here. A pitch of -45 becomes about -0.785 radians.
        if (animatable.m_20069_()) {
            main.setRotX(extraData.headPitch() * 0.017453292F);
            main.setRotY(extraData.netHeadYaw() * 0.017453292F);
        }
    }
}
