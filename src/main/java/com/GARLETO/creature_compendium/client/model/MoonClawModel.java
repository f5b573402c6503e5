/*
 * Supplies GeckoLib with the moon claw's geometry, texture and animation file, and turns its head
 * each frame. Geometry depends on m_6162_, which selects a separate cub model. Textures go to the
 * shiny skin first, else by variant through LOCATION_BY_VARIANT. setCustomAnimations aims the
 * head2 bone along the look direction unless the entity is sleeping or m_21825_ is true, and hides
 * the tail feathers whenever isFemale is true.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.GARLETO.creature_compendium.server.entity.moonclaw.MoonClawEntity;
import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Pose;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class MoonClawModel<T extends MoonClawEntity> extends GeoModel<T> {
    /**
     * Holds one texture per variant; a variant missing from the map yields null from
     * getTextureResource.
     */
    private static final Map<BeastEntity.Variant, ResourceLocation> LOCATION_BY_VARIANT = Util.m_137469_(Maps.newEnumMap(BeastEntity.Variant.class), (map) -> {
        map.put(BeastEntity.Variant.VARIANT1, new ResourceLocation("creature_compendium", "textures/entity/moonclaw/moonclaw_1.png"));
        map.put(BeastEntity.Variant.VARIANT2, new ResourceLocation("creature_compendium", "textures/entity/moonclaw/moonclaw_2.png"));
        map.put(BeastEntity.Variant.VARIANT3, new ResourceLocation("creature_compendium", "textures/entity/moonclaw/moonclaw_3.png"));
    });

    @Override
    public ResourceLocation getModelResource(T object) {
        if(object.m_6162_()){
            return new ResourceLocation("creature_compendium", "geo/moonclaw/moonclawcub.geo.json");
        }
        return new ResourceLocation("creature_compendium", "geo/moonclaw/moonclaw.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        if(object.isShiny()){
            return new ResourceLocation("creature_compendium", "textures/entity/moonclaw/moonclaw_shiny.png");
        }
        return LOCATION_BY_VARIANT.get(object.getIdVariant());
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium", "animations/moonclaw.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // getBone returns an Optional and get throws if TailFeathers is absent, so the cub
        // geometry needs this bone too, since the same method runs for both models.
        GeoBone tailFeathers = this.getBone("TailFeathers").get();
        GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("head2");

        EntityModelData extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        if (!animatable.m_217003_(Pose.SLEEPING) && !animatable.m_21825_()) {
            // Degrees to radians: a netHeadYaw of 90 becomes about 1.571.
            head.setRotX(extraData.headPitch() * 0.017453292F);
            head.setRotY(extraData.netHeadYaw() * 0.017453292F);
        }
        super.setCustomAnimations(animatable, instanceId, animationState);
        // The feathers are shown when isFemale is false and hidden when it is true.
        tailFeathers.setHidden(animatable.isFemale());

    }
}
