// Stand-in for Minecraft's Inventory: a player's 36 item slots (9 hotbar), 4 armor slots and the offhand, with the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36, SELECTION_SIZE = 9;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(INVENTORY_SIZE, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** Puts the stack into matching stacks, then the first empty slot; the stack shrinks by what fitted. True if all of it fitted. */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        // Minecraft first tops up the selected slot and the offhand, but here only the 36 item
        // slots are scanned, in order.
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack slot = items.get(i);
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        // For a player with instant build, Minecraft empties the stack and returns true even when
        // it did not fit, and this stub does not.
        return stack.m_41619_();
    }

    /** Each non-empty stack of items, armor and offhand gets its item's inventory tick, with its index in its list. */
    public void tick() {
        for (List<ItemStack> list : List.of(items, armor, offhand)) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.m_41619_()) {
                    // Minecraft passes selected for any list whose index equals the selected slot,
                    // armor and offhand included, but here only items get it.
                    stack.m_41720_().m_6883_(stack, player.m_9236_(), player, i, list == items && i == selected);
                }
            }
        }
    }

    public void dropAll() {
        for (List<ItemStack> list : List.of(items, armor, offhand)) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).m_41619_()) {
                    player.m_19983_(list.get(i));
                    list.set(i, ItemStack.f_41583_);
                }
            }
        }
    }

    /** Each non-empty stack with its slot: 0-35 items, 100-103 armor, 150 offhand. */
    public ListTag save(ListTag list) {
        saveList(list, items, 0);
        saveList(list, armor, 100);
        saveList(list, offhand, 150);
        return list;
    }

    private static void saveList(ListTag list, List<ItemStack> stacks, int first) {
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).m_41619_()) {
                CompoundTag tag = stacks.get(i).m_41739_(new CompoundTag());
                tag.m_128405_("Slot", first + i);
                list.add(tag);
            }
        }
    }

    public void load(ListTag list) {
        Collections.fill(items, ItemStack.f_41583_);
        Collections.fill(armor, ItemStack.f_41583_);
        Collections.fill(offhand, ItemStack.f_41583_);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.getCompound(i);
            int slot = tag.m_128451_("Slot");
            ItemStack stack = ItemStack.m_41712_(tag);
            if (slot < items.size()) {
                items.set(slot, stack);
            } else if (slot >= 100 && slot < 100 + armor.size()) {
                armor.set(slot - 100, stack);
            } else if (slot >= 150 && slot < 150 + offhand.size()) {
                offhand.set(slot - 150, stack);
            }
        }
    }
}
