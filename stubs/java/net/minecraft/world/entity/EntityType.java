// Stand-in for Minecraft's EntityType: an entity type.
package net.minecraft.world.entity;

public class EntityType<T> {
}
