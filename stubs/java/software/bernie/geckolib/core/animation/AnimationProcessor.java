// Stand-in for GeckoLib's AnimationProcessor: the bones of the model being animated, by name, and how animations move them; plain.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public void setActiveModel(BakedGeoModel model) {
        this.bones.clear();
        for (GeoBone bone : model.allBones())
            this.bones.put(bone.getName(), bone);
    }

    /** The bone of that name in the active model, null when it has none. */
    public CoreGeoBone getBone(String boneName) {
        return this.bones.get(boneName);
    }

    /** Every bone back to its rest pose, shown. */
    public void resetBones() {
        for (GeoBone bone : this.bones.values())
            bone.resetToInitialSnapshot();
    }

    /** Adds an animation's keyframe values at the given ticks onto the bones, scaled by weight (rotation degrees to radians). */
    public void applyAnimation(Animation animation, double ticks, double weight, EasingType easing) {
        double seconds = ticks / 20;
        for (Animation.BoneAnimation boneAnimation : animation.boneAnimations().values()) {
            GeoBone bone = this.bones.get(boneAnimation.boneName());
            if (bone == null)
                continue;
            double[] rot = Animation.sample(boneAnimation.rotation(), seconds, easing);
            if (rot != null) {
                bone.setRotX(bone.getRotX() + (float) (Math.toRadians(rot[0]) * weight));
                bone.setRotY(bone.getRotY() + (float) (Math.toRadians(rot[1]) * weight));
                bone.setRotZ(bone.getRotZ() + (float) (Math.toRadians(rot[2]) * weight));
            }
            double[] pos = Animation.sample(boneAnimation.position(), seconds, easing);
            if (pos != null) {
                bone.setPosX(bone.getPosX() + (float) (pos[0] * weight));
                bone.setPosY(bone.getPosY() + (float) (pos[1] * weight));
                bone.setPosZ(bone.getPosZ() + (float) (pos[2] * weight));
            }
            double[] scale = Animation.sample(boneAnimation.scale(), seconds, easing);
            if (scale != null) {
                bone.setScaleX(bone.getScaleX() * (float) (1 + (scale[0] - 1) * weight));
                bone.setScaleY(bone.getScaleY() * (float) (1 + (scale[1] - 1) * weight));
                bone.setScaleZ(bone.getScaleZ() * (float) (1 + (scale[2] - 1) * weight));
            }
        }
    }
}
