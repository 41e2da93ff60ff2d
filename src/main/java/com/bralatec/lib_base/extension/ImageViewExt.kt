/*
 * Extension functions that load images into an ImageView with Glide. Every load path returns early
 * when the hosting activity is missing, finishing or destroyed. The short overloads funnel into
 * the eight-parameter load, which shows a resource for empty URLs. Otherwise it rewrites remote
 * URLs with UrlUtils.fixUrl and wraps them in MyImageGlideUrl. The last two overloads build their
 * own requests and always skip the memory cache.
 */
package com.bralatec.lib_base.extension

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_base.util.scanForActivity

/**
 * Clears through the activity while it is alive and otherwise through the application context,
 * since Glide rejects a destroyed activity.
 */
fun ImageView.clearRequest() {
    val activity = scanForActivity()
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
        Glide.with(activity).clear(this)
    } else {
        Glide.with(context.applicationContext).clear(this)
    }
}

//考虑防抖，避免在onBindViewHolder中调用此方法，有可能引起不必要的重复加载
fun ImageView.load(
    url: String?,
    placeholder: Int = -1,
    error: Int = -1,
    fallback: Int = -1,
    clearImageSrcWhenEmpty: Boolean = false
) {
    // Passes false for both the memory-cache and local flags, so the URL is treated as remote and
    // memory caching is skipped.
    load(
        url,
        placeholder,
        error,
        fallback,
        clearImageSrcWhenEmpty,
        false,
        false,
        null
    )
}

//考虑防抖，避免在onBindViewHolder中调用此方法，有可能引起不必要的重复加载
fun ImageView.load(
    url: String?,
    placeholder: Int = -1,
    error: Int = -1,
    fallback: Int = -1,
    clearImageSrcWhenEmpty: Boolean = false,
    listener: RequestListener<Drawable>? = null
) {
    load(
        url,
        placeholder,
        error,
        fallback,
        clearImageSrcWhenEmpty,
        false,
        false,
        listener
    )
}

fun ImageView.load(
    url: String?,
    placeholder: Int = -1,
    error: Int = -1,
    fallback: Int = -1,
    clearImageSrcWhenEmpty: Boolean = false,
    isLocalUrl: Boolean = false
) {
    // Paths marked isLocalUrl are loaded as given, without URL rewriting; memory cache stays off.
    load(
        url,
        placeholder,
        error,
        fallback,
        clearImageSrcWhenEmpty,
        false,
        isLocalUrl,
        null
    )
}

fun ImageView.load(
    url: String?,
    placeholder: Int = -1,
    error: Int = -1,
    fallback: Int = -1,
    clearImageSrcWhenEmpty: Boolean = false,
    isLocalUrl: Boolean = false,
    listener: RequestListener<Drawable>? = null
) {
    // Unlike the other short overloads, this one passes true for the memory-cache flag, so its
    // requests may be served from Glide's memory cache.
    load(
        url,
        placeholder,
        error,
        fallback,
        clearImageSrcWhenEmpty,
        true,
        isLocalUrl,
        listener
    )
}

