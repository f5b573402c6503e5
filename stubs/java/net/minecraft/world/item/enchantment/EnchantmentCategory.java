// Stand-in for Minecraft's EnchantmentCategory: which items an enchantment may go on.
package net.minecraft.world.item.enchantment;

public enum EnchantmentCategory { ARMOR, ARMOR_HEAD, WEAPON, DIGGER, BREAKABLE }
