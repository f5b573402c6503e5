// Stand-in for GeckoLib's GeckoLibCache: reads geo and animation JSON files from the class path once and keeps them; plain (Gson).
package software.bernie.geckolib.cache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.Animation;

/**
 * GeckoLib loads every model and animation file when resources reload. Here each file is read from
 * the class path on its first request and kept for the life of the process, with no reload.
 */
public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    private GeckoLibCache() {
    }

    /** The bone tree of a geo file; a missing file is an error, as in the game. */
    public static BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, GeckoLibCache::readModel);
    }

    /** The animations of an animation file by name; a missing file has none. */
    public static Map<String, Animation> getAnimations(ResourceLocation location) {
        return ANIMATIONS.computeIfAbsent(location, GeckoLibCache::readAnimations);
    }

    private static JsonObject read(ResourceLocation location) {
        return ResourceManager.readJson("assets/" + location.m_135827_() + "/" + location.m_135815_());
    }

    /**
     * Only the bones are read, with their pivot and rotation; the cubes that GeckoLib bakes into
     * each bone are skipped.
     */
    private static BakedGeoModel readModel(ResourceLocation location) {
        JsonObject json = read(location);
        if (json == null || !json.has("minecraft:geometry"))
            throw new IllegalArgumentException("No geo model at " + location);
        JsonObject geometry = json.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        JsonArray bonesJson = geometry.has("bones") ? geometry.getAsJsonArray("bones") : new JsonArray();
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonElement element : bonesJson)
            byName.put(element.getAsJsonObject().get("name").getAsString(), element.getAsJsonObject());
        Map<String, GeoBone> built = new LinkedHashMap<>();
        List<GeoBone> top = new ArrayList<>();
        for (String name : byName.keySet())
            build(name, byName, built, top);
        return new BakedGeoModel(location, top);
    }

    private static GeoBone build(String name, Map<String, JsonObject> byName, Map<String, GeoBone> built, List<GeoBone> top) {
        GeoBone done = built.get(name);
        if (done != null)
            return done;
        JsonObject json = byName.get(name);
        String parentName = json.has("parent") ? json.get("parent").getAsString() : null;
        GeoBone parent = parentName != null && byName.containsKey(parentName) ? build(parentName, byName, built, top) : null;
        double[] pivot = vector(json.get("pivot"), 0);
        double[] rotation = vector(json.get("rotation"), 0);
        GeoBone bone = new GeoBone(parent, name, (float) pivot[0], (float) pivot[1], (float) pivot[2],
                (float) Math.toRadians(rotation[0]), (float) Math.toRadians(rotation[1]), (float) Math.toRadians(rotation[2]));
        built.put(name, bone);
        if (parent == null)
            top.add(bone);
        return bone;
    }

    private static Map<String, Animation> readAnimations(ResourceLocation location) {
        Map<String, Animation> animations = new LinkedHashMap<>();
        JsonObject json = read(location);
        if (json == null || !json.has("animations"))
            return animations;
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("animations").entrySet()) {
            JsonObject anim = entry.getValue().getAsJsonObject();
            Animation.LoopType loop = Animation.LoopType.PLAY_ONCE;
            if (anim.has("loop")) {
                JsonElement l = anim.get("loop");
                if (l.getAsJsonPrimitive().isBoolean())
                    loop = l.getAsBoolean() ? Animation.LoopType.LOOP : Animation.LoopType.PLAY_ONCE;
                else if ("hold_on_last_frame".equals(l.getAsString()))
                    loop = Animation.LoopType.HOLD_ON_LAST_FRAME;
            }
            Map<String, Animation.BoneAnimation> bones = new LinkedHashMap<>();
            double lastKey = 0;
            if (anim.has("bones")) {
                for (Map.Entry<String, JsonElement> boneEntry : anim.getAsJsonObject("bones").entrySet()) {
                    JsonObject channels = boneEntry.getValue().getAsJsonObject();
                    TreeMap<Double, double[]> rot = channel(channels.get("rotation"), 0);
                    TreeMap<Double, double[]> pos = channel(channels.get("position"), 0);
                    TreeMap<Double, double[]> scale = channel(channels.get("scale"), 1);
                    for (TreeMap<Double, double[]> c : List.of(rot, pos, scale))
                        if (!c.isEmpty())
                            lastKey = Math.max(lastKey, c.lastKey());
                    bones.put(boneEntry.getKey(), new Animation.BoneAnimation(boneEntry.getKey(), rot, pos, scale));
                }
            }
            double length = anim.has("animation_length") ? anim.get("animation_length").getAsDouble() : lastKey;
            animations.put(entry.getKey(), new Animation(entry.getKey(), length, loop, bones));
        }
        return animations;
    }

    /** A channel: a constant (one key at 0) or keyframes by time; each value a vector, {"vector":..} or {"pre":..,"post":..}. */
    private static TreeMap<Double, double[]> channel(JsonElement json, double fill) {
        TreeMap<Double, double[]> frames = new TreeMap<>();
        if (json == null)
            return frames;
        if (json.isJsonObject() && !json.getAsJsonObject().has("vector")) {
            for (Map.Entry<String, JsonElement> key : json.getAsJsonObject().entrySet())
                frames.put(Double.parseDouble(key.getKey()), keyframe(key.getValue(), fill));
        } else {
            frames.put(0.0, keyframe(json, fill));
        }
        return frames;
    }

    /**
     * One value is kept per keyframe: the vector, else post, else pre. There is no easing, whereas
     * GeckoLib keeps both the pre and post values and applies a keyframe's easing.
     */
    private static double[] keyframe(JsonElement json, double fill) {
        if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            if (o.has("vector"))
                return vector(o.get("vector"), fill);
            if (o.has("post"))
                return vector(o.get("post"), fill);
            if (o.has("pre"))
                return vector(o.get("pre"), fill);
        }
        return vector(json, fill);
    }

    /** [x, y, z] from an array (numbers, or expressions that count as 0) or one number for all three. */
    private static double[] vector(JsonElement json, double fill) {
        if (json == null || json.isJsonNull())
            return new double[] {fill, fill, fill};
        if (json.isJsonPrimitive()) {
            double v = number(json, fill);
            return new double[] {v, v, v};
        }
        JsonArray array = json.getAsJsonArray();
        double[] v = new double[] {fill, fill, fill};
        for (int i = 0; i < 3 && i < array.size(); i++)
            v[i] = number(array.get(i), 0);
        return v;
    }

    /**
     * A string that isn't a number gives orElse here, where GeckoLib would evaluate it as a Molang
     * expression.
     */
    private static double number(JsonElement json, double orElse) {
        try {
            return json.getAsDouble();
        } catch (RuntimeException e) {
            return orElse;
        }
    }
}
