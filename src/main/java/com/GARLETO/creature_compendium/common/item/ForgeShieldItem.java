/*
 * Shield item drawn by a GeckoLib renderer supplied through initializeClient, accepting a single
 * repair ingredient, and adding one extra line to its tooltip. Each inventory tick updates three
 * timing fields from the holder's f_19797_. These fields live on the item object rather than in
 * the stack's tag.
 */
package com.GARLETO.creature_compendium.common.item;

import com.GARLETO.creature_compendium.client.renderer.item.ForgeShieldRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ForgeShieldItem extends ShieldItem implements GeoItem {
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * transition is the flag driven by f_19797_; transitionTick records the tick when it was last
     * cleared, and animTick the tick when it was last set.
     */
    public boolean transition = false;
    public int transitionTick = 0;
    public int animTick = 0;

    public ForgeShieldItem(Properties properties) {
        super(properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);

        consumer.accept(new IClientItemExtensions() {
            // One renderer is created per extension object and returned on every request.
            private final BlockEntityWithoutLevelRenderer renderer = new ForgeShieldRenderer();

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return this.renderer;
            }
        });
    }

    @Override
    public boolean m_6832_(ItemStack pRepairCandidate, ItemStack pIngredient) {
        // Only Items.f_42418_ is accepted as pIngredient; the candidate stack itself is not
        // checked.
        return pIngredient.m_150930_(Items.f_42418_);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);

        // Clearing requires a tick divisible by 3, transition already set, and more than 3 ticks
        // since animTick. Otherwise, once more than 3 ticks have passed since transitionTick,
        // transition is set and animTick is restamped. For example, with transitionTick at 10, the
        // second branch can fire from tick 14 onward.
        if(pEntity.f_19797_ % 3 == 0 && transition && animTick + 3 < pEntity.f_19797_) {
            transition = false;
            transitionTick = pEntity.f_19797_;
        } else if(transitionTick + 3 < pEntity.f_19797_) {
            transition = true;
            animTick = pEntity.f_19797_;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // The line is appended after the parent's tooltip lines.
        pTooltipComponents.add(
                Component.m_237115_("item.creatureCompendium.forge_shield_use"));
    }
}
