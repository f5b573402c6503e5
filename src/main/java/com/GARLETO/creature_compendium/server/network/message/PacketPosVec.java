/*
 * Client-bound message that carries an entity, an action id and a position. encode writes the
 * entity's int id, the action id and three doubles, 32 bytes in all (4 + 4 + 3 × 8). The buffer
 * constructor reads them back in the same order and looks the entity up in the client level.
 * handle then queues handlerPos on the client's main thread.
 */
package com.GARLETO.creature_compendium.server.network.message;

import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-bound packet that gives an Unseen Grasp the point its lift starts from.
 */
public class PacketPosVec {
    private final int id;
    private final Entity entity;
    private final Vec3 vec;

    public PacketPosVec(final FriendlyByteBuf buf) {
        final Minecraft mc = Minecraft.m_91087_();
        assert mc.f_91073_ != null;
        this.entity = mc.f_91073_.m_6815_(buf.readInt());
        this.id = buf.readInt();
        // Java evaluates arguments left to right, so the three reads land in the same order that
        // encode wrote the fields.
        this.vec = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public PacketPosVec(final Entity entity, final int id, final Vec3 vec) {
        this.entity = entity;
        this.id = id;
        this.vec = vec;
    }

    public void encode(final FriendlyByteBuf buf) {
        buf.writeInt(this.entity.m_19879_());
        buf.writeInt(this.id);
        buf.writeDouble(this.vec.f_82479_);
        buf.writeDouble(this.vec.f_82480_);
        buf.writeDouble(this.vec.f_82481_);
    }

    public void handle(final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            assert context.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT;
            handlerPos();
        });
        context.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private void handlerPos() {
        // An entity of any other type, or null, fails instanceof, and the message then has no
        // effect.
        if (entity instanceof UnseenGraspEntity unseenGrasp) {
            unseenGrasp.initialVec = vec;
        }
    }
}
