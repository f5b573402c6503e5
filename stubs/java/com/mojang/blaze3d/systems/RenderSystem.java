// Stand-in for Blaze3D's RenderSystem: the bound shader, shader textures and shader colour, kept as state.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static Supplier<ShaderInstance> shader;
    private static boolean blend;

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier;
    }

    public static ShaderInstance getShader() {
        return shader == null ? null : shader.get();
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
    }

    /** Stand-in: the texture bound to a shader unit, for the frame log. */
    public static ResourceLocation shaderTextureLocation(int unit) {
        return shaderTextures[unit];
    }

    /** Stand-in: the bound shader's name, for the frame log. */
    public static String shaderName() {
        ShaderInstance s = getShader();
        return s == null ? "none" : s.m_173365_();
    }
}
