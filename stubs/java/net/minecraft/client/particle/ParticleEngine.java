// Stand-in for Minecraft's ParticleEngine: providers and sprite sets by particle type; makes, ticks and lists the live particles.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FrameLog;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final Map<Particle, String> typeNames = new HashMap<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.create(new Sprites(spriteNames(type))));
    }

    /** Makes a particle through its type's provider (for a vanilla type, which has none here, a plain particle showing a sprite named after the type) and adds it. */
    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleType<?> type = options.m_6012_();
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(type);
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        Particle particle;
        if (provider != null) {
            particle = provider.m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        } else {
            particle = new PlainParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, new ResourceLocation(name(type)));
        }
        if (particle != null) {
            particles.add(particle);
            typeNames.put(particle, name(type));
        }
        return particle;
    }

    /** Stand-in: ticks every particle and drops the ones whose lifetime ended. */
    public void tick() {
        for (Particle particle : new ArrayList<>(particles)) {
            particle.m_5989_();
            if (!particle.isAlive()) {
                particles.remove(particle);
                typeNames.remove(particle);
            }
        }
    }

    /** Stand-in: one frame-log line per live particle. */
    public void render() {
        for (Particle particle : particles) {
            FrameLog.add("particle " + typeNames.get(particle) + " " + particle.getClass().getSimpleName() + " " + particle.m_7556_() + " " + particle.describe());
        }
    }

    /** Stand-in: the live particles. */
    public List<Particle> particles() {
        return List.copyOf(particles);
    }

    private static String name(ParticleType<?> type) {
        ResourceLocation key = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        return key == null ? "unregistered" : key.toString();
    }

    /** The sprites a registered particle type's description file (assets/ns/particles/path.json) lists; with no file the load fails. */
    private static List<ResourceLocation> spriteNames(ParticleType<?> type) {
        ResourceLocation key = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        JsonObject json = ResourceManager.readJson("assets/" + key.m_135827_() + "/particles/" + key.m_135815_() + ".json");
        if (json == null) {
            throw new IllegalStateException("Missing texture list for particle " + key);
        }
        List<ResourceLocation> names = new ArrayList<>();
        for (JsonElement texture : json.getAsJsonArray("textures")) {
            names.add(new ResourceLocation(texture.getAsString()));
        }
        return names;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private static final class Sprites implements SpriteSet {
        private final List<TextureAtlasSprite> sprites = new ArrayList<>();

        Sprites(List<ResourceLocation> names) {
            names.forEach(name -> sprites.add(new TextureAtlasSprite(name)));
        }

        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            return sprites.get(Math.min(age, lifetime) * (sprites.size() - 1) / Math.max(1, lifetime));
        }
    }

    /** The plain particle of a type with no provider here: its sprite, moving by its speed. */
    private static final class PlainParticle extends TextureSheetParticle {
        PlainParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, ResourceLocation sprite) {
            super(level, x, y, z, xSpeed, ySpeed, zSpeed);
            setSprite(new TextureAtlasSprite(sprite));
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }
    }
}
