/*
 * Builds the whole compendium contents in init: chapters of pages, four Index chapters that list
 * them, and four Category tabs that point at those indexes. Every field stays null until init
 * runs, and init calls registry get() methods, so it must run after the mod's entity types and
 * items exist. Order inside init matters: each index entry holds a chapter object, so chapters are
 * built before the index that lists them, and categories come last. Each call to init appends four
 * more categories to the shared list.
 */
package com.GARLETO.creature_compendium.client.guidebook;

import com.GARLETO.creature_compendium.common.ColorUtil;
import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.common.registry.BKItems;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class CompendiumChapters {


    /**
     * Copy-on-write iterators work on a snapshot, so code walking the tabs never sees the list
     * change mid-iteration when init appends to it.
     */
    public final static List<Category> categories = new CopyOnWriteArrayList<>();

    /**
     * These four are assigned inside the add calls at the end of init.
     */
    public static Category CREATURES;
    public static Category FOODS;
    public static Category EQUIPMENT;
    public static Category MISCELLANEOUS;

    public static Index CREATURES_INDEX;
    public static Index FOODS_INDEX;
    public static Index EQUIPMENT_INDEX;
    public static Index MISCELLANEOUS_INDEX;

    //CREATURES
    public static Chapter MOLEMAN_RAW;

    /**
     * Chapter fields stay null until init builds them; the index entries below hold these objects.
     */
    public static Chapter GOLEMS;
    public static Chapter BEASTS;
    public static Chapter CURSES;
    public static Chapter SHINY;

    //FOODS
    public static Chapter GOLDEN_BEETROOT;
    public static Chapter GOLDEN_CARROT;

    //EQUIPMENT
    public static Chapter UNSEEN_VISAGE;
    public static Chapter IRON_GOLEM_MACE;
    public static Chapter FORGE_SHIELD;

    //MISCELLANEOUS
    public static Chapter CORES;
    public static void init() {
        //CREATURES
        GOLEMS = new Chapter("compendium.chapter.golems",
                new TitlePage("compendium.page.creatures.golem_lore"),
                new TextPage("compendium.page.creatures.golem_lore.1"),
                new EntityPage(BKEntityType.NETHERITE_FORGE.get()),
                new TitlePage("compendium.page.creatures.netherite_forge0"),
                new TitlePage("compendium.page.creatures.netherite_forge1"),
                new EntityPage(EntityType.f_20460_),
                new TitlePage("compendium.page.creatures.iron_golem0")
        );

        // Besides the lore, entity and title pages, this chapter ends with two TextPage entries
        // built from empty strings.
        BEASTS = new Chapter("compendium.chapter.beasts",
                new TitlePage("compendium.page.creatures.beast_lore"),
                new TextPage("compendium.page.creatures.beast_lore.1"),
                new EntityPage(BKEntityType.MOLEMAN.get()),
                new TitlePage("compendium.page.creatures.moleman0"),
                new TitlePage("compendium.page.creatures.moleman1"),
                new TextPage("")
        ,new TextPage("")
        );

        CURSES = new Chapter("compendium.chapter.curses",
                new TitlePage("compendium.page.creatures.curses_lore"),
                new TextPage("compendium.page.creatures.curses_lore.1"),
                new EntityPage(BKEntityType.UNSEEN_GRASP.get()),
                new TitlePage("compendium.page.creatures.unseen_grasp0")
        );

        // This chapter reuses the three creature entity pages with the extra true flag and has no
        // text pages.
        SHINY = new Chapter("compendium.chapter.shiny",
               new EntityPage(BKEntityType.MOLEMAN.get(), true),
               new EntityPage(BKEntityType.NETHERITE_FORGE.get(), true),
               new EntityPage(BKEntityType.UNSEEN_GRASP.get(), true)
        );

        // The creature index entries use icon textures under textures/gui, while the other indexes
        // use item stacks as icons.
        CREATURES_INDEX = new Index("compendium.chapter.creatures_index",
                new TitledIndexPage("compendium.page.creatures_index.0",
                        new IndexPage.IndexEntry(GOLEMS,
                                new ResourceLocation("creature_compendium", "textures/gui/golem_icon.png")),
                        new IndexPage.IndexEntry(BEASTS,
                                new ResourceLocation("creature_compendium", "textures/gui/beast_icon.png")),
                        new IndexPage.IndexEntry(CURSES,
                                new ResourceLocation("creature_compendium", "textures/gui/curse_icon.png")),
                        new IndexPage.IndexEntry(SHINY,
                                new ResourceLocation("creature_compendium", "textures/gui/shiny_icon.png"))
                )
        );

        //FOODS
        MOLEMAN_RAW = new Chapter("compendium.chapter.moleman_raw",
                new TitlePage("compendium.page.food.moleman_raw0"),
                new SmeltingPage(new ItemStack(BKItems.MOLEMAN_COOKED_CHOP.get()), new ItemStack(BKItems.MOLEMAN_RAW_CHOP.get()), new ResourceLocation("creature_compendium", "moleman_raw_chop")));


        // A text page followed by a crafting page built from the golden beetroot item.
        GOLDEN_BEETROOT = new Chapter("compendium.chapter.golden_beetroot",
                new TitlePage("compendium.food.golden_beetroot.text"),
                new CraftingPage(BKItems.GOLDEN_BEETROOT.get())
        );

        GOLDEN_CARROT = new Chapter("compendium.chapter.golden_carrot",
                new TitlePage("compendium.food.golden_carrot.text")
        );

        // The golden carrot entry uses the carrot seeds item as its icon.
        FOODS_INDEX = new Index("compendium.chapter.foods_index",
                new TitledIndexPage("compendium.page.foods_index.0",
                        new IndexPage.IndexEntry(MOLEMAN_RAW,
                                new ItemStack(BKItems.MOLEMAN_RAW_CHOP.get())),
                        new IndexPage.IndexEntry(GOLDEN_BEETROOT,
                                new ItemStack(BKItems.GOLDEN_BEETROOT.get())),
                        new IndexPage.IndexEntry(GOLDEN_CARROT,
                                new ItemStack(BKItems.GOLDEN_CARROT_SEEDS.get()))
                )
        );

        //EQUIPMENT
        FORGE_SHIELD = new Chapter("compendium.chapter.forge_shield",
                new CraftingPage(BKItems.FORGE_SHIELD.get()),
                new TitlePage("compendium.equipment.forge_shield.text")
        );


        IRON_GOLEM_MACE = new Chapter("compendium.chapter.iron_golem_mace",
                new CraftingPage(BKItems.IRON_GOLEM_MACE.get()),
                new TitlePage("compendium.equipment.iron_golem_mace.text")
        );

        UNSEEN_VISAGE = new Chapter("compendium.chapter.unseen_visage",
                new TitlePage("compendium.equipment.unseen_visage.text")
        );

        EQUIPMENT_INDEX = new Index("compendium.chapter.equipment_index",
                new TitledIndexPage("compendium.page.equipment_index.0",
                        new IndexPage.IndexEntry(UNSEEN_VISAGE, new ItemStack(BKItems.MASK_OF_UNSEEN.get())),
                        new IndexPage.IndexEntry(FORGE_SHIELD, new ItemStack(BKItems.FORGE_SHIELD.get())),
                        new IndexPage.IndexEntry(IRON_GOLEM_MACE, new ItemStack(BKItems.IRON_GOLEM_MACE.get()))
                )
        );
        // m_41764_ is called with 4 and 9 on these two stacks before they go into the crafting
        // pages, alongside the nether_forge_core and iron_golem_core recipe ids.
        ItemStack ingot = new ItemStack(Items.f_42418_);
        ingot.m_41764_(4);
        ItemStack block = new ItemStack(Items.f_42416_);
        block.m_41764_(9);
        // Text and crafting pages alternate, one pair for each core.
        CORES = new Chapter("compendium.chapter.cores",
                new TitlePage("compendium.equipment.nether_forge_core.text"),
                new CraftingPage(ingot, new ResourceLocation("creature_compendium", "nether_forge_core")),
                new TitlePage("compendium.equipment.iron_golem_core.text"),
                new CraftingPage(block, new ResourceLocation("creature_compendium", "iron_golem_core"))
        );

        // This index has a single entry, shown with the nether forge core item.
        MISCELLANEOUS_INDEX = new Index("compendium.chapter.miscellaneous_index",
                new TitledIndexPage("compendium.page.miscellaneous_index.0",
                        new IndexPage.IndexEntry(CORES, new ItemStack(BKItems.NETHER_FORGE_CORE.get())))
        );

        //add categories
        categories.add(CREATURES = new Category("creatures", new ItemStack(BKItems.MOLEMAN_SPAWN_EGG.get()), ColorUtil.packColor(255, 185, 75, 75), CREATURES_INDEX));
        // Together with the add just above, each tab gets an icon stack, a colour packed by
        // ColorUtil.packColor with 255 as its first argument, and the index it opens; the list
        // keeps the tabs in the order they are added.
        categories.add(FOODS = new Category("foods", new ItemStack(BKItems.MOLEMAN_RAW_CHOP.get()), ColorUtil.packColor(255, 70, 143, 70), FOODS_INDEX));
        categories.add(EQUIPMENT = new Category("equipment", new ItemStack(Items.f_42383_), ColorUtil.packColor(255, 70, 70, 165), EQUIPMENT_INDEX));
        categories.add(MISCELLANEOUS = new Category("miscellaneous", new ItemStack(Items.f_42516_), ColorUtil.packColor(255, 70, 165, 165), MISCELLANEOUS_INDEX));


    }
}
