/*
 * Replaces GeckoLib's rotation step for beast entities. The pose stack is turned by the yaw unless
 * the entity is sleeping, and then at most one extra case applies: a growing tilt while f_20919_
 * is positive, a spin while m_21209_() is true, or an upside-down flip for entities named
 * Dinnerbone or Grumm. A shaking entity gets an oscillating yaw offset first.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BeastRenderer<T extends BeastEntity> extends GeoEntityRenderer<T> {
    public BeastRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager, model);
    }

    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        Pose pose = animatable.m_20089_();
        LivingEntity livingEntity = animatable;
        if (this.isShaking(animatable)) {
            // The offset swings with f_19797_ between about -1.26 and 1.26, since the cosine times
            // π times 0.4 peaks at 0.4π.
            rotationYaw += (float) (Math.cos(animatable.f_19797_ * 3.25) * Math.PI * 0.4);
        }

        // A sleeping beast skips the yaw turn, leaving whatever facing the pose stack already has.
        if (pose != Pose.SLEEPING) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
        }

        // The three branches are exclusive in this order, so a named beast is flipped only when
        // neither of the first two applies.
        if (livingEntity != null && livingEntity.f_20919_ > 0) {
            // Before the m_14116_ call and the cap, a counter of 5 with partialTick 0 gives (5 + 0
            // - 1) / 20 * 1.6 = 0.32; the cap then holds the factor at 1 so the tilt never passes
            // getDeathMaxRotation.
            float deathRotation = ((float) livingEntity.f_20919_ + partialTick - 1.0F) / 20.0F * 1.6F;
            deathRotation = Mth.m_14116_(deathRotation);
            if (deathRotation > 1.0F) {
                deathRotation = 1.0F;
            }

            poseStack.m_252781_(Axis.f_252403_.m_252977_(deathRotation * this.getDeathMaxRotation(animatable)));
        } else if (livingEntity != null && livingEntity.m_21209_()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F - livingEntity.m_146909_()));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(((float) livingEntity.f_19797_ + partialTick) * -75.0F));
        } else if (animatable.m_8077_()) {
            String name = animatable.m_7755_().getString();
            name = ChatFormatting.m_126649_(name);
            // Dinnerbone must match exactly, while Grumm matches in any letter case.
            if (name != null && (name.equals("Dinnerbone") || name.equalsIgnoreCase("Grumm"))) {
                // The shift of m_20206_() + 0.1 on the second axis is applied before the
                // 180-degree turn, so the turn happens about the shifted origin.
                poseStack.m_252880_(0.0F, animatable.m_20206_() + 0.1F, 0.0F);
                poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
            }
        }
    }
}
