// Stand-in for Minecraft's ResourceManager: the assets and data folders of every jar and directory on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface ResourceManager {
    /** Hands the reader the top folder of that name (e.g. "assets", "data") in each jar and directory on the class path. */
    static void forEachRoot(String folder, RootReader reader) {
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(folder))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try (FileSystem fs = FileSystems.newFileSystem(uri, Map.of())) {
                        reader.read(fs.getPath("/" + folder));
                    }
                } else {
                    reader.read(Path.of(uri));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Cannot read the class path's " + folder, e);
        }
    }

    /** The JSON object in that class-path file (e.g. "assets/ns/models/item/x.json"), or null when there is none. */
    static JsonObject readJson(String file) {
        try (InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(file)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    @FunctionalInterface
    interface RootReader {
        void read(Path root) throws IOException;
    }
}
