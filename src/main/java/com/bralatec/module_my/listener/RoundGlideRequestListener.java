/*
 * Glide request listener that swaps in a local resource when a remote image load is refused with
 * HTTP 403. The view, handler and options are held weakly so a pending request does not keep them
 * alive; if any of them has been collected, the fallback is skipped. Successful loads pass through
 * untouched.
 */
package com.bralatec.module_my.listener;

import android.os.Handler;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class RoundGlideRequestListener<T> implements RequestListener<T> {
    private final WeakReference<ImageView> referenceView;
    private final WeakReference<Handler> referenceHandler;
    private final WeakReference<RequestOptions> referenceOptions;
    private int mResId;

    public RoundGlideRequestListener(ImageView view, Handler handler, RequestOptions options, int resId) {
        referenceView = new WeakReference<>(view);
        referenceHandler = new WeakReference<>(handler);
        referenceOptions = new WeakReference<>(options);
        mResId = resId;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        // Only root causes are checked; the first HttpException with status 403 stops the scan,
        // while other statuses or exception types leave found false.
        Iterator<Throwable> iterator = e.getRootCauses().iterator();
        boolean found = false;
        while (iterator.hasNext()) {
            Throwable throwable = iterator.next();
            if (throwable instanceof HttpException) {
                if (((HttpException) throwable).getStatusCode() == 403) {
                    found = true;
                    break;
                }
            }
        }

        if (found) {
            if (referenceHandler != null && referenceHandler.get() != null && referenceView != null && referenceView.get() != null && referenceOptions != null && referenceOptions.get() != null) {
                Handler handler = referenceHandler.get();
                ImageView imageView = referenceView.get();
                RequestOptions options = referenceOptions.get();
                // Posting runs the new load on the handler's thread instead of inside the failure
                // callback; Glide's into() must be called on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the application context rather than the view's and skips disk
                        // caching for the fallback.
                        Glide.with(Utils.getApp())
                                .load(mResId)
                                .apply(options)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);
                    }
                });
                // True tells Glide the failure is handled, so the target's own error handling does
                // not run; false keeps Glide's default behaviour.
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide deliver the resource to the target as usual.
        return false;
    }
}
