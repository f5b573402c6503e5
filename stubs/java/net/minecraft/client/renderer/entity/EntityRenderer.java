// Stand-in for Minecraft's EntityRenderer: culling test, render (the name tag) and the texture of an entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.FrameLog;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.dispatcher();
    }

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return frustum.m_113029_(entity.m_20191_().m_82400_(0.5));
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (shouldShowName(entity)) {
            FrameLog.add("name tag \"" + entity.m_7755_().getString() + "\"");
        }
    }

    public abstract ResourceLocation m_5478_(T entity);

    /** Stand-in: a name tag shows over an entity with a custom name. */
    protected boolean shouldShowName(T entity) {
        return entity.m_8077_();
    }
}
