/*
 * Tints and draws four coral overlays on a PrismarineShellEntity's model, one re-render per coral.
 * Each pass reads a packed RGB colour for coral ids 1 to 4 from the entity and splits it into red,
 * green and blue fractions. It then re-renders the baked model with that coral's own texture and
 * colour, and alpha stays fully opaque.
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

public class CoralsLayer<T extends PrismarineShellEntity> extends GeoRenderLayer<T> {

    public CoralsLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Loop index 0 to 3 maps to coral ids 1 to 4, matching both the getCoralColor argument and
        // the texture file numbering.
        for (int i = 0; i < 4; i++) {
            int currentColor = animatable.getCoralColor(i + 1);
            // Each channel is one byte scaled to 0..1; e.g. 0xFF8000 gives red 1.0, green 128/255
            // ≈ 0.502 and blue 0.0. Bits above the low 24 are ignored.
            float red = (float) (currentColor >> 16 & 255) / 255f;
            float green = (float) (currentColor >> 8 & 255) / 255f;
            float blue = (float) (currentColor & 255) / 255f;
            RenderType coralRenderType = RenderType.m_110458_(this.getCoralTexture(i + 1));
            this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, coralRenderType, bufferSource.m_6299_(coralRenderType), partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, 1.0F);
        }
    }

    public ResourceLocation getCoralTexture(int coralId) {
        // coralId 3 resolves to prismarineshell_coral3.png; render only ever asks for ids 1 to 4.
        return new ResourceLocation("creature_compendium", "textures/entity/prismarineshell/prismarineshell_coral" + coralId + ".png");
    }
}
