// Stand-in for GeckoLib's BoneSnapshot: a bone's rotation (radians), offset and scale at one moment; plain.
package software.bernie.geckolib.core.state;

/**
 * This is an immutable record here, while GeckoLib's BoneSnapshot is a mutable class whose values
 * and animation-progress flags are updated in place.
 */
public record BoneSnapshot(String boneName, float rotX, float rotY, float rotZ, float offsetX, float offsetY, float offsetZ, float scaleX, float scaleY, float scaleZ) {
    public float getRotX() {
        return this.rotX;
    }

    public float getRotY() {
        return this.rotY;
    }

    public float getRotZ() {
        return this.rotZ;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public float getOffsetZ() {
        return this.offsetZ;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getScaleZ() {
        return this.scaleZ;
    }
}
