/*
 * Client-bound message that names an entity and an action id. The wire format is the entity's int
 * id followed by the action id. The buffer constructor resolves the entity id against the client
 * level while decoding, and handle then queues handlerAction on the client's main thread.
 */
package com.GARLETO.creature_compendium.server.network.message;

import com.GARLETO.creature_compendium.server.network.Handler;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-bound packet that runs the one-entity action with the given id (see Handler.handlerManager).
 */
public class PacketEntity {
    private final int id;
    private final Entity entity;

    public PacketEntity(final FriendlyByteBuf buf) {
        final Minecraft mc = Minecraft.m_91087_();
        assert mc.f_91073_ != null;
        // Reads must follow the write order in encode: the entity id first, then the action id.
        this.entity = mc.f_91073_.m_6815_(buf.readInt());
        this.id = buf.readInt();
    }

    public PacketEntity(final Entity entity, final int id) {
        this.entity = entity;
        this.id = id;
    }

    public void encode(final FriendlyByteBuf buf) {
        buf.writeInt(this.entity.m_19879_());
        buf.writeInt(this.id);
    }

    public void handle(final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            assert context.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT;
            handlerAction();
        });
        context.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private void handlerAction() {
        Handler.handlerManager(id, entity);
    }
}
