// Stand-in for Minecraft's BlockEntityRenderDispatcher: no block entities are drawn here; kept for item renderers' constructors.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
