/*
 * Renders the unseen grasp entity with UnseenGraspPoseModel and draws a mask layer, then an eyes
 * layer, over it. It keeps the body from tilting on death and picks the render type from the
 * texture alone.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.layers.EyesLayer;
import com.GARLETO.creature_compendium.client.layers.MaskLayer;
import com.GARLETO.creature_compendium.client.model.UnseenGraspPoseModel;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class UnseenGraspPoseRenderer<T extends UnseenGraspEntity> extends GeoEntityRenderer<T> {

    public UnseenGraspPoseRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new UnseenGraspPoseModel<T>());
        this.addRenderLayer(new MaskLayer<T>(this));
        this.addRenderLayer(new EyesLayer<T>(this));
    }

    @Override
    protected float getDeathMaxRotation(T entityLivingBaseIn) {
        // A maximum death rotation of zero makes GeckoLib tilt the body by nothing as it dies, so
        // the body stays upright.
        return 0.0F;
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The render type depends only on the texture; the animatable, the buffer source and
        // partialTick are ignored.
        return RenderType.m_110473_(texture);
    }
}
