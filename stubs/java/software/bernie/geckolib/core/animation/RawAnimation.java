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

    /**
     * Stages here hold only a name and a loop type; GeckoLib's stages also carry extra wait ticks,
     * which it sets through thenWait.
     */
    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        this.animationList.add(new Stage(animationName, loopType));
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

    /** One step: an animation name and its loop type. */
    public record Stage(String animationName, Animation.LoopType loopType) {
        @Override
        public String toString() {
            return this.animationName + "/" + this.loopType;
        }
    }
}
