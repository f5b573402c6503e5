// Stand-in for Minecraft's NbtOps: the NBT format for a Dynamic (a brain is made from one).
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
}
