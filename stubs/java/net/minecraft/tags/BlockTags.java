// Stand-in for Minecraft's BlockTags: the block tags the mod reads, with their members.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13042_ = TagKey.<Block>named("block", "piglin_repellents").add("soul_campfire", "soul_fire", "soul_torch", "soul_wall_torch", "soul_lantern");
}
