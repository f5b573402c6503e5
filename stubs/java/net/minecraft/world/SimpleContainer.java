// Stand-in for Minecraft's SimpleContainer: a fixed number of item slots that tells its listeners of changes.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        this.items = new ItemStack[size];
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_19164_(ContainerListener listener) {
        listeners.add(listener);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }

    @Override
    public void m_6596_() {
        for (ContainerListener listener : listeners) {
            listener.m_5757_(this);
        }
    }

    /** Whether some of the stack would fit: a free slot or a slot of the same item with room. */
    public boolean m_19183_(ItemStack stack) {
        for (ItemStack slot : items) {
            if (slot.m_41619_() || ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
                return true;
            }
        }
        return false;
    }

    /** Adds the stack, first onto stacks of the same item, then into free slots; returns what did not fit. */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (ItemStack slot : items) {
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, rest)) {
                int moved = Math.min(rest.m_41613_(), slot.m_41741_() - slot.m_41613_());
                if (moved > 0) {
                    slot.m_41769_(moved);
                    rest.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < items.length && !rest.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = rest.m_41777_();
                rest.m_41764_(0);
            }
        }
        if (rest.m_41613_() != stack.m_41613_()) {
            m_6596_();
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    /** Every slot's stack, in order. */
    public List<ItemStack> items() {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack stack : items) {
            list.add(stack);
        }
        return list;
    }
}
