/*
 * Head armor that, while worn and while its stack's "isVisible" counter is above zero, keeps up to
 * two UnseenHandEntity hands for the wearer. It points them at a live target taken from the
 * player, and counts the timer down only when there is nothing to attack. Hands are stored in the
 * stack tag by int id and UUID and looked up through getArm1 and getArm2. spawnHand creates
 * missing ones, and discardHand removes them when the timer ends or the stack leaves the head
 * slot. A separate "flicker" counter is reset every 50 ticks.
 */
package com.GARLETO.creature_compendium.common.item;

import com.GARLETO.creature_compendium.client.renderer.armor.MaskOfUnseenRenderer;
import com.GARLETO.creature_compendium.common.Patreon;
import com.GARLETO.creature_compendium.common.api.IMasterUnseen;
import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.common.registry.BKSounds;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MaskOfUnseenItem extends ArmorItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * These flags belong to the item object and are refreshed from whichever stack last ticked;
     * the countdowns themselves live in each stack's tag.
     */
    private boolean isFlicker = false;
    public boolean isVisible = false;
    public boolean shiny = false;
    public boolean isGhostFace = false;

    public MaskOfUnseenItem(ArmorMaterial pMaterial, Type pType, Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Built on the first model request and reused afterwards; prepForRender runs before
            // every return with the current entity, stack and slot.
            private GeoArmorRenderer<?> renderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> original) {
                if(this.renderer == null) {
                    this.renderer = new MaskOfUnseenRenderer<>();
                }

                this.renderer.prepForRender(livingEntity, itemStack, armorSlot, original);
                return this.renderer;
            }
        });
    }

    public boolean isFlicker() {
        return isFlicker;
    }

    /**
     * Only a true value is written; false updates the field and leaves any stored "isShiny" tag
     * untouched.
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
        return false;
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if(pEntity instanceof Player player) {
            // Computed on every tick, whatever the value of f_46443_, unlike the block below.
            isGhostFace = isGhostFace(pStack, player.m_20149_(), player);

            if(!pLevel.f_46443_) {
                setShiny(isShiny(pStack));

                CompoundTag nbt = pStack.m_41784_();

                // This is a reference comparison, so the hand and flicker logic runs only when
                // this exact stack object is in the HEAD slot.
                if(player.m_6844_(EquipmentSlot.HEAD) == pStack) {
                    // The countdown runs only while this stack's "isVisible" timer is above 0.
                    // Fetching the hands may spawn missing ones.
                    if(nbt.m_128441_("isVisible") && nbt.m_128451_("isVisible") > 0) {
                        int visibleTimer = nbt.m_128451_("isVisible");

                        List<UnseenHandEntity> hands = getAndInvokeHands(pStack, player);

                        // allMatch is true for an empty list, so with no hands the code still
                        // looks for a target or counts down. A hand blocks the countdown only
                        // while its m_5448_ is non-null and passes m_6084_.
                        if(hands.stream().allMatch(e -> e.m_5448_() == null || !e.m_5448_().m_6084_())) {
                            // m_21214_ is tried before m_21188_, and each must be non-null and
                            // pass m_6084_. Sending a target to orderAttack leaves the timer
                            // unchanged for this tick.
                            if(player.m_21214_() != null && player.m_21214_().m_6084_()) {
                                orderAttack(hands, player.m_21214_());
                            } else if(player.m_21188_() != null && player.m_21188_().m_6084_()) {
                                orderAttack(hands, player.m_21188_());
                            } else {
                                // Example: a stored 3 becomes 2, then 1, then 0 over three idle
                                // ticks. At 0, the field is cleared, both hands are discarded, and
                                // the outer check stops further counting.
                                int remaining = visibleTimer - 1;
                                nbt.m_128405_("isVisible", remaining);

                                if(remaining == 0) {
                                    isVisible = false;
                                    discardHand(nbt, pLevel);
                                }
                            }
                        }
                    }

                    if(nbt.m_128441_("flicker")) {
                        int flickerTimer = nbt.m_128451_("flicker");
                        if(flickerTimer > 0) {
                            int remaining = flickerTimer - 1;
                            nbt.m_128405_("flicker", remaining);

                            if(remaining == 0)
                                isFlicker = false;
                        }
                    }

                    // This runs after the countdown, so a fresh 5 is not decremented on the same
                    // tick. Set at tick 100, the counter reaches 0 and clears isFlicker at tick
                    // 105.
                    if(pEntity.f_19797_ % 50 == 0) {
                        nbt.m_128405_("flicker", 5);

                        isFlicker = true;
                    }
                } else {
                    // Any placement other than the head slot removes recorded hands, even if the
                    // visible timer is still running.
                    if(hasHands(nbt)) {
                        discardHand(nbt, pLevel);
                    }
                }
            }
        }

        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    /**
     * True only when the stack's m_41786_ string equals "Slasher" and the static check on the
     * player's UUID and m_36316_ name also passes; the string test short-circuits first.
     */
    public boolean isGhostFace(ItemStack stack, String uuid, Player player) {
        return stack.m_41786_().getString().equals("Slasher") && Patreon.isMage(uuid, player.m_36316_().getName());
    }

    /**
     * Targets go only to left hands when any exist, and to right hands only as a fallback. A
     * target that is one of the given hands is skipped. An empty list does nothing.
     */
    public void orderAttack(List<UnseenHandEntity> hands, LivingEntity target) {
        if(!hands.isEmpty()) {
            List<UnseenHandEntity> leftHands = hands.stream().filter(UnseenHandEntity::isLeft).toList();

            if(!leftHands.isEmpty()) {
                leftHands.forEach(e -> {
                    if(!(target instanceof UnseenHandEntity hand) || !hands.contains(hand)) {
                        e.m_6710_(target);
                    }
                });
            } else {
                List<UnseenHandEntity> rightHands = hands.stream().filter(e -> !e.isLeft()).toList();

                if(!rightHands.isEmpty()) {
                    rightHands.forEach(e -> {
                        if (!(target instanceof UnseenHandEntity hand) || !hands.contains(hand)) {
                            e.m_6710_(target);
                        }
                    });
                }
            }
        }
    }

    /**
     * Calls m_146870_ on each hand the lookups find, then removes all four keys even when a lookup
     * returned null, so hasHands becomes false.
     */
    public void discardHand(CompoundTag nbt, Level pLevel) {
        Entity hand1 = getArm1(nbt, pLevel);
        Entity hand2 = getArm2(nbt, pLevel);

        if(hand1 != null) {
            hand1.m_146870_();
        }

        if(hand2 != null) {
            hand2.m_146870_();
        }

        nbt.m_128473_("idHand1");
        nbt.m_128473_("UUIDHand1");
        nbt.m_128473_("idHand2");
        nbt.m_128473_("UUIDHand2");
    }

    /**
     * Slot 1 holds the left hand and slot 2 the right. A found entity is added only if it is an
     * UnseenHandEntity. A missing hand is spawned, recorded under both id and UUID, and given the
     * stack's shiny flag. When spawnHand returns null nothing is stored, so the next call tries
     * again. The list holds zero, one or two hands.
     */
    public List<UnseenHandEntity> getAndInvokeHands(ItemStack itemStack, Player player) {
        List<UnseenHandEntity> list = new ArrayList<>();

        CompoundTag nbt = itemStack.m_41784_();
        Entity arm1 = getArm1(nbt, player.m_9236_());

        if(arm1 == null) {
            LivingEntity hand = spawnHand(true, player);

            if(hand != null) {
                nbt.m_128405_("idHand1", hand.m_19879_());
                nbt.m_128362_("UUIDHand1", hand.m_20148_());

                if(hand instanceof UnseenHandEntity unseenHand) {
                    unseenHand.setIsShiny(isShiny(itemStack));
                    list.add(unseenHand);
                }
            }
        } else {
            if(arm1 instanceof UnseenHandEntity unseenHand) {
                list.add(unseenHand);
            }
        }

        Entity arm2 = getArm2(nbt, player.m_9236_());

        if(arm2 == null) {
            LivingEntity hand = spawnHand(false, player);

            if(hand != null) {
                nbt.m_128405_("idHand2", hand.m_19879_());
                nbt.m_128362_("UUIDHand2", hand.m_20148_());

                if(hand instanceof UnseenHandEntity unseenHand) {
                    unseenHand.setIsShiny(isShiny(itemStack));
                    list.add(unseenHand);
                }
            }
        } else {
            if(arm2 instanceof UnseenHandEntity unseenHand) {
                list.add(unseenHand);
            }
        }

        return list;
    }

    /**
     * Any one of the four keys counts as having hands.
     */
    public boolean hasHands(CompoundTag nbt) {
        return nbt.m_128441_("idHand1") || nbt.m_128441_("UUIDHand1")
                || nbt.m_128441_("idHand2") || nbt.m_128441_("UUIDHand2");
    }

    public boolean isShiny(ItemStack itemStack) {
        CompoundTag nbt = itemStack.m_41784_();

        if(nbt.m_128441_("isShiny")) {
            return nbt.m_128471_("isShiny");
        } else {
            return false;
        }
    }

    public boolean isShiny() {
        return shiny;
    }

    /**
     * Returns null without sound or spawn unless the player also implements IMasterUnseen.
     * Otherwise the hand is placed at getArmBottom(1.0F, side), bound to the player's UUID as both
     * body and owner, marked as back, and added to the player's level.
     */
    public LivingEntity spawnHand(boolean isLeft, Player player) {

        if(player instanceof IMasterUnseen masterUnseen) {

            player.m_9236_().m_6269_(null, player,
                    BKSounds.UNSEEN_SPAWNHANDS.get(), SoundSource.PLAYERS, 1.0F, 0.0F);

            UnseenHandEntity hand = new UnseenHandEntity(BKEntityType.UNSEEN_HAND.get(), player.m_9236_());
            hand.setIsLeft(isLeft);
            hand.m_146884_(masterUnseen.getArmBottom(1.0F, hand.isLeft()));
            hand.setBodyId(player.m_20148_());
            hand.setIsBack(true);
            hand.setOwnerUUID(player.m_20148_());

            player.m_9236_().m_7967_(hand);

            return hand;
        }

        return null;
    }

    /**
     * When f_46443_ is false, the level is cast to ServerLevel and searched by the stored UUID.
     * Otherwise the int id is used, with -1 treated as none. A missing key gives null on either
     * path.
     */
    public Entity getArm1(CompoundTag nbt, Level level) {
        if(!level.f_46443_) {
            if(nbt.m_128441_("UUIDHand1")) {
                UUID id = nbt.m_128342_("UUIDHand1");
                return id == null ? null : ((ServerLevel)level).m_8791_(id);
            }
        } else {
            if(nbt.m_128441_("idHand1")) {
                int id = nbt.m_128451_("idHand1");
                return id == -1 ? null : level.m_6815_(id);
            }
        }

        return null;
    }

    /**
     * The same lookup as getArm1, using the idHand2 and UUIDHand2 keys.
     */
    public Entity getArm2(CompoundTag nbt, Level level) {
        if(!level.f_46443_) {
            if(nbt.m_128441_("UUIDHand2")) {
                UUID id = nbt.m_128342_("UUIDHand2");
                return id == null ? null : ((ServerLevel)level).m_8791_(id);
            }
        } else {
            if(nbt.m_128441_("idHand2")) {
                int id = nbt.m_128451_("idHand2");
                return id == -1 ? null : level.m_6815_(id);
            }
        }

        return null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with transition 0 sets the "unseenvisage.idle" animation on every
        // call and always continues.
        controllers.add(new AnimationController<MaskOfUnseenItem>(this, "controller", 0, state -> {
            state.getController().setAnimation(RawAnimation.begin().thenPlay("unseenvisage.idle"));

            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
