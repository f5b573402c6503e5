// Stand-in for Minecraft's Rarity: an item's rarity (the colour of its name).
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
