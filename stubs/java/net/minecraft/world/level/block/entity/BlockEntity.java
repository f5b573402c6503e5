// Stand-in for Minecraft's BlockEntity: data attached to one block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected final BlockPos pos;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos.m_7949_();
    }

    public BlockPos getBlockPos() {
        return pos;
    }
}
