// Stand-in for GeckoLib's GeoRenderer: the shared render of a geo model (animate, draw one frame-log line, layers, re-renders); plain.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    T getAnimatable();

    List<GeoRenderLayer<T>> getRenderLayers();

    /** The animation instance id of the animatable (an entity's id, an item stack's id). */
    long getInstanceId(T animatable);

    /** The texture the animatable is drawn with (the model's, unless the renderer says otherwise); taken as GeoAnimatable, the erased form a renderer's override has. */
    @SuppressWarnings("unchecked")
    default ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return getGeoModel().getTextureResource((T) animatable);
    }

    default RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    default Color getRenderColor(T animatable, float partialTick, int packedLight) {
        return Color.WHITE;
    }

    /** Called after the animations and before drawing: a renderer's last changes to the bones. */
    default void poseBones(T animatable, BakedGeoModel model) {
    }

    /** One render: animate the bones, draw the model, then each layer in order. */
    default void renderGeo(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, AnimationState<T> state, float partialTick, int packedLight, int packedOverlay) {
        GeoModel<T> model = getGeoModel();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        model.handleAnimations(animatable, getInstanceId(animatable), state);
        poseBones(animatable, baked);
        RenderType renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
        if (renderType == null)
            return;
        Color color = getRenderColor(animatable, partialTick, packedLight);
        VertexConsumer buffer = bufferSource.m_6299_(renderType);
        actuallyRender(poseStack, animatable, baked, renderType, bufferSource, buffer, false, partialTick, packedLight, packedOverlay,
                color.getRedFloat(), color.getGreenFloat(), color.getBlueFloat(), color.getAlphaFloat());
        for (GeoRenderLayer<T> layer : getRenderLayers())
            layer.render(poseStack, animatable, baked, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
    }

    /** Draws the model again with another render type and colour (what layers do), as it is posed this frame. */
    default void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType, VertexConsumer buffer,
            float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /** One frame-log line for the draw, then (first draw only) each bone with the layers' per-bone draws. */
    default void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        List<String> hidden = new ArrayList<>();
        for (GeoBone bone : model.topLevelBones())
            collectHidden(bone, false, hidden);
        buffer.draw(String.format(Locale.ROOT, "geo %s%s %s anims %s hidden %s color %.2f %.2f %.2f %.2f %s",
                isReRender ? "re-render " : "", getClass().getSimpleName(), model.location(), getGeoModel().getPlayingAnimations(), hidden,
                red, green, blue, alpha, poseStack.describe()));
        if (isReRender)
            return;
        for (GeoBone bone : model.topLevelBones())
            renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
    }

    /** Moves the pose stack into the bone (pivot, offset, rotation, scale), gives it to each layer, then its children. */
    default void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
            float partialTick, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_252880_((bone.getPivotX() + bone.getPosX()) / 16f, (bone.getPivotY() + bone.getPosY()) / 16f, (bone.getPivotZ() + bone.getPosZ()) / 16f);
        poseStack.m_252781_(Axis.f_252403_.m_252961_(bone.getRotZ()));
        poseStack.m_252781_(Axis.f_252436_.m_252961_(bone.getRotY()));
        poseStack.m_252781_(Axis.f_252529_.m_252961_(bone.getRotX()));
        poseStack.m_85841_(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
        poseStack.m_252880_(-bone.getPivotX() / 16f, -bone.getPivotY() / 16f, -bone.getPivotZ() / 16f);
        if (!bone.isHidden())
            for (GeoRenderLayer<T> layer : getRenderLayers())
                layer.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        if (!bone.isHidingChildren())
            for (GeoBone child : bone.getChildBones())
                renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        poseStack.m_85849_();
    }

    /** Names of the bones not drawn: hidden ones, and every bone under one that hides its children. */
    private static void collectHidden(GeoBone bone, boolean parentHides, List<String> into) {
        if (parentHides || bone.isHidden())
            into.add(bone.getName());
        for (GeoBone child : bone.getChildBones())
            collectHidden(child, parentHides || bone.isHidingChildren(), into);
    }
}
