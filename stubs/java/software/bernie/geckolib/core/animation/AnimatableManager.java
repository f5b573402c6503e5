// Stand-in for GeckoLib's AnimatableManager: the controllers (by name, in order) and data of one animation instance; plain.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(this));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return this.animationControllers;
    }

    @SuppressWarnings("unchecked")
    public void addController(AnimationController<?> controller) {
        this.animationControllers.put(controller.getName(), (AnimationController<T>) controller);
    }

    /** What registerControllers receives: adds controllers to the manager. */
    public static final class ControllerRegistrar {
        private final AnimatableManager<?> manager;

        /**
         * This stub's registrar adds straight into the manager, while GeckoLib's registrar
         * collects a list of controllers that the manager maps by name afterwards.
         */
        public ControllerRegistrar(AnimatableManager<?> manager) {
            this.manager = manager;
        }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers)
                this.manager.addController(controller);
            return this;
        }
    }
}
