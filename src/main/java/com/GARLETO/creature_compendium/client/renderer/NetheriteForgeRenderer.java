/*
 * Draws the netherite forge through GeckoLib at a fixed size of 1.2 with caper, active and
 * detonate layers. While detonateDuration is positive the model is tinted, with red fixed at 250
 * and green and blue set by how far the duration has run.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.layers.ActiveLayer;
import com.GARLETO.creature_compendium.client.layers.CaperLayer;
import com.GARLETO.creature_compendium.client.layers.DetonateLayer;
import com.GARLETO.creature_compendium.client.model.NetheriteForgeModel;
import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NetheriteForgeRenderer<T extends NetheriteForgeEntity> extends GeoEntityRenderer<T> {
    public NetheriteForgeRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NetheriteForgeModel<>());
        this.addRenderLayer(new CaperLayer<>(this));
        this.addRenderLayer(new ActiveLayer<>(this));
        this.addRenderLayer(new DetonateLayer<>(this));
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float entitySize = 1.2F;
        // The same factor of 1.2 is used on all three axes for every entity, before the superclass
        // call.
        poseStack.m_85841_(entitySize, entitySize, entitySize);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public Color getRenderColor(T animatable, float partialTick, int packedLight) {

        // Maps detonateDuration 20 to 0 and 80 to 1, held within 0 to 1. For example, a duration of
        // 50 gives 0.5.
        float detonateTick = Mth.m_14036_((animatable.detonateDuration - 20.0F) / 60f, 0.0F, 1.0F);
        int r = 250;
        // Green and blue come from m_269140_ with detonateTick over the ranges 0 to 229 and 0 to
        // 126, so any duration of 20 or less gives the values for a tick of 0.
        int g = Mth.m_269140_(detonateTick, 0, 229);
        int b = Mth.m_269140_(detonateTick, 0, 126);

        // A zero or negative detonateDuration returns plain white, and the channels computed above
        // are not used.
        return animatable.detonateDuration > 0 ? Color.ofRGB(r, g, b) : Color.WHITE;
    }
}
