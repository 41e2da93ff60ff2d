/*
 * Hosts an H5 page in a WebView inside a base activity and manages the toolbar or fullscreen
 * layout, the loading indicators, a retry view and back navigation. initView wires it all up in
 * order. It lays out the page, shows the loading cover and registers the retry handler. It then
 * has a CommonH5Helper load getWebUrl() and report progress, errors and titles back, and starts a
 * 30-second load timeout. Page finish, progress of 95 or more, and errors bump TimeoutHelper's
 * counter so an already posted timeout does nothing; a timeout or a qualifying error swaps the
 * WebView for the retry view.
 */
package com.bralatec.module_study.activity.h5

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.SharePosterActivity
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityPartTimeH5V2Binding
import com.bralatec.module_study.helper.h5.BaseH5JsMessageHandler
import com.bralatec.module_study.helper.h5.CommonH5Helper
import com.bralatec.module_study.helper.h5.JsCallbackInternal
import com.bralatec.module_study.helper.h5.JsMessage
import com.bralatec.module_study.helper.h5.JsStartMessage
import com.bralatec.module_study.helper.h5.PageError
import com.bralatec.module_study.helper.h5.WebViewCallbackInternal
import java.lang.reflect.ParameterizedType

/**
 * Subclasses supply the page URL and the view model type; the layout is fixed to one binding with
 * a toolbar, a WebView, two progress bars, a loading cover and a retry view.
 */
abstract class BaseH5ActivityV2<VM : BaseViewModel> : SharePosterActivity<ActivityPartTimeH5V2Binding, VM>(), ConfigurableWebPage {

    protected var h5Helper: CommonH5Helper? = null

    private var isLoadFinished = false
    private var isTimeoutStart = false
    /**
     * Set once progress reaches 100 with no error seen and never reset, so after the first full
     * load later type 10 errors no longer bring up the retry view.
     */
    private var hasPageLoaded = false
    private var hasReceiveAnyError = false
    private var startMessage: JsStartMessage? = null

    override fun interceptTouchEvent(): Boolean {
        return super.interceptTouchEvent()
    }

    override fun layoutId() = R.layout.activity_part_time_h5_v2

