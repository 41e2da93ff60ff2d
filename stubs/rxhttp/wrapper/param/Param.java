// Stand-in for the rxhttp library (not served here): one request's method, url, headers, query and body.
package rxhttp.wrapper.param;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.callback.IConverter;

public abstract class Param<P extends Param<P>> {

    private final String url;
    private final String method;
    private final Headers.Builder headers = new Headers.Builder();
    private final List<String[]> queries = new ArrayList<>();
    private CacheMode cacheMode;
    private boolean assemblyEnabled = true;

    protected Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    protected final P self() {
        return (P) this;
    }

    /** A null value adds nothing. */
    public P addHeader(String key, String value) {
        if (value != null) {
            headers.addUnsafeNonAscii(key, value);
        }
        return self();
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    /** A query parameter whatever the method; null adds nothing, a collection or array is sent comma-joined. */
    public P addQuery(String key, Object value) {
        if (value != null) {
            queries.add(new String[]{key, queryValue(value)});
        }
        return self();
    }

    /** A parameter where this kind of request carries them: the query, a JSON field or a form field. */
    public abstract P add(String key, Object value);

    /** The body, or null for a request without one. */
    protected abstract RequestBody buildBody(IConverter converter) throws java.io.IOException;

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public P setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    public P setAssemblyEnabled(boolean enabled) {
        this.assemblyEnabled = enabled;
        return self();
    }

    /** The OkHttp request; a url without scheme is taken relative to domain. */
    public Request buildRequest(String domain, IConverter converter) throws java.io.IOException {
        HttpUrl httpUrl = HttpUrl.parse(resolve(domain, url));
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + resolve(domain, url));
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (String[] q : queries) {
            urlBuilder.addQueryParameter(q[0], q[1]);
        }
        return new Request.Builder()
                .url(urlBuilder.build())
                .headers(headers.build())
                .method(method, buildBody(converter))
                .build();
    }

    static String resolve(String domain, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (domain == null || domain.isEmpty()) {
            throw new IllegalStateException("no base url for relative path " + url);
        }
        String base = domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain;
        return url.startsWith("/") ? base + url : base + "/" + url;
    }

    static String queryValue(Object value) {
        if (value instanceof Collection) {
            StringBuilder sb = new StringBuilder();
            for (Object o : (Collection<?>) value) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(o);
            }
            return sb.toString();
        }
        if (value.getClass().isArray()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Array.getLength(value); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(Array.get(value, i));
            }
            return sb.toString();
        }
        return String.valueOf(value);
    }
}
