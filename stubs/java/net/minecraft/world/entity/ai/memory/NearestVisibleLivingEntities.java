// Stand-in for Minecraft's NearestVisibleLivingEntities: the nearby living entities the owner can target, nearest first.
package net.minecraft.world.entity.ai.memory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.sensing.Sensor;

public class NearestVisibleLivingEntities {
    private final List<LivingEntity> visible = new ArrayList<>();

    private NearestVisibleLivingEntities() {
    }

    /** Keeps, in order, the entities of the list the owner can see and target. */
    public NearestVisibleLivingEntities(LivingEntity owner, List<LivingEntity> nearest) {
        for (LivingEntity entity : nearest) {
            if (Sensor.isEntityTargetable(owner, entity)) visible.add(entity);
        }
    }

    public static NearestVisibleLivingEntities m_186106_() {
        return new NearestVisibleLivingEntities();
    }

    public boolean m_186107_(LivingEntity entity) {
        return visible.contains(entity);
    }

    public Optional<LivingEntity> findClosest(Predicate<LivingEntity> filter) {
        return find(filter).findFirst();
    }

    public Iterable<LivingEntity> m_186123_(Predicate<LivingEntity> filter) {
        return find(filter)::iterator;
    }

    public Stream<LivingEntity> find(Predicate<LivingEntity> filter) {
        return visible.stream().filter(filter);
    }
}
