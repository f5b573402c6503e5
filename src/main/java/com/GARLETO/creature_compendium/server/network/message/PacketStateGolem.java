/*
 * Client-bound message that carries an entity and an int state. encode writes the entity's int id
 * and then the state. The buffer constructor reads them in that order, resolving the id in the
 * client level. handle queues handlerState on the client's main thread, which passes both to
 * Handler.handleChangeState.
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
 * Client-bound packet that sets a golem's state.
 */
public class PacketStateGolem {
    private final int state;
    private final Entity entity;

    public PacketStateGolem(final FriendlyByteBuf buf) {
        final Minecraft mc = Minecraft.m_91087_();
        assert mc.f_91073_ != null;
        this.entity = mc.f_91073_.m_6815_(buf.readInt());
        this.state = buf.readInt();
    }

    public PacketStateGolem(final Entity entity, final int state) {
        this.entity = entity;
        this.state = state;
    }

    public void encode(final FriendlyByteBuf buf) {
        buf.writeInt(this.entity.m_19879_());
        buf.writeInt(this.state);
    }

    public void handle(final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            assert context.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT;
            handlerState();
        });
        context.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private void handlerState() {
        // No type check is made here: whatever entity the id resolved to is passed on unchanged.
        Handler.handleChangeState(entity, state);
    }
}
