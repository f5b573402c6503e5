/*
 * Crop block that reports AGE as its growth property and 3 as its highest stage, and returns the
 * golden beetroot seeds item from BKItems. m_7926_ puts AGE into the block's state definition so
 * that its states carry the property that m_7959_ returns.
 */
package com.GARLETO.creature_compendium.common.block.custom;

import com.GARLETO.creature_compendium.common.registry.BKItems;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Four growth stages, 0 to 3; the loot table drops the crop only at AGE 3.
 */
public class GoldenBeetrootCropBlock extends CropBlock {
    public static final IntegerProperty AGE = BlockStateProperties.f_61407_;

    public GoldenBeetrootCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemLike m_6404_() {
        // The item comes from a RegistryObject, so this only works after item registration has
        // run.
        return BKItems.GOLDEN_BEETROOT_SEEDS.get();
    }

    @Override
    public IntegerProperty m_7959_() {
        return AGE;
    }

    @Override
    public int m_7419_() {
        // Must stay within AGE's range, because growth compares the current AGE against this
        // value.
        return 3;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }
}
