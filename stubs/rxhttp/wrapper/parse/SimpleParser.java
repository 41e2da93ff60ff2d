// Stand-in for the rxhttp library (not served here): reads the whole body as one object of the wanted type.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.Converter;

public class SimpleParser<T> extends TypeParser<T> {

    protected SimpleParser() {
        super();
    }

    public SimpleParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        T result = Converter.convert(response, types[0]);
        if (result == null) {
            throw new ParseException("-1", "empty response body", response);
        }
        return result;
    }
}
