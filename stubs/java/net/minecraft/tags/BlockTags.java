// Stand-in for Minecraft's BlockTags: the block tags the mod reads, with their members.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13042_ = create("piglin_repellents").add("soul_campfire", "soul_fire", "soul_torch", "soul_wall_torch", "soul_lantern");

    private static TagKey<Block> create(String id) {
        ResourceKey<Registry<Block>> registry = ResourceKey.m_135788_(new ResourceLocation("block"));
        return TagKey.m_203882_(registry, new ResourceLocation(id));
    }
}
