/*
 * Draws fractured projectiles through GeckoLib with FracturedModel. When isFractured() is true the
 * pose stack is shrunk to three quarters before the superclass draw, and the render type is built
 * from the texture alone.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.model.FracturedModel;
import com.GARLETO.creature_compendium.server.entity.projectile.FracturedProjectile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FracturedRenderer<T extends FracturedProjectile> extends GeoEntityRenderer<T> {
    public FracturedRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FracturedModel<>());
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The factor goes to m_85841_ on all three axes before the superclass call, so that call
        // runs with the changed stack; 0.75 when fractured, 1.0 otherwise.
        float entitySize = entity.isFractured() ? 0.75F: 1.0F;
        poseStack.m_85841_(entitySize, entitySize, entitySize);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // bufferSource and partialTick are ignored; only the texture selects the render type.
        return RenderType.m_110473_(texture);
    }
}
