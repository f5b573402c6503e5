/*
 * Declares a deferred particle-type register for the creature_compendium namespace and adds one
 * simple particle type to it, z_particle.
 */
package com.GARLETO.creature_compendium.client.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BKParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "creature_compendium");

    public static final RegistryObject<SimpleParticleType> Z_PARTICLE =
            PARTICLE_TYPES.register("z_particle", () -> new SimpleParticleType(true));
}
