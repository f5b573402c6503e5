/*
 * Points GeckoLib at fixed geometry, texture and animation files for the prismarine cannon item.
 * No method reads the item passed in, so every cannon is drawn the same way.
 */
package com.GARLETO.creature_compendium.client.model.item;

import com.GARLETO.creature_compendium.common.item.PrismarineCannonItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PrismarineCannonModel extends GeoModel<PrismarineCannonItem> {
    public PrismarineCannonModel() {
    }

    @Override
    public ResourceLocation getModelResource(PrismarineCannonItem object) {
        return new ResourceLocation("creature_compendium", "geo/prismarine_cannon.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PrismarineCannonItem object) {
        // The texture path lies in the prismarine shell entity folder rather than an item folder,
        // so anything else that loads this path shares the same image.
        return new ResourceLocation("creature_compendium", "textures/entity/prismarineshell/prismarineshell.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PrismarineCannonItem animatable) {
        return new ResourceLocation("creature_compendium", "animations/prismarine_cannon.animation.json");
    }
}
