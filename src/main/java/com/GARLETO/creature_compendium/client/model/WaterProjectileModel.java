/*
 * Supplies GeckoLib with the water ball's geometry, animation file and texture; the texture
 * depends on m_20069_ and on the entity's animRot field.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.projectile.WaterProjectile;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WaterProjectileModel<T extends WaterProjectile> extends GeoModel<T> {
    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("creature_compendium", "geo/projectile/waterball.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        // animRot is pasted into the file name, so an animRot of 2 gives waterball2_air.png when
        // m_20069_ is false and waterball2.png when it is true; each value animRot takes needs
        // both files.
        if(!object.m_20069_()){
            return new ResourceLocation("creature_compendium", "textures/entity/projectile/waterball"+object.animRot+"_air.png");
        }
        return new ResourceLocation("creature_compendium", "textures/entity/projectile/waterball"+object.animRot+".png");
    }
    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium", "animations/waterball.animation.json");
    }
}
