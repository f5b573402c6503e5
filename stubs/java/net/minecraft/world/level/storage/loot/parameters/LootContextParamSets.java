// Stand-in for Minecraft's LootContextParamSets: the kinds of loot roll the mod makes.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSets {
    /** A piglin-style barter: the bartering entity is required. */
    public static final LootContextParamSet f_81417_ = new LootContextParamSet(Set.of(LootContextParams.f_81455_));
}
