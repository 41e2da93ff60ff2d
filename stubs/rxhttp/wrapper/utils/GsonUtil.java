// Stand-in for the rxhttp library (not served here): the shared Gson instance and its helpers.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public final class GsonUtil {

    private static volatile Gson gson;

    private GsonUtil() {
    }

    /**
     * A new Gson that leaves HTML characters unescaped and, as RxHttp's does, reads a String from any JSON
     * value: a primitive as its text, an object or array as its JSON (so a call parsed as String takes
     * whatever data the server answers).
     */
    public static Gson buildGson() {
        JsonDeserializer<String> anyAsString = (json, type, context) ->
                json instanceof JsonPrimitive ? json.getAsString() : json.toString();
        return new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(String.class, anyAsString).create();
    }

    private static Gson gson() {
        Gson g = gson;
        if (g == null) {
            synchronized (GsonUtil.class) {
                if (gson == null) {
                    gson = buildGson();
                }
                g = gson;
            }
        }
        return g;
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Type type) {
        return (T) gson().fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson().toJson(object);
    }
}
