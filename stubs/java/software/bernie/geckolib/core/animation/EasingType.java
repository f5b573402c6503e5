// Stand-in for GeckoLib's EasingType: named easing curves from 0..1 to 0..1, used between keyframes; plain math.
package software.bernie.geckolib.core.animation;

import java.util.function.DoubleUnaryOperator;

public enum EasingType {
    LINEAR(x -> x),
    EASE_IN_ELASTIC(x -> x <= 0 ? 0 : x >= 1 ? 1 : -Math.pow(2, 10 * x - 10) * Math.sin((10 * x - 10.75) * (2 * Math.PI / 3))),
    EASE_OUT_ELASTIC(x -> x <= 0 ? 0 : x >= 1 ? 1 : Math.pow(2, -10 * x) * Math.sin((10 * x - 0.75) * (2 * Math.PI / 3)) + 1);

    private final DoubleUnaryOperator curve;

    EasingType(DoubleUnaryOperator curve) {
        this.curve = curve;
    }

    /** Eases a progress value between two keyframes (0 at the first, 1 at the second). */
    public double apply(double progress) {
        return this.curve.applyAsDouble(Math.max(0, Math.min(1, progress)));
    }
}
