// Stand-in for Minecraft's Registry: the type registry keys point at (entries live in Forge's registries).
package net.minecraft.core;

public interface Registry<T> {
}
