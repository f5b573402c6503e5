// Stand-in for Minecraft's MinecraftServer: owns the loot data the server's levels read; on start, Forge's biome modifiers from the data change the biomes.
package net.minecraft.server;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
    private final LootDataManager lootData = new LootDataManager();

    /**
     * Modifiers apply as soon as the server is built, whereas Forge runs them when the server is
     * about to start.
     */
    public MinecraftServer() {
        applyBiomeModifiers();
    }

    public LootDataManager m_278653_() {
        return lootData;
    }

    /** Reads every data/<namespace>/forge/biome_modifier/*.json (decoded by the codec its "type" names) and rebuilds each biome through them. */
    public void applyBiomeModifiers() {
        List<BiomeModifier> modifiers = new ArrayList<>();
        ResourceManager.forEachRoot("data", data -> {
            try (Stream<Path> files = Files.walk(data)) {
                // Only files sitting directly in forge/biome_modifier are read, unlike Forge,
                // whose data-pack loading also finds subfolders.
                for (Path file : files.filter(f -> f.getParent().endsWith("forge/biome_modifier") && f.toString().endsWith(".json")).sorted().toList()) {
                    try (Reader reader = Files.newBufferedReader(file)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                        if (!ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.containsKey(type)) {
                            throw new IllegalStateException("Unknown biome modifier type " + type + " in " + file);
                        }
                        modifiers.add(ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(type).fromJson(json));
                    }
                }
            }
        });
        for (Holder<Biome> biome : Biomes.all()) {
            biome.value().modifiableBiomeInfo().applyBiomeModifiers(biome, modifiers);
        }
    }
}
