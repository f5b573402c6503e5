/*
 * Owns the mod's one network channel. register binds each message class to an id, an encoder, a
 * buffer constructor and a handler, and fixes the direction the message may travel.
 * sendToAllTracking and sendToServer then send through the channel. BKMod calls register on both
 * sides at startup, so the ids line up.
 */
package com.GARLETO.creature_compendium.server.network;

import com.GARLETO.creature_compendium.server.network.message.PacketChangeAction;
import com.GARLETO.creature_compendium.server.network.message.PacketEntity;
import com.GARLETO.creature_compendium.server.network.message.PacketGlowEffect;
import com.GARLETO.creature_compendium.server.network.message.PacketJump;
import com.GARLETO.creature_compendium.server.network.message.PacketPosVec;
import com.GARLETO.creature_compendium.server.network.message.PacketStateGolem;
import com.GARLETO.creature_compendium.server.network.message.PacketSyncAnimAttack;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both peers must report the same version string; the two predicates accept only an exact
     * match, so a peer with a different version is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("creature_compendium", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        final Optional<NetworkDirection> toClient = Optional.of(NetworkDirection.PLAY_TO_CLIENT);
        // Ids follow call order, 0 to 6. Inserting or reordering a registration shifts every later
        // id, and both sides must register in the same order.
        int id = 0;
        INSTANCE.registerMessage(id++, PacketGlowEffect.class, PacketGlowEffect::encode, PacketGlowEffect::new, PacketGlowEffect::handle, toClient);
        INSTANCE.registerMessage(id++, PacketSyncAnimAttack.class, PacketSyncAnimAttack::m_5779_, PacketSyncAnimAttack::new, PacketSyncAnimAttack::handle, toClient);
        INSTANCE.registerMessage(id++, PacketJump.class, PacketJump::m_5779_, PacketJump::new, PacketJump::handle, toClient);
        INSTANCE.registerMessage(id++, PacketEntity.class, PacketEntity::encode, PacketEntity::new, PacketEntity::handle, toClient);
        INSTANCE.registerMessage(id++, PacketStateGolem.class, PacketStateGolem::encode, PacketStateGolem::new, PacketStateGolem::handle, toClient);
        INSTANCE.registerMessage(id++, PacketPosVec.class, PacketPosVec::encode, PacketPosVec::new, PacketPosVec::handle, toClient);
        // The only server-bound message; the other six go to clients.
        INSTANCE.registerMessage(id++, PacketChangeAction.class, PacketChangeAction::encode, PacketChangeAction::new, PacketChangeAction::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static <MSG> void sendToAllTracking(MSG msg, Entity entity) {
        // Reaches the players tracking the entity; TRACKING_ENTITY does not include the entity
        // itself when it is a player.
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), msg);
    }

    public static <MSG> void sendToServer(MSG msg) {
        INSTANCE.sendToServer(msg);
    }
}
