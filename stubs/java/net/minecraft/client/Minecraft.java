// Stand-in for Minecraft's Minecraft: the client (its level, local player, options, font, renderers, HUD, screen, particles) and its frame.
package net.minecraft.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class Minecraft {
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final ForgeGui gui;
    public final GameRenderer gameRenderer;
    public final LevelRenderer levelRenderer;
    public Screen screen;
    private final Window window = new Window();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher;
    private float partialTick;
    private int mouseX;
    private int mouseY;

    private Minecraft() {
        this.gui = new ForgeGui(this);
        this.gameRenderer = new GameRenderer(this);
        this.levelRenderer = new LevelRenderer(this);
        this.entityRenderDispatcher = new EntityRenderDispatcher(gameRenderer.camera());
    }

    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** Stand-in: posts the client registration events on the mod bus in Forge's order and builds the renderers. */
    public void registerClientParts(IEventBus modBus, String modId) {
        modBus.post(new RegisterParticleProvidersEvent(f_91061_));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(entityModels));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, entityModels);
        entityRenderDispatcher.createRenderers(providers, context);
        modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.playerRenderers(), context));
        modBus.post(new RegisterGuiOverlaysEvent(gui, modId));
        modBus.post(new RegisterKeyMappingsEvent(f_91066_));
    }

    /** The entity the camera follows: the local player. */
    public Entity m_91288_() {
        return f_91074_;
    }

    /** How far the current frame is between the last tick and the next (0..1). */
    public float getPartialTick() {
        return partialTick;
    }

    public float m_91296_() {
        return partialTick;
    }

    /** Opens a screen (null closes the open one); the old one is told it was removed. */
    public void m_91152_(Screen next) {
        if (screen != null) {
            screen.removed();
        }
        screen = next;
        if (next != null) {
            next.m_6575_(this, window.guiScaledWidth(), window.guiScaledHeight());
        }
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public ItemRenderer itemRenderer() {
        return itemRenderer;
    }

    public EntityModelSet entityModels() {
        return entityModels;
    }

    public Window window() {
        return window;
    }

    /** Stand-in: the client's part of a game tick: the perspective key, particles and the open screen. */
    public void tickClient() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        while (f_91066_.keyTogglePerspective.m_90859_()) {
            f_91066_.setCameraType(f_91066_.m_92176_().next());
        }
        f_91061_.tick();
        if (screen != null) {
            screen.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Stand-in: renders one frame at the given partial tick; returns the frame log. */
    public List<String> renderFrame(float partialTick) {
        this.partialTick = partialTick;
        return gameRenderer.renderFrame(partialTick);
    }

    /** Stand-in: the mouse position in GUI pixels. */
    public void moveMouse(int x, int y) {
        this.mouseX = x;
        this.mouseY = y;
    }

    public int mouseX() {
        return mouseX;
    }

    public int mouseY() {
        return mouseY;
    }
}
