// Stand-in for Minecraft's GameRules: named boolean rules of a level (mobGriefing on, universalAnger off).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/**
 * Only two boolean rules exist here; the game defines many more, some holding whole numbers.
 */
public class GameRules {
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
    public static final Key<BooleanValue> f_46127_ = new Key<>("universalAnger", false);
    private final Map<Key<BooleanValue>, Boolean> values = new HashMap<>();

    public boolean m_46207_(Key<BooleanValue> key) {
        return values.getOrDefault(key, key.defaultValue);
    }

    public void set(Key<BooleanValue> key, boolean value) {
        values.put(key, value);
    }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        public String id() {
            return id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static class BooleanValue {
    }
}
