/*
 * Displays one image slot of an editor: either a pick placeholder, or an image with a delete
 * control, an upload spinner and a retry overlay. The child views are bound in onFinishInflate, so
 * the view has to be inflated from XML; before that, every display call does nothing because the
 * fields are null. A host calls configToken and setCallback, then displayImageCommon, which
 * chooses local or remote loading and sets the visibilities for the upload status. Clicks on the
 * four child views go through onClick to the callback, each passing back the token so the host can
 * tell which slot was touched.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.lib_base.extension.load
import com.bralatec.module_study.R

class NewsImageItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var imageContentView: ImageView? = null
    private var imageDeleteView: View? = null

    //方形的选中视图 里面两个view 子view有上传中和失败状态
    private var imageUploadStatusView: View? = null
    private var imageUploadStatusTextView: TextView? = null
    private var imageUploadLoadingView: ProgressBar? = null

    private var imagePickView: View? = null

    /**
     * Owned by the host and handed back unchanged with every callback.
     */
    private var token: Any? = null
    private var callback: ImageItemCallback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        imageContentView = findViewById(R.id.iv_news_editor_image)
        imageDeleteView = findViewById(R.id.iv_news_editor_image_delete)
        imageUploadLoadingView = findViewById(R.id.pb_image_upload_loading)
        imageUploadStatusView = findViewById(R.id.layout_image_upload_status_view)
        imageUploadStatusTextView =
            imageUploadStatusView?.findViewById(R.id.tv_image_upload_status_view)
        imagePickView = findViewById(R.id.layout_image_pick_view)

        imagePickView?.setOnClickListener(this)
        imageUploadStatusView?.setOnClickListener(this)
        imageDeleteView?.setOnClickListener(this)
        imageContentView?.setOnClickListener(this)
    }

    /**
     * Compares by reference against the bound children; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        if (v == imagePickView) {
            callback?.onPickImageClick(token)
        } else if (v == imageUploadStatusView) {
            callback?.onUploadRetryClick(token)
        } else if (v == imageDeleteView) {
            callback?.onRemoveClick(token)
        } else if (v == imageContentView) {
            callback?.onImageClick(token)
        }
    }

    /**
     * A non-empty url wins over path and is loaded as remote; path is loaded as a local file only
     * when url is empty. Returns false, after showing the pick placeholder, only when both are
     * empty, and in that case the upload status is not applied.
     */
    fun displayImageCommon(path: String?, url: String?, uploadStatus: Int): Boolean {
        val empty = TextUtils.isEmpty(url)
        if (!empty) {
            displayImage(url!!, false)
            displayImageUploadStatus(uploadStatus)
        } else {
            if (TextUtils.isEmpty(path)) {
                displayDefaultStatus()
                return false
            } else {
                displayImage(path!!, true)
                displayImageUploadStatus(uploadStatus)
            }
        }

        return true
    }

    /**
     * The same placeholder resource is passed three times; isLocalUrl tells the load extension
     * whether path is a local file.
     */
    fun displayImage(path: String, isLocalPath: Boolean = true) {
        imageContentView?.load(
            path,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            true,
            false,
            isLocalUrl = isLocalPath
        )
    }

    fun displayImageUploadStatus(uploadStatus: Int) {
        // IMAGE_UPLOAD_DEFAULT and any unknown value match no branch, leaving the visibilities as
        // they were.
        when (uploadStatus) {
            IMAGE_UPLOAD_IN_PROGRESS -> {
                displayImageUploadingStatus()
            }
            IMAGE_UPLOAD_FAILURE -> {
                displayImageUploadResultStatus(false)
            }
            IMAGE_UPLOAD_SUCCESS -> {
                displayImageUploadResultStatus(true)
            }
        }
    }

    /**
     * The status overlay, whose clicks go to onUploadRetryClick, is shown only on failure.
     */
    fun displayImageUploadResultStatus(success: Boolean) {
        imageContentView?.visibility = VISIBLE
        imageDeleteView?.visibility = VISIBLE
        imageUploadLoadingView?.visibility = GONE
        imagePickView?.visibility = GONE
        if (success) {
            imageUploadStatusView?.visibility = GONE
        } else {
            imageUploadStatusView?.visibility = VISIBLE
            imageUploadStatusTextView?.text = "重新上传"
        }
    }

    fun displayImageUploadingStatus() {
        imageContentView?.visibility = VISIBLE
        imageDeleteView?.visibility = VISIBLE
        imageUploadLoadingView?.visibility = VISIBLE
        imageUploadStatusView?.visibility = GONE
        imagePickView?.visibility = GONE
    }

    /**
     * The only state that shows the pick view and hides the image and its controls.
     */
    fun displayDefaultStatus() {
        imageContentView?.visibility = GONE
        imageDeleteView?.visibility = GONE
        imageUploadLoadingView?.visibility = GONE
        imageUploadStatusView?.visibility = GONE
        imagePickView?.visibility = VISIBLE
    }

    fun configToken(anyToken: Any?) {
        token = anyToken
    }

    fun setAsTitleImage() {
        // Needs layoutParams to be set already, which normally means the view has been added to a
        // parent. 178 by 100 dp is close to 16:9.
        layoutParams.height = ConvertUtils.dp2px(100f)
        layoutParams.width = ConvertUtils.dp2px(178f)
        requestLayout()
    }

    fun setAsImageParagraph() {
        layoutParams.height = ConvertUtils.dp2px(100f)
        layoutParams.width = ConvertUtils.dp2px(100f)
        requestLayout()
    }

    interface ImageItemCallback {
        fun onPickImageClick(token: Any?)
        fun onUploadRetryClick(token: Any?)
        fun onRemoveClick(token: Any?)
        fun onImageClick(token: Any?)
    }

    fun setCallback(callback: ImageItemCallback?) {
        this.callback = callback;
    }

    companion object {
        /**
         * Upload status codes accepted by displayImageUploadStatus and displayImageCommon.
         */
        const val IMAGE_UPLOAD_DEFAULT = 0
        const val IMAGE_UPLOAD_IN_PROGRESS = 1
        const val IMAGE_UPLOAD_SUCCESS = 2
        const val IMAGE_UPLOAD_FAILURE = 3
    }
}
