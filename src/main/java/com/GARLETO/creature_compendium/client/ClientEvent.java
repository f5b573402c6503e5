/*
 * Registers the mod's client-side rendering pieces on the mod event bus: model layer definitions,
 * entity renderers, a particle sprite set, extra render layers on existing renderers, two HUD
 * overlays and the action key mapping. Each static handler answers one Forge registration event
 * and is found through the class-level subscriber annotation, so nothing in the mod calls these
 * methods directly.
 */
package com.GARLETO.creature_compendium.client;

import com.GARLETO.creature_compendium.client.gui.ActionGui;
import com.GARLETO.creature_compendium.client.gui.NetheriteForgeGui;
import com.GARLETO.creature_compendium.client.layers.UnseenHandLayers;
import com.GARLETO.creature_compendium.client.model.ArmVModel;
import com.GARLETO.creature_compendium.client.model.CustomModel;
import com.GARLETO.creature_compendium.client.particle.BKParticles;
import com.GARLETO.creature_compendium.client.particle.custom.ZParticle;
import com.GARLETO.creature_compendium.client.renderer.FracturedRenderer;
import com.GARLETO.creature_compendium.client.renderer.GiantSnowballRender;
import com.GARLETO.creature_compendium.client.renderer.MoleManRenderer;
import com.GARLETO.creature_compendium.client.renderer.NetheriteForgeRenderer;
import com.GARLETO.creature_compendium.client.renderer.UnseenGraspRenderer;
import com.GARLETO.creature_compendium.client.renderer.UnseenHandRenderer;
import com.GARLETO.creature_compendium.client.renderer.VortexRenderer;
import com.GARLETO.creature_compendium.client.renderer.WaterProjectileRenderer;
import com.GARLETO.creature_compendium.common.registry.BKEntityType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "creature_compendium", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvent
{
    /**
     * The path and the layer name are both "jaw"; the registration below binds ArmVModel's body
     * layer to this location, so any model baked from ARM gets ArmVModel's geometry.
     */
    public static ModelLayerLocation ARM = new ModelLayerLocation(new ResourceLocation("creature_compendium", "jaw"), "jaw");
    @SubscribeEvent
    public static void registerLayerDefinition(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ARM, ArmVModel::createBodyLayer);
        event.registerLayerDefinition(CustomModel.LAYER_LOCATION, CustomModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each entity type is paired with a renderer constructor reference; the constructors are
        // factories run later with a renderer context, not here.
        event.registerEntityRenderer(BKEntityType.MOLEMAN.get(), MoleManRenderer::new);
        event.registerEntityRenderer(BKEntityType.UNSEEN_HAND.get(), UnseenHandRenderer::new);
        event.registerEntityRenderer(BKEntityType.UNSEEN_GRASP.get(), UnseenGraspRenderer::new);
        event.registerEntityRenderer(BKEntityType.NETHERITE_FORGE.get(), NetheriteForgeRenderer::new);
        event.registerEntityRenderer(BKEntityType.GIANT_SNOW.get(), GiantSnowballRender::new);
        event.registerEntityRenderer(BKEntityType.FRACTURED.get(), FracturedRenderer::new);
        event.registerEntityRenderer(BKEntityType.WATER_PROJECTILE.get(), WaterProjectileRenderer::new);
        event.registerEntityRenderer(BKEntityType.VORTEX.get(), VortexRenderer::new);
    }

    /**
     * LOWEST priority means this runs after handlers of the same event with higher priority.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    @OnlyIn(Dist.CLIENT)
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        // The sprite set is registered only when the registry object is present, so get() is never
        // called on an absent particle type.
        if (BKParticles.Z_PARTICLE.isPresent() )
            event.registerSpriteSet(BKParticles.Z_PARTICLE.get(), ZParticle.Factory::new);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    @OnlyIn(Dist.CLIENT)
    public static void registerArmorRenderers(EntityRenderersEvent.AddLayers event) {
        // For every player skin name the event lists, that skin's renderer is handed a new
        // UnseenHandLayers built around the same renderer and the event's context.
        event.getSkins().forEach(s -> event.getSkin(s).m_115326_(new UnseenHandLayers<>(event.getSkin(s), event.getContext())));
        // Then every renderer in the map reached through m_91087_().m_91290_() is checked; only
        // LivingEntityRenderer instances get the layer, and the raw casts let the generic layer
        // accept any entity and model type.
        Minecraft.m_91087_().m_91290_().f_114362_.values().forEach(s -> {
            if (s instanceof LivingEntityRenderer<?,?>) {
                ((LivingEntityRenderer) s).m_115326_(new UnseenHandLayers<>((LivingEntityRenderer) s, event.getContext()));
            }
        });
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    @OnlyIn(Dist.CLIENT)
    public static void registerGui(RegisterGuiOverlaysEvent event) {
        // NetheriteForgeGui is placed above the helmet overlay and ActionGui above the crosshair,
        // each under its own overlay id.
        event.registerAbove(VanillaGuiOverlay.HELMET.id(),"netherite_forge", new NetheriteForgeGui());
        event.registerAbove(VanillaGuiOverlay.CROSSHAIR.id(),"actiona_actually", new ActionGui());
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // Only the key mapping is registered here; the ActionKeyHandler instance that reacts to it
        // is put on the Forge bus by ClientProxy.init.
        event.register(ActionKeyHandler.CHANGE_ACTION);
    }
}
