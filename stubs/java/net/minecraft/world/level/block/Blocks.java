// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the host use, registered under minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Minecraft builds grass, farmland, air, snow, ice, nether portal and end gateway from their own
 * block classes, but here they are plain Block. Only explosion resistance and collision are set,
 * with no destroy time or sound.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block STONE = register("stone", new Block(Properties.m_284310_().m_155956_(6.0F)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_284310_().m_155956_(0.6F)));
    public static final Block DIRT = register("dirt", new Block(Properties.m_284310_().m_155956_(0.5F)));
    public static final Block FARMLAND = register("farmland", new Block(Properties.m_284310_().m_155956_(0.6F)));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.WATER, Properties.m_284310_().m_60910_().m_155956_(100.0F)));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.m_284310_().m_60910_().m_155956_(100.0F)));
    public static final Block f_50125_ = register("snow", new Block(Properties.m_284310_().m_155956_(0.1F)));
    public static final Block f_50126_ = register("ice", new Block(Properties.m_284310_().m_155956_(0.5F)));
    public static final Block f_50127_ = register("snow_block", new Block(Properties.m_284310_().m_155956_(0.2F)));
    public static final Block f_152499_ = register("powder_snow", new PowderSnowBlock(Properties.m_284310_().m_60910_().m_155956_(0.25F)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.m_284310_().m_155956_(0.2F)));
    public static final Block f_50684_ = register("soul_campfire", new CampfireBlock(Properties.m_284310_().m_155956_(2.0F)));
    public static final Block f_50142_ = register("nether_portal", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_50446_ = register("end_gateway", new Block(Properties.m_284310_().m_60910_().m_155956_(3600000.0F)));

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }

    /** Loads this class, so the blocks above are in the registry. */
    public static void bootstrap() {
    }
}
