package com.GARLETO.creature_compendium;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import host.Launch;

/** Boots the mod through the host example once per test JVM, in a fresh game folder. */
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
}
