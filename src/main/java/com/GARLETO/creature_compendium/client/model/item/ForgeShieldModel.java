/*
 * Points GeckoLib at fixed geometry, texture and animation files for the forge shield item. Each
 * method ignores its argument and builds a new ResourceLocation on every call, so every shield
 * shares one look.
 */
package com.GARLETO.creature_compendium.client.model.item;

import com.GARLETO.creature_compendium.common.item.ForgeShieldItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ForgeShieldModel extends GeoModel<ForgeShieldItem> {
    public ForgeShieldModel() {
    }

    @Override
    public ResourceLocation getModelResource(ForgeShieldItem object) {
        return new ResourceLocation("creature_compendium", "geo/forge_shield.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ForgeShieldItem object) {
        // The texture is read from the item texture folder, while the geometry and animation come
        // from their own folders.
        return new ResourceLocation("creature_compendium", "textures/item/forge_shield.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ForgeShieldItem animatable) {
        return new ResourceLocation("creature_compendium", "animations/forge_shield.animation.json");
    }
}
