// Stand-in for Minecraft's EntityTracker: follows an entity (at its eyes or feet) as a look or walk target.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.phys.Vec3;

public class EntityTracker implements PositionTracker {
    private final Entity entity;
    private final boolean trackEyeHeight;

    public EntityTracker(Entity entity, boolean trackEyeHeight) {
        this.entity = entity;
        this.trackEyeHeight = trackEyeHeight;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public Vec3 currentPosition() {
        return trackEyeHeight ? entity.m_146892_() : entity.m_20182_();
    }

    @Override
    public BlockPos currentBlockPosition() {
        return entity.m_20183_();
    }

    /** A living entity is visible while it is alive and in the observer's visible-entities memory. */
    @Override
    public boolean isVisibleBy(LivingEntity observer) {
        if (!(entity instanceof LivingEntity living)) return true;
        return living.m_6084_() && observer.m_6274_().m_21952_(MemoryModuleType.f_148205_).map(v -> v.m_186107_(living)).orElse(false);
    }
}
