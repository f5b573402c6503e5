// Stand-in for Minecraft's ItemRenderer: an item stack is drawn by its item model (overrides by item property, builtin/entity through its custom renderer, else its layer0 texture), one frame-log line each.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FrameLog;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    private static final ResourceLocation BUILTIN_ENTITY = new ResourceLocation("builtin/entity");
    /** Stand-in: the vanilla parents known here, each with the layer0 texture a model on it has when it names none. */
    private static final Map<ResourceLocation, String> PARENTS = Map.of(
            new ResourceLocation("item/generated"), "minecraft:missingno",
            new ResourceLocation("item/handheld"), "minecraft:missingno",
            new ResourceLocation("item/template_spawn_egg"), "minecraft:item/spawn_egg",
            BUILTIN_ENTITY, "");
    /** Each item model read so far (null when it has no file). */
    private final Map<ResourceLocation, JsonObject> models = new HashMap<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        renderItem(stack, context, packedLight, packedOverlay, poseStack, buffers);
    }

    /** Stand-in: one line for the stack and the model it is drawn by (named with its texture), then its custom renderer's draws when that model is builtin/entity. */
    public void renderItem(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffers) {
        if (stack.m_41619_()) {
            return;
        }
        String line = "item " + describe(stack) + " " + context.name().toLowerCase(Locale.ROOT) + " " + poseStack.describe();
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        ResourceLocation name = new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_());
        JsonObject model = model(name);
        if (model == null && id.m_135827_().equals("minecraft")) {
            FrameLog.add(line + " model " + name + " (the game's own)");
            return;
        }
        if (model != null && model.has("overrides")) {
            Map<ResourceLocation, Float> values = properties(stack);
            for (JsonElement override : model.getAsJsonArray("overrides")) {
                if (matches(override.getAsJsonObject().getAsJsonObject("predicate"), values)) {
                    name = new ResourceLocation(override.getAsJsonObject().get("model").getAsString());
                }
            }
            model = model(name);
        }
        ResourceLocation parent = model == null || !model.has("parent") ? null : new ResourceLocation(model.get("parent").getAsString());
        if (parent == null || !PARENTS.containsKey(parent)) {
            FrameLog.add(line + " missing model " + name);
        } else if (parent.equals(BUILTIN_ENTITY)) {
            FrameLog.add(line + " model " + name + " builtin/entity");
            IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(stack, context, poseStack, buffers, packedLight, packedOverlay);
        } else {
            JsonObject textures = model.getAsJsonObject("textures");
            String texture = textures != null && textures.has("layer0") ? textures.get("layer0").getAsString() : PARENTS.get(parent);
            FrameLog.add(line + " model " + name + " texture " + texture);
        }
    }

    /** An override applies when each property it names is at least its value. */
    private static boolean matches(JsonObject predicate, Map<ResourceLocation, Float> values) {
        for (Map.Entry<String, JsonElement> wanted : predicate.entrySet()) {
            if (values.getOrDefault(new ResourceLocation(wanted.getKey()), 0.0F) < wanted.getValue().getAsFloat()) {
                return false;
            }
        }
        return true;
    }

    /** The item model assets/<ns>/models/<path>.json, read once; null when there is none. */
    private JsonObject model(ResourceLocation name) {
        if (!models.containsKey(name)) {
            models.put(name, ResourceManager.readJson("assets/" + name.m_135827_() + "/models/" + name.m_135815_() + ".json"));
        }
        return models.get(name);
    }

    /** The stack's registered item properties, by name, as its holder (the local player) sees them. */
    private static Map<ResourceLocation, Float> properties(ItemStack stack) {
        Map<ResourceLocation, Float> values = new LinkedHashMap<>();
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        for (Map.Entry<ResourceLocation, ClampedItemPropertyFunction> property : ItemProperties.of(stack.m_41720_()).entrySet()) {
            values.put(property.getKey(), property.getValue().clamped(stack, level, minecraft.f_91074_, 0));
        }
        return values;
    }

    /** Stand-in: "id xcount", plus each registered item property that is not zero. */
    public static String describe(ItemStack stack) {
        StringBuilder line = new StringBuilder(String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))).append(" x").append(stack.m_41613_());
        for (Map.Entry<ResourceLocation, Float> property : properties(stack).entrySet()) {
            if (property.getValue() != 0) {
                line.append(' ').append(property.getKey().m_135815_()).append('=').append(property.getValue());
            }
        }
        return line.toString();
    }
}
