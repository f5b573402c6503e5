// Stand-in for Minecraft's LootDataManager: the loot tables, read from the data on the class path.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** The table with this id, or the empty table when the data holds none. */
    public LootTable m_278676_(ResourceLocation id) {
        return tables.computeIfAbsent(id, k -> {
            LootTable table = LootTable.load(k);
            return table == null ? LootTable.f_79105_ : table;
        });
    }
}
