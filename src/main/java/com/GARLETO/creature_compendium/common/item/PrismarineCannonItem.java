/*
 * Item that, on use, fires a WaterProjectile built with 10 from the player and pushes the player
 * back horizontally with a fixed upward part. Unless the player is exempt, it passes 5 to
 * m_41622_. A GeckoLib renderer is supplied through initializeClient, and m_6832_ accepts only one
 * ingredient item.
 */
package com.GARLETO.creature_compendium.common.item;

import com.GARLETO.creature_compendium.client.renderer.item.PrismarineCannonRenderer;
import com.GARLETO.creature_compendium.server.entity.projectile.WaterProjectile;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PrismarineCannonItem extends Item implements GeoItem {

    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PrismarineCannonItem(Properties properties) {
        super(properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);

        consumer.accept(new IClientItemExtensions() {
            private final BlockEntityWithoutLevelRenderer renderer = new PrismarineCannonRenderer();

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return this.renderer;
            }
        });
    }

    @Override
    public boolean m_6832_(ItemStack pRepairCandidate, ItemStack pIngredient) {
        // Only Items.f_42695_ is accepted as pIngredient; the candidate stack is not checked.
        return pIngredient.m_150930_(Items.f_42695_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemStack = pPlayer.m_21120_(pUsedHand);

        // The projectile is constructed in both branches, but it is added to the level only in the
        // branch below, where f_46443_ is false.
        WaterProjectile waterProjectile = new WaterProjectile(pPlayer, pLevel, 10);

        if(!pPlayer.m_9236_().f_46443_){
            waterProjectile.m_146884_(pPlayer.m_146892_());
            // Placed at m_146892_ and aimed from the player's two rotation values, with 0.0F,
            // 0.75F and 1.0F as the remaining arguments.
            waterProjectile.m_37251_(pPlayer, pPlayer.m_146909_(), pPlayer.m_146908_(), 0.0F, 0.75F, 1.0F);

            pPlayer.m_9236_().m_7967_(waterProjectile);
        }

        // This runs after m_7967_, so the power is set on an entity that is already in the level.
        // In the other branch it only touches the local object that was never added.
        waterProjectile.setPower(10);

        // Only the x and z of this vector reach m_5997_. The y push is fixed at 0.5, so looking up
        // or down never changes the vertical recoil.
        Vec3 vec3 = pPlayer.m_20154_().m_82542_(-1.0D, 0.0D, -1.0D).m_82541_().m_82490_(0.5D);

        pPlayer.m_5997_(vec3.f_82479_, 0.5D, vec3.f_82481_);

        // Skipped when m_150110_().f_35937_ is set; the callback passes the hand that was used to
        // m_21190_.
        if(!pPlayer.m_150110_().f_35937_) {
            itemStack.m_41622_(5, pPlayer,
                    p -> p.m_21190_(pUsedHand));
        }

        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