    override fun onBackPressed() {
        // The hardware back key always walks WebView history when there is any, unlike the toolbar
        // button, which also consults the start message from JS.
        if (binding.webView?.canGoBack() == true) {
            binding.webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    protected abstract fun getWebUrl(): String

    override val viewModelClass: Class<VM> get() {
        // Works only when the runtime class extends this class directly with a concrete type
        // argument, e.g. class X : BaseH5ActivityV2<MyVM>(); a further subclass of X has an
        // unparameterized superclass and the cast throws.
        val type = this.javaClass.genericSuperclass
        return (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
    }

    protected fun getConfigurableWebPage(): ConfigurableWebPage? {
        // Since this class itself implements ConfigurableWebPage, the check always passes and this
        // is returned.
        return if (this is ConfigurableWebPage) (this as ConfigurableWebPage) else null
    }

    private fun requestUpdatePage(isFullscreen: Boolean) {
        if (isFullscreen) {
            BarUtils.transparentStatusBar(this)
            BarUtils.setStatusBarLightMode(this, true)
            // Pushes the toolbar below the now transparent status bar while the content container
            // is pulled up to the top edge.
            BarUtils.addMarginTopEqualStatusBarHeight(binding.layoutToolbar)

            // 直接设置topMargin为0
            val layoutParams = binding.layoutContentContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
            binding.layoutContentContainer.requestLayout()
        } else {
            // Only the margin is restored here; status bar settings applied by an earlier
            // fullscreen call are left as they are.
            val layoutParams = binding.layoutContentContainer.layoutParams as ViewGroup.MarginLayoutParams
            // Toolbar height of 50dp plus 1px, e.g. 151px on a density-3 screen.
            layoutParams.topMargin = 1 + ConvertUtils.dp2px(50f)
            binding.layoutContentContainer.requestLayout()
        }
    }

    override fun requestFullscreenOrNot(fullscreen: Boolean) {
        requestUpdatePage(fullscreen)
    }              // 请求切换页面模式（全屏、顶部工具栏等）


    /**
     * 是否全屏
     */
    protected open fun isFullscreen() = false


    /**
     * Same layout logic as requestUpdatePage, applied once from initView according to
     * isFullscreen().
     */
    private fun configPage() {
        if (isFullscreen()) {
            // 沉浸式状态栏的设置
            BarUtils.transparentStatusBar(this)
            BarUtils.setStatusBarLightMode(this, true)
            BarUtils.addMarginTopEqualStatusBarHeight(binding.layoutToolbar)
            // 直接设置topMargin为0
            val layoutParams = binding.layoutContentContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
            binding.layoutContentContainer.requestLayout()
        } else {
            // 内容区域留出工具栏的高度
            val layoutParams =
                binding.layoutContentContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 1 + ConvertUtils.dp2px(50f)
            binding.layoutContentContainer.requestLayout()
        }
    }

    open fun getDefaultPageTitle(): CharSequence? {
        return null
    }

    private fun initWebViewStatus() {
        val commonWebView = binding.webView
        val errorView = binding.viewRetry
        val pbLoadingTop = binding.pbLoadingTop
        val pbLoadingCenter = binding.pbLoadingCenter
        val loadingCover = binding.loadingCover

        loadingCover.visibility = View.VISIBLE
        pbLoadingCenter.visibility = View.VISIBLE
        commonWebView.visibility = View.VISIBLE

        pbLoadingTop.progress = 0
        pbLoadingTop.visibility = View.VISIBLE
        errorView.visibility = View.GONE

        binding.txtTitle.text = getDefaultPageTitle()

        // The cover and center spinner are hidden after one second whatever the load state; the
        // top bar keeps showing real progress.
        centerProgressBarHandler.postDelayed({
            if (isUiActive()) {
                pbLoadingCenter.visibility = View.GONE
                loadingCover.visibility = View.GONE
            }
        }, 1000)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener { handleBackButtonClick() }

        this.configPage()

        val commonWebView = binding.webView
        val errorView = binding.viewRetry
        val pbLoadingTop = binding.pbLoadingTop
        val pbLoadingCenter = binding.pbLoadingCenter
        val loadingCover = binding.loadingCover

        this.initWebViewStatus()

        // Tapping retry resets the indicators, waits 800ms, then reloads with a fresh timeout.
        errorView.setOnClickListener { view: View? ->
            if (AntiShakeHelper.newInstance().checkIfTooFast(800)) return@setOnClickListener
            loadingCover.visibility = View.VISIBLE
            pbLoadingCenter.visibility = View.VISIBLE
            commonWebView.visibility = View.VISIBLE
            pbLoadingTop.progress = 0
            pbLoadingTop.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            // Drops any pending hide from an earlier load so only the 1800ms one below applies.
            centerProgressBarHandler.removeCallbacksAndMessages(null)
            centerProgressBarHandler.postDelayed({
                if (isUiActive()) {
                    pbLoadingCenter.visibility = View.GONE
                    loadingCover.visibility = View.GONE
                }
            }, 1800)
            // 延迟重新加载页面
            commonWebViewBarHandler.postDelayed({
                if (!isUiActive(true)) {
                    return@postDelayed
                }
                isTimeoutStart = true
                isLoadFinished = false
                cancelTimeoutTimer()
                initTimeoutTimer()
                // Cleared so progress reaching 100 on this reload can mark the page as loaded.
                hasReceiveAnyError = false
                commonWebView.reload()
            }, 800)
            // Runs at once, before the delayed reload, so the old timeout cannot fire during the
            // 800ms wait; the delayed block starts a new one.
            cancelTimeoutTimer()
        }

        val h5Helper = CommonH5Helper().also {
            // Stored in the field before initWebView so subclasses can reach the helper.
            this@BaseH5ActivityV2.h5Helper = it
        }

        this.initBackButton()

        // 初始化WebView
        h5Helper.initWebView(
            commonWebView, this.getWebUrl(),
            object : WebViewCallbackInternal {
                override fun onReceivePageError(view: WebView?, e: PageError) {
                    if (isFinishing) {
                        return
                    }

                    // Any error stops the timeout: the counter bump invalidates a posted timer and
                    // the cancel removes it.
                    hasReceiveAnyError = true
                    timerHelper.clearLoadTimeoutValue()
                    cancelTimeoutTimer()

                    // The retry view replaces the page only for type 10 errors arriving before a
                    // full load; other errors leave the page visible.
                    if (!hasPageLoaded && e.type == 10) {
                        view?.stopLoading()
                        isLoadFinished = true
                        centerProgressBarHandler.removeCallbacksAndMessages(null)
                        // View swap is posted to the main looper rather than done inline in the
                        // callback.
                        commonWebViewBarHandler.post {
                            commonWebView.visibility = View.GONE
                            pbLoadingTop.visibility = View.GONE
                            pbLoadingCenter.visibility = View.GONE
                            loadingCover.visibility = View.GONE
                            errorView.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onProgressChanged(view: WebView, progress: Int) {
                    pbLoadingTop.progress = progress
                    // The top bar hides from 95 on; e.g. at 97 the load counts as finished and the
                    // timeout stops, but hasPageLoaded waits for 100.
                    pbLoadingTop.visibility = if (progress < 95) View.VISIBLE else View.GONE
                    if (!hasReceiveAnyError && progress >= 100) {
                        hasPageLoaded = true
                    }
                    if (progress >= 95) {
                        isLoadFinished = true
                        timerHelper.clearLoadTimeoutValue()
                        cancelTimeoutTimer()
                    }
                }

                override fun onReceivePageTitle(view: WebView?, title: String?) {
                    binding.txtTitle.text = title
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return false
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    isLoadFinished = true
                    timerHelper.clearLoadTimeoutValue()
                    cancelTimeoutTimer()
                }
            }, this.createJsCallback()
        )

        // The first timeout starts only after initWebView has begun loading the URL.
        initTimeoutTimer()

        this.showPageContent()
    }

    /**
     * Restarts the timeout before reloading and clears the error flag; the retry view is not
     * touched here.
     */
    protected fun reload() {
        cancelTimeoutTimer()
        initTimeoutTimer()
        hasReceiveAnyError = false
        val webView = binding.webView
        webView.reload()
    }


    /**
     * Delay in milliseconds, 30 seconds, before a load still running is treated as timed out.
     */
    private val LOAD_URL_TIMEOUT = 30_000L

    /**
     * Separate handlers let each removeCallbacksAndMessages(null) clear only its own kind of task:
     * cover hiding, view swaps and reloads, or timeouts.
     */
    private val centerProgressBarHandler = Handler(Looper.getMainLooper())
    private val commonWebViewBarHandler = Handler(Looper.getMainLooper())

    private val TIMER_V2 = true

    private val timeoutHandler = Handler(Looper.getMainLooper());

    private fun cancelTimeoutTimer() {
        if (TIMER_V2) {
            timeoutHandler.removeCallbacksAndMessages(null)
        } else {
            this@BaseH5ActivityV2.timerHelper.cancelTimeoutTimer()
        }
    }

    private fun initTimeoutTimer() {
        if (TIMER_V2) {
            timerHelper.initTimeoutTimer()
        } else {
            timeoutHandler.postDelayed({
                if (!isUiActive()) {
                    return@postDelayed
                }
                if (isTimeoutStart && !isLoadFinished) {
                    isTimeoutStart = false
                    isLoadFinished = true
                    handleTimeout()
                }
            }, LOAD_URL_TIMEOUT)
        }
    }

    // 超时处理
    internal fun handleTimeout() {
        // Skips all view work once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }

        val commonWebView = binding.webView
        val errorView = binding.viewRetry
        val pbLoadingTop = binding.pbLoadingTop
        val pbLoadingCenter = binding.pbLoadingCenter
        val loadingCover = binding.loadingCover

        centerProgressBarHandler.removeCallbacksAndMessages(null)
        commonWebViewBarHandler.post {
            commonWebView.visibility = View.GONE
            pbLoadingTop.visibility = View.GONE
            pbLoadingCenter.visibility = View.GONE
            loadingCover.visibility = View.GONE
            errorView.visibility = View.VISIBLE
        }

        // Bumps the counter so any other timeout already posted is ignored, then removes pending
        // ones.
        timerHelper.onStopLoading()
        timerHelper.cancelTimeoutTimer()

        //核心，停止加载web页面
        commonWebView.stopLoading()
    }

    private val timerHelper = TimeoutHelper()

    /**
     * Uses a generation counter: each timer snapshots loadUrlTimeout when posted and fires only if
     * no bump happened since.
     */
    inner class TimeoutHelper {

        /**
         * 记录一下最新运行的超时任务的数量, 每次执行超时任务时, 如果loadUrlTimeout对应的数量和当前的不相等放弃处理
         */
        var loadUrlTimeout = 0
        // Must be true for a posted timeout to act.
        var isUiActive = true

        fun clearLoadTimeoutValue() {
            loadUrlTimeout++
        }

        fun onStopLoading() {
            loadUrlTimeout++
        }

        fun onDestroy() {
            loadUrlTimeout++
        }

        fun cancelTimeoutTimer() {
            timeoutHandler.removeCallbacksAndMessages(null)
        }

        fun initTimeoutTimer() {
            // E.g. counter 3 when posted; if onPageFinished bumps it to 4 within 30s, the timer
            // sees 4 ≠ 3 and does nothing.
            val currentLoadUrlTimeout = loadUrlTimeout
            timeoutHandler.postDelayed(object : Runnable {
                override fun run() {
                    if (!this@BaseH5ActivityV2.isUiActive()) {
                        return
                    }
                    if (loadUrlTimeout == currentLoadUrlTimeout && isUiActive) {
                        handleTimeout()
                    } else {
                        isUiActive
                    }
                }

            }, LOAD_URL_TIMEOUT)
        }
    }

    private fun handleTokenExpired() {
        kikoutOrLogoutInternal()
    }

    private fun handleBackButtonClick() {
        if (isFinishing) {
            return
        }
        // Without a start message from JS the toolbar button simply closes the page.
        if (startMessage == null) {
            finish()
            return
        }
        // Only an explicit true closes directly; otherwise web history is walked first, closing
        // when it is empty.
        if (startMessage!!.navigateBackAsClose == true) {
            finish()
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return
            }
            finish()
        }
    }

    /**
     * Hook for subclasses; every JsMessage from the default JS callback ends up here and is
     * ignored by default.
     */
    protected open fun handleJsMessageReceived(msg: JsMessage) {

    }

    private fun initBackButton() {
        binding.btnBack.setImageResource(R.drawable.ic_arrow_back_24)
    }

    /**
     * Subclasses may return their own callback, e.g. a subclass of DefaultJsCallbackInternal, to
     * handle more JS events.
     */
    protected open fun createJsCallback(): JsCallbackInternal {
        return DefaultJsCallbackInternal()
    }

    private fun handleJsStartMessageReceived(msg: JsStartMessage) {
        if (isFinishing) {
            return
        }
        // The toolbar icon shows a close mark when back closes the page and an arrow when it walks
        // history.
        if (msg.navigateBackAsClose == true) {
            binding.btnBack.setImageResource(R.drawable.ic_close_24)
        } else {
            binding.btnBack.setImageResource(R.drawable.ic_arrow_back_24)
        }
    }

    private fun handleClosePage() {
        finish()
    }

    private fun handleNavigateBack(closePageWhenNoHistory: Boolean) {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }
        // With no history and the flag false, the request is ignored.
        if (closePageWhenNoHistory) {
            finish()
        }
    }

    open inner class DefaultJsCallbackInternal : JsCallbackInternal {
        override fun onApplyNavigateBackFromJs(from: String?, closePageWhenNoHistory: Boolean) {
            handleNavigateBack(closePageWhenNoHistory)
        }

        override fun onReceiveJsMessage(msg: JsMessage) {
            handleJsMessageReceived(msg)
        }

        override fun onApplyClosePageFromJs(from: String?) {
            handleClosePage()
        }

        override fun onShareH5Click(shareObj: String) {
        }

        override fun onJsStartMessageReceived(msg: JsStartMessage) {
            // Stored before the icon update so later toolbar clicks in handleBackButtonClick
            // follow this message.
            startMessage = msg
            handleJsStartMessageReceived(msg)
        }

        override fun onTokenExpiredFromJs(from: String?) {
            handleTokenExpired()
        }
    }

    inner class BaseCallbackImpl : BaseH5JsMessageHandler.BaseCallback {
        /**
         * 页面是否应该是全屏模式
         *
         * @param isFullscreen
         */
        override fun onRequestUpdatePageMode(isFullscreen: Boolean) {
        }
    }

    override fun saveOrSharePoster(isShare: Boolean, token: Any?) {
        // Delegates to the View overload; a null or non-View token makes the cast throw.
        saveOrSharePoster(isShare, token as View)
    }

    override fun getPosterView(): View? {
        return null
    }

    override fun onPause() {
        super.onPause()
        // Teardown runs in onPause only when finishing, bumping the counter so a pending timeout
        // does nothing; runCatching swallows any failure from stopping or destroying the WebView.
        if (isFinishing) {
            runCatching {
                timerHelper.onDestroy()
                timerHelper.cancelTimeoutTimer()
                binding.webView.stopLoading()
                binding.webView.destroy()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val parent = binding.webView.parent
        if (parent is ViewGroup) {
            // Detaches the WebView together with every sibling in its parent container.
            parent.removeAllViews()
        }
    }
}
