package com.GARLETO.creature_compendium.common;

import com.GARLETO.creature_compendium.common.registry.BKEffects;
import com.GARLETO.creature_compendium.common.registry.BKEnchantment;
import com.GARLETO.creature_compendium.common.registry.BKSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("creature_compendium")
public class BKMod {
    public static Proxy PROXY;

    public BKMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BKSounds.register(bus);
        BKEffects.EFFECT.register(bus);
        BKEnchantment.ENCHANTMENT.register(bus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BKConfig.SPEC);

        PROXY = new Proxy();
        PROXY.init();
    }
}
