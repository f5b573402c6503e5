/*
 * Draws a beast's eyes as a separate pass on every frame. The texture is chosen from the entity's
 * pose, an eye-colour map supplied by the renderer, and the entity's id string. render leaves that
 * choice to getEyesRender and then re-renders the baked model with the result. A sleeping beast
 * always gets the sleep texture; otherwise an empty map gives one eyes1 texture per beast folder,
 * and a filled map gives the texture mapped to the entity's eye colour.
 */
package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Pose;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class BeastEyesLayer<T extends BeastEntity> extends GeoRenderLayer<T> {

    /**
     * Each layer keeps the map its renderer passed in.
     */
    private Map<BeastEntity.EyesColor, ResourceLocation> LOCATION_BY_KEY = new HashMap<>();

    public BeastEyesLayer(GeoRenderer<T> entityRendererIn, Map<BeastEntity.EyesColor, ResourceLocation> locationByKey) {
        super(entityRendererIn);
        // Replaces the empty default map, so the renderer's map decides which branch getEyesRender
        // takes.
        LOCATION_BY_KEY = locationByKey;
    }


    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        RenderType eyesRenderType = this.getEyesRender(animatable);
        // No condition guards this pass, so some eyes texture is drawn for every beast this layer
        // is attached to.
        this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, eyesRenderType, bufferSource.m_6299_(eyesRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public RenderType getEyesRender(T animatable) {
        // The folder name is the segment after the first colon of the id string, falling back to
        // "moonclaw" when the id is null.
        String name = "moonclaw";
        if (animatable.m_20078_() != null) {
            name = animatable.m_20078_().split(":")[1];
        }
        // Checked before the map, so a sleeping beast always shows eyes_sleep.png whatever its eye
        // colour; this branch builds its render type with a different RenderType factory than the
        // awake branches.
        if (animatable.m_217003_(Pose.SLEEPING)) {
            return RenderType.m_110452_(new ResourceLocation("creature_compendium", "textures/entity/" + name + "/eyes_sleep.png"));
        } else if (LOCATION_BY_KEY.isEmpty()) return RenderType.m_110488_(new ResourceLocation("creature_compendium", "textures/entity/" + name + "/eyes1.png"));
        else return RenderType.m_110488_(LOCATION_BY_KEY.get(animatable.getIdEyes()));
    }
}
