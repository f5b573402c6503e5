// Stand-in for Minecraft's Biome: a biome, known by the key it is held under; its spawn lists as Forge's biome modifiers left them.
package net.minecraft.world.level.biome;

import net.minecraftforge.common.world.ModifiableBiomeInfo;

public class Biome {
    private final ModifiableBiomeInfo modifiableBiomeInfo = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(MobSpawnSettings.EMPTY));

    public ModifiableBiomeInfo modifiableBiomeInfo() {
        return modifiableBiomeInfo;
    }

    public MobSpawnSettings getMobSettings() {
        return modifiableBiomeInfo.get().mobSpawnSettings();
    }
}
