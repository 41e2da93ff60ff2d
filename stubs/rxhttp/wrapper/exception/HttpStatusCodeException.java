// Stand-in for the rxhttp library (not served here): a response whose HTTP status is not 2xx.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {

    private final int statusCode;
    private final String result;
    private final String requestUrl;

    /** result is the response body text, or null when there was none. */
    public HttpStatusCodeException(Response response, String result) {
        super(response.message().isEmpty() ? "HTTP " + response.code() : response.message());
        this.statusCode = response.code();
        this.result = result;
        this.requestUrl = response.request().url().toString();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + statusCode + " " + requestUrl + " " + getMessage();
    }
}
