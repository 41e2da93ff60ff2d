/*
 * Connects a WebView's page with native code in both directions. initPort records the origin of
 * the loaded url and registers a JsInterface as jsBridge. That interface calls the handle and
 * FromJs methods, which post each event to the JsCallbackInternal on the main thread. postMessage
 * sends Gson-encoded NativeMessage objects back to the page, limited to the recorded origin.
 * pageUrl, set by initPort and onPageStarted, is compared with that origin by isAppPage; both
 * postMessage and isAppPage do nothing useful until initPort has set the origin.
 */
package com.bralatec.module_study.helper.h5

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebMessage
import android.webkit.WebView
import rxhttp.wrapper.utils.GsonUtil

class MessagePortHelper(wv: WebView, private var jsCallback: JsCallbackInternal?) {
    /**
     * Bridge methods are called off the main thread, so every callback and every postWebMessage
     * call is posted through this main-looper handler.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the scheme, host and optional port of the url given to initPort; it stays null when
     * that url lacks a scheme or a host.
     */
    private var targetOrigin: Uri? = null

    /** The page the web view shows: the url the app loads, then each page load that starts. */
    @Volatile
    private var pageUrl: String? = null

    /**
     * Sends the message as Gson JSON to the page, only on API 23 and up, where postWebMessage
     * exists; on older versions nothing is sent. The origin is read when the runnable runs, so a
     * message is dropped if no origin has been set by then.
     */
    fun postMessage(message: NativeMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            handler.post(Runnable {
                val origin = targetOrigin ?: return@Runnable
                val msg = GsonUtil.toJson(message)
                try {
                    wv.postWebMessage(WebMessage(msg), origin)
                } catch (e: java.lang.Exception) {
                }
            })
        }
    }

    /**
     * Each forwarder returns early when no callback is set and checks again inside the runnable,
     * so the callback is only called on the main thread and never through a null.
     */
    fun handleOnJsStartMessageReceived(msg: JsStartMessage) {
        if (jsCallback == null) {
            return
        }
        handler.post(Runnable {
            if (jsCallback != null) {
                jsCallback!!.onJsStartMessageReceived(msg)
            }
        })
    }

    fun handleOnJsMessageReceived(msg: JsMessage) {
        if (jsCallback == null) {
            return
        }
        handler.post(Runnable {
            if (jsCallback != null) {
                jsCallback!!.onReceiveJsMessage(msg)
            }
        })
    }

    fun onShareClickFromJs(shareUrl: String) {
        if (jsCallback == null) {
            return
        }
        handler.post(Runnable {
            if (jsCallback != null) {
                jsCallback!!.onShareH5Click(shareUrl)
            }
        })
    }

    fun onTokenExpiredFromJs(from: String?) {
        if (jsCallback == null) {
            return
        }
        handler.post(Runnable {
            if (jsCallback != null) {
                jsCallback!!.onTokenExpiredFromJs(from)
            }
        })
    }

    fun onApplyClosePageFromJs(from: String?) {
        if (jsCallback == null) {
            return
        }
        handler.post(Runnable {
            if (jsCallback != null) {
                jsCallback!!.onApplyClosePageFromJs(from)
            }
        })
    }

    fun onApplyNavigateBackFromJs(from: String?, closePageWhenNoHistory: Boolean) {
        if (jsCallback == null) {
            return
        }
        handler.post(Runnable {
            if (jsCallback != null) {
                jsCallback!!.onApplyNavigateBackFromJs(from, closePageWhenNoHistory)
            }
        })
    }

    fun onPageStarted(url: String?) {
        pageUrl = url
    }

    /** Whether the page shown has the origin of the page the app loaded (scheme, host and port). */
    fun isAppPage(): Boolean {
        // A missing url gives false. Ports are compared as Uri returns them, -1 when the url
        // writes none, so a page url that writes its port does not match an origin recorded from a
        // url that left the port out.
        val page = Uri.parse(pageUrl ?: return false)
        val origin = targetOrigin ?: return false
        return page.scheme == origin.scheme && page.host == origin.host && page.port == origin.port
    }

    fun initPort(url: String) {
        val uri = Uri.parse(url)
        if (uri.scheme != null && uri.host != null) {
            targetOrigin = Uri.parse(uri.scheme + "://" + uri.host + (if (uri.port != -1) ":" + uri.port else ""))
        }
        // pageUrl starts as the loaded url, so isAppPage can hold before any onPageStarted call.
        pageUrl = url
        // The object is exposed to pages loaded after this call, so initPort has to run before the
        // url is loaded.
        wv.addJavascriptInterface(JsInterface(wv, jsCallback, this), "jsBridge")
    }

    private val wv: WebView

    init {
        this.wv = wv
    }
}
