/*
 * Overlays a fixed detonate texture on a NetheriteForgeEntity's model while the entity reports
 * that it is detonating. render checks the flag, builds a render type from getDetonateTexture and
 * re-renders the baked model with it, untinted and fully opaque, using the caller's light.
 * ActiveLayer reads the same flag to choose between its normal and "_close" textures.
 */
package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class DetonateLayer<T extends NetheriteForgeEntity> extends GeoRenderLayer<T> {

    public DetonateLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // Outside detonation this layer draws nothing.
        if (animatable.isDetonate()) {
            RenderType detonateRenderType = RenderType.m_110488_(this.getDetonateTexture());
            getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, detonateRenderType, bufferSource.m_6299_(detonateRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * The entity is not read, so shiny forges use this texture too.
     */
    public ResourceLocation getDetonateTexture() {
        return new ResourceLocation("creature_compendium", "textures/entity/netherite_forge/netherite_forge_detonate.png");
    }

}
