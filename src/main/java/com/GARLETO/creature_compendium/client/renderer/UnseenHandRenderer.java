/*
 * Draws the unseen hand's head through GeckoLib and then a chain of arm segments that runs along
 * the path between the arm's bottom and top points, as the entity reports them. m_7392_ walks that
 * path in steps of up to one block and bends each full step with modifyVecAngle. It lights each
 * step with getLightColor and draws it through renderNeckCube using the baked ARM_MODEL. The
 * frustum check keeps the entity rendered while only its arm is on screen. The head and the
 * segments share one texture.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.ClientEvent;
import com.GARLETO.creature_compendium.client.model.ArmVModel;
import com.GARLETO.creature_compendium.client.model.UnseenHandModel;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class UnseenHandRenderer<T extends UnseenHandEntity> extends GeoEntityRenderer<T> {
    /**
     * Built once for each renderer from the ClientEvent.ARM layer; renderNeckCube moves and reuses
     * it for every segment.
     */
    private final ArmVModel ARM_MODEL;

    public UnseenHandRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new UnseenHandModel<T>());
        this.ARM_MODEL = new ArmVModel(renderManager.m_174027_().m_171103_(ClientEvent.ARM));
    }

    @Override
    public boolean m_5523_(T livingEntityIn, Frustum camera, double camX, double camY, double camZ) {
        // The base check covers only the head's own bounds; if it fails, the box between the arm's
        // top and bottom at a full tick is tested instead, so the entity still draws while only
        // its arm is in view.
        if (super.m_5523_(livingEntityIn, camera, camX, camY, camZ)) {
            return true;
        } else {
            if (livingEntityIn.hasNeckBottom()) {
                Vec3 armBottom = livingEntityIn.getArmBottom(1f);
                Vec3 armTop = livingEntityIn.getArmTop(1f);
                return camera.m_113029_(new AABB(armTop.f_82479_, armTop.f_82480_, armTop.f_82481_, armBottom.f_82479_, armBottom.f_82480_, armBottom.f_82481_));
            } else {
                return false;
            }
        }
    }

    @Override
    protected float getDeathMaxRotation(T entityLivingBaseIn) {
        return 0.0F;
    }


    @Override
    public void m_7392_(T head, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(head, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85836_();
        if (head.hasNeckBottom()) {
            // Interpolated by partialTick between the two body rotation fields, and passed to
            // every segment as extra yaw.
            float bodyYaw = animatable == null ? 0.0F : Mth.m_14189_(
                partialTick,
                animatable.f_20884_,
                animatable.f_20883_
            );
            Vec3 renderingAt = new Vec3(Mth.m_14139_(partialTick, head.f_19854_, head.m_20185_()),
                    Mth.m_14139_(partialTick, head.f_19855_, head.m_20186_()), Mth.m_14139_(partialTick, head.f_19856_, head.m_20189_()));
            // Both endpoints are taken relative to the interpolated render position so they can be
            // used in pose-stack space.
            Vec3 startPosition = head.getArmBottom(partialTick).m_82546_(renderingAt);
            Vec3 endPosition = head.getArmTop(partialTick).m_82546_(renderingAt);
            Vec3 moveDownFrom = startPosition.m_82546_(endPosition);
            Vec3 moveUpTowards = endPosition.m_82546_(startPosition);
            RenderType renderType = RenderType.m_110470_(this.m_5478_(head));
            int overlayCoords = LivingEntityRenderer.m_115338_(head, 0f);
            // After this translation the chain walks from the new origin by moveUpTowards, so its
            // last point ends near the original pose origin, raised by 0.3.
            poseStack.m_85837_(moveDownFrom.f_82479_, moveDownFrom.f_82480_ + 0.3F, moveDownFrom.f_82481_);
            Vec3 currentNeckButt = Vec3.f_82478_;
            // Example: with moveUpTowards at (0, 3.1, 0) the steps reach y = 1, 2 and 3; then 0.1
            // remains, which is not above 0.2, so three segments are drawn.
            for(int i = 0; i < 50 && currentNeckButt.m_82554_(moveUpTowards) > 0.2; i++) {
                // Step at most one block at a time, for up to 50 segments, until within 0.2 of the top
                double remainingDistance = Math.min(currentNeckButt.m_82554_(moveUpTowards), 1);
                Vec3 linearVec = moveUpTowards.m_82546_(currentNeckButt);
                Vec3 powVec = new Vec3(modifyVecAngle(linearVec.f_82479_), modifyVecAngle(linearVec.f_82480_), modifyVecAngle(linearVec.f_82481_));
                // Full one-block steps follow the bent direction, while the final shorter step
                // aims straight at the target so the chain closes on it.
                Vec3 smoothedVec = remainingDistance < 1 ? linearVec : powVec;
                Vec3 nextNeckButt = smoothedVec.m_82541_().m_82490_(remainingDistance).m_82549_(currentNeckButt);
                // Light is sampled at the world point formed by the arm bottom plus the current
                // offset.
                int neckLight = getLightColor(head, startPosition.m_82549_(currentNeckButt).m_82549_(renderingAt));
                renderNeckCube(currentNeckButt, nextNeckButt, poseStack, bufferSource.m_6299_(renderType),
                    neckLight, overlayCoords, bodyYaw);
                currentNeckButt = nextNeckButt;
            }
        }
        poseStack.m_85849_();
    }

    public void renderNeckCube(Vec3 from, Vec3 to, PoseStack poseStack, VertexConsumer buffer, int packedLightIn, int overlayCoords, float additionalYaw) {
        // sub points from the segment's end back to its start; rotY is its heading about the
        // vertical axis, and rotX is its pitch shifted by -90 degrees. Example: sub = (0, -1, 0)
        // has horizontal distance 0 and atan2(-1, 0) = -90 degrees, so rotX = 90 - 90 = 0.
        Vec3 sub = from.m_82546_(to.m_82520_(0, 0, 0));
        double distance = sub.m_165924_();
        float rotY = (float)(Mth.m_14136_(sub.f_82479_, sub.f_82481_) * (double)(180F / (float)Math.PI));
        float rotX = (float)-(Mth.m_14136_(sub.f_82480_, distance) * (double)(180F / (float)Math.PI)) - 90;
        poseStack.m_85836_();
        poseStack.m_85837_(from.f_82479_, from.f_82480_, from.f_82481_);
        this.ARM_MODEL.setAttributes((float)sub.m_82553_(), rotX, rotY, additionalYaw);
        // Every segment is drawn in white at alpha 0.65, separately from the head tint in
        // getRenderColor.
        this.ARM_MODEL.m_7695_(poseStack, buffer, packedLightIn, overlayCoords, 1F, 1F, 1F, 0.65F);
        poseStack.m_85849_();
    }

    private int getLightColor(T head, Vec3 point) {
        // The block containing the point, so x = -0.5 maps to block -1.
        BlockPos blockpos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
        // An unloaded position returns 0, which packs zero block light and zero sky light.
        if (head.m_9236_().m_46805_(blockpos)) {
            int packedlight = LevelRenderer.m_109541_(head.m_9236_(), blockpos);
            int packedlight2 = LevelRenderer.m_109541_(head.m_9236_(), blockpos.m_7494_());
            // Low byte is block light, bits 16-23 are sky light
            int blockLight = (packedlight & 255);
            int blockLight2 = (packedlight2 & 255);
            int skyLight = (packedlight >> 16 & 255);
            int skyLight2 = (packedlight2 >> 16 & 255);
            // Block light and sky light are each maxed separately over the point and the block
            // above it. For example, block 3 and sky 15 below with block 7 and sky 10 above give
            // block 7 with sky 15.
            return Math.max(blockLight, blockLight2) | Math.max(skyLight, skyLight2) << 16;
        } else {
            return 0;
        }
    }

    /**
     * Keeps the sign and clamps |d|^0.1 between |d|/100 and |d|, so a magnitude of 1 or less
     * passes unchanged while larger ones shrink: 0.5 stays 0.5 and 8 becomes about 1.23. After
     * normalisation this evens out the axes, so (4, 1, 0) leans toward roughly (1.15, 1, 0).
     */
    private double modifyVecAngle(double dimension) {
        float abs = (float) Math.abs(dimension);
        return Math.signum(dimension) * Mth.m_14008_(Math.pow(abs, 0.1), abs * 0.01, abs);
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        // Ghost-face entities always use the slasher texture and skip the shiny check. Otherwise a
        // shiny entity gets textures/entity/unseen_grasp/shiny/unseen_grasp_shiny.png and any
        // other gets textures/entity/unseen_grasp/unseen_grasp.png.
        if (animatable.isGhostFace()) {
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/unseen_slasher.png");
        }
        String name = "unseen_grasp";
        String path = animatable.isShiny() ? name + "/shiny/" + name + "_shiny" : name + "/" + name;
        return new ResourceLocation("creature_compendium", "textures/entity/" + path + ".png");
    }

    @Override
    public Color getRenderColor(T animatable, float partialTicks, int packedLight) {
        // Alpha 182 of 255, about 71 percent opacity, applied to the head model.
        return Color.ofRGBA(255, 255, 255, 182);
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }

    /**
     * Routes GeckoLib's texture lookup to m_5478_ so that the head and the arm segments share one
     * texture; the argument must be an UnseenHandEntity for the cast to succeed.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return this.m_5478_((T) animatable);
    }
}
