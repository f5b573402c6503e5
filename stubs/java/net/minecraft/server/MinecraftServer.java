// Stand-in for Minecraft's MinecraftServer: owns the loot data the server's levels read.
package net.minecraft.server;

import net.minecraft.world.level.storage.loot.LootDataManager;

public class MinecraftServer {
    private final LootDataManager lootData = new LootDataManager();

    public LootDataManager m_278653_() {
        return lootData;
    }
}
