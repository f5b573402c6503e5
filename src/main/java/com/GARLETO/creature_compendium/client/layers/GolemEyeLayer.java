/*
 * Draws one fixed eyes texture over a PrismarineShellEntity's model on every frame, with no
 * condition and no tint. render builds a render type from getEyesTexture and has the parent
 * renderer re-render the same baked model with it. It passes the caller's light and a fixed
 * OverlayTexture value.
 */
package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.server.entity.PrismarineShellEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GolemEyeLayer<T extends PrismarineShellEntity> extends GeoRenderLayer<T> {

    public GolemEyeLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // No entity flag is checked, so the eyes show in every state, unlike the gated layers on
        // the other entities.
        RenderType eyesRenderType = RenderType.m_110488_(this.getEyesTexture(animatable));
        this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, eyesRenderType, bufferSource.m_6299_(eyesRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Receives the entity but returns the same path for every one.
     */
    public ResourceLocation getEyesTexture(T animatable) {
        return new ResourceLocation("creature_compendium", "textures/entity/prismarineshell/prismarineshell_eyes.png");
    }
}
