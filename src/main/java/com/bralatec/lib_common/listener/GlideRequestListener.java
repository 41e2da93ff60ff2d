/*
 * Glide request listener that puts in a fallback drawable when a load fails with HTTP 403 and
 * leaves all other failures and successes to Glide. The ImageView is held through a weak
 * reference, so a pending request does not keep it alive. If the view is already gone, the 403 is
 * still reported as handled.
 */
package com.bralatec.lib_common.listener;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.Collections;

public class GlideRequestListener<T> implements RequestListener<T> {

    private int  mResId;
    private String mUrl;
    private int mPosition = -1;

    private final WeakReference<ImageView> weakReference;

    public GlideRequestListener(ImageView imageView, int resId) {
        this.weakReference = new WeakReference<>(imageView);
        this.mResId = resId;
    }

    public GlideRequestListener(ImageView imageView, int resId, int position, String url) {
        this.weakReference = new WeakReference<>(imageView);
        this.mResId = resId;
        this.mUrl = url;
        this.mPosition = position;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // A null exception is treated as having no causes, so the method returns false and Glide
        // handles the error as usual.
        for (Throwable t : e == null ? Collections.<Throwable>emptyList() : e.getRootCauses()) {
            if (t instanceof HttpException && ((HttpException) t).getStatusCode() == 403) {
                if (weakReference != null && weakReference.get() != null) {
                    ImageView imageView = weakReference.get();
                    if (imageView != null) {
                        imageView.setImageResource(mResId);
                    }
                }
                // Returning true tells Glide the failure is handled, so its error placeholder is
                // not applied over the fallback.
                return true; // consumed
            }
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource
            dataSource, boolean isFirstResource) {
        return false;
    }
}
