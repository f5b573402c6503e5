// Stand-in for Minecraft's TheEndGatewayBlockEntity: an end gateway that sends entities to its exit.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TheEndGatewayBlockEntity extends BlockEntity {
    private BlockPos exitPortal;

    public TheEndGatewayBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public void setExitPortal(BlockPos exitPortal) {
        this.exitPortal = exitPortal;
    }

    /** An entity may pass when it carries and rides nothing. */
    public static boolean m_59940_(Entity entity) {
        return !entity.m_20159_() && !entity.m_20160_();
    }

    /** Moves the entity to the gateway's exit, when it has one. */
    public static void m_155828_(Level level, BlockPos pos, BlockState state, Entity entity, TheEndGatewayBlockEntity gateway) {
        if (gateway.exitPortal != null) {
            BlockPos exit = gateway.exitPortal;
            entity.m_6021_(exit.m_123341_() + 0.5, exit.m_123342_() + 1, exit.m_123343_() + 0.5);
        }
    }
}
