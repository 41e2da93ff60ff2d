/*
 * Sends HTTP requests through one shared OkHttp client. Callers resolve a path against the static
 * base addresses with fixUrl or fixCosUrl, merge the default headers into their own with
 * fixHeaders, then pass both to submit, which shapes the payload and runs the call synchronously
 * or on OkHttp's queue. The header map and the client are static, built lazily and shared by every
 * caller. Authorization is refreshed from TokenProvider each time the headers are fetched.
 */
package com.bralatec.module_publish.api;

import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.util.Java8;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

@Deprecated
public class ApiUtil {
    public static Object baseUrl = "https://localhost";
    public static Object baseCosUrl = "https://localhost";
    public static Object token;
    /**
     * Read only when the client is first built, so changing it later does not turn body logging on
     * or off.
     */
    public static boolean debug = true;
    static OkHttpClient client;
    static Map<String, Object> baseHeaders;

    /**
     * Returns the one shared map, not a copy: the fixed entries are set once, but Authorization is
     * replaced on each call. deviceId stays null, and submit drops null values, so it is sent only
     * if a caller sets it.
     */
    static synchronized Map<String, Object> getBaseHeaders() {
        if (baseHeaders == null) {
            baseHeaders = new HashMap();
            baseHeaders.put("Connection", "close");
            baseHeaders.put("channelCode", "official");
            baseHeaders.put("UserConstants-Agent", "AppVersion:2.0.0");
            baseHeaders.put("version", 200);
            baseHeaders.put("deviceId", null);
        }
        token = TokenProvider.getTokenProvider().getToken();
        baseHeaders.put("Authorization", "Bearer " + token);
        return baseHeaders;
    }

    /**
     * Mutates and returns the caller's map, or a new one when null. On a key clash the base value
     * wins because putAll runs last.
     */
    public static synchronized Map<String, Object> fixHeaders(Map<String, Object> headers) {
        if (headers == null) headers = new HashMap<>();
        Map<String, Object> b = getBaseHeaders();
        headers.putAll(b);
        return headers;
    }

    public static String fixUrl(String base, String url) {
        if (url.startsWith("http://")) return url;
        else if (url.startsWith("https://")) return url;
        if (url.startsWith("/")) {
            if (base.endsWith("/")) {
                url = url.substring(1);
            }
        } else {
            if (!base.endsWith("/")) {
                url = "/" + url;
            }
        }
        return base + url;
    }

    public static String fixUrl(String url) {
        return fixUrl(baseUrl.toString(), url);
    }

    public static String fixCosUrl(String cosUrl) {
        return fixUrl(baseCosUrl.toString(), cosUrl);
    }

    /**
     * Built once with 30-second connect, read and write timeouts; later calls return the same
     * instance.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = Java8.call(new OkHttpClient.Builder(), it -> {
                it.connectTimeout(30, TimeUnit.SECONDS);
                it.readTimeout(30, TimeUnit.SECONDS);
                it.writeTimeout(30, TimeUnit.SECONDS);
                if (debug) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
                    // keep the bearer token out of the log
                    logging.redactHeader("Authorization");
                    it.addInterceptor(logging);
                }
                return it.build();
            });
        }
        return client;
    }

    /**
     * With cb null the call runs synchronously and the caller must close the returned response;
     * otherwise it is enqueued and null is returned. uri must be absolute, as HttpUrl.get throws
     * on anything it cannot parse.
     */
    public static Response submit(boolean post, String uri, Map<String, Object> headers, Object data, Callback cb) throws IOException {
        Request.Builder reqBuilder = new Request.Builder();
        if (headers != null) {
            Headers requestHeaders = Java8.call(new Headers.Builder(), it -> {
                for (Map.Entry<String, Object> entry : headers.entrySet()) {
                    Object v = entry.getValue();
                    if (v != null)
                        it.add(entry.getKey(), v.toString());
                }
                return it.build();
            });
            reqBuilder.headers(requestHeaders);
        }
        HttpUrl httpUrl = HttpUrl.get(uri);
        if (post) {
            RequestBody body;
            // A map becomes form fields, skipping null keys or values; any other object is sent as
            // its toString() text with a JSON content type.
            if (data instanceof Map) {
                body = Java8.call(new FormBody.Builder(), fb -> {
                    Java8.forEach(((Map<?, ?>) data).entrySet(), (it) -> {
                        Object name = it.getKey(), value = it.getValue();
                        if (value != null && name != null)
                            fb.add(name.toString(), value.toString());
                    });
                    return fb.build();
                });
            } else if (data != null) body = RequestBody.create(data.toString(), MediaType.parse("application/json;charset=UTF-8"));
            else body = null;
            // OkHttp requires a body for POST, so a missing payload sends an empty form.
            reqBuilder.post(body == null ? new FormBody.Builder().build() : body);
        } else {
            // GET uses only a map payload, added as query parameters; other data is ignored.
            if (data instanceof Map) {
                httpUrl = Java8.call(httpUrl.newBuilder(), fb -> {
                    Java8.forEach(((Map<?, ?>) data).entrySet(), (it) -> {
                        Object name = it.getKey(), value = it.getValue();
                        if (value != null && name != null)
                            fb.addQueryParameter(name.toString(), value.toString());
                    });
                    return fb.build();
                });
            }
        }
        reqBuilder.url(httpUrl);
        Request req = reqBuilder.build();
        Call call = getClient().newCall(req);
        if (cb == null) return call.execute();
        else {
            call.enqueue(cb);
            return null;
        }
    }
}
