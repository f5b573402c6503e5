/*
 * Defines a two-part arm mesh that callers pose directly rather than from entity animation. A
 * zero-size pivot part holds a single 5 by 14 by 5 box as its child. setAttributes first restores
 * every part's initial pose. It then writes the pivot's rotations, the child's yaw and the child's
 * f_233554_ field, after which m_7695_ draws everything from the root.
 */
package com.GARLETO.creature_compendium.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ArmVModel extends EntityModel<LivingEntity> {
    public final ModelPart root;
    public final ModelPart armPivot;
    public final ModelPart arm;

    public ArmVModel(ModelPart modelPart) {
        this.root = modelPart;
        // The child names "part" and "jaw" must match the names created in createBodyLayer.
        this.armPivot = modelPart.m_171324_("part");
        this.arm = this.armPivot.m_171324_("jaw");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        PartDefinition pivot = partdefinition.m_171599_("part", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.f_171404_);
        // The box starts at texture offset 22,55 and spans from -2 to 3 in x and z and 0 to 14 in
        // y, mapped onto a 128 by 128 texture.
        pivot.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(22, 55).m_171481_(-2.0F, 0.0F, -2.0F, 5.0F, 14.0F, 5.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * Left empty, so nothing here is posed from entity state; callers must pose the model with
     * setAttributes before drawing it.
     */
    @Override
    public void m_6973_(LivingEntity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {}

    public void m_7695_(PoseStack pMatrixStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        this.root.m_104306_(pMatrixStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
    }

    /**
     * Angles are given in degrees and converted to radians, so a rotX of -120 becomes about -2.094
     * on the pivot. A length of 1 sets the arm's f_233554_ to 1.2. additionalYaw is applied to the
     * arm negated.
     */
    public void setAttributes(float length, float rotX, float rotY, float additionalYaw) {
        this.resetPose();
        this.arm.f_233554_ = 1.2f * length;
        this.armPivot.f_104203_ = (float) Math.toRadians(rotX);
        this.armPivot.f_104204_ = (float) Math.toRadians(rotY);
        this.arm.f_104204_ = -(float) Math.toRadians(additionalYaw);
    }

    /**
     * Copies each part's stored initial position and rotation back onto it, so earlier
     * setAttributes calls leave nothing behind.
     */
    public void resetPose() {
        for (ModelPart part : this.armPivot.m_171331_().toList()) {
            PartPose pose = part.m_233566_();
            part.m_171327_(pose.f_171408_, pose.f_171409_, pose.f_171410_);
            part.m_104227_(pose.f_171405_, pose.f_171406_, pose.f_171407_);
        }
    }
}
