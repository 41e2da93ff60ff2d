// Stand-in for the rxhttp library (not served here): the generated builder for requests with one object as body.
package rxhttp.wrapper.param;

public class RxHttpBodyParam extends RxHttp<BodyParam, RxHttpBodyParam> {

    public RxHttpBodyParam(BodyParam param) {
        super(param);
    }

    public RxHttpBodyParam setJsonBody(Object value) {
        param.setJsonBody(value);
        return this;
    }
}
