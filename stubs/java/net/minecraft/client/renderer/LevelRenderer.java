// Stand-in for Minecraft's LevelRenderer: light at a block (full sky light, no block light: no lighting) and the level's entities and particles in a frame.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class LevelRenderer {
    private final Minecraft minecraft;

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Packed light: block light in bits 4-7, sky light in bits 20-23. */
    public static int m_109541_(Level level, BlockPos pos) {
        // The result is always full sky light and no block light, 15 << 20 = 0xF00000, whereas
        // Minecraft's getLightColor reads both from the level at that position.
        int sky = 15;
        int block = 0;
        return sky << 20 | block << 4;
    }

    /** Stand-in: each entity the camera sees through its renderer, then the particles. */
    public void renderLevel(PoseStack poseStack, MultiBufferSource buffers, float partialTick, Camera camera) {
        Vector3f cam = new Vector3f((float) camera.position().f_82479_, (float) camera.position().f_82480_, (float) camera.position().f_82481_);
        Matrix4f view = new Matrix4f().rotateX((float) Math.toRadians(camera.pitch())).rotateY((float) Math.toRadians(180.0F + camera.yaw()));
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(minecraft.f_91066_.fov().m_231551_()), minecraft.window().aspectRatio(), 0.05F, 512.0F);
        Frustum frustum = new Frustum(view, projection);
        frustum.prepare(cam.x, cam.y, cam.z);
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        // Only entities and, after them, particles are drawn here, whereas Minecraft's level
        // render also draws sky, terrain and block entities.
        for (Entity entity : minecraft.f_91073_.entitiesForRendering()) {
            if (entity == camera.entity() && !camera.isDetached()) {
                continue;
            }
            if (!dispatcher.shouldRender(entity, frustum, cam.x, cam.y, cam.z)) {
                continue;
            }
            double x = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
            double y = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_());
            double z = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());
            float yaw = Mth.m_14189_(partialTick, entity.f_19859_, entity.m_146908_());
            dispatcher.render(entity, x - cam.x, y - cam.y, z - cam.z, yaw, partialTick, poseStack, buffers, m_109541_(entity.m_9236_(), entity.m_20183_()));
        }
        minecraft.f_91061_.render();
    }
}
