// Stand-in for Forge's MobSpawnSettingsBuilder: a biome's spawn lists, copied for biome modifiers to change.
package net.minecraftforge.common.world;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings original) {
        for (MobCategory category : MobCategory.values()) {
            original.getMobs(category).forEach(data -> m_48376_(category, data));
        }
    }
}
