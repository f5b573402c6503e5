/*
 * Supplies GeckoLib with the mole man's geometry, animation file and texture, and adjusts bones
 * each frame. The texture is picked in priority order: the isFreddy skin, then the shiny skin,
 * then a per-variant skin from LOCATION_BY_VARIANT. setCustomAnimations first points the head
 * along the entity's look. It then hides the head fur when isCut is true. Finally, while a loved
 * item sits in the off hand and the mole man is not digging, it replaces the head angles with a
 * fixed pose and bends the left arm.
 */
package com.GARLETO.creature_compendium.client.model;

import com.GARLETO.creature_compendium.client.AnimationVanillaG;
import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.GARLETO.creature_compendium.server.entity.ia.MoleManIA;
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

public class MoleManModel<T extends MoleManEntity> extends GeoModel<T> {
    /**
     * Built once as an EnumMap keyed by variant; a variant without an entry here makes
     * getTextureResource return null.
     */
    private static final Map<BeastEntity.Variant, ResourceLocation> LOCATION_BY_VARIANT = Util.m_137469_(Maps.newEnumMap(BeastEntity.Variant.class), (map) -> {
        map.put(BeastEntity.Variant.VARIANT1, new ResourceLocation("creature_compendium", "textures/entity/moleman/moleman.png"));
        map.put(BeastEntity.Variant.VARIANT2, new ResourceLocation("creature_compendium", "textures/entity/moleman/moleman2.png"));
        map.put(BeastEntity.Variant.VARIANT3, new ResourceLocation("creature_compendium", "textures/entity/moleman/moleman3.png"));
    });

    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("creature_compendium", "geo/moleman/moleman.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        // Freddy is checked before shiny, so an entity that is both gets the dreamer texture.
        if(object.isFreddy()){
            return new ResourceLocation("creature_compendium", "textures/entity/moleman/moleman_dreamer.png");
        }
        if(object.isShiny()){
            return new ResourceLocation("creature_compendium", "textures/entity/moleman/shiny/moleman_shiny.png");
        }
        return LOCATION_BY_VARIANT.get(object.getIdVariant());
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("creature_compendium", "animations/moleman.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        GeoBone head = (GeoBone) this.getAnimationProcessor().getBone("Head");
        // Optional.get throws if the geometry has no bone of that name, so these four names must
        // exist in moleman.geo.json.
        GeoBone fur = this.getBone("HeadFur").get();
        GeoBone main = this.getBone("main").get();
        GeoBone leftArm = this.getBone("LeftArm").get();
        GeoBone rightArm = this.getBone("RightArm").get();

        EntityModelData extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Look angles come in degrees and 0.017453292 is pi/180, so a head pitch of 30 becomes
        // about 0.524 radians; the look is skipped while sleeping or when m_21825_ is true.
        if (!animatable.m_217003_(Pose.SLEEPING) && !animatable.m_21825_()) {
            head.setRotX(extraData.headPitch() * 0.017453292F);
            head.setRotY(extraData.netHeadYaw() * 0.017453292F);
        }
        super.setCustomAnimations(animatable, instanceId, animationState);
        fur.setHidden(animatable.isCut());

        // Holding a loved item in the off hand poses the head and left arm
        if(MoleManIA.isLovedItem(animatable.m_21206_(),animatable) && !animatable.isDigging()){
            // Runs after the look rotation above, so these fixed angles replace the head's pitch
            // and yaw for that frame.
            AnimationVanillaG.resetMain(main);
            head.setRotX(0.523599F);
            head.setRotY(0.349066F);
            leftArm.setRotY(-0.680678F);
            leftArm.setRotX(1.439897F);
            leftArm.setRotZ(1.64061F);
        }
    }
}
