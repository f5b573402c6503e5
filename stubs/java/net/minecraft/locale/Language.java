// Stand-in for Minecraft's Language: the en_us translations of every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.resources.ResourceManager;

public class Language {
    private static Language instance;
    private final Map<String, String> translations = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            ResourceManager.forEachRoot("assets", instance::readAll);
        }
        return instance;
    }

    public String get(String key) {
        return translations.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return translations.containsKey(key);
    }

    private void readAll(Path assets) throws IOException {
        List<Path> files;
        try (Stream<Path> namespaces = Files.list(assets)) {
            files = namespaces.map(ns -> ns.resolve("lang").resolve("en_us.json")).filter(Files::exists).toList();
        }
        for (Path file : files) {
            try (InputStream in = Files.newInputStream(file); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    // Stores each value as written; Minecraft's loader also rewrites %d and %f
                    // format codes to %s.
                    translations.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
    }
}
