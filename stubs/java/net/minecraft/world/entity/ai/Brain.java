// Stand-in for Minecraft's Brain: memories with expiry, sensors every 20 ticks, activities of prioritised behaviours.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
    /** A stored value and the ticks it has left (-1: kept until erased). */
    private static final class Value {
        final Object value;
        long ttl;

        Value(Object value, long ttl) {
            this.value = value;
            this.ttl = ttl;
        }
    }

    private record Entry<E extends LivingEntity>(Activity activity, BehaviorControl<? super E> behavior) {
    }

    private final Set<MemoryModuleType<?>> registered = new LinkedHashSet<>();
    private final Map<MemoryModuleType<?>, Value> memories = new HashMap<>();
    private final List<Sensor<? super E>> sensors = new ArrayList<>();
    private final TreeMap<Integer, List<Entry<E>>> behaviorsByPriority = new TreeMap<>();
    private final Map<Activity, Map<MemoryModuleType<?>, MemoryStatus>> requirements = new HashMap<>();
    private final Map<Activity, Set<MemoryModuleType<?>>> eraseWhenStopped = new HashMap<>();
    private Set<Activity> coreActivities = new HashSet<>();
    private final Set<Activity> activeActivities = new LinkedHashSet<>();
    private Activity defaultActivity = Activity.f_37979_;

    public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        registered.addAll(memoryTypes);
        for (SensorType<? extends Sensor<? super E>> type : sensorTypes) {
            Sensor<? super E> sensor = type.create();
            sensors.add(sensor);
            registered.addAll(sensor.m_7163_());
        }
    }

    /** Builds brains for one kind of entity from its memory and sensor types. */
    public static final class Provider<E extends LivingEntity> {
        private final Collection<? extends MemoryModuleType<?>> memoryTypes;
        private final Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes;

        Provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
            this.memoryTypes = memoryTypes;
            this.sensorTypes = sensorTypes;
        }

        /** The saved data is not read: no memory is written to disk here, so the brain starts empty. */
        public Brain<E> m_22073_(Dynamic<?> saved) {
            return new Brain<>(memoryTypes, sensorTypes);
        }
    }

    public static <E extends LivingEntity> Provider<E> m_21923_(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        return new Provider<>(memoryTypes, sensorTypes);
    }

    // ---- memories ----

    public boolean m_21874_(MemoryModuleType<?> type) {
        return memories.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) {
        // An unregistered memory gives an empty Optional in this stub, unlike Minecraft, which
        // throws an IllegalStateException when an unregistered memory is fetched.
        Value v = memories.get(type);
        return v == null ? Optional.empty() : Optional.of((U) v.value);
    }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        return switch (status) {
            case REGISTERED -> registered.contains(type);
            case VALUE_PRESENT -> memories.containsKey(type);
            case VALUE_ABSENT -> registered.contains(type) && !memories.containsKey(type);
        };
    }

    /** Every memory of the map is in the status the map asks. */
    public boolean checkMemories(Map<MemoryModuleType<?>, MemoryStatus> needs) {
        for (Map.Entry<MemoryModuleType<?>, MemoryStatus> need : needs.entrySet()) {
            if (!checkMemory(need.getKey(), need.getValue())) return false;
        }
        return true;
    }

    public <U> void m_21936_(MemoryModuleType<U> type) {
        memories.remove(type);
    }

    public <U> void m_21879_(MemoryModuleType<U> type, U value) {
        m_21886_(type, Optional.ofNullable(value));
    }

    public <U> void m_21886_(MemoryModuleType<U> type, Optional<? extends U> value) {
        storeMemory(type, value.orElse(null), -1);
    }

    public <U> void m_21882_(MemoryModuleType<U> type, U value, long ttl) {
        storeMemory(type, value, ttl);
    }

    /** Only registered memories are kept; a null value erases the memory. */
    private void storeMemory(MemoryModuleType<?> type, Object value, long ttl) {
        if (!registered.contains(type)) return;
        if (value == null) memories.remove(type);
        else memories.put(type, new Value(value, ttl));
    }

    // ---- activities ----

    public void m_21930_(Set<Activity> activities) {
        this.coreActivities = new HashSet<>(activities);
    }

    public void m_21944_(Activity activity) {
        this.defaultActivity = activity;
    }

    public void m_21962_() {
        setActiveActivity(defaultActivity);
    }

    public Optional<Activity> m_21968_() {
        for (Activity activity : activeActivities) {
            if (!coreActivities.contains(activity)) return Optional.of(activity);
        }
        return Optional.empty();
    }

    /** Each behaviour of the list gets the next priority, starting at the given one. */
    public void m_21891_(Activity activity, int priority, ImmutableList<? extends BehaviorControl<? super E>> behaviors) {
        addActivity(activity, priority, behaviors, Map.of(), Set.of());
    }

    /** The activity needs the memory present, and erases it when it stops. */
    public void m_21895_(Activity activity, int priority, ImmutableList<? extends BehaviorControl<? super E>> behaviors, MemoryModuleType<?> memory) {
        addActivity(activity, priority, behaviors, Map.of(memory, MemoryStatus.VALUE_PRESENT), Set.of(memory));
    }

    private void addActivity(Activity activity, int priority, List<? extends BehaviorControl<? super E>> behaviors, Map<MemoryModuleType<?>, MemoryStatus> needs, Set<MemoryModuleType<?>> erase) {
        requirements.put(activity, needs);
        if (!erase.isEmpty()) eraseWhenStopped.put(activity, erase);
        for (BehaviorControl<? super E> behavior : behaviors) {
            behaviorsByPriority.computeIfAbsent(priority++, p -> new ArrayList<>()).add(new Entry<>(activity, behavior));
        }
    }

    /** Makes active the first activity of the list whose required memories hold. */
    public void m_21926_(List<Activity> activities) {
        for (Activity activity : activities) {
            if (activityRequirementsAreMet(activity)) {
                setActiveActivity(activity);
                return;
            }
        }
    }

    private boolean activityRequirementsAreMet(Activity activity) {
        Map<MemoryModuleType<?>, MemoryStatus> needs = requirements.get(activity);
        return needs != null && checkMemories(needs);
    }

    private void setActiveActivity(Activity activity) {
        // Minecraft skips the switch whenever the activity is already active. This stub runs it
        // again for an active core activity: with core {CORE} and active {CORE, FIGHT}, choosing
        // CORE erases FIGHT's stop-memories and leaves only {CORE} active.
        if (activeActivities.contains(activity) && !coreActivities.contains(activity)) return;
        for (Activity old : activeActivities) {
            if (old != activity) eraseWhenStopped.getOrDefault(old, Set.of()).forEach(memories::remove);
        }
        activeActivities.clear();
        activeActivities.addAll(coreActivities);
        activeActivities.add(activity);
    }

    // ---- tick ----

    /** Ages the memories, runs the sensors, starts the behaviours of the active activities, then ticks the running ones. */
    public void m_21865_(ServerLevel level, E entity) {
        memories.values().removeIf(v -> v.ttl > 0 && --v.ttl <= 0);
        for (Sensor<? super E> sensor : sensors) sensor.tick(level, entity);
        long time = level.m_46467_();
        for (List<Entry<E>> entries : behaviorsByPriority.values()) {
            for (Entry<E> e : entries) {
                if (activeActivities.contains(e.activity()) && e.behavior().getStatus() == Behavior.Status.STOPPED) {
                    e.behavior().tryStart(level, entity, time);
                }
            }
        }
        for (List<Entry<E>> entries : behaviorsByPriority.values()) {
            for (Entry<E> e : entries) {
                if (e.behavior().getStatus() == Behavior.Status.RUNNING) e.behavior().tickOrStop(level, entity, time);
            }
        }
    }
}
