package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.common.item.ForgeShieldItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Glow over the forge shield, drawn while ForgeShieldItem's transition flag is on.
 */
public class ForgeShieldLayer<T extends ForgeShieldItem> extends GeoRenderLayer<T> {

    public ForgeShieldLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        if (animatable.transition) {
            // animTick is the holder's tick count when transition turned on; the glow fades in
            // over the next 3 ticks, counted on the local player's clock.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            float alpha = player == null ? 1.0F : Mth.m_14036_((player.f_19797_ - animatable.animTick + partialTick) / 3.0F, 0.0F, 1.0F);
            RenderType glowRenderType = RenderType.m_110488_(getRenderer().getGeoModel().getTextureResource(animatable));
            getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowRenderType, bufferSource.m_6299_(glowRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, alpha);
        }
    }
}
