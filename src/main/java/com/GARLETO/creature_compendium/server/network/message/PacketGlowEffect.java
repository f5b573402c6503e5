/*
 * Server-to-client message that makes an entity give off one colour-tinted particle. The wire form
 * is only the entity's int id, which the decoding constructor looks up in the client's current
 * level. If the client doesn't know that id, the looked-up entity fails the IShinyEntity check and
 * no particle appears. handle queues the particle work for the main thread and marks the packet
 * handled right away.
 */
package com.GARLETO.creature_compendium.server.network.message;

import com.GARLETO.creature_compendium.common.api.IShinyEntity;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class PacketGlowEffect {
    private final Entity entity;

    public PacketGlowEffect(final FriendlyByteBuf buf) {
        final Minecraft mc = Minecraft.m_91087_();
        assert mc.f_91073_ != null;
        // Decoding needs a loaded client level, so this constructor can only run on the receiving
        // client.
        this.entity = mc.f_91073_.m_6815_(buf.readInt());
    }

    public PacketGlowEffect(final Entity pEntity) {
        this.entity = pEntity;
    }

    public void encode(final FriendlyByteBuf buf) {
        buf.writeInt(this.entity.m_19879_());
    }

    public void handle(final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            // The direction check is an assert, so it only runs when assertions are enabled.
            assert context.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT;
            spawnGlowParticle();
        });
        context.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private void spawnGlowParticle() {
        if (entity instanceof IShinyEntity particleShiny) {
            final Minecraft mc = Minecraft.m_91087_();
            final Random random = new Random();
            final float[] colors = particleShiny.getParticleColorShiny();

            // The width sets the horizontal spread: x and z are offset by a random value in
            // [-width, width) and y by [0, height). For example, width 0.6 at x=10 gives x in
            // [9.4, 10.6).
            double box = entity.m_20205_();
            double xp = entity.m_20185_() + random.nextDouble(-box, box);
            double yp = entity.m_20186_() + random.nextDouble(0D, entity.m_20206_());
            double zp = entity.m_20189_() + random.nextDouble(-box, box);

            assert mc.f_91073_ != null;
            Particle particle = mc.f_91061_.m_107370_(ParticleTypes.f_175827_, xp, yp, zp, 0D, 0D, 0D);
            assert particle != null;
            // The first three entries of the shiny colour array are applied in order as the
            // particle's three colour channels, so the array needs at least three values.
            particle.m_107253_(colors[0], colors[1], colors[2]);
        }
    }
}
