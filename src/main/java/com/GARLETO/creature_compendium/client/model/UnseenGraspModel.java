/*
 * Supplies GeckoLib with the unseen grasp body geometry, texture and animation file, and toggles
 * three bones each frame. The texture is the slasher skin when isGhostFace is true, else the shiny
 * or plain unseen_grasp skin. After the parent call, setCustomAnimations hides the ArmM4 and ArmM3
 * arms and their children whenever renderHand is true. It shows the Mask bone only while
 * isOriginal is true.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class UnseenGraspModel<T extends UnseenGraspEntity> extends GeoModel<T> {
    public UnseenGraspModel() {
    }

    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("creature_compendium", "geo/unseen_grasp/body.geo.json");
    }

    public ResourceLocation getTextureResource(T object) {
        if(object.isGhostFace()){
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/unseen_slasher.png");
        }
        String base = "unseen_grasp";
        // Shiny resolves to textures/entity/unseen_grasp/shiny/unseen_grasp_shiny.png, otherwise
        // to textures/entity/unseen_grasp/unseen_grasp.png.
        String name = object.isShiny() ? base + "/shiny/"+base+"_shiny" : base + "/" + base;
        return new ResourceLocation("creature_compendium", "textures/entity/"+name+".png");
    }

    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium", "animations/unseen_grasp.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        GeoBone arm1 = (GeoBone) this.getAnimationProcessor().getBone("ArmM4");
        GeoBone arm2 = (GeoBone) this.getAnimationProcessor().getBone("ArmM3");
        GeoBone mask = (GeoBone) this.getAnimationProcessor().getBone("Mask");

        boolean armsHidden = animatable.renderHand();
        // Bones missing from the geometry come back null and are skipped, so this code also works
        // with geometry that lacks these arms or the mask.
        if(arm1 != null){
            arm1.setHidden(armsHidden);
            arm1.setChildrenHidden(armsHidden);
        }
        if(arm2 != null){
            arm2.setHidden(armsHidden);
            arm2.setChildrenHidden(armsHidden);
        }

        if(mask != null){
            mask.setHidden(!animatable.isOriginal());
        }


    }
}
