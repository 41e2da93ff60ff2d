// Stand-in for the rxhttp library (not served here): a response that arrived but could not be turned into the wanted result.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {

    private final String errorCode;
    private final String requestUrl;

    public ParseException(String errorCode, String message, Response response) {
        super(message);
        this.errorCode = errorCode;
        this.requestUrl = response == null ? null : response.request().url().toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": code=" + errorCode + " url=" + requestUrl + " " + getMessage();
    }
}
