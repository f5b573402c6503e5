/*
 * Defines a model layer of five named parts on a 64×64 texture, each with no cubes and at the pose
 * PartPose.f_171404_. Rendering passes the pose stack, buffer, light, overlay and colour straight
 * to the root part. The per-frame override m_6973_ is empty, so this class never moves the parts
 * itself; any pose they take comes from code outside it.
 */
package com.GARLETO.creature_compendium.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Five empty parts, bone2 to bone6, named as CustomModelAnimation drives them.
 */
@OnlyIn(Dist.CLIENT)
public class CustomModel<T extends Entity> extends EntityModel<T> {
    /**
     * The key for this layer, pairing the custom_model name with the main layer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("creature_compendium", "custom_model"), "main");
    private final ModelPart root;

    public CustomModel(ModelPart root) {
        this.root = root;
    }

    /**
     * Because every cube list is empty, the parts draw no geometry of their own; they only carry
     * names and poses.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partdefinition.m_171599_("bone3", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partdefinition.m_171599_("bone4", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partdefinition.m_171599_("bone5", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        partdefinition.m_171599_("bone6", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {}

    @Override
    public void m_7695_(PoseStack pMatrixStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        // Rendering starts at the root part, so all five parts under it are covered by this one
        // call.
        this.root.m_104306_(pMatrixStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
    }
}
