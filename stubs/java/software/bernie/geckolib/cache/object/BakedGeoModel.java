// Stand-in for GeckoLib's BakedGeoModel: the bone tree of one geo file; plain.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

/** location: the geo file; identifier: the geometry's name in it. */
public record BakedGeoModel(ResourceLocation location, String identifier, List<GeoBone> topLevelBones) {
    public Optional<GeoBone> getBone(String name) {
        return allBones().stream().filter(bone -> bone.getName().equals(name)).findFirst();
    }

    /** Every bone, parents before children. */
    public List<GeoBone> allBones() {
        List<GeoBone> all = new ArrayList<>();
        for (GeoBone bone : this.topLevelBones)
            collect(bone, all);
        return all;
    }

    private static void collect(GeoBone bone, List<GeoBone> into) {
        into.add(bone);
        for (GeoBone child : bone.getChildBones())
            collect(child, into);
    }
}
