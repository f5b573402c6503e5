// Stand-in for Minecraft's RenderType: a named way of drawing that carries its texture (and, for composite ones, their state).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private final ResourceLocation texture;
    private final String state;

    public RenderType(String name, ResourceLocation texture) {
        this(name, texture, "");
    }

    private RenderType(String name, ResourceLocation texture, String state) {
        super(name);
        this.texture = texture;
        this.state = state;
    }

    // entityCutoutNoCull
    public static RenderType m_110458_(ResourceLocation texture) {
        // Each call here makes a new instance; Minecraft memoizes these factories per texture and
        // returns the same one.
        return new RenderType("entity_cutout_no_cull", texture);
    }

    // itemEntityTranslucentCull
    public static RenderType m_110467_(ResourceLocation texture) {
        return new RenderType("item_entity_translucent_cull", texture);
    }

    // entityTranslucentCull
    public static RenderType m_110470_(ResourceLocation texture) {
        return new RenderType("entity_translucent_cull", texture);
    }

    // entityTranslucent
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    // eyes
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    // entityTranslucentEmissive
    public static RenderType m_234338_(ResourceLocation texture) {
        return new RenderType("entity_translucent_emissive", texture);
    }

    // create: a composite type; its texture is the composite's texture shard
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // Format, mode, buffer size and the crumbling and sort flags are ignored here, unlike
        // Minecraft, which builds and uploads the buffer by them.
        return new RenderType(name, state.texture, state.description);
    }

    @Override
    public String toString() {
        return name + " " + texture + state;
    }

    public static final class CompositeState {
        final ResourceLocation texture;
        final String description;

        CompositeState(ResourceLocation texture, String description) {
            this.texture = texture;
            this.description = description;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static final class CompositeStateBuilder {
            private ResourceLocation texture;
            private final List<RenderStateShard> shards = new ArrayList<>();

            public CompositeStateBuilder m_173292_(ShaderStateShard shader) {
                shards.add(shader);
                return this;
            }

            public CompositeStateBuilder m_173290_(TextureStateShard texture) {
                this.texture = texture.texture;
                return this;
            }

            public CompositeStateBuilder m_110683_(TexturingStateShard texturing) {
                shards.add(texturing);
                return this;
            }

            public CompositeStateBuilder m_110661_(CullStateShard cull) {
                shards.add(cull);
                return this;
            }

            public CompositeStateBuilder m_110671_(LightmapStateShard lightmap) {
                shards.add(lightmap);
                return this;
            }

            public CompositeStateBuilder m_110677_(OverlayStateShard overlay) {
                shards.add(overlay);
                return this;
            }

            /**
             * The outline flag is ignored here; Minecraft uses it to set whether the type affects
             * outlines.
             */
            public CompositeState m_110691_(boolean outline) {
                StringBuilder description = new StringBuilder();
                for (RenderStateShard shard : shards) {
                    description.append(" (").append(shard).append(')');
                }
                return new CompositeState(texture, description.toString());
            }
        }
    }
}
