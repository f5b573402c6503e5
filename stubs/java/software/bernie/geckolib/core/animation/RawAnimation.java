// Stand-in for GeckoLib's RawAnimation: an ordered list of animation names, each with how it loops; plain.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        return then(animationName, Animation.LoopType.PLAY_ONCE);
    }

    public RawAnimation thenLoop(String animationName) {
        return then(animationName, Animation.LoopType.LOOP);
    }

    public RawAnimation thenPlayAndHold(String animationName) {
        return then(animationName, Animation.LoopType.HOLD_ON_LAST_FRAME);
    }

    public RawAnimation thenPlayXTimes(String animationName, int times) {
        for (int i = 0; i < times; i++)
            thenPlay(animationName);
        return this;
    }

    /** A pause of the given ticks with no animation. */
    public RawAnimation thenWait(int ticks) {
        this.animationList.add(new Stage(Stage.WAIT, Animation.LoopType.PLAY_ONCE, ticks));
        return this;
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        this.animationList.add(new Stage(animationName, loopType, 0));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return this.animationList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawAnimation other && this.animationList.equals(other.animationList);
    }

    @Override
    public int hashCode() {
        return this.animationList.hashCode();
    }

    @Override
    public String toString() {
        return this.animationList.toString();
    }

    /** One step: an animation name, its loop type, and extra ticks (for a wait). */
    public record Stage(String animationName, Animation.LoopType loopType, int additionalTicks) {
        public static final String WAIT = "internal.wait";

        @Override
        public String toString() {
            return this.animationName.equals(WAIT) ? "wait " + this.additionalTicks : this.animationName + "/" + this.loopType;
        }
    }
}
