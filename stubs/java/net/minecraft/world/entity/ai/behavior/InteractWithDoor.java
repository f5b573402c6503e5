// Stand-in for Minecraft's InteractWithDoor: would open doors on the mob's way; the stand-in world has no door blocks.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class InteractWithDoor {
    /** Mobs walk straight and no door block exists here, so there is never a door to open: it reports false. */
    public static BehaviorControl<LivingEntity> m_257893_() {
        return new OneShot<LivingEntity>() {
            @Override
            public boolean trigger(ServerLevel level, LivingEntity entity, long time) {
                return false;
            }
        };
    }
}
