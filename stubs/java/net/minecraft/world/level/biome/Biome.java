// Stand-in for Minecraft's Biome: a biome, known by the key it is held under.
package net.minecraft.world.level.biome;

public class Biome {
}
