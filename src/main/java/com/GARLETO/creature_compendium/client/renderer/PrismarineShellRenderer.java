/*
 * Draws the prismarine shell entity through GeckoLib at 2.5 times its model size, with a corals
 * layer and then a golem eye layer drawn over the base model. For each bone, renderCubesOfBone
 * asks isArm whether the bone lies under the model's "cannonarm" or "claw" bone, and asks
 * isFirstPerson about the camera. In first person only those two arm subtrees are drawn; otherwise
 * every bone is drawn.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.layers.CoralsLayer;
import com.GARLETO.creature_compendium.client.layers.GolemEyeLayer;
import com.GARLETO.creature_compendium.client.model.PrismarineShellModel;
import com.GARLETO.creature_compendium.server.entity.PrismarineShellEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PrismarineShellRenderer<T extends PrismarineShellEntity> extends GeoEntityRenderer<T> {

    public PrismarineShellRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PrismarineShellModel<T>());
        this.addRenderLayer(new CoralsLayer<T>(this));
        this.addRenderLayer(new GolemEyeLayer<T>(this));
    }

    /**
     * True only when the camera entity passes the entity check against this shell and the game
     * options also report a first-person camera.
     */
    public static boolean isFirstPerson(PrismarineShellEntity entity){
        Entity player = Minecraft.m_91087_().m_91288_();
        return player.m_20365_(entity) && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The scale is applied before the superclass draws, so the model and both layers come out
        // 2.5 times larger on every axis.
        poseStack.m_85841_(2.5f, 2.5f, 2.5f);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public void renderCubesOfBone(PoseStack poseStack, GeoBone bone, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Both bones are looked up by name for every bone drawn; if either one is missing from the
        // model, no cube of any bone is drawn.
        Optional<GeoBone> cannonArmOptional = this.getGeoModel().getBone("cannonarm");
        Optional<GeoBone> clawOptional = this.getGeoModel().getBone("claw");
        if (cannonArmOptional.isPresent() && clawOptional.isPresent()) {
            boolean isArmBone = isArm(cannonArmOptional.get(), bone) || isArm(clawOptional.get(), bone);
            // Example: in first person a leg bone is skipped while a child of "claw" is still
            // drawn, and in third person both are drawn.
            if (isArmBone || !isFirstPerson(this.animatable)) {
                super.renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }
        }
    }

    /**
     * Depth-first search of bone's subtree for target.
     */
    public boolean isArm(GeoBone bone, GeoBone target) {
        // The equality check runs first, so the subtree root itself counts as a match.
        if (bone.equals(target)) {
            return true;
        }
        // For each of bone's children
        for (GeoBone child : bone.getChildBones()) {
            // Return true if child or one of its descendants is target
            if (isArm(child, target)) {
                return true;
            }
        }
        // No arm found
        return false;
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }
}
