/*
 * A shared OkHttpClient whose network interceptor wraps each response body so that reading it
 * reports progress. Listeners live in two registries: one per url and one global list. Reads on
 * the wrapped body call notifyProgress, which turns the byte counts into a percentage and calls
 * the url's listeners first, then the global ones, on the thread that reads the body. State is
 * static, so every caller of getOkHttpClient shares the same client and listeners.
 */
package com.bralatec.lib_base.download.progress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * The client for image downloads whose progress is shown. Each response body reports its bytes
 * as it is read: to the listeners added for its url (user = true) and to the global listeners
 * (user = false).
 */
public class ImageProgressManager {

    /**
     * Keyed by the url string exactly as the interceptor sees it. Copy-on-write lists let
     * notifyProgress iterate while listeners are added or removed on other threads.
     */
    private static final Map<String, List<OnProgressListener>> urlListeners = new ConcurrentHashMap<>();
    private static final List<OnProgressListener> globalListeners = new CopyOnWriteArrayList<>();

    /**
     * Built lazily by double-checked locking; volatile makes the finished client visible to other
     * threads.
     */
    private static volatile OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (ImageProgressManager.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .addNetworkInterceptor(chain -> {
                                // A network interceptor runs once for each network request, so
                                // after a redirect the url below is the target url, not the one
                                // first requested.
                                Response response = chain.proceed(chain.request());
                                ResponseBody body = response.body();
                                // A response without a body has nothing to measure and passes
                                // through unchanged.
                                if (body == null) {
                                    return response;
                                }
                                String url = chain.request().url().toString();
                                return response.newBuilder().body(new ProgressResponseBody(url, body)).build();
                            })
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    public static void addProgressListener(String url, OnProgressListener listener) {
        // compute runs atomically for the key, so two concurrent adds cannot create two lists and
        // lose one listener.
        urlListeners.compute(url, (k, v) -> {
            List<OnProgressListener> list = v != null ? v : new CopyOnWriteArrayList<>();
            list.add(listener);
            return list;
        });
    }

    public static void removeProgressListener(String url, OnProgressListener listener) {
        urlListeners.computeIfPresent(url, (k, listeners) -> {
            listeners.remove(listener);
            // Returning null removes the mapping, so a url whose last listener is gone leaves no
            // empty list behind.
            return listeners.isEmpty() ? null : listeners;
        });
    }

    public static void addProgressListener(OnProgressListener listener) {
        globalListeners.add(listener);
    }

    public static void removeProgressListener(OnProgressListener listener) {
        globalListeners.remove(listener);
    }

    private static void notifyProgress(String url, long downloadedBytes, long totalBytes) {
        // Example: 300 of 1200 bytes gives 300 * 100 / 1200 = 25. An unknown length (-1) or a
        // length of 0 always reports 0.
        int progress = totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : 0;
        List<OnProgressListener> listeners = urlListeners.get(url);
        if (listeners != null) {
            for (OnProgressListener listener : listeners) {
                listener.onProgress(url, true, progress, downloadedBytes, totalBytes);
            }
        }
        for (OnProgressListener listener : globalListeners) {
            listener.onProgress(url, false, progress, downloadedBytes, totalBytes);
        }
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Nullable
        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @NonNull
        @Override
        public BufferedSource source() {
            // The wrapped source is created once, so repeated source() calls share one byte
            // counter.
            if (source == null) {
                source = Okio.buffer(progressSource(body.source()));
            }
            return source;
        }

        private Source progressSource(Source delegate) {
            return new ForwardingSource(delegate) {
                long readBytes;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    // At end of stream read is -1 and the count is unchanged, but listeners are
                    // still notified, so they get a final report with the same totals.
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        readBytes += read;
                    }
                    notifyProgress(url, readBytes, contentLength());
                    return read;
                }
            };
        }
    }
}
