/*
 * Ids of the moleman and alpha moleman bartering loot tables, both on the gameplay path of the mod
 * namespace.
 */
package com.GARLETO.creature_compendium.server.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class LootTables {
    public static final ResourceLocation MOLEMAN_BARTERING = new ResourceLocation("creature_compendium", "gameplay/moleman_bartering");
    public static final ResourceLocation ALPHA_MOLEMAN_BARTERING = new ResourceLocation("creature_compendium", "gameplay/alpha_moleman_bartering");
}
