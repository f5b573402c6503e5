// Stand-in for Minecraft's ParticleType: a particle type.
package net.minecraft.core.particles;

public class ParticleType<T> {
}
