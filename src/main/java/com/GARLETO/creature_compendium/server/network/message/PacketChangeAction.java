/*
 * Carries no data: encode writes nothing and the buffer constructor reads nothing, so the arrival
 * of the packet is itself the request. handle queues the work for the main thread, which passes
 * the golem to Handler.handleChangeAction.
 */
package com.GARLETO.creature_compendium.server.network.message;

import com.GARLETO.creature_compendium.server.entity.GolemEntity;
import com.GARLETO.creature_compendium.server.network.Handler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-bound packet: the sender asks the golem it rides to switch to its next action.
 */
public class PacketChangeAction {
    public PacketChangeAction() {
    }

    public PacketChangeAction(final FriendlyByteBuf buf) {
    }

    public void encode(final FriendlyByteBuf buf) {
    }

    public void handle(final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            assert context.get().getDirection() == NetworkDirection.PLAY_TO_SERVER;
            final Player player = context.get().getSender();
            // Nothing happens unless the sender exists and its m_20202_ is a GolemEntity.
            if (player != null && player.m_20202_() instanceof GolemEntity golem) {
                Handler.handleChangeAction(golem);
            }
        });
        // The packet is marked handled right after the work is queued, before that work runs.
        context.get().setPacketHandled(true);
    }
}
