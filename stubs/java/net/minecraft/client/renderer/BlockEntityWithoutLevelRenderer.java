// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: the renderer of items drawn by code; the default one draws the stack as one line.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    /** Stand-in: the game's own instance, used for items without a custom renderer. */
    public static final BlockEntityWithoutLevelRenderer DEFAULT = new BlockEntityWithoutLevelRenderer(new BlockEntityRenderDispatcher(), new EntityModelSet());

    public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
    }

    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        FrameLog.add("item " + ItemRenderer.describe(stack) + " (built-in renderer) " + poseStack.describe());
    }
}
