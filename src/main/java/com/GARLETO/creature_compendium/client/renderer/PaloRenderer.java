/*
 * Draws palo entities with the mob renderer using a CustomModel baked from
 * CustomModel.LAYER_LOCATION, a shadow radius of 0 and one fixed texture.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.model.CustomModel;
import com.GARLETO.creature_compendium.server.entity.PaloEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PaloRenderer<T extends PaloEntity, M extends CustomModel<T>> extends MobRenderer<T, M> {
    public PaloRenderer(EntityRendererProvider.Context renderManager) {
        //noinspection unchecked
        super(renderManager, (M) new CustomModel<T>(renderManager.m_174023_(CustomModel.LAYER_LOCATION)), 0.0F);
    }

    public ResourceLocation m_5478_(T entity) {
        // The same location is returned for every entity.
        return new ResourceLocation("creature_compendium", "textures/entity/palo.png");
    }
}
