/*
 * Diamond-tier sword that copies a per-stack "isShiny" tag flag onto a field of the item object
 * during inventory ticks, and passes 1 to m_41622_ on each use unless the player is exempt. The
 * field is refreshed only for player holders and only when the level's f_46443_ is false.
 * isShiny(ItemStack) reads the tag directly, while isShiny() returns whatever the last tick
 * stored.
 */
package com.GARLETO.creature_compendium.common.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;

public class CursesSwordItem extends SwordItem {
    public boolean shiny = false;
    public CursesSwordItem(Properties properties) {
        super(Tiers.DIAMOND, 3, -3.0F, properties);
    }

    /**
     * Only a true value is written to the tag; passing false updates the field but leaves any
     * stored "isShiny" in place.
     */
    public void setShiny(CompoundTag nbt, boolean shiny) {
        this.shiny = shiny;

        if(shiny)
            nbt.m_128379_("isShiny", true);
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return true;
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if(pEntity instanceof Player player) {
            // Runs only when f_46443_ is false, so in the other branch the field keeps its
            // previous value.
            if(!pLevel.f_46443_) {
                setShiny(isShiny(pStack));
            }
        }

        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    /**
     * Returns false when the key is absent, otherwise the stored boolean.
     */
    public boolean isShiny(ItemStack itemStack) {
        CompoundTag nbt = itemStack.m_41784_();

        if(nbt.m_128441_("isShiny")) {
            return nbt.m_128471_("isShiny");
        } else {
            return false;
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack item = pPlayer.m_21120_(pUsedHand);

        if(!pLevel.f_46443_) {
        }

        // Players whose m_150110_().f_35937_ is set skip this call; for the rest, the callback
        // hands EquipmentSlot.MAINHAND to m_21166_.
        if(!pPlayer.m_150110_().f_35937_) {
            item.m_41622_(1, pPlayer,
                    p -> p.m_21166_(EquipmentSlot.MAINHAND));
        }

        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    public boolean isShiny() {
        return shiny;
    }
}
