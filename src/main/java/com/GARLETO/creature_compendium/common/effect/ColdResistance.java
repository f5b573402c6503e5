/*
 * Defines a beneficial mob effect with color 0 whose m_6584_ returns true for every duration and
 * amplifier, and whose m_19481_ returns one fixed key string.
 */
package com.GARLETO.creature_compendium.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

import org.jetbrains.annotations.NotNull;

public class ColdResistance extends MobEffect {
    public ColdResistance() {
        super(MobEffectCategory.BENEFICIAL, 0);
    }

    @Override
    public @NotNull String m_19481_() {
        return "mob_effect.creature_compendium.cold_resistance";
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return true;
    }
}
