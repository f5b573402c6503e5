// Stand-in for Minecraft's RenderStateShard: named pieces of render state (shader, texture, texturing offset, cull, lightmap, overlay).
package net.minecraft.client.renderer;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected final String name;

    /**
     * Only a name here; Minecraft's shards also take setup and clear actions.
     */
    protected RenderStateShard(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader");
            this.shader = shader;
        }

        @Override
        public String toString() {
            return "shader " + shader.get();
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        final ResourceLocation texture;

        /**
         * Blur and mipmap are ignored here; Minecraft sets the texture's filtering from them.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
        }

        @Override
        public String toString() {
            return texture.toString();
        }
    }

    public static class TexturingStateShard extends RenderStateShard {
        protected TexturingStateShard(String name) {
            super(name);
        }
    }

    public static class OffsetTexturingStateShard extends TexturingStateShard {
        public OffsetTexturingStateShard(float u, float v) {
            // Here u and v only name the shard; Minecraft translates the texture matrix by them.
            super(String.format(Locale.ROOT, "offset %.3f %.3f", u, v));
        }
    }

    public static class BooleanStateShard extends RenderStateShard {
        protected final boolean enabled;

        protected BooleanStateShard(String name, boolean enabled) {
            super(enabled ? name : "no_" + name);
            this.enabled = enabled;
        }
    }

    public static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean cull) {
            super("cull", cull);
        }
    }

    public static class LightmapStateShard extends BooleanStateShard {
        public LightmapStateShard(boolean lightmap) {
            super("lightmap", lightmap);
        }
    }

    public static class OverlayStateShard extends BooleanStateShard {
        public OverlayStateShard(boolean overlay) {
            super("overlay", overlay);
        }
    }
}
