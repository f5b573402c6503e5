// Stand-in for Minecraft's DoubleTag: one double in an NBT list.
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {
    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }

    public byte getId() {
        return TAG_DOUBLE;
    }

    public DoubleTag copy() {
        return this;
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
