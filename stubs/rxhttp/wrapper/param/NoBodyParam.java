// Stand-in for the rxhttp library (not served here): a request without body (GET); parameters go into the query.
package rxhttp.wrapper.param;

import okhttp3.RequestBody;
import rxhttp.wrapper.callback.IConverter;

public class NoBodyParam extends Param<NoBodyParam> {

    public NoBodyParam(String url, String method) {
        super(url, method);
    }

    @Override
    public NoBodyParam add(String key, Object value) {
        return addQuery(key, value);
    }

    @Override
    protected RequestBody buildBody(IConverter converter) {
        return null;
    }
}
