// Stand-in for Minecraft's CropBlock: a crop that grows one age step per random tick up to its max age.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.f_61409_;

    public CropBlock(Properties properties) {
        super(properties.m_60977_().m_60910_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(m_7959_());
    }

    public IntegerProperty m_7959_() {
        return AGE;
    }

    public int m_7419_() {
        return m_7959_().values().get(m_7959_().values().size() - 1);
    }

    public int getAge(BlockState state) {
        return state.m_61143_(m_7959_());
    }

    public BlockState getStateForAge(int age) {
        return m_49966_().m_61124_(m_7959_(), age);
    }

    public boolean isMaxAge(BlockState state) {
        return getAge(state) >= m_7419_();
    }

    protected ItemLike m_6404_() {
        return m_5456_();
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Grows on every random tick, unlike Minecraft, where growth also needs light level 9 or
        // more and passes a chance set by the soil around the crop.
        if (!isMaxAge(state)) {
            level.m_7731_(pos, getStateForAge(getAge(state) + 1), 2);
        }
    }
}
