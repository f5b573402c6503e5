/*
 * Draws the mask texture over an UnseenGraspEntity's model on every frame, with the texture chosen
 * from three entity states. A ghost-face entity always gets the slasher mask. Otherwise the
 * flicker field picks frame 1 or 2, and shininess picks the shiny or plain folder. render builds a
 * render type from that path and re-renders the baked model untinted and opaque.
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

public class MaskLayer<T extends UnseenGraspEntity> extends GeoRenderLayer<T> {

    public MaskLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        RenderType maskRenderType = RenderType.m_110473_(this.getMaskTexture(animatable));
        // Unlike EyesLayer, no flag skips this pass, so some mask is always drawn.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, maskRenderType, bufferSource.m_6299_(maskRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public ResourceLocation getMaskTexture(T animatable) {
        // Checked first, so ghost face overrides both shininess and flicker.
        if (animatable.isGhostFace()) {
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/mask_slasher.png");
        }
        String frame = "";
        // Both branches assign a value, so the empty initial value never reaches the path: not
        // flickering gives "_1" and flickering gives "_2".
        if (!animatable.flicker) frame = "_1";
        else frame = "_2";

        String name = "unseen_grasp";
        // e.g. shiny and flickering builds "unseen_grasp/shiny/mask_shiny_2", which becomes
        // textures/entity/unseen_grasp/shiny/mask_shiny_2.png.
        String suffix = animatable.isShiny() ? name + "/shiny/mask_shiny" + frame : name + "/mask" + frame;

        return new ResourceLocation("creature_compendium", "textures/entity/" + suffix + ".png");
    }

}
