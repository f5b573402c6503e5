/*
 * Server-to-client message that sets or clears a MoonClaw's jump flag on the client. The entity id
 * is written first and the boolean second, and the decoding constructor reads them in that same
 * order. If the flag is false, the entity also gets applyRadius centred 1.5 blocks below its
 * position. Handling goes through handle; the packet interface's own handler method is left empty.
 */
package com.GARLETO.creature_compendium.server.network.message;

import com.GARLETO.creature_compendium.server.entity.moonclaw.MoonClawEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class PacketJump implements Packet<PacketListener> {
    private final boolean value;
    private final Entity entity;

    public PacketJump(final FriendlyByteBuf buf) {
        final Minecraft mc = Minecraft.m_91087_();
        assert mc.f_91073_ != null;
        this.entity = mc.f_91073_.m_6815_(buf.readInt());
        // The read order must match the write order in m_5779_; swapping the two reads would
        // misread the boolean as part of the id.
        this.value = buf.readBoolean();
    }

    public PacketJump(final Entity entity, final boolean value) {
        this.entity = entity;
        this.value = value;
    }

    public void m_5779_(final FriendlyByteBuf buf) {
        buf.writeInt(this.entity.m_19879_());
        buf.writeBoolean(value);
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
        if (entity instanceof final MoonClawEntity moonClawEntity) {
            moonClawEntity.setIsJump(value);

            // Only a false value, the clearing of the jump, triggers the radius effect, with
            // radius 3, strength 0.1 and a centre 1.5 below the entity's y.
            if (!value) {
                moonClawEntity.applyRadius(3F, 0.1F, new Vec3(moonClawEntity.m_20185_(), moonClawEntity.m_20186_() - 1.5D, moonClawEntity.m_20189_()));
            }
        }
    }

    /**
     * Left empty: all work happens in handle through the queued lambda.
     */
    @Override
    public void m_5797_(PacketListener listener) {
    }
}
