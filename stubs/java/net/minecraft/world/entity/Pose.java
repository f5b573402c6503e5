// Stand-in for Minecraft's Pose: the body pose of an entity.
package net.minecraft.world.entity;

public enum Pose { STANDING, SLEEPING, SWIMMING, CROUCHING, DYING }
