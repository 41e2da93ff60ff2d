// Stand-in for the rxhttp library (not served here): a request whose body is one object, sent as JSON.
package rxhttp.wrapper.param;

import java.io.IOException;

import okhttp3.RequestBody;
import rxhttp.wrapper.callback.IConverter;

public class BodyParam extends Param<BodyParam> {

    private Object jsonBody;

    public BodyParam(String url, String method) {
        super(url, method);
    }

    /** Parameters of a body request go into the query. */
    @Override
    public BodyParam add(String key, Object value) {
        return addQuery(key, value);
    }

    public BodyParam setJsonBody(Object value) {
        this.jsonBody = value;
        return this;
    }

    @Override
    protected RequestBody buildBody(IConverter converter) throws IOException {
        return converter.convert(jsonBody);
    }
}
