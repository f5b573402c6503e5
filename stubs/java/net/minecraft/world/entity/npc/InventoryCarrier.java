// Stand-in for Minecraft's InventoryCarrier: a mob with a small inventory, saved under "Inventory".
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/**
 * m_253224_ clears the slots for an Inventory entry of any type; Minecraft reads it only when it
 * is a list.
 */
public interface InventoryCarrier {
    SimpleContainer m_35311_();

    default void m_252802_(CompoundTag tag) {
        SimpleContainer inventory = m_35311_();
        ListTag list = new ListTag();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                list.add(stack.m_41739_(new CompoundTag()));
            }
        }
        tag.put("Inventory", list);
    }

    default void m_253224_(CompoundTag tag) {
        if (tag.m_128441_("Inventory")) {
            SimpleContainer inventory = m_35311_();
            for (int i = 0; i < inventory.m_6643_(); i++) {
                inventory.m_6836_(i, ItemStack.f_41583_);
            }
            ListTag list = tag.getList("Inventory", 10);
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = ItemStack.m_41712_(list.getCompound(i));
                if (!stack.m_41619_()) {
                    inventory.m_19173_(stack);
                }
            }
        }
    }
}
