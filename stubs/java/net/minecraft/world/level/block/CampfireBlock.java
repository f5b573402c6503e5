// Stand-in for Minecraft's CampfireBlock: a campfire, lit by default.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public CampfireBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(LIT, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only lit is defined, while Minecraft's campfire also has facing, signal_fire and
        // waterlogged.
        builder.m_61104_(LIT);
    }

    public static boolean m_51319_(BlockState state) {
        return state.m_61138_(LIT) && state.m_60734_() instanceof CampfireBlock && state.m_61143_(LIT);
    }
}
