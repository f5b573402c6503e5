// Stand-in for GeckoLib's GeoAnimatable: an object with animation controllers and an instance cache; plain.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The animation clock in ticks for the given object (the animatable, or an item's stack). */
    double getTick(Object object);
}
