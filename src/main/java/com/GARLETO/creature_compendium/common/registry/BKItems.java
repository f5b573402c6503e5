/*
 * Registers every item of the mod through ITEMS; each supplier runs when the register fires, so
 * items can refer to entity types, effects, blocks and armor materials from the other registries.
 * Spawn eggs take the RegistryObject itself rather than its value, and the food, seed, core, mask,
 * mace and shield items get their settings from the Item.Properties built here.
 */
package com.GARLETO.creature_compendium.common.registry;

import com.GARLETO.creature_compendium.common.item.ForgeShieldItem;
import com.GARLETO.creature_compendium.common.item.GolemCoreItem;
import com.GARLETO.creature_compendium.common.item.IronGolemMaceItem;
import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;
import com.GARLETO.creature_compendium.common.item.MaterialCore;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BKItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "creature_compendium");

    /**
     * ForgeSpawnEggItem receives BKEntityType.MOLEMAN unresolved, so the entity type need not
     * exist yet when the egg is built; the two ints are the egg colours.
     */
    public static final RegistryObject<Item> MOLEMAN_SPAWN_EGG = ITEMS.register("moleman_spawn_egg", () ->
            new ForgeSpawnEggItem(BKEntityType.MOLEMAN, 16251642, 13034229, new Item.Properties()));

    public static final RegistryObject<Item> GRASP_SHROUD_SPAWN_EGG = ITEMS.register("grasp_shroud_spawn_egg", () ->
            new ForgeSpawnEggItem(BKEntityType.UNSEEN_GRASP, 3418176, 16575477, new Item.Properties()));

    public static final RegistryObject<Item> NETHERITE_FORGE_SPAWN_EGG = ITEMS.register("netherite_forge_spawn_egg", () ->
            new ForgeSpawnEggItem(BKEntityType.NETHERITE_FORGE, 2691610, 13599818, new Item.Properties()));

    public static final RegistryObject<Item> GOLDEN_BEETROOT = ITEMS.register("golden_beetroot", () ->
            new Item(new Item.Properties().m_41489_((new FoodProperties.Builder()).m_38760_(12).m_38758_(0.1F).m_38767_())));

    /**
     * Eating grants COLD_RESISTANCE for 600 ticks, which is 30 seconds at 20 ticks per second, at
     * amplifier 0 and with probability 1, so every meal applies it.
     */
    public static final RegistryObject<Item> MOLEMAN_RAW_CHOP = ITEMS.register("moleman_raw_chop", () ->
            new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.2f).m_38762_(new MobEffectInstance(BKEffects.COLD_RESISTANCE.get(),600, 0), 1).m_38757_().m_38765_().m_38767_())));

    public static final RegistryObject<Item> MOLEMAN_COOKED_CHOP = ITEMS.register("moleman_cooked_chop", () ->
            new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8f).m_38757_().m_38767_())));

    /**
     * The seed items place BKBlocks crops resolved with get() when this supplier runs, which
     * relies on Forge filling the block registry before items.
     */
    public static final RegistryObject<Item> GOLDEN_BEETROOT_SEEDS = ITEMS.register("golden_beetroot_seeds", () ->
            new ItemNameBlockItem(BKBlocks.GOLDEN_BEETROOT_CROP_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> GOLDEN_CARROT_SEEDS = ITEMS.register("golden_carrot_seeds", () ->
            new ItemNameBlockItem(BKBlocks.GOLDEN_CARROT_CROP_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> CREATURE_COMPENDIUM_BOOK = ITEMS.register("creature_compendium_book", () ->
            new Item(new Item.Properties().m_41487_(1)));

    /**
     * Each core pairs a MaterialCore value with its item; PRISMARINESHELL_CORE uses
     * MaterialCore.NONE, and only NETHER_FORGE_CORE adds m_41486_.
     */
    public static final RegistryObject<Item> NETHER_FORGE_CORE = ITEMS.register("nether_forge_core", () ->
            new GolemCoreItem(new Item.Properties().m_41486_().m_41487_(1).m_41497_(Rarity.UNCOMMON), MaterialCore.NETHERITE));

    public static final RegistryObject<Item> PRISMARINESHELL_CORE = ITEMS.register("prismarineshell_core", () ->
            new GolemCoreItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), MaterialCore.NONE));

    public static final RegistryObject<Item> IRON_GOLEM_CORE = ITEMS.register("iron_golem_core", () ->
            new GolemCoreItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), MaterialCore.IRON));

    /**
     * The mask is a helmet made of BKArmorMaterials.CURSES, and it is the item that PlayerMixins
     * and BKItemProperties inspect.
     */
    public static final RegistryObject<Item> MASK_OF_UNSEEN = ITEMS.register("mask_of_unseen", () ->
            new MaskOfUnseenItem(BKArmorMaterials.CURSES, ArmorItem.Type.HELMET, new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    /**
     * IronGolemMaceItem gets Tiers.IRON together with the values 6 and -3.2f, passed straight to
     * its constructor.
     */
    public static final RegistryObject<Item> IRON_GOLEM_MACE = ITEMS.register("iron_golem_mace", () ->
            new IronGolemMaceItem(Tiers.IRON, 6, -3.2f, new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    /**
     * FORGE_SHIELD is the stack whose blocking predicate is registered in BKItemProperties.
     */
    public static final RegistryObject<Item> FORGE_SHIELD = ITEMS.register("forge_shield", () ->
            new ForgeShieldItem(new Item.Properties().m_41486_().m_41497_(Rarity.UNCOMMON).m_41487_(1).m_41503_(2032)));
}
