// Stand-in for GeckoLib's GeoModel: names the model, texture and animation files of an animatable, and animates its bones each frame; plain.
package software.bernie.geckolib.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private BakedGeoModel currentModel;
    private final List<String> playing = new ArrayList<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The bone tree of a geo file; it becomes the processor's active model. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // GeckoLib throws when no model is cached for the location; this stub makes no such check
        // before handing the result to setActiveModel.
        BakedGeoModel model = GeckoLibCache.getBakedModel(location);
        if (model != this.currentModel) {
            this.processor.setActiveModel(model);
            this.currentModel = model;
        }
        return model;
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable((GeoBone) this.processor.getBone(name));
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return this.processor;
    }

    public Animation getAnimation(T animatable, String name) {
        return GeckoLibCache.getAnimations(getAnimationResource(animatable)).get(name);
    }

    /** "controller=animation" for each controller that played an animation in the last frame. */
    public List<String> getPlayingAnimations() {
        return this.playing;
    }

    /** One frame: bones to rest, each controller runs and moves the bones, then setCustomAnimations. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        Object clockOwner = animationState.getData(DataTickets.ITEMSTACK) != null ? animationState.getData(DataTickets.ITEMSTACK) : animatable;
        double tick = animatable.getTick(clockOwner) + animationState.getPartialTick();
        // GeckoLib skips a repeat render of the same frame for the same instance and holds the
        // clock while the game is paused; this stub resets the bones and runs every controller
        // again on each call.
        this.processor.resetBones();
        this.playing.clear();
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(animationState, tick, name -> getAnimation(animatable, name));
            if (controller.getCurrentStage() != null)
                this.playing.add(controller.getName() + "=" + controller.getCurrentStage().animationName());
            if (controller.getCurrentAnimation() != null)
                this.processor.applyAnimation(controller.getCurrentAnimation(), controller.getCurrentAnimationTicks(), controller.getWeight(), controller.getOverrideEasingType());
        }
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
