// Stand-in for the app's REST backend, for local runs and tests: the in-memory records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Collections of JSON records, each seeded on first use from data/NAME.json. A file holding an
 * array is a list collection; a file holding an object is a single record (settings, summaries).
 * A collection without a file starts empty.
 */
final class Store {
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, JsonObject> objects = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(10_000);

    /** New records go on from the ids an earlier store gave (so that no id is given twice in one run). */
    void continueIds(Store before) {
        ids.set(before.ids.get());
    }

    synchronized List<JsonObject> list(String name) {
        List<JsonObject> l = lists.get(name);
        if (l == null) {
            l = new ArrayList<>();
            JsonElement e = load(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
            }
            lists.put(name, l);
        }
        return l;
    }

    synchronized JsonObject object(String name) {
        JsonObject o = objects.get(name);
        if (o == null) {
            JsonElement e = load(name);
            o = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            objects.put(name, o);
        }
        return o;
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The record whose field (or "id") equals value, or null. */
    synchronized JsonObject find(String collection, String field, String value) {
        if (value == null) return null;
        for (JsonObject r : list(collection)) {
            if (value.equals(str(r, field))) return r;
        }
        return null;
    }

    // ---- loading -------------------------------------------------------------------------

    static JsonElement load(String name) {
        String text = text(name + ".json");
        return text == null ? null : JsonParser.parseString(text);
    }

    /** A data file's text from the class path (/stubserver/data/) or else stubs/stubserver/data/. */
    static String text(String file) {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data/" + file)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
        Path p = Paths.get(System.getProperty("stubserver.data", "stubs/stubserver/data"), file);
        try {
            return Files.exists(p) ? Files.readString(p) : null;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + p, e);
        }
    }

    // ---- small JSON helpers ------------------------------------------------------------------

    /** A primitive field as text; a dotted name reaches into nested objects. */
    static String str(JsonObject o, String field) {
        JsonElement e = get(o, field);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static JsonElement get(JsonObject o, String field) {
        JsonElement e = o;
        for (String part : field.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(part);
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    /** Adds delta to a numeric field (dotted names create the nested objects), not below 0. */
    static void bump(JsonObject o, String field, int delta) {
        String[] parts = field.split("\\.");
        JsonObject at = o;
        for (int i = 0; i < parts.length - 1; i++) {
            JsonElement next = at.get(parts[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                at.add(parts[i], next);
            }
            at = next.getAsJsonObject();
        }
        String last = parts[parts.length - 1];
        long now = at.has(last) && at.get(last).isJsonPrimitive() ? at.get(last).getAsLong() : 0;
        at.addProperty(last, Math.max(0, now + delta));
    }

    /** A deep copy without the internal fields (names starting with "_", e.g. "_password"). */
    static JsonObject visible(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) if (x.isJsonPrimitive()) out.add(x.getAsString());
        } else if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) if (!s.isBlank()) out.add(s.trim());
        }
        return out;
    }
}
