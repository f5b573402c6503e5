package com.GARLETO.creature_compendium;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;

import host.Launch;
import host.World;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

/** Boots the mod through the host example once per test JVM, in a fresh game folder; and what the job tests do on it. */
public final class Boot {
    public static final Path GAME_DIR = Path.of("target", "test-run");
    private static Launch host;

    private Boot() {
    }

    public static synchronized Launch host() {
        if (host == null) {
            try (Stream<Path> files = Files.exists(GAME_DIR) ? Files.walk(GAME_DIR) : Stream.empty()) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            host = Launch.boot(GAME_DIR);
        }
        return host;
    }

    /** Runs each console command in turn; the last one's output. */
    public static String run(String... commands) {
        String out = "";
        for (String command : commands) {
            out = host().execute(command);
        }
        return out;
    }

    /** Summons a type (its full id) at "x y z": the entity the console numbered. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T summon(String type, String at) {
        String out = run("summon " + type + " " + at);
        return (T) host().world.level.m_6815_(Integer.parseInt(out.substring(out.indexOf('#') + 1)));
    }

    /** The client level's copy of a server entity. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T copy(T entity) {
        return (T) host().world.copyOf(entity);
    }

    /** A forge on the floor that is defeated, owned by the player and awake (the state scrap taming leaves). */
    public static NetheriteForgeEntity tameForge(double x, double z) {
        NetheriteForgeEntity forge = summon("creature_compendium:netherite_forge", x + " 64 " + z);
        forge.setDefeat(true);
        forge.setOwnerUUID(host().world.player.m_20148_());
        forge.changeState(1);
        return forge;
    }

    /** A new entity of the type loaded from the entity's saved NBT, as a reload of the world makes it (not yet in the level). */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T reloaded(T entity) {
        T loaded = (T) entity.m_6095_().m_20615_(host().world.level);
        loaded.load(entity.m_20240_(new CompoundTag()));
        return loaded;
    }

    /** The entity saved and reloaded: the old one gone, the loaded one in the level in its place. */
    public static <T extends Entity> T reload(T entity) {
        T loaded = reloaded(entity);
        entity.m_146870_();
        host().world.level.m_7967_(loaded);
        return loaded;
    }

    /** Ticks until done holds, at most max ticks (done is asked once before each tick and after the last); whether it holds. */
    public static boolean tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == max) {
                return false;
            }
            host().world.tick();
        }
        return true;
    }

    /** Ticks until done holds; fails when max ticks did not bring it. */
    public static void assertWithinTicks(int max, BooleanSupplier done) {
        assertTrue(tickUntil(max, done), "not reached in " + max + " ticks");
    }

    public interface Job {
        void run() throws Exception;
    }

    /** Runs the job with the mod's config file edited and reloaded, then writes the file back and reloads it. */
    public static void withConfig(UnaryOperator<String> edit, Job job) throws Exception {
        Launch host = host();
        Path file = host.configFile(host.configs().get(0));
        String written = Files.readString(file);
        try {
            Files.writeString(file, edit.apply(written));
            host.loadConfigs(true);
            job.run();
        } finally {
            Files.writeString(file, written);
            host.loadConfigs(true);
        }
    }

    /** The player (its NBT), the day time and the level's entities as a test found them. */
    public static final class Saved {
        private final World world = host().world;
        private final CompoundTag player = world.player.m_20240_(new CompoundTag());
        private final long dayTime = world.level.getDayTime();
        private final Set<Entity> entities = new HashSet<>(world.level.allEntities());

        /** The entities added since that are not removed. */
        public List<Entity> added() {
            return world.level.allEntities().stream().filter(e -> !entities.contains(e) && !e.m_213877_()).toList();
        }

        /** Discards the entities added since, gives the player back its saved NBT (and only its saved effects) and the day time. */
        public void restore() {
            added().forEach(Entity::m_146870_);
            world.player.removeAllEffects();
            world.player.load(player);
            world.setDayTime(dayTime);
            world.sync();
        }
    }
}
