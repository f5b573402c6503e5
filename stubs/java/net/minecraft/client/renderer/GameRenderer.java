// Stand-in for Minecraft's GameRenderer: the named shaders, the camera, and the frame (camera event, level, hand, GUI, screen).
package net.minecraft.client.renderer;

import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");
    private static final ShaderInstance RENDERTYPE_ENTITY_TRANSLUCENT = new ShaderInstance("rendertype_entity_translucent");

    private final Minecraft minecraft;
    private final Camera camera = new Camera();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static ShaderInstance m_172820_() {
        return POSITION_TEX_COLOR;
    }

    public static ShaderInstance m_172679_() {
        return RENDERTYPE_ENTITY_TRANSLUCENT;
    }

    public Camera camera() {
        return camera;
    }

    /** Stand-in: renders one frame into the frame log and returns its lines. */
    public List<String> renderFrame(float partialTick) {
        FrameLog.clear();
        Entity viewer = minecraft.m_91288_();
        if (minecraft.f_91073_ != null && viewer != null) {
            boolean detached = !minecraft.f_91066_.m_92176_().m_90612_();
            camera.setup(viewer, detached, partialTick);
            MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(camera));
            FrameLog.add(String.format(Locale.ROOT, "camera at %.2f %.2f %.2f yaw %.1f pitch %.1f",
                    camera.position().f_82479_, camera.position().f_82480_, camera.position().f_82481_, camera.yaw(), camera.pitch()));
            PoseStack poseStack = new PoseStack();
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            minecraft.levelRenderer.renderLevel(poseStack, buffers, partialTick, camera);
            if (!detached) {
                renderHand(poseStack, buffers);
            }
        }
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, new MultiBufferSource.BufferSource());
        minecraft.gui.render(guiGraphics, partialTick);
        if (minecraft.screen != null) {
            minecraft.screen.m_88315_(guiGraphics, minecraft.mouseX(), minecraft.mouseY(), partialTick);
        }
        return FrameLog.lines();
    }

    /** The main hand in first person, unless a RenderHandEvent handler cancels it. */
    private void renderHand(PoseStack poseStack, MultiBufferSource buffers) {
        if (minecraft.f_91074_ == null) {
            return;
        }
        // Only the main hand is drawn and the event is posted once, whereas Minecraft posts one
        // event for each hand and also draws the off-hand.
        if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent())) {
            FrameLog.add("hand main_hand");
            // The packed light 0xF00000 is fixed at full sky light with no block light, whereas
            // Minecraft lights the held item by the light at the player.
            minecraft.itemRenderer().renderItem(minecraft.f_91074_.m_21205_(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, 0xF00000, OverlayTexture.f_118083_, poseStack, buffers);
        }
    }
}
