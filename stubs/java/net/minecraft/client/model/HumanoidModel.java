// Stand-in for Minecraft's HumanoidModel: head, hat, body, arms and legs; the head follows the look; no limb swing.
package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Setting up the animation only turns the head (degrees to radians) and copies that to the hat, so
 * the arms and legs keep their current pose; Minecraft's version also handles crouching, riding
 * and arm poses.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart root;
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        this.root = root;
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    /** Stand-in: the humanoid mesh (8px head and hat, 8x12x4 body, 4x12x4 limbs), grown by inflate pixels. */
    public static LayerDefinition createMesh(float inflate) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        float g = inflate;
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4 - g, -8 - g, -4 - g, 8 + 2 * g, 8 + 2 * g, 8 + 2 * g), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171481_(-4.5F - g, -8.5F - g, -4.5F - g, 9 + 2 * g, 9 + 2 * g, 9 + 2 * g), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171481_(-4 - g, -g, -2 - g, 8 + 2 * g, 12 + 2 * g, 4 + 2 * g), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-3 - g, -2 - g, -2 - g, 4 + 2 * g, 12 + 2 * g, 4 + 2 * g), PartPose.offset(-5, 2, 0));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-1 - g, -2 - g, -2 - g, 4 + 2 * g, 12 + 2 * g, 4 + 2 * g), PartPose.offset(5, 2, 0));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-2 - g, -g, -2 - g, 4 + 2 * g, 12 + 2 * g, 4 + 2 * g), PartPose.offset(-1.9F, 12, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-2 - g, -g, -2 - g, 4 + 2 * g, 12 + 2 * g, 4 + 2 * g), PartPose.offset(1.9F, 12, 0));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        f_102809_.copyFrom(f_102808_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /** Stand-in: shows or hides every part. */
    public void setAllVisible(boolean visible) {
        f_102808_.f_104207_ = visible;
        f_102809_.f_104207_ = visible;
        f_102810_.f_104207_ = visible;
        f_102811_.f_104207_ = visible;
        f_102812_.f_104207_ = visible;
        f_102813_.f_104207_ = visible;
        f_102814_.f_104207_ = visible;
    }

    /** Stand-in: copies the pose of every part to another humanoid model. */
    public void copyPropertiesTo(HumanoidModel<T> other) {
        // Copies only the seven part poses; Minecraft's version also copies the base model's
        // shared state, such as attack time and the riding, young and crouching flags.
        other.f_102808_.copyFrom(f_102808_);
        other.f_102809_.copyFrom(f_102809_);
        other.f_102810_.copyFrom(f_102810_);
        other.f_102811_.copyFrom(f_102811_);
        other.f_102812_.copyFrom(f_102812_);
        other.f_102813_.copyFrom(f_102813_);
        other.f_102814_.copyFrom(f_102814_);
    }
}
