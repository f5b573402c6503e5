// Stand-in for Forge's EntityRenderersEvent: the mod-bus events that register model layers and entity renderers, then add layers.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final EntityModelSet models;

        public RegisterLayerDefinitions(EntityModelSet models) {
            this.models = models;
        }

        /**
         * The supplier is called at once in this stub, whereas Forge stores it and calls it later
         * when the model layers are built.
         */
        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
            models.put(layer, definition.get());
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers;

        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
            this.providers = providers;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            providers.put(type, provider);
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, EntityRenderer<? extends AbstractClientPlayer>> skins;
        private final EntityRendererProvider.Context context;

        public AddLayers(Map<String, EntityRenderer<? extends AbstractClientPlayer>> skins, EntityRendererProvider.Context context) {
            this.skins = skins;
            this.context = context;
        }

        public Set<String> getSkins() {
            return skins.keySet();
        }

        /** The player renderer of a skin model ("default" or "slim"). */
        @SuppressWarnings("unchecked")
        public <T extends Player, M extends EntityModel<T>> LivingEntityRenderer<T, M> getSkin(String skinName) {
            return (LivingEntityRenderer<T, M>) skins.get(skinName);
        }

        public EntityRendererProvider.Context getContext() {
            return context;
        }
    }
}
