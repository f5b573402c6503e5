/*
 * Renders the forge shield item through a GeckoLib item renderer with a ForgeShieldModel and one
 * extra ForgeShieldLayer.
 */
package com.GARLETO.creature_compendium.client.renderer.item;

import com.GARLETO.creature_compendium.client.layers.ForgeShieldLayer;
import com.GARLETO.creature_compendium.client.model.item.ForgeShieldModel;
import com.GARLETO.creature_compendium.common.item.ForgeShieldItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ForgeShieldRenderer extends GeoItemRenderer<ForgeShieldItem> {

    public ForgeShieldRenderer() {
        super(new ForgeShieldModel());

        // The layer is given this renderer, so it can only be added once the superclass
        // constructor has set up the model.
        this.addRenderLayer(new ForgeShieldLayer<>(this));
    }

    @Override
    public RenderType getRenderType(ForgeShieldItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The render type is built from the texture alone, and the item, buffer source and partial
        // tick are ignored.
        return RenderType.m_110467_(texture);
    }
}
