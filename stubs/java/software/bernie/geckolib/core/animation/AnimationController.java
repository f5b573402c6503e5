// Stand-in for GeckoLib's AnimationController: each frame asks its handler what to play, then advances that animation by the clock; plain.
package software.bernie.geckolib.core.animation;

import java.util.function.Function;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    public enum State {
        RUNNING, TRANSITIONING, STOPPED
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final int transitionLength;
    protected RawAnimation currentRawAnimation;
    protected double animationSpeed = 1;
    protected EasingType overrideEasingType;
    protected State animationState = State.STOPPED;
    protected boolean needsAnimationReload;
    protected boolean justStarted;
    protected double lastTick = Double.NaN;
    protected double animationTicks;
    protected double transitionTicks;
    protected RawAnimation.Stage currentStage;
    protected Animation currentAnimation;
    protected double currentAnimationTicks;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public AnimationController(T animatable, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", 0, animationHandler);
    }

    public String getName() {
        return this.name;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    /** The animation being played now, null when none (stopped, finished, or not in the file). */
    public Animation getCurrentAnimation() {
        return this.currentAnimation;
    }

    /** The stage being played now, null when none. */
    public RawAnimation.Stage getCurrentStage() {
        return this.currentStage;
    }

    /** Ticks into the current animation. */
    public double getCurrentAnimationTicks() {
        return this.currentAnimationTicks;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public EasingType getOverrideEasingType() {
        return this.overrideEasingType;
    }

    public void setOverrideEasingType(EasingType easingType) {
        this.overrideEasingType = easingType;
    }

    /** Plays this animation; the same one again keeps running unless a reset was forced. */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (this.needsAnimationReload || this.animationState == State.STOPPED || !rawAnimation.equals(this.currentRawAnimation)) {
            this.currentRawAnimation = rawAnimation;
            this.animationTicks = 0;
            this.transitionTicks = 0;
            this.needsAnimationReload = false;
            this.justStarted = true;
            this.animationState = this.transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
        }
    }

    /** The next setAnimation starts from the beginning even when it is the same animation. */
    public void forceAnimationReset() {
        this.needsAnimationReload = true;
    }

    public void stop() {
        this.animationState = State.STOPPED;
        this.currentRawAnimation = null;
        this.currentStage = null;
        this.currentAnimation = null;
    }

    /** Blend weight of the current animation: rises from 0 to 1 over the transition, then 1. */
    public double getWeight() {
        // GeckoLib's controller has no blend weight. There the transition length moves the bones
        // from their current pose to the animation's first keyframe. This stub instead scales the
        // whole animation's effect from 0 up to 1 over that many ticks, so with a transition of 10
        // ticks, 5 ticks in gives 0.5.
        return this.animationState == State.TRANSITIONING && this.transitionLength > 0 ? Math.min(1, this.transitionTicks / this.transitionLength) : 1;
    }

    /** One frame at the given clock (ticks): runs the handler, then advances and resolves the stage. */
    public void process(AnimationState<T> state, double tick, Function<String, Animation> animations) {
        double delta = Double.isNaN(this.lastTick) ? 0 : Math.max(0, tick - this.lastTick);
        this.lastTick = tick;
        state.withController(this);
        this.justStarted = false;
        if (this.stateHandler.handle(state) == PlayState.STOP || this.currentRawAnimation == null) {
            stop();
            return;
        }
        if (!this.justStarted) {
            if (this.animationState == State.TRANSITIONING) {
                this.transitionTicks += delta;
                if (this.transitionTicks >= this.transitionLength)
                    this.animationState = State.RUNNING;
            } else {
                this.animationTicks += delta * this.animationSpeed;
            }
        }
        resolveStage(animations);
    }

    private void resolveStage(Function<String, Animation> animations) {
        double t = this.animationTicks;
        this.currentStage = null;
        this.currentAnimation = null;
        for (RawAnimation.Stage stage : this.currentRawAnimation.getAnimationStages()) {
            Animation animation = animations.apply(stage.animationName());
            double length = animation == null ? 0 : animation.lengthTicks();
            Animation.LoopType loop = stage.loopType() == Animation.LoopType.DEFAULT && animation != null ? animation.loopType() : stage.loopType();
            if (loop == Animation.LoopType.LOOP || t < length || loop == Animation.LoopType.HOLD_ON_LAST_FRAME) {
                this.currentStage = stage;
                this.currentAnimation = animation;
                this.currentAnimationTicks = loop == Animation.LoopType.LOOP ? (length > 0 ? t % length : 0) : Math.min(t, length);
                return;
            }
            t -= length;
        }
    }
}
