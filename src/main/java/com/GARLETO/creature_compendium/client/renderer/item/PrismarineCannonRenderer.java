/*
 * Renders the prismarine cannon item through a GeckoLib item renderer backed by a
 * PrismarineCannonModel, with no extra render layers.
 */
package com.GARLETO.creature_compendium.client.renderer.item;

import com.GARLETO.creature_compendium.client.model.item.PrismarineCannonModel;
import com.GARLETO.creature_compendium.common.item.PrismarineCannonItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class PrismarineCannonRenderer extends GeoItemRenderer<PrismarineCannonItem> {

    public PrismarineCannonRenderer() {
        super(new PrismarineCannonModel());

    }

    @Override
    public RenderType getRenderType(PrismarineCannonItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Only the texture chooses the render type here; the other arguments are ignored, just as
        // in the forge shield renderer.
        return RenderType.m_110467_(texture);
    }
}
