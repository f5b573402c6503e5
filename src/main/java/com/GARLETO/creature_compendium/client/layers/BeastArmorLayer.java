/*
 * Overlays an armor texture on a BeastEntity's model while the entity reports that it has armor.
 * The texture folder comes from the entity's namespaced id string, so each beast type reads its
 * own armor.png. A fixed default folder is used when that string is null.
 */
package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class BeastArmorLayer<T extends BeastEntity> extends GeoRenderLayer<T> {

    public BeastArmorLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // Without armor the layer adds nothing, and the base model stays as drawn.
        if (animatable.hasArmor()) {
            RenderType armorRenderType = RenderType.m_110452_(this.getArmorTexture(animatable));
            // Re-renders the same baked model with the armor render type, passing the caller's
            // light through and a fixed OverlayTexture value in place of packedOverlay.
            getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, armorRenderType, bufferSource.m_6299_(armorRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    public ResourceLocation getArmorTexture(T animatable) {

        String name = "moonclaw";
        // The id must contain a colon, because the segment after the first colon becomes the
        // folder: "creature_compendium:moonclaw" gives textures/entity/moonclaw/armor.png. A null
        // id keeps the "moonclaw" default.
        if (animatable.m_20078_() != null) {
            name = animatable.m_20078_().split(":")[1];
        }
        return new ResourceLocation("creature_compendium", "textures/entity/" + name + "/armor.png");
    }
}
