/*
 * Global loot modifier that adds one stack of a configured item to a loot roll, nine times in ten.
 * Its codec combines the standard condition fields with an "item" field read through the item
 * registry codec. The LootModifier base handles the conditions, and doApply runs only for rolls
 * that pass them.
 */
package com.GARLETO.creature_compendium.server.world.level.storage.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class AddLoot extends LootModifier {

    /**
     * Memoized, so the codec is built on the first get() and the same instance is reused after
     * that.
     */
    public static final Supplier<Codec<AddLoot>> CODEC_SUPPLIER = Suppliers.memoize(() -> RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item))
            .apply(inst, AddLoot::new)));
    private final Item item;

    protected AddLoot(LootItemCondition[] conditionsIn, Item item) {
        super(conditionsIn);
        this.item = item;
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // A random float from the level's random source is compared with 0.9. A roll of 0.85 adds
        // the item; a roll of 0.95 leaves the loot unchanged.
        if(context.m_78952_().f_46441_.m_188501_() < 0.9f)
            generatedLoot.add(new ItemStack(item));
        // The incoming list is changed in place and returned, not copied.
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC_SUPPLIER.get();
    }
}
