// Stand-in for Minecraft's DoNothing: an idle pause of a random length between the two durations.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class DoNothing extends Behavior<LivingEntity> {
    public DoNothing(int minDuration, int maxDuration) {
        super(Map.of(), minDuration, maxDuration);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, LivingEntity entity, long time) {
        return true;
    }
}
