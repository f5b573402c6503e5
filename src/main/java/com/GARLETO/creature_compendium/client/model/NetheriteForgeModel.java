/*
 * Gives GeckoLib the netherite forge's fixed geometry and animation file, and builds its texture
 * path from two flags through getTextureForState.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NetheriteForgeModel<T extends NetheriteForgeEntity> extends GeoModel<T> {
    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("creature_compendium", "geo/netherite_forge/netherite_forge.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return getTextureForState(object);
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium", "animations/netherite_forge.animation.json");
    }

    public ResourceLocation getTextureForState(T object){
        // isDetonate picks file suffix 2 over 1, and isShiny picks the shiny subfolder. Shiny and
        // detonating gives textures/entity/netherite_forge/shiny/netherite_forge_shiny2.png, while
        // neither flag gives textures/entity/netherite_forge/netherite_forge1.png.
        String suffix = object.isDetonate() ? "2" : "1";
        String base = "netherite_forge";
        String name = object.isShiny() ? base + "/shiny/" + base + "_shiny" + suffix : base + "/" + base + suffix;
        return new ResourceLocation("creature_compendium", "textures/entity/" + name + ".png");
    }
}
