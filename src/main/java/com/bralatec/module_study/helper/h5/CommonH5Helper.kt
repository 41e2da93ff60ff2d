/*
 * Wires a WebView to the H5 page's owner. initWebView applies the settings and clients and
 * forwards page finish, title, progress and errors to the WebViewCallbackInternal. It then creates
 * the MessagePortHelper and loads the url. The title bar and custom view callbacks can be set at
 * any time and are looked up when used. Before initWebView runs, postMessage has no port helper
 * and does nothing.
 */
package com.bralatec.module_study.helper.h5

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Sets a page's WebView up for the module's H5 pages: settings, page and chrome callbacks, and the
 * "jsBridge" JavaScript bridge whose messages go to the given [JsCallbackInternal]. Native replies
 * go back to the page through [postMessage].
 */
class CommonH5Helper {

    companion object {
        const val TAG = "CommonH5Helper"

        /**
         * 主页面加载失败
         */
        const val ERROR_TYPE_MAIN_FRAME = 10

        /**
         * 子资源或 HTTP 错误
         */
        const val ERROR_TYPE_RESOURCE = 11
    }

    /**
     * Asked to hide or show the title bar; with none set, hideTitleBar does nothing.
     */
    private var titleBarCallback: TitleBarCallbackInternal? = null
    /**
     * When set, this callback receives custom views such as fullscreen video instead of the
     * default handling.
     */
    private var customViewCallback: CustomViewCallbackInternal? = null
    private var messagePortHelper: MessagePortHelper? = null

    internal fun setTitleBarCallback(callback: TitleBarCallbackInternal?) {
        this.titleBarCallback = callback
    }

    fun setCustomViewCallback(callback: CustomViewCallbackInternal?) {
        this.customViewCallback = callback
    }

    /**
     * 页面要求隐藏(或显示)标题栏
     */
    fun hideTitleBar(hide: Boolean) {
        titleBarCallback?.hideTitleBar(hide)
    }

    /**
     * 向页面发送消息, WebView 还没初始化时丢弃
     */
    fun postMessage(message: NativeMessage) {
        messagePortHelper?.postMessage(message)
    }

    @SuppressLint("SetJavaScriptEnabled")
    internal fun initWebView(webView: WebView, url: String, callback: WebViewCallbackInternal, jsCallback: JsCallbackInternal?) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // Lets pages start media without a tap.
            mediaPlaybackRequiresUserGesture = false
            // Compatibility mode lets an https page load some http content.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Each URL decision is left to the callback.
                return callback.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The port helper is told of each page start, with its url.
                messagePortHelper?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                callback.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // A null request counts as the main page. For example, a failing page load gives
                // type 10 and a failing image on it gives type 11.
                val type = if (request == null || request.isForMainFrame) ERROR_TYPE_MAIN_FRAME else ERROR_TYPE_RESOURCE
                // Missing error details become code 0 and a null description.
                callback.onReceivePageError(view, PageError(type, error?.errorCode ?: 0, error?.description?.toString()))
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                // HTTP errors are always typed as resource errors, even for the main page, with a
                // status code such as 404, or 0 when missing.
                callback.onReceivePageError(view, PageError(ERROR_TYPE_RESOURCE, errorResponse?.statusCode ?: 0, errorResponse?.reasonPhrase))
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                callback.onReceivePageTitle(view, title)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                callback.onProgressChanged(view, newProgress)
            }

            override fun onShowCustomView(view: View?, customViewCallback: CustomViewCallback?) {
                // The label is needed because the parameter customViewCallback shadows the
                // helper's field of the same name.
                val target = this@CommonH5Helper.customViewCallback
                if (target != null) {
                    target.onShowCustomView(view, customViewCallback)
                } else {
                    super.onShowCustomView(view, customViewCallback)
                }
            }

            override fun onHideCustomView() {
                val target = this@CommonH5Helper.customViewCallback
                if (target != null) {
                    target.onHideCustomView()
                } else {
                    super.onHideCustomView()
                }
            }
        }

        // The port helper is created and initialised with the url before loadUrl, so onPageStarted
        // already finds it for the first page.
        messagePortHelper = MessagePortHelper(webView, jsCallback).also {
            it.initPort(url)
        }

        webView.loadUrl(url)
    }
}
