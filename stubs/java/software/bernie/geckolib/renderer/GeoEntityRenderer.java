// Stand-in for GeckoLib's GeoEntityRenderer: an entity drawn as a geo model (turned to its body yaw, animated from its walk and head), then its layers; plain.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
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

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public long getInstanceId(T animatable) {
        return animatable.m_19879_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return m_5478_((T) animatable);
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        LivingEntity living = entity instanceof LivingEntity l ? l : null;
        float bodyYaw = living != null ? Mth.m_14189_(partialTick, living.f_20884_, living.f_20883_) : entityYaw;
        float netHeadYaw = living != null ? Mth.wrapDegrees(Mth.m_14189_(partialTick, living.yHeadRotO, living.f_20885_) - bodyYaw) : 0;
        // The pitch is read from this frame only; the library interpolates between the entity's
        // previous and current pitch by partialTick, so the head can step between ticks here.
        float headPitch = entity.m_146909_();
        float limbSwingAmount = living != null && living.m_6084_() ? Math.min(1, living.f_267362_.m_267711_(partialTick)) : 0;
        boolean isMoving = !(limbSwingAmount > -0.15F && limbSwingAmount < 0.15F);
        AnimationState<T> state = new AnimationState<>(entity, limbSwingAmount, partialTick, isMoving);
        state.setData(DataTickets.ENTITY, entity);
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(entity.m_20159_(), living != null && living.m_6162_(), netHeadYaw, headPitch));
        poseStack.m_85836_();
        applyRotations(entity, poseStack, entity.f_19797_ + partialTick, bodyYaw, partialTick);
        int overlay = living != null ? LivingEntityRenderer.m_115338_(living, 0) : OverlayTexture.f_118083_;
        if (!entity.isInvisible())
            renderGeo(poseStack, entity, bufferSource, state, partialTick, packedLight, overlay);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /** Turns to the body yaw (not while sleeping) and tips over while dying. */
    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        if (isShaking(animatable))
            rotationYaw += (float) (Math.cos(animatable.f_19797_ * 3.25) * Math.PI * 0.4);
        // A sleeping entity only loses the yaw turn here; the library also turns it to face along
        // its bed and flips entities whose name tags mark them as upside down, neither of which
        // this stub does.
        if (animatable.m_20089_() != Pose.SLEEPING)
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180f - rotationYaw));
        if (animatable instanceof LivingEntity living && living.f_20919_ > 0) {
            float progress = Math.min(1, Mth.m_14116_((living.f_20919_ + partialTick - 1) / 20f * 1.6f));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(progress * getDeathMaxRotation(animatable)));
        }
    }

    protected float getDeathMaxRotation(T animatable) {
        return 90f;
    }

    /** Shakes while fully frozen. */
    public boolean isShaking(T animatable) {
        return animatable.isFullyFrozen();
    }
}
