// Stand-in for Minecraft's Options: camera type, screen effect scale, field of view, the perspective key (F5) and the key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private final OptionInstance<Double> screenEffectScale = new OptionInstance<>(1.0);
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    /** Stand-in: F5, which cycles the camera type. */
    public final KeyMapping keyTogglePerspective = new KeyMapping("key.togglePerspective", 294, "key.categories.misc");
    /** Stand-in: the vanilla key mappings and those registered through RegisterKeyMappingsEvent. */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyTogglePerspective));

    /** Stand-in: the held mapping with this name, or null. */
    public KeyMapping key(String name) {
        return keyMappings.stream().filter(k -> k.name().equals(name)).findFirst().orElse(null);
    }

    public CameraType m_92176_() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public OptionInstance<Double> m_231924_() {
        return screenEffectScale;
    }

    public OptionInstance<Integer> fov() {
        return fov;
    }
}
