// Stand-in for Minecraft's RenderLayerParent: a renderer that owns render layers (its model and texture).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    /** Stand-in: the parent's model. */
    M model();

    ResourceLocation m_5478_(T entity);
}
