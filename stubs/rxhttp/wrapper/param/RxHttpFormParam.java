// Stand-in for the rxhttp library (not served here): the generated builder for form requests.
package rxhttp.wrapper.param;

import java.io.File;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {

    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }
}
