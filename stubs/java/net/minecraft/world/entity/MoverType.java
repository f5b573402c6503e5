// Stand-in for Minecraft's MoverType: what causes a move.
package net.minecraft.world.entity;

public enum MoverType { SELF, PLAYER }
