// Stand-in for the rxhttp library (not served here): the shared Gson instance and its helpers.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class GsonUtil {

    private static volatile Gson gson;

    private GsonUtil() {
    }

    /** A new Gson that leaves HTML characters unescaped. */
    public static Gson buildGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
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
