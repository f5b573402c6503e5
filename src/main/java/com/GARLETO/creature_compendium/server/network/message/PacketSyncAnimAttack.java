/*
 * Server-to-client message that syncs an attack-related action between an entity and its target.
 * It carries three ints: the entity id, an action id and the target id. The client resolves the
 * two entity ids in its level, then passes all three values to the targeted Handler.handlerManager
 * overload. There, 0 plays the attack animation, 1 sets the hug target and 2 starts a ranged
 * charge.
 */
package com.GARLETO.creature_compendium.server.network.message;

import com.GARLETO.creature_compendium.server.network.Handler;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class PacketSyncAnimAttack implements Packet<PacketListener> {
    private final int id;
    private final Entity entity;
    private final Entity target;

    public PacketSyncAnimAttack(final FriendlyByteBuf buf) {
        final Minecraft mc = Minecraft.m_91087_();
        assert mc.f_91073_ != null;
        this.entity = mc.f_91073_.m_6815_(buf.readInt());
        this.id = buf.readInt();
        // The target is resolved like the entity; if the client doesn't know it, the Handler
        // methods skip because their LivingEntity check fails.
        this.target = mc.f_91073_.m_6815_(buf.readInt());
    }

    public PacketSyncAnimAttack(final Entity entity, final int id, final Entity target) {
        this.entity = entity;
        this.id = id;
        this.target = target;
    }

    /**
     * Writes entity, id and target, in the same order the decoding constructor reads them;
     * encoding needs a non-null target.
     */
    public void m_5779_(final FriendlyByteBuf buf) {
        buf.writeInt(this.entity.m_19879_());
        buf.writeInt(this.id);
        buf.writeInt(this.target.m_19879_());
    }

    public void handle(final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            assert context.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT;
            handlerAnim();
        });
        context.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private void handlerAnim() {
        Handler.handlerManager(id, entity, target);
    }

    @Override
    public void m_5797_(PacketListener listener) {

    }
}
