// Stand-in for Forge's IClientItemExtensions: an item's client hooks (custom item renderer, armour model), from Item.initializeClient.
package net.minecraftforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    /** The extension the item gave in initializeClient (asked once), else DEFAULT. */
    static IClientItemExtensions of(Item item) {
        return Cache.BY_ITEM.computeIfAbsent(item, key -> {
            IClientItemExtensions[] given = {DEFAULT};
            key.initializeClient(extension -> given[0] = extension);
            return given[0];
        });
    }

    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return BlockEntityWithoutLevelRenderer.DEFAULT;
    }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
        return original;
    }

    /** Stand-in: each item's extension, once asked. */
    final class Cache {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();

        private Cache() {
        }
    }
}
