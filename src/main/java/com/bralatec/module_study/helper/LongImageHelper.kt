/*
 * Shows a remote image in a SubsamplingScaleImageView, using a file already in Glide's disk cache
 * when there is one and downloading it otherwise. loadImage either uses the cached file or starts
 * a Glide download-only request. If that request fails, a second download runs through HttpUtil on
 * an Rx task. Both routes end in loadImageStandard, which sets the view's scales from the image
 * shape, assigns the source, and once the view is ready forwards scroll positions to listener.
 * cancel sets a flag that every async callback checks and drops the context, view and URL, so a
 * later loadImage returns at once.
 */
package com.bralatec.module_study.helper

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.hyphenate.easeui.widget.image.FileTarget
import com.hyphenate.easeui.widget.image.FileUtil
import com.hyphenate.easeui.widget.image.HttpUtil
import com.hyphenate.easeui.widget.image.ImageLoader
import com.hyphenate.easeui.widget.image.ImagePreview
import com.hyphenate.easeui.widget.image.ImageUtil
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.bralatec.lib_base.bean.common.DataWrapper
import com.bralatec.lib_base.download.progress.ImageProgressManager
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.module_study.R
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Response

/**
 * viewWidth defaults to -1 and is used only by the small-image check. errorViewStub is inflated
 * lazily on the first failed load.
 */
