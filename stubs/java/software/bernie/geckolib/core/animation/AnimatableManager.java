// Stand-in for GeckoLib's AnimatableManager: the controllers (by name, in order) and data of one animation instance; plain.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();
    private final Map<DataTicket<?>, Object> extraData = new HashMap<>();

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

    public void removeController(String name) {
        this.animationControllers.remove(name);
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> dataTicket) {
        return (D) this.extraData.get(dataTicket);
    }

    public <D> void setData(DataTicket<D> dataTicket, D data) {
        this.extraData.put(dataTicket, data);
    }

    /** What registerControllers receives: adds controllers to the manager. */
    public static final class ControllerRegistrar {
        private final AnimatableManager<?> manager;

        public ControllerRegistrar(AnimatableManager<?> manager) {
            this.manager = manager;
        }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers)
                this.manager.addController(controller);
            return this;
        }

        public ControllerRegistrar remove(String name) {
            this.manager.removeController(name);
            return this;
        }
    }
}
