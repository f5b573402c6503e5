/*
 * Adds a cape texture pass to a NetheriteForgeEntity's model, but only when the entity's isJason
 * flag is set. The texture is one fixed path, so every forge that draws the cape looks the same.
 * The pass reuses the caller's light and applies no tint.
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

public class CaperLayer<T extends NetheriteForgeEntity> extends GeoRenderLayer<T> {

    public CaperLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        
        // When the flag is off, nothing is drawn and the base model is left unchanged.
        if (animatable.isJason()) {
            RenderType capeRenderType = RenderType.m_110458_(this.getCapeTexture());
            // Re-renders the full baked model with the cape texture, untinted and opaque, into a
            // buffer fetched for the cape render type.
            getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, capeRenderType, bufferSource.m_6299_(capeRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * The entity is not read, so every variant shares this one texture.
     */
    public ResourceLocation getCapeTexture() {
        return new ResourceLocation("creature_compendium", "textures/entity/netherite_forge/netherite_forge_camper.png");
    }

}
