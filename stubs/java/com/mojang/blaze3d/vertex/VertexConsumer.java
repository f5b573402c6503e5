// Stand-in for Blaze3D's VertexConsumer: takes vertices; a whole model drawn into it becomes one frame-log line.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
    /** Stand-in: a vertex position. */
    VertexConsumer vertex(double x, double y, double z);

    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    VertexConsumer m_7421_(float u, float v);

    void m_5752_();

    /** Stand-in: one drawn model or quad set, written to the frame log with this buffer's render type. */
    void draw(String what);

    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f v = pose.transform(new Vector4f(x, y, z, 1.0F));
        return vertex(v.x, v.y, v.z);
    }
}
