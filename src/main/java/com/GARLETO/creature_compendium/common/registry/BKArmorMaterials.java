/*
 * Defines the single armor material CURSES, which BKItems gives to the mask of unseen. Each getter
 * returns a stored value; the per-slot getters index four-element arrays with the number from
 * type.m_266308_().m_20749_(), and the repair ingredient is built lazily on first request.
 */
package com.GARLETO.creature_compendium.common.registry;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum BKArmorMaterials implements ArmorMaterial {
    /**
     * CURSES has zero protection in every slot, enchantment value 0, toughness 1.0 and no
     * knockback resistance.
     */
    CURSES("curses", 0, new int[]{0, 0, 0, 0}, 0, SoundEvents.f_11678_, 1.0F, 0.0F, () -> {
        return Ingredient.m_151265_();
    });

    /**
     * Shared by every constant; since all entries are 0, m_266425_ returns 0 whatever the
     * durability multiplier is.
     */
    private static final int[] HEALTH_PER_SLOT = new int[]{0, 0, 0, 0};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    private final LazyLoadedValue<Ingredient> repairIngredient;

    BKArmorMaterials(String pName, int pDurabilityMultiplier, int[] pSlotProtections, int pEnchantmentValue, SoundEvent pSound, float pToughness, float pKnockbackResistance, Supplier<Ingredient> pRepairIngredient) {
        this.name = pName;
        this.durabilityMultiplier = pDurabilityMultiplier;
        this.slotProtections = pSlotProtections;
        this.enchantmentValue = pEnchantmentValue;
        this.sound = pSound;
        this.toughness = pToughness;
        this.knockbackResistance = pKnockbackResistance;
        // LazyLoadedValue holds off calling the supplier until m_6230_ first asks, then keeps
        // returning that same Ingredient.
        this.repairIngredient = new LazyLoadedValue<>(pRepairIngredient);
    }

    public int m_266425_(ArmorItem.Type type) {
        // Whatever index m_20749_ yields must lie in 0 to 3 to fit these four-element arrays.
        return HEALTH_PER_SLOT[type.m_266308_().m_20749_()] * this.durabilityMultiplier;
    }

    public int m_7366_(ArmorItem.Type type) {
        return this.slotProtections[type.m_266308_().m_20749_()];
    }

    public int m_6646_() {
        return this.enchantmentValue;
    }

    public SoundEvent m_7344_() {
        return this.sound;
    }

    public Ingredient m_6230_() {
        return this.repairIngredient.m_13971_();
    }

    public String m_6082_() {
        return this.name;
    }

    public float m_6651_() {
        return this.toughness;
    }

    public float m_6649_() {
        return this.knockbackResistance;
    }
}
