/*
 * Data-generation block loot tables for the two golden crop blocks. For each crop, a block-state
 * condition is built that matches when its AGE property is exactly 3. The base class's crop helper
 * then builds a table from the block, the harvested item, the seeds item and that condition. Only
 * these two blocks get tables here, while getKnownBlocks reports every block in the mod's block
 * register.
 */
package com.GARLETO.creature_compendium.server.world.level.storage.loot;

import com.GARLETO.creature_compendium.common.block.custom.GoldenBeetrootCropBlock;
import com.GARLETO.creature_compendium.common.block.custom.GoldenCarrotCropBlock;
import com.GARLETO.creature_compendium.common.registry.BKBlocks;
import com.GARLETO.creature_compendium.common.registry.BKItems;

import java.util.Set;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.RegistryObject;

public class BKBlockLootTables extends BlockLootSubProvider {

    public BKBlockLootTables() {
        // The first set is empty, and every feature flag is passed, so no block is gated behind a
        // disabled flag.
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        // The condition matches only an AGE of exactly 3, not lower ages, so younger crops fail
        // it.
        LootItemCondition.Builder beetrootCondition = LootItemBlockStatePropertyCondition.m_81769_(BKBlocks.GOLDEN_BEETROOT_CROP_BLOCK.get())
                .m_81784_(StatePropertiesPredicate.Builder.m_67693_()
                .m_67694_(GoldenBeetrootCropBlock.AGE, 3));
        LootItemCondition.Builder carrotCondition = LootItemBlockStatePropertyCondition.m_81769_(BKBlocks.GOLDEN_CARROT_CROP_BLOCK.get())
                .m_81784_(StatePropertiesPredicate.Builder.m_67693_()
                        .m_67694_(GoldenCarrotCropBlock.AGE, 3));

        this.m_247577_(BKBlocks.GOLDEN_BEETROOT_CROP_BLOCK.get(), m_245238_(BKBlocks.GOLDEN_BEETROOT_CROP_BLOCK.get(), BKItems.GOLDEN_BEETROOT.get(), BKItems.GOLDEN_BEETROOT_SEEDS.get(), beetrootCondition));
        // The carrot crop uses a vanilla item as its harvested drop but the mod's own seeds item.
        this.m_247577_(BKBlocks.GOLDEN_CARROT_CROP_BLOCK.get(), m_245238_(BKBlocks.GOLDEN_CARROT_CROP_BLOCK.get(), Items.f_42677_, BKItems.GOLDEN_CARROT_SEEDS.get(), carrotCondition));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // The method reference builds a fresh stream on each iterator() call, so the returned
        // Iterable can be walked more than once; it lists every entry in BKBlocks.BLOCKS, not just
        // the two crops.
        return BKBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
