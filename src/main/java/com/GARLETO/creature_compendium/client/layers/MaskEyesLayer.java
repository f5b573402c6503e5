/*
 * Draws the eyes texture over a MaskOfUnseenItem's model, in the same way EyesLayer does for the
 * entity. The pass is skipped while the item flickers or shows its ghost face. Otherwise it picks
 * the shiny or plain eyes texture from the unseen_grasp folders and re-renders the baked model
 * with it, untinted and opaque.
 */
package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class MaskEyesLayer<T extends MaskOfUnseenItem> extends GeoRenderLayer<T> {

    public MaskEyesLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // Flicker is read through a method but ghost face through a field; both must be false for
        // the eyes to appear.
        if (!animatable.isFlicker() && !animatable.isGhostFace) {
            RenderType eyesRenderType = RenderType.m_110488_(this.getEyesTexture(animatable));
            this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, eyesRenderType, bufferSource.m_6299_(eyesRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Shares the entity's texture paths, so changing those files changes both the entity and the
     * mask.
     */
    public ResourceLocation getEyesTexture(T animatable) {
        if (animatable.isShiny()) {
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/shiny/eyes_shiny.png");
        } else return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/eyes.png");
    }
}
