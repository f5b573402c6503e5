/*
 * Deferred register for the mod's two crop blocks, attached to the mod bus by BKMod. Each supplier
 * runs when the block registry is filled, and get() on each RegistryObject works only after that.
 */
package com.GARLETO.creature_compendium.common.registry;

import com.GARLETO.creature_compendium.common.block.custom.GoldenBeetrootCropBlock;
import com.GARLETO.creature_compendium.common.block.custom.GoldenCarrotCropBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BKBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "creature_compendium");

    /**
     * Both crops are walked through, broken in one hit and grown by random ticks.
     */
    public static final RegistryObject<Block> GOLDEN_BEETROOT_CROP_BLOCK = BLOCKS.register("golden_beetroot_crop", () ->
            new GoldenBeetrootCropBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_()));

    /**
     * Uses the same property chain as the beetroot crop, so the two blocks differ only in their
     * class and seed item.
     */
    public static final RegistryObject<Block> GOLDEN_CARROT_CROP_BLOCK = BLOCKS.register("golden_carrot_crop", () ->
            new GoldenCarrotCropBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_()));
}
