// Stand-in for GeckoLib's GeoItem: an animatable item (its stacks share one animation instance), clocked by the client's ticks; plain.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public interface GeoItem extends SingletonGeoAnimatable {
    /** The id of a stack's animation instance; nothing here assigns stacks their own, so all stacks of the item share one. */
    static long getId(ItemStack stack) {
        return Long.MAX_VALUE;
    }

    /** The client's clock: the local player's tick count (0 with no player). */
    @Override
    default double getTick(Object itemStack) {
        Minecraft mc = Minecraft.m_91087_();
        return mc == null || mc.f_91074_ == null ? 0 : mc.f_91074_.f_19797_;
    }
}
