/*
 * Supplies GeckoLib with the geometry, texture and animation locations for the mask armor item,
 * all in the creature_compendium namespace. Only the texture depends on the item's state; the
 * geometry and animation paths are fixed.
 */
package com.GARLETO.creature_compendium.client.model.armor;

import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MaskOfUnseenModel<T extends MaskOfUnseenItem> extends GeoModel<T> {
    public MaskOfUnseenModel() {
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return new ResourceLocation("creature_compendium", "geo/armor/mask.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        // isGhostFace is checked first, so it overrides the flicker and shiny flags, which are
        // read on every call.
        if (animatable.isGhostFace) {
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/mask_slasher.png");
        } else {
            String flicker = animatable.isFlicker() ? "2" : "1";
            String shiny = animatable.isShiny() ? "_shiny" : "";
            // For example, flicker and shiny both true give
            // textures/entity/unseen_grasp/shiny/mask_shiny_2.png, and both false give
            // textures/entity/unseen_grasp/mask_1.png.
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp" + (animatable.isShiny() ? "/shiny" : "") + "/mask" + shiny + "_" + flicker + ".png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("creature_compendium", "animations/unseenvisage.animation.json");
    }
}
