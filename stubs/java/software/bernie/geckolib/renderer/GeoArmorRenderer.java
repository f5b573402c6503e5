// Stand-in for GeckoLib's GeoArmorRenderer: a worn item drawn as a geo model in place of the humanoid armour model; its armor* bones follow the wearer's parts and show by slot; plain.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> implements GeoRenderer<T> {
    /** The armor bones a geo armour file may hold, and the slot each one shows in. */
    private static final Map<String, EquipmentSlot> ARMOR_BONES = Map.of("armorHead", EquipmentSlot.HEAD, "armorBody", EquipmentSlot.CHEST,
            "armorRightArm", EquipmentSlot.CHEST, "armorLeftArm", EquipmentSlot.CHEST, "armorRightLeg", EquipmentSlot.LEGS,
            "armorLeftLeg", EquipmentSlot.LEGS, "armorRightBoot", EquipmentSlot.FEET, "armorLeftBoot", EquipmentSlot.FEET);
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;
    protected HumanoidModel<?> baseModel;

    public GeoArmorRenderer(GeoModel<T> model) {
        super(HumanoidModel.createMesh(0).m_171564_());
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public T getAnimatable() {
        return this.animatable;
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    public GeoArmorRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public long getInstanceId(T animatable) {
        return GeoItem.getId(this.currentStack);
    }

    /** What the next draw is for: the wearer, the worn stack, its slot and the humanoid model it replaces. */
    @SuppressWarnings("unchecked")
    public void prepForRender(@Nullable Entity entity, ItemStack stack, @Nullable EquipmentSlot slot, @Nullable HumanoidModel<?> baseModel) {
        this.currentEntity = entity;
        this.currentStack = stack;
        this.currentSlot = slot;
        this.baseModel = baseModel;
        this.animatable = (T) stack.m_41720_();
    }

    /** Draws the geo model with its own texture and render type (the given buffer is the vanilla armour one). */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (this.animatable == null)
            return;
        float partialTick = Minecraft.m_91087_().m_91296_();
        AnimationState<T> state = new AnimationState<>(this.animatable, 0, partialTick, false);
        state.setData(DataTickets.ITEMSTACK, this.currentStack);
        state.setData(DataTickets.ENTITY, this.currentEntity);
        state.setData(DataTickets.EQUIPMENT_SLOT, this.currentSlot);
        poseStack.m_85836_();
        renderGeo(poseStack, this.animatable, new MultiBufferSource.BufferSource(), state, partialTick, packedLight, packedOverlay);
        poseStack.m_85849_();
    }

    /** Each armor* bone shows only in its slot and turns with the matching part of the base model. */
    @Override
    public void poseBones(T animatable, BakedGeoModel baked) {
        for (GeoBone bone : baked.allBones()) {
            EquipmentSlot slot = ARMOR_BONES.get(bone.getName());
            if (slot == null)
                continue;
            bone.setHidden(this.currentSlot != null && slot != this.currentSlot);
            ModelPart part = this.baseModel == null ? null : switch (bone.getName()) {
                case "armorHead" -> this.baseModel.f_102808_;
                case "armorBody" -> this.baseModel.f_102810_;
                case "armorRightArm" -> this.baseModel.f_102811_;
                case "armorLeftArm" -> this.baseModel.f_102812_;
                case "armorRightLeg", "armorRightBoot" -> this.baseModel.f_102813_;
                default -> this.baseModel.f_102814_;
            };
            if (part != null) {
                bone.setRotX(bone.getRotX() + part.f_104203_);
                bone.setRotY(bone.getRotY() + part.f_104204_);
                bone.setRotZ(bone.getRotZ() + part.f_104205_);
            }
        }
    }
}
