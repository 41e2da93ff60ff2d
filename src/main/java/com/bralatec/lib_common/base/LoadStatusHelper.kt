/*
 * Drives a LoadSir status page for any LoadServiceProvider, covering the loading, error, empty and
 * content states. Every public call posts its work to the main looper, so it may be called from
 * any thread, and queued calls run in the order they were posted. Each status call first shows the
 * LoadSir callback class, then edits that callback's view through setCallBack, filling the title,
 * icon and button from the arguments. Error and empty share one private routine that wires
 * debounced default clicks to the provider's retry and root-click hooks, and each status call ends
 * by reporting the shown view through onStatueViewShown.
 */
package com.bralatec.lib_common.base

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kingja.loadsir.callback.Callback
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R
import com.bralatec.lib_common.listener.EmptyCallback
import com.bralatec.lib_common.listener.ErrorCallback
import com.bralatec.lib_common.listener.LoadingCallback
import com.bralatec.lib_common.widget.CommonStateLayout

/**
 * Shows the error page, passing emptyLayout false so that default clicks reach the error hooks.
 */
fun LoadServiceProvider.showPageErrorExt(
    text: CharSequence?,
    clearTextWhenEmpty: Boolean,
    imageRes: Int,
    clearImageEmpty: Boolean,
    retryVisible: Boolean,
    retryText: CharSequence?,
    clearRetryTextWhenEmpty: Boolean,
    retryListener: View.OnClickListener?,
    userCallback: ErrorOrEmptyViewCallback? = null,
    rootViewClickable: Boolean = false,
    rootViewClickListener: View.OnClickListener? = null) {

    showPageErrorOrEmptyInner(
        ErrorCallback::class.java, text, clearTextWhenEmpty, imageRes, clearImageEmpty, retryVisible, retryText, clearRetryTextWhenEmpty, retryListener, false, userCallback, rootViewClickable, rootViewClickListener
    )
}

/**
 * Shows the empty page, with the same arguments as the error variant except that default clicks
 * reach the empty hooks.
 */
fun LoadServiceProvider.showPageEmptyExt(
    text: CharSequence?,
    clearTextWhenEmpty: Boolean,
    imageRes: Int,
    clearImageEmpty: Boolean,
    retryVisible: Boolean,
    retryText: CharSequence?,
    clearRetryTextWhenEmpty: Boolean,
    retryListener: View.OnClickListener?,
    userCallback: ErrorOrEmptyViewCallback? = null,
    rootViewClickable: Boolean = false,
    rootViewClickListener: android.view.View.OnClickListener? = null) {

    showPageErrorOrEmptyInner(
        EmptyCallback::class.java, text, clearTextWhenEmpty, imageRes, clearImageEmpty, retryVisible, retryText, clearRetryTextWhenEmpty, retryListener, true, userCallback, rootViewClickable, rootViewClickListener
    )
}

/**
 * Because this is posted like the status calls, a content switch queued after one of them is still
 * applied last.
 */
fun LoadServiceProvider.showPageContentExt() {
    Handler(Looper.getMainLooper()).post {
        val loadService = this.obtainLoadService()
        loadService?.showSuccess()
    }
}

/**
 * Keeps the light look by forwarding lightMode true.
 */
fun LoadServiceProvider.showPageLoadingExt(
    text: CharSequence?,
    clearTextWhenEmpty: Boolean) {
    showPageLoadingExt(text, clearTextWhenEmpty, true)
}

/**
 * Forwards with no LoadingViewCallback.
 */
fun LoadServiceProvider.showPageLoadingExt(
    text: CharSequence?,
    clearTextWhenEmpty: Boolean,
    lightMode: Boolean = true) {
    showPageLoadingExt(text, clearTextWhenEmpty, lightMode, null)
}

/**
 * Shows the loading page and styles it: light mode gives a white background and the themed text
 * colour, and dark mode gives a dark translucent background with white text.
 */
fun LoadServiceProvider.showPageLoadingExt(
    text: CharSequence?,
    clearTextWhenEmpty: Boolean,
    lightMode: Boolean = true,
    callback: LoadingViewCallback?) {
    Handler(Looper.getMainLooper()).post {
        val loadService = this.obtainLoadService()
        loadService?.showCallback(LoadingCallback::class.java)
        loadService?.setCallBack(LoadingCallback::class.java) { context: Context?, view: View ->
            val rootView = view.findViewById<View>(R.id.layout_loading_root)
            val titleTextView = view.findViewById<TextView>(R.id.tv_loading_title)
            val progressBar = view.findViewById<ProgressBar>(R.id.pb_loading)
            if (lightMode) {
                titleTextView.setTextColor(ContextCompat.getColor(titleTextView.context, R.color.textColor))
                rootView.setBackgroundColor(Color.WHITE)
            } else {
                rootView.setBackgroundColor(Color.parseColor("#DD111111"))
                titleTextView.setTextColor(Color.WHITE)
            }

            // Non-empty text replaces the title. Null or empty text blanks the title only when
            // clearTextWhenEmpty is set; otherwise the layout's own title stays, so text "" with
            // false keeps the default title.
            if (!text.isNullOrEmpty()) {
                titleTextView.text = text
            } else if (clearTextWhenEmpty) {
                titleTextView.text = null
            }

            // The caller's hook runs after the title and colours are set.
            callback?.onLoadingViewShown(LoadingView(rootView, titleTextView, progressBar))
            onStatueViewShown(LoadingCallback::class.java, rootView)
        }
    }
}

