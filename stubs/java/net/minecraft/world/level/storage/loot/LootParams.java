// Stand-in for Minecraft's LootParams: the level and the named values a loot roll may read.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public ServerLevel level() {
        return level;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public LootParams m_287235_(LootContextParamSet set) {
            // Only required parameters are checked, while Minecraft also throws when a given
            // parameter is not among the set's allowed ones.
            for (LootContextParam<?> required : set.required()) {
                if (!params.containsKey(required)) {
                    throw new IllegalArgumentException("Missing required parameter " + required);
                }
            }
            return new LootParams(level, params);
        }
    }
}
