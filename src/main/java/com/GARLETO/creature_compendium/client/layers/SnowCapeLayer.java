/*
 * Overlays a snow texture on a MoonClawEntity's model while the entity reports that it has snow.
 * render checks hasSnow and builds a render type from the fixed path in getSnowTexture. It then
 * re-renders the same baked model with the caller's light, a fixed OverlayTexture value, and full
 * colour and alpha.
 */
package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.server.entity.moonclaw.MoonClawEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class SnowCapeLayer<T extends MoonClawEntity> extends GeoRenderLayer<T> {

    public SnowCapeLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // Without snow the layer draws nothing, and the base model shows as is.
        if (animatable.hasSnow()) {
            RenderType snowRenderType = RenderType.m_110452_(this.getSnowTexture());
            getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, snowRenderType, bufferSource.m_6299_(snowRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    public ResourceLocation getSnowTexture() {
        // Nothing about the entity is read, so every MoonClawEntity with snow gets this same
        // texture.
        return new ResourceLocation("creature_compendium", "textures/entity/moonclaw/snow_layer.png");
    }
}