/**
 * Shared body of the error and empty pages. emptyLayout chooses which provider hooks the default
 * listeners call, and statusViewCallback receives the filled views.
 */
private fun LoadServiceProvider.showPageErrorOrEmptyInner(
    callbackClass: Class<out Callback?>,
    text: CharSequence?,
    clearTextWhenEmpty: Boolean,
    imageRes: Int,
    clearImageEmpty: Boolean,
    retryVisible: Boolean,
    retryText: CharSequence?,
    clearRetryTextWhenEmpty: Boolean,
    retryListener: View.OnClickListener?,
    emptyLayout: Boolean,
    statusViewCallback: ErrorOrEmptyViewCallback? = null,
    rootViewClickable: Boolean = false,
    rootViewClickListener: View.OnClickListener? = null) {
    Handler(Looper.getMainLooper()).post {
        val loadService = this.obtainLoadService()
        loadService?.showCallback(callbackClass)
        loadService?.setCallBack(
            callbackClass
        ) { context: Context?, view: View ->
            var titleTextView: TextView?
            var iconImageView: ImageView?
            var buttonView: TextView?

            if (view is CommonStateLayout.ErrorOrEmptyStateView) {
                // A CommonStateLayout state view hands out its own parts, and a button that is not
                // a TextView falls back to the tvBtn id.
                titleTextView = view.titleView()
                iconImageView = view.iconView()
                buttonView = if (view.buttonView() is TextView){
                    view.buttonView() as TextView
                } else {
                    view.findViewById(R.id.tvBtn)
                }
            } else {
                // Other layouts are searched by id, and any lookup may return null, which is why
                // the writes below use safe calls.
                titleTextView = view.findViewById(R.id.tvTip)
                iconImageView = view.findViewById(R.id.ivBg)
                buttonView = view.findViewById(R.id.tvBtn)
            }

            // The root is wired only when rootViewClickable is set. A given listener wins;
            // otherwise a debounced default reports the page type, passing true for error and
            // false for empty.
            if (rootViewClickable) {
                if (rootViewClickListener != null) {
                    view.setOnClickListener(rootViewClickListener)
                } else {
                    view.setOnClickListener {
                        // Clicks that AntiShakeHelper reports as too fast are dropped.
                        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                            return@setOnClickListener
                        }
                        if (emptyLayout) {
                            onPageErrorOrEmptyRootViewClick(false)
                        } else {
                            onPageErrorOrEmptyRootViewClick(true)
                        }
                    }
                }
            }

            if (!text.isNullOrEmpty()) {
                titleTextView?.text = text
            } else if (clearTextWhenEmpty) {
                titleTextView?.text = null
            }

            // Only a positive id counts as an image. Otherwise the icon is reset with id 0 when
            // clearImageEmpty is set, and the layout's icon stays when it is not.
            if (imageRes > 0) {
                iconImageView?.setImageResource(imageRes)
            } else if (clearImageEmpty) {
                iconImageView?.setImageResource(0)
            }

            // Retry text follows the same non-empty/clear rule as the title. A hidden button is
            // set to GONE, so it takes no space.
            if (retryVisible) {
                buttonView?.visibility = View.VISIBLE
                if (!retryText.isNullOrEmpty()) {
                    buttonView?.text = retryText
                } else if (clearRetryTextWhenEmpty) {
                    buttonView?.text = null
                }

                if (retryListener != null) {
                    buttonView?.setOnClickListener(retryListener)
                } else {
                    // The default retry is debounced and goes to onPageEmptyRetryClick or
                    // onPageErrorRetryClick depending on the page type.
                    buttonView?.setOnClickListener(View.OnClickListener {
                        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                            return@OnClickListener
                        }
                        if (emptyLayout) {
                            onPageEmptyRetryClick()
                        } else {
                            onPageErrorRetryClick()
                        }
                    })
                }
            } else {
                buttonView?.visibility = View.GONE
            }

            // The first flag is true only for ErrorCallback.
            statusViewCallback?.onStatusViewShown(
                ErrorOrEmptyView(
                    callbackClass == ErrorCallback::class.java,
                    view, titleTextView, iconImageView, buttonView)
            )

            onStatueViewShown(callbackClass, view)
        }
    }
}
