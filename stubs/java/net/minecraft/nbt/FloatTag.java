// Stand-in for Minecraft's FloatTag: one float in an NBT list.
package net.minecraft.nbt;

public record FloatTag(float value) implements Tag {
    public static FloatTag valueOf(float value) {
        return new FloatTag(value);
    }

    public byte getId() {
        return TAG_FLOAT;
    }

    public FloatTag copy() {
        return this;
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
