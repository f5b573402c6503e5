/*
 * Draws see-through arm models beside a living entity, one for each hand the entity reports. It
 * does so only when the entity implements IMasterUnseen and its head slot holds a
 * MaskOfUnseenItem. A single ArmVModel is posed again and drawn for every UnseenHandEntity in the
 * list. The hand's side picks the sideways offset and tilt, and its shiny flag picks the texture.
 */
package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.client.ClientEvent;
import com.GARLETO.creature_compendium.client.model.ArmVModel;
import com.GARLETO.creature_compendium.common.api.IMasterUnseen;
import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class UnseenHandLayers<T extends LivingEntity, R extends EntityModel<T>> extends RenderLayer<T, R> {
    /**
     * A single model is baked once from the ClientEvent.ARM layer and shared by every hand, so its
     * pose must be set right before each hand is drawn.
     */
    private final ArmVModel ARM_MODEL;
    public UnseenHandLayers(RenderLayerParent<T, R> parent, EntityRendererProvider.Context renderManager) {
        super(parent);
        this.ARM_MODEL = new ArmVModel(renderManager.m_174027_().m_171103_(ClientEvent.ARM));
    }

    @Override
    public void m_6494_(PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight, T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        ItemStack mask = pLivingEntity.m_6844_(EquipmentSlot.HEAD);
        if (pLivingEntity instanceof IMasterUnseen masterUnseen && mask.m_41720_() instanceof MaskOfUnseenItem) {
            List<UnseenHandEntity> hands = masterUnseen.getHands();
            for (UnseenHandEntity hand : hands) {
                pMatrixStack.m_85836_();
                float rotY = 90;
                double dX;
                float rotX;
                // Hands are raised by 0.2 when the entity's m_6047_ check is true and otherwise
                // stay at the entity's origin height.
                double dY = pLivingEntity.m_6047_() ? 0.2 : 0;
                // Left and right hands mirror each other: an x offset of -0.2 with a -120 degree
                // pitch against 0.2 with -240 degrees, both with the fixed 90 degree yaw.
                if (hand.isLeft()) {
                   rotX = -120;
                   dX = -0.20;
                } else {
                    rotX = -240;
                    dX = 0.20;
                }
                pMatrixStack.m_85837_(dX, dY, 0);
                // The length argument of 1 and extra yaw of 0 leave only the side-dependent pitch
                // and the 90 degree yaw varying between hands.
                this.ARM_MODEL.setAttributes(1, rotX, rotY, 0.0f);
                // The arm is drawn with a white tint and 0.65 alpha, so it is partly see-through,
                // and the buffer comes from a render type built from this hand's texture.
                ARM_MODEL.m_7695_(pMatrixStack, pBuffer.m_6299_(RenderType.m_110473_(this.getTextureLocation(hand))), pPackedLight, OverlayTexture.f_118083_, 1, 1, 1, 0.65f);
                pMatrixStack.m_85849_();
            }
        }
    }

    public ResourceLocation getTextureLocation(UnseenHandEntity hand) {
        if (hand.isShiny()) {
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/shiny/unseen_grasp_shiny.png");
        } else {
            return new ResourceLocation("creature_compendium", "textures/entity/unseen_grasp/unseen_grasp.png");
        }
    }
}
