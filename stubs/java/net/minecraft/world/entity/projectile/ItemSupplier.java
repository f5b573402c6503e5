// Stand-in for Minecraft's ItemSupplier: an entity that shows as an item stack.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack m_7846_();
}
