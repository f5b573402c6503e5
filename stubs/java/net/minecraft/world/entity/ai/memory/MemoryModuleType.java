// Stand-in for Minecraft's MemoryModuleType: a brain memory type.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<T> {
}
