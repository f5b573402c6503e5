/*
 * Supplies GeckoLib with the unseen hand geometry and hand animation, reuses the unseen grasp
 * texture rules, and poses the hand for its side. After the parent call, setCustomAnimations sets
 * a fixed rotation and position on the hand bone. It mirrors the Z rotation by isLeft and shows
 * only one of the two thumb bones.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class UnseenHandModel <T extends UnseenHandEntity> extends GeoModel<T> {

    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("creature_compendium", "geo/unseen_grasp/hand.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        if(object.isGhostFace()){
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/unseen_slasher.png");
        }
        String base = "unseen_grasp";
        String name = object.isShiny() ? base + "/shiny/"+base+"_shiny" : base + "/" + base;
        return new ResourceLocation("creature_compendium", "textures/entity/"+name+".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium", "animations/hand.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Each bone is looked up through its Optional and becomes null when absent, so the blocks
        // below skip any missing bone.
        GeoBone hand = this.getBone("hand").isPresent() ?  this.getBone("hand").get() : null;
        GeoBone thumb = this.getBone("thumb").isPresent() ? this.getBone("thumb").get() : null;
        GeoBone thumb2 = this.getBone("thumb2").isPresent() ? this.getBone("thumb2").get() : null;

        if(hand != null){
            hand.setRotX(-90);
            // Left hands get -30 and right hands 30, with the same position for both.
            hand.setRotZ(animatable.isLeft() ? -30 : 30);
            hand.setPosZ(-5);
            hand.setPosY(-2.5F);
        }

        if(thumb != null){
            // A left hand hides thumb and shows thumb2; a right hand does the reverse.
            thumb.setHidden(animatable.isLeft());
        }
        if(thumb2 != null){
            thumb2.setHidden(!animatable.isLeft());
        }

    }
}
