/*
 * Data-generation provider for entity type tags under the creature_compendium namespace. Its only
 * entry adds the registered MOLEMAN type to one vanilla entity type tag.
 */
package com.GARLETO.creature_compendium.server.tags;

import com.GARLETO.creature_compendium.common.registry.BKEntityType;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.tags.EntityTypeTags;
import net.minecraftforge.common.data.ExistingFileHelper;

public class BKEntityTypeTagsProvider extends EntityTypeTagsProvider {

    public BKEntityTypeTagsProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper existingFileHelper) {
        super(packOutput, lookupProvider, "creature_compendium", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        this.m_206424_(EntityTypeTags.f_144291_)
                .m_255245_(BKEntityType.MOLEMAN.get());
    }
}
