// Stand-in for GeckoLib's SingletonGeoAnimatable: one animatable object (an item) whose animation instances are kept by id; plain.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
}
