/*
 * GeckoLib renderer for vortex projectiles. The constructor gives GeoEntityRenderer a new
 * VortexModel and then attaches a VortexLayer that holds this renderer, so GeckoLib draws the
 * model first and the layer after it.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.layers.VortexLayer;
import com.GARLETO.creature_compendium.client.model.VortexModel;
import com.GARLETO.creature_compendium.server.entity.projectile.VortexProjectile;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renders the vortex through VortexModel, with VortexLayer's scrolling texture on top.
 */
public class VortexRenderer<T extends VortexProjectile> extends GeoEntityRenderer<T> {
    public VortexRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new VortexModel<>());
        this.addRenderLayer(new VortexLayer<>(this));
    }
}
