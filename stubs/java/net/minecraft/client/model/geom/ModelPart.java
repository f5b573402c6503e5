// Stand-in for Minecraft's ModelPart: a named part with boxes, pose, scale, visibility and children; render writes one frame-log line.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public float f_233553_ = 1.0F;
    public float f_233554_ = 1.0F;
    public float f_233555_ = 1.0F;
    public boolean f_104207_ = true;
    private final String name;
    private final int boxes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    /** A part named name with the given number of boxes (each box is a cuboid of the texture). */
    public ModelPart(String name, int boxes, Map<String, ModelPart> children) {
        this.name = name;
        this.boxes = boxes;
        this.children = children;
    }

    public String name() {
        return name;
    }

    public ModelPart m_171324_(String child) {
        ModelPart part = children.get(child);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + child);
        }
        return part;
    }

    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public PartPose m_233566_() {
        return initialPose;
    }

    /** Stand-in: the pose the part was baked with (and which resetPose returns to). */
    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
        m_104227_(pose.f_171405_, pose.f_171406_, pose.f_171407_);
        m_171327_(pose.f_171408_, pose.f_171409_, pose.f_171410_);
    }

    public void m_171327_(float xRot, float yRot, float zRot) {
        this.f_104203_ = xRot;
        this.f_104204_ = yRot;
        this.f_104205_ = zRot;
    }

    public void m_104227_(float x, float y, float z) {
        this.f_104200_ = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
    }

    /** Stand-in: copies another part's pose and scale. */
    public void copyFrom(ModelPart other) {
        m_104227_(other.f_104200_, other.f_104201_, other.f_104202_);
        m_171327_(other.f_104203_, other.f_104204_, other.f_104205_);
        f_233553_ = other.f_233553_;
        f_233554_ = other.f_233554_;
        f_233555_ = other.f_233555_;
    }

    /** Writes one draw: the visible parts that have boxes, with their rotation (degrees) and scale, and the colour. */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!f_104207_) {
            return;
        }
        List<String> drawn = new ArrayList<>();
        collect(drawn);
        if (!drawn.isEmpty()) {
            buffer.draw(String.format(Locale.ROOT, "model %s color %.2f %.2f %.2f %.2f %s", String.join(" ", drawn), red, green, blue, alpha, poseStack.describe()));
        }
    }

    private void collect(List<String> drawn) {
        if (!f_104207_) {
            return;
        }
        if (boxes > 0) {
            String entry = String.format(Locale.ROOT, "%s[rot %d %d %d", name,
                    Math.round(Math.toDegrees(f_104203_)), Math.round(Math.toDegrees(f_104204_)), Math.round(Math.toDegrees(f_104205_)));
            if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) {
                entry += String.format(Locale.ROOT, " scale %.2f %.2f %.2f", f_233553_, f_233554_, f_233555_);
            }
            drawn.add(entry + "]");
        }
        children.values().forEach(child -> child.collect(drawn));
    }
}
