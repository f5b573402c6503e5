// Stand-in for Minecraft's SynchedEntityData: an entity's values that the client copy mirrors.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new LinkedHashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** A new accessor; ids are unique over all entity classes, so a class and its parents never share one. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + " in " + entity.getClass().getSimpleName());
        }
        items.put(key.getId(), new DataItem<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> key) {
        DataItem<?> item = items.get(key.getId());
        if (item == null) {
            throw new IllegalArgumentException("Unknown data id " + key.getId() + " in " + entity.getClass().getSimpleName());
        }
        return (DataItem<T>) item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return item(key).value;
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = item(key);
        if (!Objects.equals(value, item.value)) {
            item.value = value;
            entity.onSyncedDataUpdated(key);
        }
    }

    /** Copies every value of the other (server) entity's data here, as the client receives them; changed ones notify the entity. */
    public void copyFrom(SynchedEntityData other) {
        for (DataItem<?> item : other.items.values()) {
            copyItem(item);
        }
    }

    private <T> void copyItem(DataItem<T> from) {
        if (items.containsKey(from.accessor.getId())) {
            m_135381_(from.accessor, from.accessor.getSerializer().copy(from.value));
        }
    }

    private static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
        }
    }
}
