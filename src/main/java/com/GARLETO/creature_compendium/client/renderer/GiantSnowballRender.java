/*
 * Draws the giant snowball projectile as its item stack rather than as a model, enlarged by the
 * entity's size. Between the m_85836_ and m_85849_ calls the pose stack is turned to f_114476_,
 * turned 180 degrees, scaled and handed to the item renderer; the superclass draw runs afterwards
 * with those changes undone. m_5478_ returns null, since the item renderer takes its look from the
 * stack.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.server.entity.projectile.GiantSnowProjectile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GiantSnowballRender<T extends GiantSnowProjectile> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer;

    public GiantSnowballRender(EntityRendererProvider.Context renderManager) {
        super(renderManager);
        // The item renderer is fetched once from the context and reused for every draw.
        this.itemRenderer = renderManager.m_174025_();
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Adding 1 means a size of 0 draws at factor 1 and a size of 2 draws at factor 3, the same
        // on every axis.
        float scale = (float) (entity.getSize() + 1.0);
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        poseStack.m_85841_(scale, scale, scale);
        this.itemRenderer.m_269128_(entity.m_7846_(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, Minecraft.m_91087_().f_91073_, entity.m_19879_());
        // This call closes the bracket opened by m_85836_, so the rotation and scale do not leak
        // into the superclass call below.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // Returns null; the stack from entity.m_7846_() drawn above supplies the look.
        return null;
    }

}
