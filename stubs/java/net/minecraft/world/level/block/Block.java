// Stand-in for Minecraft's Block: a block.
package net.minecraft.world.level.block;

public class Block {
}
