// Stand-in for Minecraft's PartDefinition: a part's boxes, pose and named children, baked into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/**
 * Unlike Minecraft's PartDefinition, which bakes each cube with the texture size, this stub keeps
 * only the box count and the part's name.
 */
public class PartDefinition {
    private final String name;
    private final CubeListBuilder cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(String name, CubeListBuilder cubes, PartPose pose) {
        this.name = name;
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String child, CubeListBuilder cubes, PartPose pose) {
        PartDefinition part = new PartDefinition(child, cubes, pose);
        children.put(child, part);
        return part;
    }

    /** Stand-in: builds the ModelPart tree. */
    public ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((key, child) -> baked.put(key, child.bake()));
        ModelPart part = new ModelPart(name, cubes.boxes, baked);
        part.setInitialPose(pose);
        return part;
    }
}
