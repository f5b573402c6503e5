/*
 * Registers one creative tab under the creature_compendium id through TABS, with the compendium
 * book as its icon, the itemGroup.creature_compendium translation as its title, and a fixed list
 * of BKItems entries as its contents.
 */
package com.GARLETO.creature_compendium.common.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class BKCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "creature_compendium");

    /**
     * The icon and content lambdas call get() on BKItems objects, so they only work once those
     * items have been registered.
     */
    public static final RegistryObject<CreativeModeTab> BK_MOBS_TAB = TABS.register("creature_compendium",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(BKItems.CREATURE_COMPENDIUM_BOOK.get()))
            .m_257941_(Component.m_237115_("itemGroup.creature_compendium"))
            .m_257501_((pParameters, pOutput) -> {
                        // Entries appear in the order they are accepted; PRISMARINESHELL_CORE,
                        // though registered in BKItems, is not listed, so it is absent from this
                        // tab.
                        pOutput.m_246326_(BKItems.MOLEMAN_SPAWN_EGG.get());
                        pOutput.m_246326_(BKItems.GRASP_SHROUD_SPAWN_EGG.get());
                        pOutput.m_246326_(BKItems.NETHERITE_FORGE_SPAWN_EGG.get());

                        pOutput.m_246326_(BKItems.GOLDEN_BEETROOT.get());
                        pOutput.m_246326_(BKItems.MOLEMAN_RAW_CHOP.get());
                        pOutput.m_246326_(BKItems.MOLEMAN_COOKED_CHOP.get());

                        pOutput.m_246326_(BKItems.GOLDEN_BEETROOT_SEEDS.get());
                        pOutput.m_246326_(BKItems.GOLDEN_CARROT_SEEDS.get());
                        pOutput.m_246326_(BKItems.CREATURE_COMPENDIUM_BOOK.get());

                        pOutput.m_246326_(BKItems.NETHER_FORGE_CORE.get());
                        pOutput.m_246326_(BKItems.IRON_GOLEM_CORE.get());
                        pOutput.m_246326_(BKItems.FORGE_SHIELD.get());
                        pOutput.m_246326_(BKItems.IRON_GOLEM_MACE.get());
                        pOutput.m_246326_(BKItems.MASK_OF_UNSEEN.get());
            }).m_257652_());
}
