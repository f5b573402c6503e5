// Stand-in for Minecraft's BlockItem: the item form of a block, placed above the block it is used on.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /** Places the block above pos when that space is empty (a crop only on farmland); Forge's place event may undo it. */
    @Override
    public InteractionResult useOnBlock(Level level, Player player, InteractionHand hand, BlockPos pos) {
        BlockPos above = pos.m_7494_();
        BlockState old = level.m_8055_(above);
        if (!old.m_60795_() || block instanceof CropBlock && level.m_8055_(pos).m_60734_() != Blocks.FARMLAND) {
            return InteractionResult.FAIL;
        }
        level.m_7731_(above, block.m_49966_(), 3);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player, level, above, block.m_49966_()))) {
            level.m_7731_(above, old, 3);
            return InteractionResult.FAIL;
        }
        if (!player.m_150110_().f_35937_) {
            player.m_21120_(hand).m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
