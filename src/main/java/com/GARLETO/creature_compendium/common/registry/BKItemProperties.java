/*
 * Attaches model-override predicates to two items, each returning 1 or 0 to the renderer;
 * ItemProperties comes from the client package, so register belongs in client setup.
 */
package com.GARLETO.creature_compendium.common.registry;

import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class BKItemProperties {
    public static void register() {
        ItemProperties.register(BKItems.MASK_OF_UNSEEN.get(), new ResourceLocation("creature_compendium", "shiny"), (stack, level, entity, intIn) ->
                stack.m_41720_() instanceof MaskOfUnseenItem maskOfUnseenItem && maskOfUnseenItem.isShiny(stack) ? 1 : 0);

        // ghost_face is 1 only when the holder is a Player and isGhostFace accepts the stack, the
        // string form of m_20148_() and that player.
        ItemProperties.register(BKItems.MASK_OF_UNSEEN.get(), new ResourceLocation("creature_compendium", "ghost_face"), (stack, level, entity, intIn) ->
                stack.m_41720_() instanceof MaskOfUnseenItem maskOfUnseenItem && entity instanceof Player player && (entity != null && maskOfUnseenItem.isGhostFace(stack, entity.m_20148_().toString(),  player)) ? 1 : 0);

        // blocking needs m_6117_() to be true and the holder's m_21211_() to be this very stack
        // instance, compared with ==.
        ItemProperties.register(BKItems.FORGE_SHIELD.get(), new ResourceLocation("creature_compendium", "blocking"),
                (stack, level, living, seed) -> living != null && living.m_6117_() && living.m_21211_() == stack ? 1.0F : 0.0F);
    }
}
