/*
 * Hosts a web page in an activity, showing a loading cover and spinners while it loads, and
 * swapping to a retry view on a type-10 page error before the first load or on a 30-second
 * timeout. initView builds a CommonH5Helper and hands it the URL from getWebUrl, plus callbacks
 * that update shared flags (isLoadFinished, hasPageLoaded, hasReceiveAnyError), then arms the
 * timeout. Three main-thread handlers split the work: one lifts the center spinner, one runs the
 * retry reload and the view swaps after an error, one holds the pending timeout check. Script
 * messages arrive through DefaultJsCallbackInternal, whose start message decides whether the back
 * button closes the page or walks history. Web view teardown runs once, in onPause when finishing
 * or else in onDestroy.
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
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.SharePosterActivity
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityPartTimeH5Binding
import com.bralatec.module_study.helper.h5.CommonH5Helper
import com.bralatec.module_study.helper.h5.JsCallbackInternal
import com.bralatec.module_study.helper.h5.JsMessage
import com.bralatec.module_study.helper.h5.JsStartMessage
import com.bralatec.module_study.helper.h5.PageError
import com.bralatec.module_study.helper.h5.TitleBarCallbackInternal
import com.bralatec.module_study.helper.h5.WebViewCallbackInternal
import java.lang.reflect.ParameterizedType

/**
 * Subclasses supply getWebUrl and the ViewModel type argument, and may override the hooks for
 * script messages, URL interception, the default title and the script callback object.
 */
abstract class BaseH5Activity<VM : BaseViewModel> : SharePosterActivity<ActivityPartTimeH5Binding, VM>(), BaseWebPage {

    protected var h5Helper: CommonH5Helper? = null

    private val centerProgressBarHandler = Handler(Looper.getMainLooper())
    private val commonWebViewBarHandler = Handler(Looper.getMainLooper())

    override fun layoutId(): Int {
        return R.layout.activity_part_time_h5
    }

    override fun interceptTouchEvent(): Boolean {
        return super.interceptTouchEvent()
    }

    override fun onBackPressed() {
        // Two presses within 800 ms close the activity even when the page has history. lastBackAt
        // starts at -1, so the first press never qualifies. Example: a press at t=1000 goes back
        // in history, and a press at t=1500 (500 < 800) finishes.
        if (System.currentTimeMillis() - lastBackAt < 800) {
            super.onBackPressed()
            return
        }

        // History is walked only once loading counts as finished, so a back press during loading
        // closes the activity.
        if (isLoadFinished && binding!!.webView != null && binding!!.webView.canGoBack()) {
            binding!!.webView.goBack()
        } else {
            super.onBackPressed()
        }

        lastBackAt = System.currentTimeMillis()
    }

