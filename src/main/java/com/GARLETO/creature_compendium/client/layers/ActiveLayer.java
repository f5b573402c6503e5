/*
 * Draws an extra pass of a NetheriteForgeEntity's baked model with an "active" texture whenever
 * its id state is above zero. render checks that state, asks getActiveTexture for a path and has
 * the parent renderer re-render the same model with that texture, untinted and fully opaque. Two
 * entity flags pick the texture: shininess chooses the shiny folder, and an entity that is not
 * detonating gets the "_close" variant.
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

public class ActiveLayer<T extends NetheriteForgeEntity> extends GeoRenderLayer<T> {


    public ActiveLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }
    
    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // An id state of zero or below draws nothing for this layer.
        if (animatable.getIdState() > 0) {
            RenderType activeRenderType = RenderType.m_110488_(this.getActiveTexture(animatable));
            // The buffer is fetched from bufferSource for the new render type rather than taken
            // from the incoming buffer, which belongs to the base pass; colour 1.0 on every
            // channel leaves the texture untinted.
            getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, activeRenderType, bufferSource.m_6299_(activeRenderType), partialTick, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
    
    public ResourceLocation getActiveTexture(T animatable) {
        // The suffix is empty while detonating; e.g. shiny and not detonating gives
        // shiny/active_layer_shiny_close.png, while plain and detonating gives active_layer.png.
        String isClose = !animatable.isDetonate() ? "_close" : "";
        if (animatable.isShiny()) {
            return new ResourceLocation("creature_compendium", "textures/entity/netherite_forge/shiny/active_layer_shiny" + isClose + ".png");
        }
        return new ResourceLocation("creature_compendium", "textures/entity/netherite_forge/active_layer" + isClose + ".png");
    }

}
