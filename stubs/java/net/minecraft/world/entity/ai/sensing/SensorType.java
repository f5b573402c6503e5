// Stand-in for Minecraft's SensorType: a brain sensor type.
package net.minecraft.world.entity.ai.sensing;

public class SensorType<T> {
}
