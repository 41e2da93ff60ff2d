// Stand-in for the rxhttp library (not served here): the Gson converter for JSON bodies.
package rxhttp.wrapper.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.IConverter;

public class GsonConverter implements IConverter {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Gson gson;

    private GsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverter create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverter(gson);
    }

    /** A String is handed back as the raw body text; anything else is read as JSON. Empty bodies give null. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T convert(ResponseBody body, Type type) throws IOException {
        try {
            String text = body.string();
            if (type == String.class) {
                return (T) text;
            }
            if (text.isEmpty()) {
                return null;
            }
            return gson.fromJson(text, type);
        } finally {
            body.close();
        }
    }

    @Override
    public RequestBody convert(Object value) {
        return RequestBody.create(gson.toJson(value), JSON);
    }
}
