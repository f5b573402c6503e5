/*
 * Declares the mod's sound events through one Forge DeferredRegister in the creature_compendium
 * namespace. Each constant comes from registerSoundEvent, which only queues a supplier, so the
 * SoundEvent itself is built later, when the registry event fires. register must therefore attach
 * the register to the mod event bus before any constant's get() is used.
 */
package com.GARLETO.creature_compendium.common.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BKSounds {
    /**
     * The namespace given here is repeated literally in registerSoundEvent, so both places must
     * name the same mod id.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "creature_compendium");

    public static final RegistryObject<SoundEvent> GOLEM_MACE_CRIT = registerSoundEvent("iron_golem_mace_crit");
    public static final RegistryObject<SoundEvent> GOLEM_MACE_NORMAL = registerSoundEvent("iron_golem_mace_normal");
    public static final RegistryObject<SoundEvent> SKILL_SWITCH = registerSoundEvent("skill_switch");
    public static final RegistryObject<SoundEvent> COMPENDIUM_OPEN = registerSoundEvent("compendium_open");
    public static final RegistryObject<SoundEvent> MOONCLAW_AMBIENT = registerSoundEvent("moonclaw_ambient");
    public static final RegistryObject<SoundEvent> MOONCLAW_ATTACK1 = registerSoundEvent("moonclaw_attack1");
    public static final RegistryObject<SoundEvent> MOONCLAW_GROWL = registerSoundEvent("moonclaw_growl");
    public static final RegistryObject<SoundEvent> MOONCLAW_HURT = registerSoundEvent("moonclaw_hurt");
    public static final RegistryObject<SoundEvent> NETHERFORGE_IDLE = registerSoundEvent("netherforge_idle");
    public static final RegistryObject<SoundEvent> NETHERFORGE_SHOOT = registerSoundEvent("netherforge_shoot");
    public static final RegistryObject<SoundEvent> NETHERFORGE_SLAM = registerSoundEvent("netherforge_slam");
    public static final RegistryObject<SoundEvent> NETHERFORGE_STEP = registerSoundEvent("netherforge_step");
    public static final RegistryObject<SoundEvent> NETHERFORGE_DETONATE_BOOM = registerSoundEvent("netherforge_detonate_boom");
    public static final RegistryObject<SoundEvent> NETHERFORGE_DETONATE_CHARGE = registerSoundEvent("netherforge_detonate_charge");
    public static final RegistryObject<SoundEvent> UNSEEN_BLOCK = registerSoundEvent("unseen_block");
    public static final RegistryObject<SoundEvent> UNSEEN_BLOCK_BREAK = registerSoundEvent("unseen_block_break");
    public static final RegistryObject<SoundEvent> UNSEEN_HURT = registerSoundEvent("unseen_hurt");
    public static final RegistryObject<SoundEvent> UNSEEN_SPAWNHANDS = registerSoundEvent("unseen_spawnhands");

    /**
     * The name is used twice, as the registry path and as the path of the sound's
     * ResourceLocation; for example "skill_switch" becomes creature_compendium:skill_switch.
     * Registering the same name a second time is rejected by DeferredRegister.
     */
    public static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, ()-> SoundEvent.m_262824_(new ResourceLocation("creature_compendium", name)));
    }

    /**
     * Until this runs and the registry event fires, none of the RegistryObject constants above can
     * be resolved.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
