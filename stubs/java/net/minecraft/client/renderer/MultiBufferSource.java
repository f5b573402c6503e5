// Stand-in for Minecraft's MultiBufferSource: hands out one buffer per render type; what is drawn into it goes to the frame log.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<String, BufferBuilder> buffers = new HashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType.toString(), key -> new BufferBuilder(renderType));
        }
    }
}
