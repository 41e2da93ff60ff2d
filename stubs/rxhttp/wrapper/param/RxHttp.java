// Stand-in for the rxhttp library (not served here): the request builder class that the library's annotation processor generates in an app.
package rxhttp.wrapper.param;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cahce.DiskCache;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * Builds one request on a {@link Param}, runs it with the OkHttpClient given to RxHttpPlugins.init and parses the
 * response. Observables run the request on the io scheduler when subscribed; disposing cancels the call.
 * A url without scheme is relative to the app's default domain: the generated class reads the field the app marks
 * as such, here {@code com.bralatec.lib_base.net.NetworkRequestConfig.BASE_URL}, each time a request is built.
 */
public abstract class RxHttp<P extends Param<?>, R extends RxHttp<P, R>> {

    private static final String DEFAULT_DOMAIN_CLASS = "com.bralatec.lib_base.net.NetworkRequestConfig";
    private static final String DEFAULT_DOMAIN_FIELD = "BASE_URL";

    protected final P param;
    private long connectTimeoutMillis;
    private long readTimeoutMillis;
    private boolean assembled;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(new NoBodyParam(format(url, formatArgs), "GET"));
    }

    public static RxHttpJsonParam postJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(new JsonParam(format(url, formatArgs), "POST"));
    }

    public static RxHttpJsonParam deleteJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(new JsonParam(format(url, formatArgs), "DELETE"));
    }

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(new FormParam(format(url, formatArgs), "POST"));
    }

    public static RxHttpBodyParam postBody(String url, Object... formatArgs) {
        return new RxHttpBodyParam(new BodyParam(format(url, formatArgs), "POST"));
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    public P getParam() {
        return param;
    }

    public R add(String key, Object value) {
        param.add(key, value);
        return self();
    }

    /** Adds the parameter only when isAdd is true. */
    public R add(String key, Object value, boolean isAdd) {
        if (isAdd) {
            param.add(key, value);
        }
        return self();
    }

    public R addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) {
            param.add(e.getKey(), e.getValue());
        }
        return self();
    }

    public R addQuery(String key, Object value) {
        param.addQuery(key, value);
        return self();
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return self();
    }

    /** Overrides the cache mode given to RxHttpPlugins.setCache for this request. */
    public R setCacheMode(CacheMode cacheMode) {
        param.setCacheMode(cacheMode);
        return self();
    }

    /** false: the RxHttpPlugins param hook (common headers) is not applied to this request. */
    public R setAssemblyEnabled(boolean enabled) {
        param.setAssemblyEnabled(enabled);
        return self();
    }

    public R connectTimeout(long millis) {
        connectTimeoutMillis = millis;
        return self();
    }

    public R readTimeout(long millis) {
        readTimeoutMillis = millis;
        return self();
    }

    public Request buildRequest() throws IOException {
        if (!assembled) {
            assembled = true;
            if (param.isAssemblyEnabled()) {
                RxHttpPlugins.onParamAssembly(param);
            }
        }
        return param.buildRequest(defaultDomain(), RxHttpPlugins.getConverter());
    }

    /** The call, not yet run: the caller executes or enqueues it. Bypasses the cache. */
    public Call newCall() {
        try {
            return client().newCall(buildRequest());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call[] call = new Call[1];
            emitter.setCancellable(() -> {
                if (call[0] != null) {
                    call[0].cancel();
                }
            });
            T result;
            try (Response response = execute(call)) {
                result = parser.onParse(response);
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new SimpleParser<T>(type));
    }

    public Observable<String> asString() {
        return asClass(String.class);
    }

    /** Runs the request on the calling thread. */
    public <T> T execute(Parser<T> parser) throws IOException {
        try (Response response = execute(new Call[1])) {
            return parser.onParse(response);
        }
    }

    public <T> T executeClass(Class<T> type) throws IOException {
        return execute(new SimpleParser<T>(type));
    }

    public String executeString() throws IOException {
        return executeClass(String.class);
    }

    private OkHttpClient client() {
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        if (connectTimeoutMillis <= 0 && readTimeoutMillis <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (connectTimeoutMillis > 0) {
            builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (readTimeoutMillis > 0) {
            builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    /** The response from the cache or the network, as the cache mode says; call[0] is the network call, for cancelling. */
    private Response execute(Call[] call) throws IOException {
        Request request = buildRequest();
        DiskCache cache = RxHttpPlugins.getCache();
        CacheMode mode = param.getCacheMode();
        if (mode == null) {
            mode = cache != null ? cache.getCacheMode() : CacheMode.ONLY_NETWORK;
        }
        if (cache == null) {
            mode = CacheMode.ONLY_NETWORK;
        }
        String key = mode == CacheMode.ONLY_NETWORK ? null : cacheKey(request);
        if (mode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK) {
            DiskCache.Entry entry = cache.get(key, cache.getValidTime());
            if (entry != null) {
                return cachedResponse(request, entry);
            }
        }
        Response response;
        try {
            call[0] = client().newCall(request);
            response = call[0].execute();
        } catch (IOException e) {
            if (mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && !call[0].isCanceled()) {
                DiskCache.Entry entry = cache.get(key, cache.getValidTime());
                if (entry != null) {
                    return cachedResponse(request, entry);
                }
            }
            throw e;
        }
        if (key == null || !response.isSuccessful() || response.body() == null) {
            return response;
        }
        ResponseBody body = response.body();
        String contentType = body.contentType() == null ? null : body.contentType().toString();
        byte[] bytes = body.bytes();
        cache.put(key, contentType, bytes);
        return response.newBuilder().body(ResponseBody.create(bytes, body.contentType())).build();
    }

    private static String cacheKey(Request request) throws IOException {
        StringBuilder key = new StringBuilder(request.method()).append(' ').append(request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            key.append('\n').append(buffer.readUtf8());
        }
        return key.toString();
    }

    private static Response cachedResponse(Request request, DiskCache.Entry entry) {
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(entry.body,
                        entry.contentType == null ? null : okhttp3.MediaType.parse(entry.contentType)))
                .build();
    }

    /** The app's default domain (its base url), or null when the app has none. */
    private static String defaultDomain() {
        try {
            Field field = Class.forName(DEFAULT_DOMAIN_CLASS).getField(DEFAULT_DOMAIN_FIELD);
            Object value = field.get(null);
            return value == null ? null : value.toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
