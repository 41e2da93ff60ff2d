// Stand-in for the rxhttp library (not served here): the global settings every request uses.
package rxhttp;

import java.io.File;

import io.reactivex.rxjava3.functions.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cahce.DiskCache;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.utils.GsonUtil;

public final class RxHttpPlugins {

    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();

    private volatile OkHttpClient okHttpClient;
    private volatile IConverter converter;
    private volatile Function<? super Param<?>, ? extends Param<?>> onParamAssembly;
    private volatile DiskCache cache;
    private volatile boolean debug;

    private RxHttpPlugins() {
    }

    /** Sets the client all requests go through; the other settings are chained on the result. */
    public static RxHttpPlugins init(OkHttpClient client) {
        INSTANCE.okHttpClient = client;
        return INSTANCE;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RxHttpPlugins setConverter(IConverter converter) {
        this.converter = converter;
        return this;
    }

    /** Called with each request's param before it is sent (unless the request turned assembly off); returns the param to send. */
    public RxHttpPlugins setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    /** A disk cache in directory of at most maxSize bytes; cacheMode is the default for requests, validTime in ms. */
    public RxHttpPlugins setCache(File directory, long maxSize, CacheMode cacheMode, long validTime) {
        this.cache = new DiskCache(directory, maxSize, cacheMode, validTime);
        return this;
    }

    public static DiskCache getCache() {
        return INSTANCE.cache;
    }

    public static boolean isDebug() {
        return INSTANCE.debug;
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = INSTANCE.okHttpClient;
        if (client == null) {
            synchronized (INSTANCE) {
                if (INSTANCE.okHttpClient == null) {
                    INSTANCE.okHttpClient = new OkHttpClient();
                }
                client = INSTANCE.okHttpClient;
            }
        }
        return client;
    }

    public static IConverter getConverter() {
        IConverter c = INSTANCE.converter;
        return c != null ? c : GsonConverter.create(GsonUtil.buildGson());
    }

    /** The param after the assembly hook, or the param itself when no hook is set. */
    public static Param<?> onParamAssembly(Param<?> param) {
        Function<? super Param<?>, ? extends Param<?>> hook = INSTANCE.onParamAssembly;
        if (hook == null) {
            return param;
        }
        try {
            return hook.apply(param);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
