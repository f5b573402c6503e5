// Stand-in for Minecraft's Item: an item.
package net.minecraft.world.item;

public class Item {
}
