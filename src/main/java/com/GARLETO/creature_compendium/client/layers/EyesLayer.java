/*
 * Draws an eyes texture over an UnseenGraspEntity's model, and skips the pass whenever the entity
 * is flickering or showing its ghost face. Shiny entities get the texture from the shiny folder
 * and others from the base folder. The pass reuses the caller's light with no tint. MaskEyesLayer
 * reads the same two texture paths for the mask item.
 */
package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class EyesLayer<T extends UnseenGraspEntity> extends GeoRenderLayer<T> {

    public EyesLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // Both flags must be false to draw, so either one hides the eyes; e.g. a ghost-face entity
        // that is not flickering still shows none.
        if (!animatable.isFlicker() && !animatable.isGhostFace()) {
            RenderType eyesRenderType = RenderType.m_110488_(this.getEyesTexture(animatable));
            // Re-renders the baked model into a buffer fetched for the eyes render type, with a
            // fixed OverlayTexture value instead of packedOverlay.
            this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, eyesRenderType, bufferSource.m_6299_(eyesRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    public ResourceLocation getEyesTexture(T animatable) {
        if (animatable.isShiny()) {
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/shiny/eyes_shiny.png");
        } else return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/eyes.png");
    }

}
