// Stand-in for Minecraft's ServerLevel: the server's level; entities by UUID too, and the entity events it recorded for the host to deliver.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final List<EntityEvent> entityEvents = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity entity : allEntities()) {
            if (entity.m_20148_().equals(uuid) && !entity.m_213877_()) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public void m_7605_(Entity entity, byte event) {
        entityEvents.add(new EntityEvent(entity, event));
    }

    /** The entity events broadcast since the last call, which clears them. */
    public List<EntityEvent> takeEntityEvents() {
        List<EntityEvent> events = List.copyOf(entityEvents);
        entityEvents.clear();
        return events;
    }

    public record EntityEvent(Entity entity, byte event) {
    }
}
