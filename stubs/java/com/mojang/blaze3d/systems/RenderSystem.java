// Stand-in for Blaze3D's RenderSystem: the bound shader and shader textures, kept as state.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static Supplier<ShaderInstance> shader;

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }

    /** Stand-in: the texture bound to a shader unit, for the frame log. */
    public static ResourceLocation shaderTextureLocation(int unit) {
        return shaderTextures[unit];
    }

    /** Stand-in: the bound shader's name, for the frame log. */
    public static String shaderName() {
        return shader == null ? "none" : shader.get().name();
    }
}
