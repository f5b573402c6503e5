/*
 * Adds a second pass over a VortexProjectile's GeckoLib model using a render type whose texture
 * scrolls. Each frame the layer derives a time value from the entity's tick count. From that time
 * it builds a fresh render type whose texture offset grows with it. It then asks the parent
 * renderer to draw the baked model again into that type's buffer. The texture switches between two
 * images depending on the entity's m_20069_ check.
 */
package com.GARLETO.creature_compendium.client.layers;

import com.GARLETO.creature_compendium.server.entity.projectile.VortexProjectile;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class VortexLayer<T extends VortexProjectile> extends GeoRenderLayer<T> {
   protected static final RenderStateShard.ShaderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_SHADER = new RenderStateShard.ShaderStateShard(GameRenderer::m_172679_);
   protected static final RenderStateShard.LightmapStateShard LIGHTMAP = new RenderStateShard.LightmapStateShard(true);
   protected static final RenderStateShard.OverlayStateShard OVERLAY = new RenderStateShard.OverlayStateShard(true);
   protected static final RenderStateShard.OverlayStateShard NO_OVERLAY = new RenderStateShard.OverlayStateShard(false);
   protected static final RenderStateShard.CullStateShard NO_CULL = new RenderStateShard.CullStateShard(false);
   private final ResourceLocation VORTEX = new ResourceLocation("creature_compendium" ,"textures/entity/projectile/vortex.png");
   private final ResourceLocation VORTEX_AIR = new ResourceLocation("creature_compendium" ,"textures/entity/projectile/vortex_air.png");
   public VortexLayer(GeoRenderer entityRendererIn) {
      super(entityRendererIn);
   }

   @Override
   public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
      // Time is counted in ticks, including the fraction between ticks, so the scroll moves
      // smoothly between game ticks rather than jumping once per tick.
      float time = (float)animatable.f_19797_ + partialTick;
      // Both UV offsets are time times 0.01, so at time 150 the texture is shifted by 1.5 in u and
      // v. A new render type is built on every call because the offset is fixed inside it.
      RenderType energyType = energy(animatable.m_20069_() ? VORTEX : VORTEX_AIR, time * 0.01F, time * 0.01F);
      // The model is drawn again with full white color and alpha 1, so any see-through look comes
      // from the texture itself.
      this.renderer.reRender(bakedModel, poseStack, bufferSource, animatable, energyType, bufferSource.m_6299_(energyType), partialTick, packedLight, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
   }

   public static RenderType energy(ResourceLocation texture, float overlayU, float overlayV) {
      // The render type uses quads with a 256 buffer size and samples the texture without blur or
      // mipmaps. Face culling is off, and lightmap and overlay are on. The offset texturing shard
      // applies the given U and V shift to the texture coordinates.
      return RenderType.m_173215_("energy", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true, RenderType.CompositeState.m_110628_().m_173292_(RENDERTYPE_ENTITY_TRANSLUCENT_SHADER).m_173290_(new RenderStateShard.TextureStateShard(texture, false, false)).m_110683_(new RenderStateShard.OffsetTexturingStateShard(overlayU, overlayV)).m_110661_(NO_CULL).m_110671_(LIGHTMAP).m_110677_(OVERLAY).m_110691_(false));
   }
}
