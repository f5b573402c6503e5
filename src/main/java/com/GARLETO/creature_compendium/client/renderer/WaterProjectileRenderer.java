/*
 * Draws a water projectile through GeckoLib, scaling the whole model evenly by the projectile's
 * power before the base renderer runs. The render type is chosen from the texture alone.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.model.WaterProjectileModel;
import com.GARLETO.creature_compendium.server.entity.projectile.WaterProjectile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WaterProjectileRenderer<T extends WaterProjectile> extends GeoEntityRenderer<T> {

    public WaterProjectileRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WaterProjectileModel<T>());
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The cast makes this a float division, so power 5 gives 0.5, power 10 draws at normal
        // size and power 25 at 2.5 times; power 0 shrinks the model to nothing.
        float scale = (float) entity.getPower() / 10;
        poseStack.m_85841_(scale, scale, scale);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_234338_(texture);
    }
}
