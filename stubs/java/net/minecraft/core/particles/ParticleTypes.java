// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod spawns, under minecraft ids (an unknown id is the field's name).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>(false));
    public static final SimpleParticleType f_123744_ = register("f_123744_", new SimpleParticleType(false));
    public static final SimpleParticleType f_123748_ = register("f_123748_", new SimpleParticleType(false));
    public static final SimpleParticleType f_123754_ = register("f_123754_", new SimpleParticleType(false));
    public static final SimpleParticleType f_123759_ = register("f_123759_", new SimpleParticleType(false));
    public static final SimpleParticleType f_123762_ = register("f_123762_", new SimpleParticleType(false));
    public static final SimpleParticleType f_123792_ = register("f_123792_", new SimpleParticleType(false));
    public static final SimpleParticleType f_175834_ = register("f_175834_", new SimpleParticleType(false));
    public static final SimpleParticleType f_123795_ = register("bubble", new SimpleParticleType(false));
    public static final SimpleParticleType f_175827_ = register("glow", new SimpleParticleType(false));

    private static <T extends ParticleType<?>> T register(String id, T type) {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    /** Loads this class, so the types above are in the registry. */
    public static void bootstrap() {
    }
}
