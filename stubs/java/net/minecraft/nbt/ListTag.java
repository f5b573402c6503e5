// Stand-in for Minecraft's ListTag: an ordered list of NBT tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte getId() {
        return TAG_LIST;
    }

    /** The element type id (0 when empty). */
    public int getElementType() {
        return isEmpty() ? 0 : get(0).getId();
    }

    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.copy()));
        return copy;
    }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public String toString() {
        return stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));
    }
}
