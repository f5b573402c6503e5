// Stand-in for Blaze3D's BufferUploader: "draws" a finished batch as one frame-log line with the bound shader and texture.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.FrameLog;

public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        FrameLog.add("draw " + buffer.shape() + " shader " + RenderSystem.shaderName() + " texture " + RenderSystem.shaderTextureLocation(0));
    }
}
