// Stand-in for Minecraft's ParticleOptions: one particle to spawn, of a type with its settings.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
