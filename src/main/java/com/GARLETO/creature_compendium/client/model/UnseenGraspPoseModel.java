/*
 * Supplies GeckoLib with the unseen grasp pose geometry while sharing the body model's texture
 * rules and animation file. The texture is the slasher skin when isGhostFace is true, else the
 * shiny or plain unseen_grasp skin. No bones are changed here, since there is no
 * setCustomAnimations override.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UnseenGraspPoseModel <T extends UnseenGraspEntity> extends GeoModel<T> {

    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("creature_compendium", "geo/unseen_grasp/pose.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        // Repeats the body model's texture choice, so the two stay in step only if they are edited
        // together.
        if(object.isGhostFace()){
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/unseen_slasher.png");
        }
        String base = "unseen_grasp";
        String name = object.isShiny() ? base + "/shiny/"+base+"_shiny" : base + "/" + base;
        return new ResourceLocation("creature_compendium", "textures/entity/"+name+".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium", "animations/unseen_grasp.animation.json");
    }
}
