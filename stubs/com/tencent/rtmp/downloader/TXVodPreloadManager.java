// Stand-in for Tencent LiteAV's TXVodPreloadManager: reads the first preloadSizeMB of a video into the player cache
// folder (TXPlayerGlobalSetting, else the app cache dir) on a worker thread and reports on the main thread.
package com.tencent.rtmp.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.TXPlayerGlobalSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike LiteAV, which preloads into its own player cache, this stub writes the first
 * preloadSizeMB of the URL to a plain .part file named by the URL's hash, which TXVodPlayer here
 * never reads; preferredResolution is ignored.
 */
public class TXVodPreloadManager {
    private static TXVodPreloadManager sInstance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "stub-vod-preload");
        t.setDaemon(true);
        return t;
    });

    private TXVodPreloadManager(Context context) {
        this.context = context;
    }

    public static synchronized TXVodPreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXVodPreloadManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public int startPreload(String url, int preloadSizeMB, long preferredResolution, ITXVodPreloadListener listener) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        final int id = nextId.getAndIncrement();
        final long limit = Math.max(1, preloadSizeMB) * 1024L * 1024L;
        tasks.put(id, executor.submit(() -> {
            try {
                preload(url, limit);
                if (tasks.remove(id) != null && listener != null) {
                    main.post(() -> listener.onComplete(id, url));
                }
            } catch (Exception e) {
                if (tasks.remove(id) != null && listener != null) {
                    main.post(() -> listener.onError(id, url, -1, String.valueOf(e.getMessage())));
                }
            }
        }));
        return id;
    }

    public void stopPreload(int taskId) {
        Future<?> f = tasks.remove(taskId);
        if (f != null) {
            f.cancel(true);
        }
    }

    private void preload(String url, long limit) throws Exception {
        String dir = TXPlayerGlobalSetting.getCacheFolderPath();
        File folder = dir != null ? new File(dir) : new File(context.getCacheDir(), "txvodcache");
        folder.mkdirs();
        File target = new File(folder, Integer.toHexString(url.hashCode()) + ".part");
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            long done = 0;
            int n;
            while (done < limit && (n = in.read(buf, 0, (int) Math.min(buf.length, limit - done))) > 0) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedException("stopped");
                }
                out.write(buf, 0, n);
                done += n;
            }
        }
    }
}
