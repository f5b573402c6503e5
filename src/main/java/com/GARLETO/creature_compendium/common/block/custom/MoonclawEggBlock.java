/*
 * A falling egg block with a HATCH state property that starts at 0. When placed, it emits a game
 * event and schedules a tick on itself after a delay. It blocks pathfinding of every type and uses
 * a fixed box for its shape. The hatch level is read from the block state, and a level of 2 or
 * more counts as ready.
 */
package com.GARLETO.creature_compendium.common.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MoonclawEggBlock extends FallingBlock {

    public static final IntegerProperty HATCH = BlockStateProperties.f_61416_;
    /**
     * The box spans 1 to 15 on x, 0 to 16 on y and 2 to 14 on z, so it is full height and inset on
     * the sides.
     */
    private static final VoxelShape SHAPE = m_49796_(1.0, 0.0, 2.0, 15.0, 16.0, 14.0);

    public MoonclawEggBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state sets HATCH to 0, which relies on HATCH being added to the state
        // builder below.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HATCH, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HATCH);
    }

    public int getHatchLevel(BlockState state) {
        return state.m_61143_(HATCH);
    }

    private boolean isReadyToHatch(BlockState state) {
        return this.getHatchLevel(state) >= 2;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The delay is 24000 / 3 = 8000 ticks, and the scheduled tick adds a random offset drawn
        // with bound 300, giving about 8000 to 8299.
        int delay = 24000;
        int baseDelay = delay / 3;
            level.m_220407_(GameEvent.f_157797_, pos, GameEvent.Context.m_223722_(state));
            level.m_186460_(pos, this, baseDelay + level.f_46441_.m_188503_(300));
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // The method returns false for every computation type, so mobs never path through the egg.
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same box is returned whatever the HATCH value.
        return SHAPE;
    }
}