//考虑防抖，避免在onBindViewHolder中调用此方法，有可能引起不必要的重复加载
fun ImageView.load(
    url: String?,
    placeholder: Int = -1,
    error: Int = -1,
    fallback: Int = -1,
    clearImageSrcWhenEmpty: Boolean = false,
    userMemoryCache: Boolean = false,
    isLocalUrl: Boolean = false,
    listener: RequestListener<Drawable>? = null
) {
    if (context == null) {
        return
    }
    // With no activity, or a finishing or destroyed one, the function returns without touching the
    // view.
    val activity = scanForActivity() ?: return

    if (activity.isFinishing || activity.isDestroyed) {
        return
    }

    var url: String? = url
    // Cancels any running request first, so it cannot replace the resource set here once it
    // completes.
    if (TextUtils.isEmpty(url)) {
        clearRequest()
        var hasTransform = false
        // Both -1 and 0 mean unset, and the first set id wins: placeholder 0 with error 5 shows
        // resource 5.
        if (placeholder != -1 && placeholder != 0) {
            hasTransform = true
            setImageResource(placeholder)
        } else if (error != -1 && error != 0) {
            hasTransform = true
            setImageResource(error)
        } else if (fallback != -1 && fallback != 0) {
            hasTransform = true
            setImageResource(fallback)
        }
        // With no resource and this flag set, the view is emptied; otherwise the old image stays.
        if (!hasTransform && clearImageSrcWhenEmpty) {
            setImageResource(0)
        }
        return
    }

    if (!isLocalUrl) {
        // The measured width is passed only once layout has run (width above 0); before that,
        // fixUrl gets no width.
        url = if (measuredWidth > 0) {
            UrlUtils.fixUrl(url, true, measuredWidth)
        } else {
            UrlUtils.fixUrl(url, true)
        }
    }

    // Local paths go to Glide as plain strings, while remote ones use MyImageGlideUrl so cache
    // keys ignore the "?imageView2" part. The request times out after 5000 ms.
    val builder = Glide.with(context)
        .load(if (isLocalUrl) url else MyImageGlideUrl(url)).timeout(5000)
        .apply {
            if (listener != null) {
                addListener(listener)
            }
        }

    if (placeholder != -1 && placeholder != 0) {
        builder.placeholder(placeholder)
    }
    if (error != -1 && error != 0) {
        builder.error(error)
    }
    if (fallback != -1 && fallback != 0) {
        builder.fallback(fallback)
    }

    // The memory cache is skipped unless userMemoryCache is true.
    builder.skipMemoryCache(!userMemoryCache)
    builder.into(this)
}

/**
 * Like the loads above, with an optional cross-fade, centre-inside and circle crop. An empty URL
 * shows the first set placeholder, error or fallback image.
 */
fun ImageView.load(
    url: String?,
    placeholderImageResId: Int = -1,
    errorImageResId: Int = -1,
    fallbackImageResId: Int = -1,
    withCrossFade: Boolean = false,
    withCenterInside: Boolean = false,
    circle: Boolean = false
) {
    if (TextUtils.isEmpty(url)) {
        load(url, placeholderImageResId, errorImageResId, fallbackImageResId)
        return
    }
    val activity = scanForActivity() ?: return
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }

    // Uses the same remote URL rewriting as the main load; this overload has no local-path option.
    val fixedUrl = if (measuredWidth > 0) UrlUtils.fixUrl(url, true, measuredWidth) else UrlUtils.fixUrl(url, true)
    val builder = Glide.with(context).load(MyImageGlideUrl(fixedUrl)).timeout(5000)
    if (placeholderImageResId != -1 && placeholderImageResId != 0) {
        builder.placeholder(placeholderImageResId)
    }
    if (errorImageResId != -1 && errorImageResId != 0) {
        builder.error(errorImageResId)
    }
    if (fallbackImageResId != -1 && fallbackImageResId != 0) {
        builder.fallback(fallbackImageResId)
    }
    if (withCrossFade) {
        builder.transition(DrawableTransitionOptions.withCrossFade())
    }
    if (withCenterInside) {
        builder.centerInside()
    }
    if (circle) {
        builder.circleCrop()
    }
    // Always bypasses the memory cache, whatever the options.
    builder.skipMemoryCache(true)
    builder.into(this)
}

/**
 * Loads the URL fitted inside the view (Glide's fit-centre) when fitCenter is set, otherwise as the
 * plain load does.
 */
fun ImageView.load(url: String?, fitCenter: Boolean) {
    // When fitCenter is false or the URL is empty, it defers to the plain load with default
    // options, so an empty URL only cancels the pending request.
    if (!fitCenter || TextUtils.isEmpty(url)) {
        load(url)
        return
    }
    val activity = scanForActivity() ?: return
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }
    val fixedUrl = if (measuredWidth > 0) UrlUtils.fixUrl(url, true, measuredWidth) else UrlUtils.fixUrl(url, true)
    Glide.with(context).load(MyImageGlideUrl(fixedUrl)).timeout(5000).fitCenter().skipMemoryCache(true).into(this)
}
