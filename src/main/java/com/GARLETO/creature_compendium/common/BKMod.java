/*
 * Entry point that Forge constructs once while loading the mod. The constructor attaches every
 * deferred register to the mod event bus, registers the common config spec, then picks and starts
 * the proxy for the physical side and registers the network messages. The registers must be
 * attached here, before the registry events fire, or their entries would never be created.
 */
package com.GARLETO.creature_compendium.common;

import com.GARLETO.creature_compendium.client.ClientProxy;
import com.GARLETO.creature_compendium.client.particle.BKParticles;
import com.GARLETO.creature_compendium.common.registry.BKBiomeModifiers;
import com.GARLETO.creature_compendium.common.registry.BKBlocks;
import com.GARLETO.creature_compendium.common.registry.BKCreativeTabs;
import com.GARLETO.creature_compendium.common.registry.BKEffects;
import com.GARLETO.creature_compendium.common.registry.BKEnchantment;
import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.common.registry.BKSounds;
import com.GARLETO.creature_compendium.server.entity.ia.RegisterMemory;
import com.GARLETO.creature_compendium.server.network.PacketHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("creature_compendium")
public class BKMod {
    /**
     * Assigned once in the constructor and null until then, so nothing may read it before the mod
     * is constructed.
     */
    public static Proxy PROXY;

    public BKMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BKItems.ITEMS.register(bus);
        BKBlocks.BLOCKS.register(bus);
        BKEntityType.ENTITY_TYPES.register(bus);
        BKSounds.register(bus);
        BKEffects.EFFECT.register(bus);
        BKEnchantment.ENCHANTMENT.register(bus);
        BKCreativeTabs.TABS.register(bus);
        BKParticles.PARTICLE_TYPES.register(bus);
        RegisterMemory.MEMORY_MODULE_TYPES.register(bus);
        RegisterMemory.SENSOR_TYPES.register(bus);
        RegisterMemory.ACTIVITY.register(bus);
        BKBiomeModifiers.BIOME_MODIFIER_SERIALIZERS.register(bus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BKConfig.SPEC);

        // Only the physical client constructs ClientProxy; a dedicated server gets the plain
        // Proxy, so it never instantiates the client-side proxy.
        PROXY = FMLEnvironment.dist == Dist.CLIENT ? new ClientProxy() : new Proxy();
        PROXY.init();
        // Runs on both sides, so both sides assign the same message ids.
        PacketHandler.register();
    }
}
