// Stand-in for the rxhttp library (not served here): a request whose parameters form one JSON object body.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import rxhttp.wrapper.callback.IConverter;

public class JsonParam extends Param<JsonParam> {

    private final Map<String, Object> body = new LinkedHashMap<>();

    public JsonParam(String url, String method) {
        super(url, method);
    }

    /** A later value for the same key replaces the earlier one. */
    @Override
    public JsonParam add(String key, Object value) {
        body.put(key, value);
        return this;
    }

    /** Every field of a JSON object text. */
    public JsonParam addAll(String jsonObject) {
        JsonObject object = JsonParser.parseString(jsonObject).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            body.put(e.getKey(), e.getValue());
        }
        return this;
    }

    @Override
    protected RequestBody buildBody(IConverter converter) throws IOException {
        return converter.convert(body);
    }
}
