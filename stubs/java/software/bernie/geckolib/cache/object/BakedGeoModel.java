// Stand-in for GeckoLib's BakedGeoModel: the bone tree of one geo file; plain.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/** location: the geo file. */
public record BakedGeoModel(ResourceLocation location, List<GeoBone> topLevelBones) {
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