open class LongImageHelper constructor(
    private var context: Context?,
    private var url: String?,
    private var imageView: SubsamplingScaleImageView?,
    private var progressBar: ProgressBar?,
    private var errorViewStub: ViewStub? = null,
    private var viewWidth: Int = -1
) {
    /**
     * Glide target of the current download, kept so cancel can clear its request.
     */
    private var requestTarget: Target<*>? = null
    /**
     * Rx task of the fallback download, disposed by cancel.
     */
    private var downloadDisposable: Disposable? = null

    /**
     * The URL is rewritten once at construction, so the cache lookup and both download routes all
     * use the version with the extra query parameter.
     */
    init {
        fixUrl()
    }

    private fun fixUrl() {
        // Strings that OkHttp cannot parse as an HTTP or HTTPS URL are left unchanged.
        val httpUrl = url?.toHttpUrlOrNull() ?: return
        url = httpUrl.newBuilder().addQueryParameter("code", "4.8.9").build().toString()
    }

    /**
     * Root view inflated from errorViewStub; it stays null until the first error.
     */
    private var errorViewRoot: View? = null

    /**
     * After this runs, loadImage and downloadImage return early because context is null. In-flight
     * Glide and Rx callbacks also return without touching views, because isCancelled is set before
     * anything else is released.
     */
    fun cancel() {
        isCancelled = true
        downloadDisposable?.dispose()
        requestTarget?.request?.clear()
        context = null
        imageView = null
        progressBar = null
        url = null
    }

    private var isCancelled: Boolean = false

    /**
     * Sends a HEAD request with If-None-Match set to the stored ETag. A 304 leaves things as they
     * are, and a 200 stores the returned ETag. Network failures are ignored.
     */
    private fun checkCache() {
        val url = url!!
        val eTag = getCacheETag(url)
        if (eTag.isNullOrEmpty()) {
            return
        }
        val builder: okhttp3.Request.Builder = okhttp3.Request.Builder()
            .url(url)
            .method("HEAD", null)
        builder.addHeader("If-None-Match", eTag)
        val request = builder.build()
        ImageProgressManager.getOkHttpClient().newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                val newE_Tag = response.headers.get("ETag")
                val code = response.code
                when (code) {
                    304 -> {
                    }
                    200 -> {
                        //save the new E-Tag
                        cacheETag(url, newE_Tag)
                    }
                }
            }
        })
    }

    private fun glideLoadImage(context: Context, signatureId: String, imageUrl: String, view: ImageView) {
        Glide
            .with(context)
            .setDefaultRequestOptions(RequestOptions.circleCropTransform()
                .signature(ObjectKey(signatureId))
                .placeholder(view.drawable))
            .load(imageUrl)
            .into(view)
    }

    private fun cacheETag(url: String, eTag: String?) {
    }

    private fun getCacheETag(url: String): String? {
        return null
    }

    /**
     * Open hook called from the view's ready event. An override that skips super leaves the
     * progress bar visible and reports no scroll changes.
     */
    protected open fun onImageReady() {
        progressBar?.visibility = View.GONE

        imageView?.apply {
            setOnStateChangedListener(object : SubsamplingScaleImageView.DefaultOnStateChangedListener() {
                override fun onScaleChanged(newScale: Float, origin: Int) {
                    super.onScaleChanged(newScale, origin)
                }

                // Updates are ignored when the view is detached, when the center is missing, NaN,
                // infinite or not positive, or when the view or source height is not positive, so
                // the listener only ever receives finite positions.
                override fun onCenterChanged(newCenter: PointF?, origin: Int) {
                    if (imageView == null || !imageView!!.isAttachedToWindow) {
                        return
                    }
                    val viewHeight = imageView?.height ?: 0
                    val ny: Float = newCenter?.y ?: 0f

                    if (ny.isNaN() || ny.isInfinite()) {
                        return
                    }
                    if (viewHeight <= 0 || ny <= 0f) {
                        return
                    }

                    if (imageView?.sHeight?.toFloat() ?: 0f <= 0) {
                        return
                    }

                    // Example: sHeight 4000, scale 0.5 and a 1000 px tall view give max =
                    // 4000*0.5-1000 = 1000. A center y of 2000 then gives current = 2000*0.5-500 =
                    // 500, halfway down. halfViewHeight uses integer division, so an odd height
                    // loses half a pixel.
                    val halfViewHeight = viewHeight / 2
                    val maxScrollY = (imageView?.sHeight!!.toFloat() * imageView?.scale!! - viewHeight)
                    val currentScrollY: Float = ny * imageView?.scale!! - halfViewHeight

                    super.onCenterChanged(newCenter, origin)
                    listener?.onScrollChanged(imageView!!, maxScrollY, currentScrollY)
                }
            })
        }
    }

    /**
     * Returns silently when there is no context, view or URL. The progress bar is shown only after
     * those checks pass.
     */
    fun loadImage() {
        val context = context ?: return
        imageView ?: return
        if (url.isNullOrEmpty()) {
            return
        }
        progressBar?.visibility = View.VISIBLE

        // When the cached file is older than CACHE_INTERVAL, a fresh download starts but the stale
        // file is still shown straight away. When the download succeeds, the view is loaded again
        // with the new file.
        val cacheFile = ImageLoader.getGlideCacheFile(context, url)
        cacheFile?.let {
            if (it.exists()) {
                val lastModified = it.lastModified()
                val elapsedRealtime = System.currentTimeMillis() - lastModified
                if (elapsedRealtime > CACHE_INTERVAL) {
                    downloadImage()
                }
                val mImagePath = it.absolutePath
                loadImageStandard(mImagePath)
            } else {
                downloadImage()
            }
        } ?: downloadImage()
    }

    /**
     * 加载本地图片
     *
     * @param imagePath
     */
    private fun loadImageStandard(imagePath: String) {
        // Hides any earlier error layout, so a successful retry clears the previous failure.
        errorViewRoot?.visibility = View.GONE
        imageView?.apply {
            this.visibility = View.VISIBLE
            // Min, max and double-tap scales come from the image's dimensions and are set before
            // the source is assigned.
            setImageSpec(imagePath)
            setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)

            val source = ImageSource.uri(Uri.fromFile(File(imagePath)))
            // Tiling is turned off for BMP files, so they decode as a single image.
            if (ImageUtil.isBmpImageWithMime(imagePath, imagePath)) {
                source.tilingDisabled()
            }
            setImage(source)

            setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
                override fun onReady() {
                    onImageReady()
                }
            })
        }
    }

    /**
     * 去下载图片
     *
     * @param nextLoad
     */
    private fun downloadImage(nextLoad: Boolean = true) {
        // When nextLoad is false the request still runs, but neither its success nor its failure
        // is acted on.
        var context = context ?: return

        // Result handling happens in the listener below, not in this target.
        val target = object : FileTarget() {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
            }
        }
        requestTarget = target

        // The memory cache is skipped. The file lands in Glide's disk cache, which is where
        // loadImage looks on the next call.
        Glide.with(context)
            .downloadOnly()
            .load(url)
            .skipMemoryCache(true)
            .addListener(object : RequestListener<File> {
                // Returning true marks the event as handled, so Glide does not also call the
                // target's own callbacks.
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
                    if (isCancelled) {
                        return true
                    }

                    if (nextLoad) {
                        downloadAgain(e)
                    }
                    return true
                }

                override fun onResourceReady(resource: File, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    if (isCancelled) {
                        return true
                    }
                    if (nextLoad) {
                        handleDownloadSuccess(resource)
                    }
                    return true
                }
            })
            .into(target)

    }

    /**
     * Fallback after a Glide failure. It downloads the URL on a background task into an image
     * folder under the cache dir, naming the file after the current time in milliseconds. A null,
     * missing or empty file counts as failure.
     */
    private fun downloadAgain(e: GlideException?) {
        downloadDisposable = RxJavas.executeTask(Callable {
            val uuid: String = System.currentTimeMillis().toString()
            val dirPath = FileUtil.getAvailableCacheDir(context).absolutePath + File.separator + "image/"
            val file = HttpUtil.downloadFile(url, uuid, dirPath)
            DataWrapper<File>(file)
        }, RxJavas.TaskCallback { success, data, ex ->

            if (isCancelled) {
                return@TaskCallback
            }

            val file: File? = data.obj
            if (file == null || !file.exists() || file.length() <= 0) {
                handleDownloadFailed(e)
            } else {
                handleDownloadSuccess(file)
            }
        }, true)
    }

    /**
     * 下载图片加载成功
     *
     * @param localResource
     */
    private fun handleDownloadSuccess(localResource: File) {
        val imagePath = localResource.absolutePath
        loadImageStandard(imagePath)
    }

    /**
     * 下载图片加载失败
     *
     * @param e
     */
    private fun handleDownloadFailed(e: java.lang.Exception?) {
        progressBar?.visibility = View.GONE
        imageView?.visibility = View.VISIBLE

        ToastUtil.showCenter("加载失败")
        showError()
    }

    /**
     * 设置图片的参数
     *
     * @param imagePath
     */
    private fun setImageSpec(imagePath: String) {
        // The checks run in the order long, wide, small. A long image never reaches the other
        // branches, and a wide image wins over a small one. Only the wide and normal branches take
        // their min and max from the shared ImagePreview settings.
        imageView?.apply {
            //判断是否是超长图
            val longImage = ImageUtil.isLongImage(context, imagePath)
            if (longImage) {
                //超长图
                setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                setMinScale(ImageUtil.getLongImageMinScale(context, imagePath))
                setMaxScale(ImageUtil.getLongImageMaxScale(context, imagePath))
                setDoubleTapZoomScale(ImageUtil.getLongImageMaxScale(context, imagePath))
                return
            }
            //判断是否是宽图
            val wideImage = ImageUtil.isWideImage(context, imagePath)
            //判断是否是小图
            val smallImage = ImageUtil.isSmallImage(context, imagePath, viewWidth)
            if (wideImage) {
                //宽图
                setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                setMinScale(ImagePreview.getInstance().minScale)
                setMaxScale(ImagePreview.getInstance().maxScale)
                setDoubleTapZoomScale(ImageUtil.getWideImageDoubleScale(context, imagePath))
            } else if (smallImage) {
                //小图
                setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                setMinScale(ImageUtil.getSmallImageMinScale(context, imagePath))
                setMaxScale(ImageUtil.getSmallImageMaxScale(context, imagePath))
                setDoubleTapZoomScale(ImageUtil.getSmallImageMaxScale(context, imagePath))
            } else {
                //普通图片
                setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                setMinScale(ImagePreview.getInstance().minScale)
                setMaxScale(ImagePreview.getInstance().maxScale)
                setDoubleTapZoomScale(ImagePreview.getInstance().mediumScale)
            }
        }
    }

    /**
     * The first failure inflates the stub, which makes its layout visible, wires the retry button
     * and clears the stub so it is inflated only once. Later failures just show the existing root.
     * With no stub, nothing is shown.
     */
    private fun showError() {

        if (errorViewRoot == null && errorViewStub != null) {

            errorViewRoot = errorViewStub?.inflate()
            errorViewStub = null

            val tvTip: TextView? = errorViewRoot?.findViewById(R.id.tvTip)
            val tvBtn: View? = errorViewRoot?.findViewById(R.id.tvBtn)
            tvBtn?.setOnClickListener {
                // A tap that comes too soon after the previous one is dropped. Retry hides the
                // error and restarts the whole load, including the cache check.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnClickListener
                }

                errorViewRoot?.visibility = View.GONE
                loadImage()
            }
            return
        }

        errorViewRoot?.visibility = View.VISIBLE
    }

    /**
     * max is the scaled image height minus the view height. scroll is the scaled offset of the
     * view's top edge. Both are in screen pixels.
     */
    interface OnLongImageScrollChangedListener {

        fun onScrollChanged(view: SubsamplingScaleImageView, max: Float, scroll: Float)
    }

    var listener: OnLongImageScrollChangedListener? = null

    private companion object {
        // ten days in milliseconds
        private const val CACHE_INTERVAL = 864000000L
    }
}
