package com.GARLETO.creature_compendium.common.item;

import com.GARLETO.creature_compendium.common.registry.BKSounds;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class IronGolemMaceItem extends PickaxeItem {
    public IronGolemMaceItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    /**
     * Non-player attackers go straight to the parent. For a player, the launch applies only when
     * the swing's m_36403_(0.5F), kept by onLeftClickEntity before the attack resets it, is above
     * 0.9 and the target's m_20096_ is true. The upward push is 0.5, or
     * 1.0 with the crit sound when the attacker's m_20096_ is false. The parent hit logic always
     * runs afterwards.
     */
    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {

        double lift;
        if(pAttacker instanceof Player player) {
            float charge = pStack.m_41784_().m_128457_("Charge");

            if(charge > 0.9F) {
                if(pTarget.m_20096_()) {
                    lift = 0.5D;

                    if (!pAttacker.m_20096_()) {
                        pTarget.m_9236_().m_6269_(null, pTarget, BKSounds.GOLEM_MACE_CRIT.get(), SoundSource.PLAYERS, 1.5F, 1.0F);
                        lift = 1.0D;
                    } else {
                        pTarget.m_9236_().m_6269_(null, pTarget, BKSounds.GOLEM_MACE_NORMAL.get(), SoundSource.PLAYERS, 1.5F, 1.0F);
                    }

                    pTarget.m_5997_(0.0D, lift, 0.0D);
                }
            }
        }

        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack pStack, Player player, Entity entity) {
        pStack.m_41784_().m_128350_("Charge", player.m_36403_(0.5F));
        return false;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
