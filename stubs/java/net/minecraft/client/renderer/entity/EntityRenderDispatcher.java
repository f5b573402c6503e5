// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type and player skin; renders one entity (one frame-log line, then its draws).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.FrameLog;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = Map.of();
    private Map<String, EntityRenderer<? extends AbstractClientPlayer>> playerRenderers = Map.of();
    private final Camera camera;

    public EntityRenderDispatcher(Camera camera) {
        this.camera = camera;
    }

    /** Stand-in: builds the vanilla renderers the mod draws (the iron golem's), those from the registered providers, and the "default" and "slim" player renderers. */
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers, EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
        renderers.put(EntityType.f_20460_, new IronGolemRenderer(context));
        providers.forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
        f_114362_ = renderers;
        playerRenderers = Map.of("default", new PlayerRenderer(context, false), "slim", new PlayerRenderer(context, true));
    }

    /** Stand-in: the player renderers by skin model name. */
    public Map<String, EntityRenderer<? extends AbstractClientPlayer>> playerRenderers() {
        return playerRenderers;
    }

    /** Stand-in: the renderer of an entity (players by skin, others by type), or null. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> rendererFor(T entity) {
        if (entity instanceof AbstractClientPlayer) {
            return (EntityRenderer<? super T>) playerRenderers.get("default");
        }
        return (EntityRenderer<? super T>) f_114362_.get(entity.m_6095_());
    }

    public Quaternionf m_253208_() {
        return camera.rotation();
    }

    /** Stand-in: one line naming the entity, its position and renderer, then the renderer's own draws. */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        EntityRenderer<? super E> renderer = rendererFor(entity);
        FrameLog.add(String.format(Locale.ROOT, "entity %s at %.2f %.2f %.2f renderer %s", describe(entity), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                renderer == null ? "none" : renderer.getClass().getSimpleName()));
        if (renderer == null) {
            return;
        }
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }

    /** Stand-in: whether the entity's renderer draws it for this view. */
    public <E extends Entity> boolean shouldRender(E entity, Frustum frustum, double camX, double camY, double camZ) {
        EntityRenderer<? super E> renderer = rendererFor(entity);
        return renderer == null || renderer.m_5523_(entity, frustum, camX, camY, camZ);
    }

    /** Stand-in: "type-id #entity-id". */
    public static String describe(Entity entity) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return (key != null ? key.toString() : entity.getClass().getSimpleName()) + " #" + entity.m_19879_();
    }
}
