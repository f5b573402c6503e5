package com.GARLETO.creature_compendium.client.renderer.armor;

import com.GARLETO.creature_compendium.client.layers.MaskEyesLayer;
import com.GARLETO.creature_compendium.client.model.armor.MaskOfUnseenModel;
import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Renders the worn mask through MaskOfUnseenModel, with the eyes drawn on top.
 */
public class MaskOfUnseenRenderer<T extends MaskOfUnseenItem> extends GeoArmorRenderer<T> {

    public MaskOfUnseenRenderer() {
        super(new MaskOfUnseenModel<>());
        this.addRenderLayer(new MaskEyesLayer<>(this));
    }
}
