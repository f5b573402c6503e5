// Stand-in for GeckoLib's ItemArmorGeoLayer: draws the armour stack a bone wears, at that bone (the item's own armour model, or the humanoid part for its slot); plain.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class ItemArmorGeoLayer<T extends LivingEntity & GeoAnimatable> extends GeoRenderLayer<T> {
    protected final HumanoidModel<LivingEntity> innerArmorModel = new HumanoidModel<>(HumanoidModel.createMesh(0.5F).m_171564_());
    protected final HumanoidModel<LivingEntity> outerArmorModel = new HumanoidModel<>(HumanoidModel.createMesh(1.0F).m_171564_());

    public ItemArmorGeoLayer(GeoRenderer<T> geoRenderer) {
        super(geoRenderer);
    }

    /** The armour stack worn at this bone; none by default. */
    @Nullable
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        return null;
    }

    /** The slot the stack is worn in: an armour item's own slot, else the chest. */
    @NotNull
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return stack.m_41720_() instanceof ArmorItem armor ? armor.m_266204_().m_266308_() : EquipmentSlot.CHEST;
    }

    /** The humanoid part drawn for the slot: head, body, or (legs and feet) the right leg. */
    @NotNull
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (slot) {
            case HEAD -> baseModel.f_102808_;
            case LEGS, FEET -> baseModel.f_102813_;
            default -> baseModel.f_102810_;
        };
    }

    @Override
    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
            float partialTick, int packedLight, int packedOverlay) {
        ItemStack stack = getArmorItemForBone(bone, animatable);
        if (stack == null || stack.m_41619_())
            return;
        EquipmentSlot slot = getEquipmentSlotForBone(bone, stack, animatable);
        HumanoidModel<LivingEntity> base = slot == EquipmentSlot.LEGS ? this.innerArmorModel : this.outerArmorModel;
        ModelPart part = getModelPartForBone(bone, slot, stack, animatable, base);
        HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(animatable, stack, slot, base);
        poseStack.m_85836_();
        if (model != base) {
            model.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1, 1, 1, 1);
        } else if (stack.m_41720_() instanceof ArmorItem armor) {
            part.m_104306_(poseStack, bufferSource.m_6299_(HumanoidArmorLayer.armorRenderType(armor, slot)), packedLight, packedOverlay, 1, 1, 1, 1);
        } else {
            // Any other stack, skulls included, goes to the item renderer with the HEAD context;
            // the library draws skull blocks through the skull renderer instead.
            Minecraft.m_91087_().itemRenderer().m_269128_(stack, ItemDisplayContext.HEAD, packedLight, packedOverlay, poseStack, bufferSource, animatable.m_9236_(), animatable.m_19879_());
        }
        poseStack.m_85849_();
    }
}
