/*
 * Extends the beast renderer for mole men with two GeckoLib layers: one draws head armor on the
 * bone named Helmet, the other draws an item on the bone named ItemSlotRight. The whole entity is
 * enlarged to 1.5 when isAlpha() is true, and the render type comes from RenderType.m_110458_.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.model.MoleManModel;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class MoleManRenderer<T extends MoleManEntity> extends BeastRenderer<T> {
    public MoleManRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MoleManModel<>());
        this.addRenderLayer(new ItemArmorGeoLayer<T>(this) {
            @Nullable
            protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
                // For Helmet the stack comes from the HEAD slot; every other bone falls back to
                // GeckoLib's default lookup.
                return bone.getName().equals("Helmet") ? animatable.m_6844_(EquipmentSlot.HEAD) : super.getArmorItemForBone(bone, animatable);
            }

            @NotNull
            protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
                // Helmet bones take baseModel.f_102808_ as their model part; other bones use the
                // default.
                return bone.getName().equals("Helmet") ? baseModel.f_102808_ : super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
            }

            @NotNull
            protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
                // Every bone other than Helmet is reported as CHEST whatever stack it holds, so
                // these three overrides must keep agreeing on which bone is the head.
                return bone.getName().equals("Helmet") ? EquipmentSlot.HEAD : EquipmentSlot.CHEST;
            }
        });
        this.addRenderLayer(new BlockAndItemGeoLayer<T>(this) {
            @Nullable
            protected ItemStack getStackForBone(GeoBone bone, T animatable) {
                // Only ItemSlotRight carries a stack, taken from m_21206_(); every other bone gets
                // null, so no item is placed on it.
                switch (bone.getName()) {
                    case "ItemSlotRight":
                        return animatable.m_21206_();
                    default:
                        return null;
                }
            }

            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
                // Every stack, on any bone, is drawn with the THIRD_PERSON_LEFT_HAND transform.
                return ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
            }

            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack item, T currentEntity, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // This is an identity comparison: the offsets apply only when the stack object is
                // the one held in m_21205_() or m_21206_(), which holds for the stack chosen
                // above.
                if (item == currentEntity.m_21205_() || item == currentEntity.m_21206_()) {
                    // Stacks matching Items.f_42452_ get their own offset and a threefold
                    // enlargement; all others get only the second offset.
                    if (item.m_150930_(Items.f_42452_)) {
                        poseStack.m_252880_(0.5F, -0.8F, -0.4F);
                        poseStack.m_85841_(3.0F, 3.0F, 3.0F);
                    } else {
                        poseStack.m_252880_(0.5F, 0.9F, -0.7F);
                    }
                }

                // The offsets are applied before the superclass draws, so they take effect for
                // that draw.
                super.renderStackForBone(poseStack, bone, item, currentEntity, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The factor is 1.5 for an alpha and 1.0 otherwise, applied on all three axes before
        // BeastRenderer's draw runs.
        float entitySize = entity.isAlpha() ? 1.5F: 1.0F;
        poseStack.m_85841_(entitySize, entitySize, entitySize);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }
}
