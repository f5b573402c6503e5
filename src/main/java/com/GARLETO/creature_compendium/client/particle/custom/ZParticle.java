/*
 * A sprite-sheet particle that starts with the caller's speed added to a tenth of whatever motion
 * the superclass constructor stored. Each live tick it re-picks its sprite, hands its motion
 * fields to m_6257_, gains a little upward speed and shrinks, until its tick counter reaches 30.
 * Factory holds the SpriteSet and passes it to every particle it creates, which keeps it so the
 * sprite can be set again each tick.
 */
package com.GARLETO.creature_compendium.client.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class ZParticle extends TextureSheetParticle {

    private final SpriteSet sprites;

    protected ZParticle(ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        // Zeros are passed here so the caller's speed reaches the particle only through the
        // additions below.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D); // Initialize the particle

        // Dampen the initial motion, then add the given speed
        this.f_107215_ *= 0.1D;
        this.f_107216_ *= 0.1D;
        this.f_107217_ *= 0.1D;

        // The addition comes after the damping, so the caller's speed is not reduced; for example,
        // a stored 0.2 with an xSpeed of 0.05 gives 0.02 + 0.05 = 0.07.
        this.f_107215_ += xSpeed;
        this.f_107216_ += ySpeed;
        this.f_107217_ += zSpeed;

        this.sprites = sprites;
        this.f_107225_ = 30;  // Lifetime of the particle
        this.f_107219_ = false;  // Disable collision

        this.m_108339_(sprites);
        this.m_107253_(1.0F, 1.0F, 1.0F);  // Set particle color (white)
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_; // Particle render type
    }

    @Override
    public void m_5989_() {
        // These copies are taken before anything else changes this tick, so they hold the values
        // from the end of the previous tick.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The counter is compared before it is incremented, so starting from 0 with the limit of
        // 30 the particle gets 30 live passes (counter 0 to 29) and m_107274_ is called on the
        // 31st.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            // The sprite is set again from the stored SpriteSet on every live tick, not only in
            // the constructor, which is why the set is kept in a field.
            this.m_108339_(this.sprites);
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            // Both changes add up: after 10 live ticks the vertical field has gained 0.05, and
            // after 30 the size factor is about 0.74 of its start.
            this.f_107216_ += 0.005D;  // Slight upward drift
            this.f_107663_ *= 0.99F;   // Gradually shrink the particle
        }
    }

    // Custom Factory for registering the particle
    public static class Factory implements ParticleProvider<SimpleParticleType> {
        /**
         * One SpriteSet per factory, shared by every particle that factory creates.
         */
        private final SpriteSet spriteSet;

        public Factory(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new ZParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }
}
