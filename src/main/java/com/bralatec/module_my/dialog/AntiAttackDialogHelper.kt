/*
 * tryShow builds a WebView with JavaScript enabled, attaches an "antiAttack" bridge object, and
 * loads baseUrl with mobile, code and scenario added as query parameters. It then shows the
 * WebView inside an AntiAttackDialog. Each bridge method moves to the main thread, dismisses the
 * dialog and passes the outcome to the callback. destroyWebView removes the bridge and destroys
 * the view.
 */
package com.bralatec.module_my.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager

/**
 * Shows the server's anti-attack check page (baseUrl) in a WebView inside AntiAttackDialog. The
 * page reports its outcome through the "antiAttack" JavaScript bridge.
 */
object AntiAttackDialogHelper {

    private const val TAG = "AntiAttackDialog"

    @SuppressLint("SetJavaScriptEnabled")
    fun preloadWebView(context: Context): View? {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        return webView
    }

    fun destroyWebView(view: View?) {
        if (view is WebView) {
            view.removeJavascriptInterface("antiAttack")
            view.destroy()
        }
    }

    fun tryShow(mobile: String, code: String, scenario: String, baseUrl: String?,
                m: FragmentManager, context: Context, callback: AntiAttackDialog.Callback?) {
        // Without a URL nothing is shown, and the callback gets onVerifyError with code -1 and no
        // message.
        if (baseUrl.isNullOrEmpty()) {
            callback?.onVerifyError(-1, null)
            return
        }
        // The cast holds because preloadWebView always returns a WebView.
        val webView = preloadWebView(context) as WebView
        val dialog = AntiAttackDialog()
        val main = Handler(Looper.getMainLooper())

        // Bridge methods are called on a WebView background thread, so each one posts to the main
        // looper before it touches the dialog or the callback.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun passed() = main.post { dialog.dismissAllowingStateLoss(); callback?.onVerifyPassed() }

            @JavascriptInterface
            fun failed() = main.post { dialog.dismissAllowingStateLoss(); callback?.onVerifyFailed() }

            @JavascriptInterface
            fun cancelled() = main.post { dialog.dismissAllowingStateLoss(); callback?.onVerifyCancelled() }

            @JavascriptInterface
            fun error(errorCode: Int, msg: String?) = main.post { dialog.dismissAllowingStateLoss(); callback?.onVerifyError(errorCode, msg) }
        }, "antiAttack")

        // Uri.Builder encodes each value; for example, scenario "login" is added as
        // "&scenario=login" after any query already in baseUrl.
        val url = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("mobile", mobile)
            .appendQueryParameter("code", code)
            .appendQueryParameter("scenario", scenario)
            .build().toString()
        webView.loadUrl(url)

        dialog.setContentView(webView)
        dialog.setCallback(callback)
        dialog.show(m, TAG)
        // Called right after show is requested; the FragmentManager adds the dialog fragment
        // asynchronously.
        callback?.onShowingVerifyDialog()
    }
}
