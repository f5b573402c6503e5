// Stand-in for GeckoLib's Animation: one named animation read from an animation file (length, loop, keyframes per bone); plain.
package software.bernie.geckolib.core.animation;

import java.util.Map;
import java.util.TreeMap;

public record Animation(String name, double length, LoopType loopType, Map<String, BoneAnimation> boneAnimations) {
    /** The length in ticks (the file gives seconds). */
    public double lengthTicks() {
        return this.length * 20;
    }

    public enum LoopType {
        DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP
    }

    /** Keyframes of one bone: time in seconds to [x, y, z]; rotation in degrees, position in pixels. */
    public record BoneAnimation(String boneName, TreeMap<Double, double[]> rotation, TreeMap<Double, double[]> position, TreeMap<Double, double[]> scale) {
    }

    /** The value of a channel at a time in seconds: linear (or eased) between the keyframes around it; null with no keyframes. */
    public static double[] sample(TreeMap<Double, double[]> frames, double seconds, EasingType easing) {
        if (frames == null || frames.isEmpty())
            return null;
        Map.Entry<Double, double[]> before = frames.floorEntry(seconds);
        Map.Entry<Double, double[]> after = frames.ceilingEntry(seconds);
        if (before == null)
            return after.getValue();
        if (after == null || after.getKey().equals(before.getKey()))
            return before.getValue();
        double progress = (seconds - before.getKey()) / (after.getKey() - before.getKey());
        double eased = (easing == null ? EasingType.LINEAR : easing).apply(progress);
        double[] a = before.getValue(), b = after.getValue();
        return new double[] {a[0] + (b[0] - a[0]) * eased, a[1] + (b[1] - a[1]) * eased, a[2] + (b[2] - a[2]) * eased};
    }
}
