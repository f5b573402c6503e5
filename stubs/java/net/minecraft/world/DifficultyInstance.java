// Stand-in for Minecraft's DifficultyInstance: the local difficulty a spawn sees (nothing here reads it).
package net.minecraft.world;

public class DifficultyInstance {
}
