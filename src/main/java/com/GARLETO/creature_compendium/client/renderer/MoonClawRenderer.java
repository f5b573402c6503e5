/*
 * Draws moon claws through BeastRenderer with armor, eye and snow cape layers, giving the eye
 * layer a map from each eye color to its texture. The draw size starts at 1.5 for an alpha or 1.0
 * otherwise, drops by 0.5 when m_6162_() is true, and then grows with the entity's stage and
 * growForEatCount.
 */
package com.GARLETO.creature_compendium.client.renderer;

import com.GARLETO.creature_compendium.client.layers.BeastArmorLayer;
import com.GARLETO.creature_compendium.client.layers.BeastEyesLayer;
import com.GARLETO.creature_compendium.client.layers.SnowCapeLayer;
import com.GARLETO.creature_compendium.client.model.MoonClawModel;
import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.GARLETO.creature_compendium.server.entity.moonclaw.MoonClawEntity;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoonClawRenderer<T extends MoonClawEntity> extends BeastRenderer<T> {
    /**
     * An EnumMap filled once when the class loads with three entries, EYES1 to EYES3; an eye color
     * outside these three would find no entry.
     */
    private static final Map<BeastEntity.EyesColor, ResourceLocation> LOCATION_BY_KEY = Util.m_137469_(Maps.newEnumMap(BeastEntity.EyesColor.class), (locations) -> {
        locations.put(BeastEntity.EyesColor.EYES1, new ResourceLocation("creature_compendium", "textures/entity/moonclaw/eyes1.png"));
        locations.put(BeastEntity.EyesColor.EYES2, new ResourceLocation("creature_compendium", "textures/entity/moonclaw/eyes2.png"));
        locations.put(BeastEntity.EyesColor.EYES3, new ResourceLocation("creature_compendium", "textures/entity/moonclaw/eyes3.png"));
    });

    public MoonClawRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MoonClawModel<>());
        this.addRenderLayer(new BeastArmorLayer<>(this));
        this.addRenderLayer(new BeastEyesLayer<>(this, LOCATION_BY_KEY));
        this.addRenderLayer(new SnowCapeLayer<>(this));
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float entitySize = entity.isAlpha() ? 1.5F: 1.0F;
        if (entity.m_6162_()) {
            entitySize -= 0.5F;
        }

        // The base is divided by 5 and multiplied by the stage, then small bonuses are added. For
        // a non-alpha adult at stage 5 with growForEatCount 10: 1.0 / 5 * 5 = 1.0, plus 0.05, plus
        // 0.01 * 2 = 1.07. An alpha with m_6162_() true at stage 3 and count 0 gives 0.6 + 0.03 =
        // 0.63, and stage 0 with count 0 gives 0.
        entitySize = entitySize / 5.0F * (float)entity.getStage();
        entitySize += 0.01F * (float)entity.getStage();
        entitySize += 0.01F * ((float)entity.growForEatCount / 5.0F);
        poseStack.m_85841_(entitySize, entitySize, entitySize);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // bufferSource and partialTick are ignored; only the texture selects the render type.
        return RenderType.m_110473_(texture);
    }
}