    override val viewModelClass: Class<VM> get() {
        // Reads the first type argument of the direct superclass, so the runtime class must extend
        // BaseH5Activity<SomeViewModel> directly with a concrete class. With a deeper subclass or
        // a type variable, the casts throw.
        val type = javaClass.genericSuperclass
        val vmClazz = (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
        return vmClazz
    }

    private fun initWebViewStatus() {
        val webView = binding!!.webView
        val viewRetry = binding!!.viewRetry
        val pbLoadingTop = binding!!.pbLoadingTop
        val pbLoadingCenter = binding!!.pbLoadingCenter
        val loadingCover = binding!!.loadingCover

        //初始化页面进入开始读取数据时的状态
        loadingCover.visibility = View.VISIBLE

        pbLoadingCenter.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE

        pbLoadingTop.progress = 0
        pbLoadingTop.visibility = View.VISIBLE
        viewRetry.visibility = View.GONE

        binding!!.txtTitle.text = getDefaultPageTitle()
        // The cover and center spinner are lifted after one second whatever the progress.
        // handleTimeout and the type-10 error path cancel this by clearing the handler.
        centerProgressBarHandler.postDelayed({
            if (isUiActive()) {
                pbLoadingCenter.visibility = View.GONE
                loadingCover.visibility = View.GONE
            }
        }, 1000)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding!!.btnBack.setOnClickListener { handleBackButtonClick() }
        binding!!.btnBack2.setOnClickListener { handleBackButtonClick() }

        val webView = binding!!.webView
        val viewRetry = binding!!.viewRetry
        val pbLoadingTop = binding!!.pbLoadingTop
        val pbLoadingCenter = binding!!.pbLoadingCenter
        val loadingCover = binding!!.loadingCover

        initWebViewStatus()

        viewRetry.setOnClickListener {
            // The tap is dropped when checkIfTooFast(800) reports it as too quick.
            if (AntiShakeHelper.newInstance().checkIfTooFast(800)) {
                return@setOnClickListener
            }

            loadingCover.visibility = View.VISIBLE

            pbLoadingCenter.visibility = View.VISIBLE
            webView.visibility = View.VISIBLE

            pbLoadingTop.progress = 0
            pbLoadingTop.visibility = View.VISIBLE
            viewRetry.visibility = View.GONE

            // Drops any pending spinner-hide before scheduling the longer 1800 ms one, so an
            // earlier one-second hide cannot lift the cover too soon.
            centerProgressBarHandler.removeCallbacksAndMessages(null)
            centerProgressBarHandler.postDelayed({
                if (isUiActive()) {
                    pbLoadingCenter.visibility = View.GONE
                    loadingCover.visibility = View.GONE
                }
            }, 1800)

            // The reload waits 800 ms. At that point the flags are reset and the timeout is
            // rearmed, so the new load gets a fresh 30-second window.
            commonWebViewBarHandler.postDelayed({
                if (!isUiActive(true)) return@postDelayed
                isTimeoutStart = true
                isLoadFinished = false

                cancelTimeoutTimer()
                initTimeoutTimer()

                hasReceiveAnyError = false

                webView.reload()
            }, 800)
            // This clears only timeoutHandler, dropping the old load's pending check at once. The
            // delayed reload sits on commonWebViewBarHandler and still runs.
            cancelTimeoutTimer()
        }

        h5Helper = CommonH5Helper()

        h5Helper!!.setTitleBarCallback(object : TitleBarCallbackInternal {
            override fun hideTitleBar(isHide: Boolean) {
                this@BaseH5Activity.hideTitleBarInner(isHide)
            }
        })

        initBackButton()

        h5Helper!!.initWebView(webView, getWebUrl(), object : WebViewCallbackInternal {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return this@BaseH5Activity.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivePageError(view: WebView?, e: PageError) {
                if (isFinishing) {
                    return
                }

                // Any error sets hasReceiveAnyError, which stops a later progress of 100 from
                // setting hasPageLoaded, and it invalidates the pending timeout check.
                hasReceiveAnyError = true
                timerHelper.clearLoadTimeoutValue()

                cancelTimeoutTimer()

                // Only a type-10 error before any good load replaces the page with the retry view.
                // Other errors, or errors after hasPageLoaded, leave the page showing.
                if (!hasPageLoaded && e.type == 10) {
                    view?.stopLoading()
                    isLoadFinished = true
                    centerProgressBarHandler.removeCallbacksAndMessages(null)
                    commonWebViewBarHandler.post {
                        webView.visibility = View.GONE
                        pbLoadingTop.visibility = View.GONE
                        pbLoadingCenter.visibility = View.GONE
                        loadingCover.visibility = View.GONE
                        viewRetry.visibility = View.VISIBLE
                    }
                }
            }

            override fun onReceivePageTitle(view: WebView?, title: String?) {
                binding!!.txtTitle.text = title
            }

            override fun onPageFinished(view: WebView, url: String?) {
                isLoadFinished = true

                //页面加载完毕
                timerHelper.clearLoadTimeoutValue()
                cancelTimeoutTimer()
            }

            override fun onProgressChanged(view: WebView, progress: Int) {
                pbLoadingTop.progress = progress
                // Progress at or above 95 counts as done: the top bar hides and the timeout is
                // invalidated. Example: 96 hides the bar and sets isLoadFinished but leaves
                // hasPageLoaded false, since only 100 with no earlier error sets it.
                pbLoadingTop.visibility = if (progress < 95) View.VISIBLE else View.GONE //大于95就不要了，等网页回调加载完毕
                if (!hasReceiveAnyError && progress >= 100) {
                    hasPageLoaded = true
                }
                if (progress >= 95) {
                    isLoadFinished = true
                    timerHelper.clearLoadTimeoutValue()
                    cancelTimeoutTimer()
                }
            }
        }, createJsCallback())

        // Arms the first 30-second timeout for the initial load.
        initTimeoutTimer()


        showPageContent()
    }

    private var timerHelper = TimeoutHelper()

    /**
     * Turns true on page finish, on progress of 95 or more, or on a type-10 error, and gates
     * history navigation in onBackPressed.
     */
    private var isLoadFinished = false
    private var isTimeoutStart = false

    /**
     * Set once progress reaches 100 with no error since the last reset, and never cleared. After
     * one good load, type-10 errors no longer bring up the retry view.
     */
    private var hasPageLoaded = false
    private var hasReceiveAnyError = false

    /**
     * Restarts the timeout window and clears the error flag before reloading. Unlike the retry
     * tap, it leaves view visibility as it is.
     */
    protected fun reload() {
        cancelTimeoutTimer()
        initTimeoutTimer()
        hasReceiveAnyError = false
        binding!!.webView.reload()
    }

    /**
     * Hiding makes the status bar transparent and swaps the navigation panel for the floating
     * btnBack2. Both back buttons share handleBackButtonClick.
     */
    protected fun hideTitleBarInner(isHide: Boolean) {
        if (isHide) {
            BarUtils.transparentStatusBar(this@BaseH5Activity)
            binding!!.panelNavi.visibility = View.GONE
            binding!!.btnBack2.visibility = View.VISIBLE
        } else {
            binding!!.panelNavi.visibility = View.VISIBLE
            binding!!.btnBack2.visibility = View.GONE
        }
    }

    protected open fun createJsCallback(): JsCallbackInternal {
        return DefaultJsCallbackInternal()
    }

    /**
     * Routes script callbacks to the activity. The start message is stored before it is handled,
     * so handleBackButtonClick sees it afterwards.
     */
    open inner class DefaultJsCallbackInternal : JsCallbackInternal {

        override fun onReceiveJsMessage(msg: JsMessage) {
            this@BaseH5Activity.handleJsMessageReceived(msg)
        }

        override fun onApplyClosePageFromJs(from: String?) {
            this@BaseH5Activity.handleClosePage()
        }

        override fun onApplyNavigateBackFromJs(from: String?, closePageWhenNoHistory: Boolean) {
            this@BaseH5Activity.handleNavigateBack(closePageWhenNoHistory)
        }

        override fun onJsStartMessageReceived(msg: JsStartMessage) {
            startMessage = msg
            this@BaseH5Activity.handleJsStartMessageReceived(msg)
        }

        override fun onTokenExpiredFromJs(from: String?) {
            handleTokenExpired()
        }

        override fun onShareH5Click(shareObj: String) {
        }
    }

    private fun cancelTimeoutTimer() {
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    private fun initTimeoutTimer() {
        // With TIMER_V2 set, the timeout goes through TimeoutHelper, whose check is keyed to a
        // generation counter.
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

    internal fun handleTimeout() {
        if (isFinishing || isDestroyed) {
            return
        }

        val webView = binding!!.webView
        val viewRetry = binding!!.viewRetry
        val pbLoadingTop = binding!!.pbLoadingTop
        val pbLoadingCenter = binding!!.pbLoadingCenter
        val loadingCover = binding!!.loadingCover

        // Cancels the pending spinner-hide, so it cannot act on the retry state, and swaps to the
        // retry view on a later looper turn.
        centerProgressBarHandler.removeCallbacksAndMessages(null)
        commonWebViewBarHandler.post {
            webView.visibility = View.GONE
            pbLoadingTop.visibility = View.GONE
            pbLoadingCenter.visibility = View.GONE
            loadingCover.visibility = View.GONE
            viewRetry.visibility = View.VISIBLE
        }

        // Bumping the counter and clearing timeoutHandler makes sure no other pending check fires
        // for this load.
        if (TIMER_V2) {
            timerHelper.onStopLoading()
            timerHelper.cancelTimeoutTimer()
        }
        webView.stopLoading()
    }

    private fun handleTokenExpired() {
        kikoutOrLogoutInternal()
    }

    private fun handleBackButtonClick() {
        if (isFinishing) {
            return
        }

        // With no start message the button always closes. With navigateBackAsClose true it also
        // closes. Otherwise it walks history and closes only when none is left.
        if (startMessage == null) {
            finish()
            return
        }

        if (startMessage!!.navigateBackAsClose == true) {
            finish()
        } else {
            if (binding!!.webView.canGoBack()) {
                binding!!.webView.goBack()
            } else {
                finish()
            }
        }
    }

    private var lastBackAt: Long = -1
    private var startMessage: JsStartMessage? = null

    private fun initBackButton() {
        binding!!.btnBack.setImageResource(R.drawable.ic_arrow_back_24)
        binding!!.btnBack2.setImageResource(R.drawable.ic_arrow_back_24)
    }

    private fun handleJsStartMessageReceived(msg: JsStartMessage) {
        if (isFinishing) {
            return
        }

        // The icon mirrors what handleBackButtonClick will do: a close icon when the button
        // finishes, an arrow when it walks history.
        if (msg.navigateBackAsClose == true) {
            binding!!.btnBack.setImageResource(R.drawable.ic_close_24)
            binding!!.btnBack2.setImageResource(R.drawable.ic_close_24)
        } else {
            binding!!.btnBack.setImageResource(R.drawable.ic_arrow_back_24)
            binding!!.btnBack2.setImageResource(R.drawable.ic_arrow_back_24)
        }
    }

    /**
     * 响应Js Close
     */
    private fun handleClosePage() {
        finish()
    }

    /**
     * 响应Js navigate back
     */
    private fun handleNavigateBack(closePageWhenNoHistory: Boolean) {
        // With no history and closePageWhenNoHistory false, the request does nothing.
        if (binding!!.webView != null && binding!!.webView.canGoBack()) {
            binding!!.webView.goBack()
        } else if (closePageWhenNoHistory) {
            finish()
        }
    }

    override fun saveOrSharePoster(isShare: Boolean, token: Any?) {
        // The token must be a View. Any other value throws ClassCastException before delegating to
        // saveOrSharePoster(isShare, View).
        this.saveOrSharePoster(isShare, token as View)
    }

    private var isDestroyedOnPause = false

    override fun onPause() {
        super.onPause()

        // When finishing, the timeout counter is bumped, pending checks are cleared and the web
        // view is stopped and destroyed here. isDestroyedOnPause keeps onDestroy from repeating
        // it. Exceptions are swallowed so teardown cannot break onPause.
        if (isFinishing) {
            //执行销毁
            //执行一些webView销毁，以及 定时器销毁，避免前后台切换后还在运行

            try {
                timerHelper.onDestroy()
                timerHelper.cancelTimeoutTimer()

                binding!!.webView.stopLoading()
                binding!!.webView.destroy()
                isDestroyedOnPause = true

            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (!isDestroyedOnPause) {
            //执行销毁
            try {
                timerHelper.onDestroy()
                timerHelper.cancelTimeoutTimer()

                binding!!.webView.stopLoading()
                binding!!.webView.destroy()

            } catch (e: Exception) {
            }
        }

        // Detaching clears every child of the web view's parent, not only the web view.
        val parent = binding!!.webView.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
    }

    protected val configurableWebPage: ConfigurableWebPage?
        get() {
            // Non-null only when the subclass also implements ConfigurableWebPage.
            return if (this is ConfigurableWebPage){
                this
            }else{
                null
            }
        }

    private fun configPage(){
    }

    open fun getDefaultPageTitle(): CharSequence? {
        return null
    }

    override fun getPosterView(): View? {
        return null
    }

    protected abstract fun getWebUrl(): String

    protected open fun handleJsMessageReceived(msg: JsMessage) {

    }

    protected open fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) : Boolean{
        return false
    }

    private val timeoutHandler = Handler(Looper.getMainLooper())

    companion object {
        // Each armed timeout check runs 30 000 ms after it is posted.
        private const val LOAD_URL_TIMEOUT = (30 * 1000).toLong()

        private const val TIMER_V2 = true;
    }

    /**
     * Treats loadUrlTimeout as a generation number. Any event that ends a load bumps it, so a
     * check posted for an earlier generation finds a mismatch and does nothing.
     */
    private inner class TimeoutHelper {

        var isUiActive = true

        // Incremented to invalidate any pending timeout check
        var loadUrlTimeout = 0

        fun clearLoadTimeoutValue() {
            loadUrlTimeout++
        }

        fun onDestroy() {
            loadUrlTimeout++
        }

        fun onStopLoading() {
            loadUrlTimeout++
        }

        fun cancelTimeoutTimer() {
            timeoutHandler.removeCallbacksAndMessages(null)
        }

        fun initTimeoutTimer() {
            // Example: arming captures 3, then onPageFinished calls clearLoadTimeoutValue and the
            // counter becomes 4. When the 30-second check runs, 4 ≠ 3, so handleTimeout is
            // skipped. If nothing bumps the counter, the check calls handleTimeout.
            val currentLoadUrlTimeout = loadUrlTimeout
            timeoutHandler.postDelayed({
                if (!isUiActive()){
                    return@postDelayed
                }

                if (loadUrlTimeout == currentLoadUrlTimeout && isUiActive) {
                    handleTimeout()
                } else if (!isUiActive) {
                }
            }, LOAD_URL_TIMEOUT)
        }
    }


}
