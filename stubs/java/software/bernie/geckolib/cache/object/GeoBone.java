// Stand-in for GeckoLib's GeoBone: a bone read from a geo file, with its rest pose and the pose of this frame; plain.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.state.BoneSnapshot;

public class GeoBone implements CoreGeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final float pivotX, pivotY, pivotZ;
    private final BoneSnapshot initialSnapshot;
    private float rotX, rotY, rotZ;
    private float posX, posY, posZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private boolean hidden;
    private boolean childrenHidden;

    /** Rest rotation in radians, pivot in pixels, as the geo file gives them. */
    public GeoBone(GeoBone parent, String name, float pivotX, float pivotY, float pivotZ, float rotX, float rotY, float rotZ) {
        this.parent = parent;
        this.name = name;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        this.rotX = rotX;
        this.rotY = rotY;
        this.rotZ = rotZ;
        this.initialSnapshot = new BoneSnapshot(name, rotX, rotY, rotZ, 0, 0, 0, 1, 1, 1);
        if (parent != null)
            parent.children.add(this);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public GeoBone getParent() {
        return this.parent;
    }

    @Override
    public List<GeoBone> getChildBones() {
        return this.children;
    }

    @Override
    public BoneSnapshot getInitialSnapshot() {
        return this.initialSnapshot;
    }

    /** Back to the rest pose of the geo file, shown. */
    public void resetToInitialSnapshot() {
        BoneSnapshot rest = this.initialSnapshot;
        this.rotX = rest.rotX();
        this.rotY = rest.rotY();
        this.rotZ = rest.rotZ();
        this.posX = rest.offsetX();
        this.posY = rest.offsetY();
        this.posZ = rest.offsetZ();
        this.scaleX = rest.scaleX();
        this.scaleY = rest.scaleY();
        this.scaleZ = rest.scaleZ();
        this.hidden = false;
        this.childrenHidden = false;
    }

    @Override
    public float getRotX() {
        return this.rotX;
    }

    @Override
    public float getRotY() {
        return this.rotY;
    }

    @Override
    public float getRotZ() {
        return this.rotZ;
    }

    @Override
    public float getPosX() {
        return this.posX;
    }

    @Override
    public float getPosY() {
        return this.posY;
    }

    @Override
    public float getPosZ() {
        return this.posZ;
    }

    @Override
    public float getScaleX() {
        return this.scaleX;
    }

    @Override
    public float getScaleY() {
        return this.scaleY;
    }

    @Override
    public float getScaleZ() {
        return this.scaleZ;
    }

    @Override
    public float getPivotX() {
        return this.pivotX;
    }

    @Override
    public float getPivotY() {
        return this.pivotY;
    }

    @Override
    public float getPivotZ() {
        return this.pivotZ;
    }

    @Override
    public void setRotX(float value) {
        this.rotX = value;
    }

    @Override
    public void setRotY(float value) {
        this.rotY = value;
    }

    @Override
    public void setRotZ(float value) {
        this.rotZ = value;
    }

    @Override
    public void setPosX(float value) {
        this.posX = value;
    }

    @Override
    public void setPosY(float value) {
        this.posY = value;
    }

    @Override
    public void setPosZ(float value) {
        this.posZ = value;
    }

    @Override
    public void setScaleX(float value) {
        this.scaleX = value;
    }

    @Override
    public void setScaleY(float value) {
        this.scaleY = value;
    }

    @Override
    public void setScaleZ(float value) {
        this.scaleZ = value;
    }

    @Override
    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * Sets only this bone's flag; GeckoLib's GeoBone also passes the value on to
     * setChildrenHidden, so hiding a bone there hides its children too.
     */
    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isHidingChildren() {
        return this.childrenHidden;
    }

    @Override
    public void setChildrenHidden(boolean hideChildren) {
        this.childrenHidden = hideChildren;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
