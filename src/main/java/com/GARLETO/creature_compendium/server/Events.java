/*
 * Static handlers react to Forge game events, and the EventBusSubscriber annotation registers
 * them; most of them cancel an event or change a target. Many checks depend on an entity's
 * m_20202_ being a NetheriteForgeEntity, GolemEntity or PrismarineShellEntity. Logic for
 * MaskOfUnseenItem appears in the attack, hurt, death and attribute handlers, which write an
 * isVisible tag of 40, order summoned hands to attack, drop a grasp entity and set the helmet's
 * armor. The handlers share no state apart from the constant UUID map. The client-only handlers
 * open the compendium screen and cancel rendering.
 */
package com.GARLETO.creature_compendium.server;

import com.GARLETO.creature_compendium.client.guidebook.CompendiumGui;
import com.GARLETO.creature_compendium.common.BKConfig;
import com.GARLETO.creature_compendium.common.api.IMasterUnseen;
import com.GARLETO.creature_compendium.common.item.ForgeShieldItem;
import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;
import com.GARLETO.creature_compendium.common.registry.BKEffects;
import com.GARLETO.creature_compendium.common.registry.BKEnchantment;
import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.common.registry.BKSounds;
import com.GARLETO.creature_compendium.server.entity.CursesEntity;
import com.GARLETO.creature_compendium.server.entity.GolemEntity;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;
import com.GARLETO.creature_compendium.server.entity.PrismarineShellEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDrownEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Events {
    /**
     * Only the HELMET entry is read, by onItemAttribute, so the armor modifier it adds carries the
     * same fixed id every time the event fires.
     */
    private static final EnumMap<ArmorItem.Type, UUID> ARMOR_MODIFIER_UUID_PER_TYPE = Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), map -> {
        map.put(ArmorItem.Type.BOOTS, UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"));
        map.put(ArmorItem.Type.LEGGINGS, UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"));
        map.put(ArmorItem.Type.CHESTPLATE, UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"));
        map.put(ArmorItem.Type.HELMET, UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150"));
    });

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onClickEvent(PlayerInteractEvent.RightClickItem event) {
        // Only the compendium book reacts here. The event is not cancelled, so any other
        // right-click handling of the stack still runs.
        ItemStack stack = event.getItemStack();
        if (stack.m_150930_(BKItems.CREATURE_COMPENDIUM_BOOK.get())) {
            // Both the screen opening and the sound below happen only on the client side
            // (f_46443_), the sound only when a local player exists.
            if (event.getLevel().f_46443_) {
                Minecraft.m_91087_().m_91152_(CompendiumGui.getInstance());
                if (Minecraft.m_91087_().f_91074_ != null) {
                    Minecraft.m_91087_().f_91074_.m_6330_(BKSounds.COMPENDIUM_OPEN.get(), SoundSource.PLAYERS, 1.2f, 1.0f);
                }
            }
        }
    }

    @SubscribeEvent
    public static void targetSelect(LivingChangeTargetEvent event) {
        // A MoleManEntity keeps whatever target it picked, and none of the rewrites below apply to
        // it.
        if (event.getEntity() instanceof MoleManEntity) return;
        // Every check below tests this original target, even after setNewTarget has swapped it, so
        // the later branches can override the forge swap.
        LivingEntity entity = event.getOriginalTarget();
        if (entity instanceof Player player && player.m_20202_() instanceof NetheriteForgeEntity forge) {
            event.setNewTarget(forge);
        }
        // For a hand that is choosing a target, m_7307_ being true against the original target
        // ends processing and leaves any forge swap above in place.
        if (event.getEntity() instanceof UnseenHandEntity hand) {
            if (entity != null && hand.m_7307_(entity)) return;
        }
        // A hand chosen as a target is replaced by its body. A Mob body always takes its place,
        // and a Player body only when m_7500_ is false; any other body leaves the target
        // unchanged.
        if (entity instanceof UnseenHandEntity unseenHand) {
            Entity owner = unseenHand.getBody();
            if (owner instanceof Mob ownerMob) {
                event.setNewTarget(ownerMob);
            } else if (owner instanceof Player ownerPlayer) {
                if (!ownerPlayer.m_7500_()) {
                    event.setNewTarget(ownerPlayer);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityAttacked(LivingAttackEvent event) {
        if (event == null || event.getEntity() == null) {
            return;
        }

        // The attacker is the source's m_7639_ entity when that entity is living, and null
        // otherwise; a null attacker skips every attacker-based branch below.
        LivingEntity attacker = event.getSource().m_7639_() instanceof LivingEntity living ? living : null;
        LivingEntity entity = event.getEntity();

        // Attacks made by a player whose m_20202_ is a NetheriteForgeEntity are cancelled.
        if (attacker instanceof Player player && player.m_20159_()) {
            Entity mount = player.m_20202_();
            if (mount instanceof NetheriteForgeEntity) {
                event.setCanceled(true);
            }
        }

        // A mob whose m_20202_ is a forge cannot be attacked. An attacking Mob is turned onto the
        // forge instead, unless the attacker is that forge itself.
        if (entity instanceof Mob mob && mob.m_20159_()) {
            Entity mount = mob.m_20202_();
            if (mount instanceof NetheriteForgeEntity forge) {
                if (attacker instanceof Mob attackingMob && attacker != mount) {
                    attackingMob.m_6710_(forge);
                }
                event.setCanceled(true);
            }
        }

        // Among IMasterUnseen attackers, only a Player wearing a MaskOfUnseenItem in the head slot
        // summons hands; any other such attacker falls through.
        if (attacker instanceof IMasterUnseen) {
            ItemStack mask = attacker.m_6844_(EquipmentSlot.HEAD);
            CompoundTag nbt = mask.m_41784_();

            if (mask.m_41720_() instanceof MaskOfUnseenItem maskItem && attacker instanceof Player attackingPlayer) {
                // Items are registered once, so isVisible is shared by every stack of this item,
                // while the 40 written to the tag belongs to this stack only.
                maskItem.isVisible = true;
                nbt.m_128405_("isVisible", 40);

                // Only hands with no target, or whose target's m_6084_ is false, receive the
                // order; busy hands keep their current target.
                List<UnseenHandEntity> hands = maskItem.getAndInvokeHands(mask, attackingPlayer).stream()
                        .filter(handEntity -> handEntity.m_5448_() == null || !handEntity.m_5448_().m_6084_())
                        .toList();

                maskItem.orderAttack(hands, entity);
            }
        }
    }

    @SubscribeEvent
    public static void onTickEvent(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // While COLD_RESISTANCE is active, m_146917_ is reset to 0 on every tick.
        if (entity.m_21023_(BKEffects.COLD_RESISTANCE.get())) {
            entity.m_146917_(0);
        }
        if (entity instanceof Mob mob && mob.m_5448_() != null) {
            if (mob.m_5448_() instanceof GolemEntity golem) {
                // A mob that targets a GolemEntity whose isInactive is true drops that target.
                if (golem.isInactive()) {
                    mob.m_6710_(null);
                }
            }
            // This check runs after the inactive check inside the same block. A mob whose m_20202_
            // is a golem is therefore given that golem back as its target even if it was just
            // cleared, though it must have had some target to enter the block.
            if (mob.m_20159_() && mob.m_20202_() instanceof GolemEntity mount) {
                mob.m_6710_(mount);
            }
        }
        if (entity instanceof Player player) {
            // m_20095_ is called on every tick for a player whose m_20202_ is a GolemEntity.
            if (player.m_20159_() && player.m_20202_() instanceof GolemEntity) {
                player.m_20095_();
            }
        }
    }

    @SubscribeEvent
    public static void onExplosionEvent(ExplosionEvent.Detonate event) {
        Explosion explosion = event.getExplosion();
        Entity sourceEntity = explosion.m_253049_();
        // Entities are collected first and removed after the loop, so the affected list is never
        // changed while it is being iterated. For any other source the list stays empty and
        // nothing is removed.
        List<LivingEntity> list = new ArrayList<>();
        if (sourceEntity instanceof NetheriteForgeEntity netheriteForgeEntity) {
            for (Entity entity : event.getAffectedEntities()) {
                // && binds tighter than ||, so the forge itself is always spared, while its
                // m_269323_ entity is spared only when the forge is tame and BKConfig.friendlyFire
                // is false. For example, with a tame forge and friendlyFire true, the m_269323_
                // entity stays in the affected list and is hit.
                if (netheriteForgeEntity.isTame() && netheriteForgeEntity.m_269323_() == entity && !BKConfig.friendlyFire || netheriteForgeEntity == entity) {
                    list.add((LivingEntity) entity);
                }
            }
        }
        event.getAffectedEntities().removeAll(list);
    }

    @SubscribeEvent
    public static void hurtEntity(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        Entity source = event.getSource().m_7639_();

        // Cold resistance cancels damage in the DamageTypeTags.f_268419_ tag. The handler keeps
        // going, so the later branches still run on the cancelled event.
        if (entity.m_21023_(BKEffects.COLD_RESISTANCE.get()) && event.getSource().m_269533_(DamageTypeTags.f_268419_)) {
            event.setCanceled(true);
        }

        // This mirrors onEntityAttacked: a hurt player whose m_20202_ is a forge takes no damage,
        // and an attacking Mob is turned onto the forge.
        if (entity instanceof Player player && player.m_20159_()) {
            Entity mount = player.m_20202_();
            if (mount instanceof NetheriteForgeEntity forge) {
                if (source instanceof Mob attackingMob && source != mount) {
                    attackingMob.m_6710_(forge);
                }
                event.setCanceled(true);
            }
        }

        if (source instanceof LivingEntity attacker) {
            // The mask response mirrors onEntityAttacked with the roles swapped, so the hands go
            // after whoever hurt the wearer.
            if (entity instanceof IMasterUnseen) {
                ItemStack mask = entity.m_6844_(EquipmentSlot.HEAD);
                CompoundTag nbt = mask.m_41784_();

                if (mask.m_41720_() instanceof MaskOfUnseenItem maskItem && entity instanceof Player hurtPlayer) {
                    maskItem.isVisible = true;

                    nbt.m_128405_("isVisible", 40);
                    List<UnseenHandEntity> hands = maskItem.getAndInvokeHands(mask, hurtPlayer).stream()
                            .filter(handEntity -> handEntity.m_5448_() == null || !handEntity.m_5448_().m_6084_())
                            .toList();

                    maskItem.orderAttack(hands, attacker);
                }
            }

            if (entity instanceof Player playerEntity) {
                ItemStack mask = entity.m_6844_(EquipmentSlot.HEAD);
                // There is a 20% chance per hit (m_188501_ below 0.2), only when f_46443_ is
                // false, of giving 100 ticks of the effect at amplifier 0. The enchantment is read
                // from whatever is in the head slot, whether or not it is a mask.
                if (mask.getAllEnchantments().containsKey(BKEnchantment.CURSE_OF_DARKNESS.get()) && playerEntity.m_9236_().f_46441_.m_188501_() < 0.2f && !playerEntity.m_9236_().f_46443_)
                    playerEntity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));
            }

        }
    }

    @SubscribeEvent
    public static void onPlaceBlock(BlockEvent.EntityPlaceEvent event) {
        Entity entity = event.getEntity();

        // The cancel below happens only when m_5776_ is false; cancelling leaves the placed item
        // with the rider.
        if (event.getLevel().m_5776_()) return;

        if (entity instanceof Player player && player.m_20159_()) {
            Entity mount = player.m_20202_();
            if (mount instanceof NetheriteForgeEntity) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onBlockShield(ShieldBlockEvent event) {
        LivingEntity entity = event.getEntity();
        Entity source = event.getDamageSource().m_7639_();
        // Only a living source is affected: m_20254_(4) is called on it when the blocker's
        // m_21211_ item is a ForgeShieldItem. A blocked hit with no living m_7639_ entity does
        // nothing.
        if (source instanceof LivingEntity living && entity.m_21211_().m_41720_() instanceof ForgeShieldItem) {
            living.m_20254_(4);
        }
    }

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void renderHandEvent(RenderHandEvent event) {
        // Cancels first-person hand rendering while the local player's m_20202_ is a GolemEntity.
        // The null check covers the time before a local player exists.
        if (Minecraft.m_91087_().f_91074_ != null) {
            if (Minecraft.m_91087_().f_91074_.m_20159_()) {
                Entity mount = Minecraft.m_91087_().f_91074_.m_20202_();
                if (mount instanceof GolemEntity) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void renderEvent(RenderLivingEvent.Pre<?, ?> event) {
        // This applies to every living entity being rendered, not only to players.
        if (event.getEntity().m_20159_()) {
            Entity mount = event.getEntity().m_20202_();
            if (mount instanceof GolemEntity) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void healEvent(LivingHealEvent event) {
        // A CursesEntity that has the MobEffects.f_19605_ effect gets no healing from any source
        // routed through this event.
        if (event.getEntity() instanceof CursesEntity curses) {
            if (curses.m_21023_(MobEffects.f_19605_)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void deadEvent(LivingDeathEvent event) {
        LivingEntity living = event.getEntity();
        // The head stack is copied so that the grasp entity keeps the mask after the slot is
        // emptied below.
        ItemStack stack = living.m_6844_(EquipmentSlot.HEAD).m_41777_();
        Vec3 pos = event.getSource().m_7270_();

        if (stack.m_41720_() instanceof MaskOfUnseenItem mask) {
            // A source position from m_7270_ is required; a death without one leaves the mask
            // where it is.
            if (pos != null) {
                if (living instanceof Player) {
                    UnseenGraspEntity unseenGrasp = UnseenGraspEntity.createForItemStack(stack, living.m_9236_());
                    unseenGrasp.setOwnerUUID(living.m_20148_());
                    unseenGrasp.m_146884_(event.getSource().m_7270_());

                    living.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                    living.m_6844_(EquipmentSlot.HEAD).m_41774_(1);
                }
            }
        }
    }

    @SubscribeEvent
    public static void drownEvent(LivingDrownEvent event) {
        LivingEntity living = event.getEntity();
        // Drowning is cancelled for any living entity whose m_20202_ is a PrismarineShellEntity.
        if (living.m_20159_() && living.m_20202_() instanceof PrismarineShellEntity) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onItemAttribute(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        EquipmentSlot slot = event.getSlotType();
        if (stack.m_41720_() instanceof MaskOfUnseenItem armorItem) {
            UUID uuid = ARMOR_MODIFIER_UUID_PER_TYPE.get(ArmorItem.Type.HELMET);
            // Armor here comes from enchantments alone. The slot's existing armor entries are
            // removed, then one modifier of 2 per enchantment is added; for example, three
            // enchantments give +6 and none give +0.
            if (armorItem.getAllEnchantments(stack) != null) {
                // Only the slot that matches m_266204_().m_266308_() is changed, so every other
                // slot keeps its modifiers.
                if (armorItem.m_266204_().m_266308_() == slot) {
                    int enchantmentCount = armorItem.getAllEnchantments(stack).size();
                    event.removeAttribute(Attributes.f_22284_);
                    event.addModifier(Attributes.f_22284_, new AttributeModifier(uuid, "Armor modifier", 2 * enchantmentCount, AttributeModifier.Operation.ADDITION));
                }
            }
        }
    }
}
