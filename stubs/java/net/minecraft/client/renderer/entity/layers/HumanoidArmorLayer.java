// Stand-in for Minecraft's HumanoidArmorLayer: draws each worn armour piece with its model (an item's own model when its client extension gives one).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        renderPiece(poseStack, buffer, entity, EquipmentSlot.CHEST, packedLight);
        renderPiece(poseStack, buffer, entity, EquipmentSlot.LEGS, packedLight);
        renderPiece(poseStack, buffer, entity, EquipmentSlot.FEET, packedLight);
        renderPiece(poseStack, buffer, entity, EquipmentSlot.HEAD, packedLight);
    }

    private void renderPiece(PoseStack poseStack, MultiBufferSource buffer, T entity, EquipmentSlot slot, int packedLight) {
        ItemStack stack = entity.m_6844_(slot);
        if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.m_266204_().m_266308_() != slot) {
            return;
        }
        A base = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
        parentModel().copyPropertiesTo(base);
        base.setAllVisible(false);
        switch (slot) {
            case HEAD -> {
                base.f_102808_.f_104207_ = true;
                base.f_102809_.f_104207_ = true;
            }
            case CHEST -> {
                base.f_102810_.f_104207_ = true;
                base.f_102811_.f_104207_ = true;
                base.f_102812_.f_104207_ = true;
            }
            case LEGS -> {
                base.f_102810_.f_104207_ = true;
                base.f_102813_.f_104207_ = true;
                base.f_102814_.f_104207_ = true;
            }
            default -> {
                base.f_102813_.f_104207_ = true;
                base.f_102814_.f_104207_ = true;
            }
        }
        HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, base);
        // Drawn once and untinted here; Minecraft also tints dyeable armour and draws its overlay
        // layer, trims and enchantment glint.
        model.m_7695_(poseStack, buffer.m_6299_(armorRenderType(armor, slot)), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Stand-in: the render type of an armour piece, with its material's texture (layer 2 for the legs, else layer 1). */
    public static RenderType armorRenderType(ArmorItem armor, EquipmentSlot slot) {
        // The path comes only from the material name here; Forge first lets the item's
        // getArmorTexture supply it.
        String material = armor.m_40401_().m_6082_();
        int colon = material.indexOf(':');
        ResourceLocation texture = new ResourceLocation(colon < 0 ? "minecraft" : material.substring(0, colon),
                "textures/models/armor/" + material.substring(colon + 1) + "_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png");
        return new RenderType("armor_cutout_no_cull", texture);
    }
}
