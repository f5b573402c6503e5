// Stand-in for Minecraft's ItemRenderer: an item stack is one frame-log line (id, count, display context, set item properties), then its custom renderer's draws if it has one.
package net.minecraft.client.renderer.entity;

import java.util.Locale;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.FrameLog;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        renderItem(stack, context, packedLight, packedOverlay, poseStack, buffers);
    }

    /** Stand-in: one line for the stack (its model, chosen by its properties), then its custom renderer if its client extension gives one. */
    public void renderItem(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffers) {
        if (stack.m_41619_()) {
            return;
        }
        FrameLog.add("item " + describe(stack) + " " + context.name().toLowerCase(Locale.ROOT) + " " + poseStack.describe());
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        if (custom != BlockEntityWithoutLevelRenderer.DEFAULT) {
            custom.m_108829_(stack, context, poseStack, buffers, packedLight, packedOverlay);
        }
    }

    /** Stand-in: "id xcount", plus each registered item property that is not zero. */
    public static String describe(ItemStack stack) {
        StringBuilder line = new StringBuilder(String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))).append(" x").append(stack.m_41613_());
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        for (Map.Entry<ResourceLocation, ClampedItemPropertyFunction> property : ItemProperties.of(stack.m_41720_()).entrySet()) {
            float value = property.getValue().clamped(stack, level, minecraft.f_91074_, 0);
            if (value != 0) {
                line.append(' ').append(property.getKey().m_135815_()).append('=').append(value);
            }
        }
        return line.toString();
    }
}
