/*
 * Hosts a web page in a WebView with its own loading cover, progress bars, timeout and retry view,
 * and routes the page's JavaScript bridge calls to back navigation, closing, logout, account
 * binding and a poster-share dialog. Three main-looper handlers hold the delayed work: hiding the
 * center spinner, the delayed reload on retry, and a 35 s load timeout. The flags isLoadFinished
 * and isTimeoutStart are shared between the WebView callbacks, the retry click and the timeout
 * task, and decide whether a timeout swaps in the retry view. Poster images are fetched once
 * through the view model and cached for later share clicks.
 */
package com.bralatec.module_study.activity.parttime

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.postDelayed
import com.blankj.utilcode.util.GsonUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.parttime.PartTimeSettingsEntity
import com.bralatec.lib_base.bean.payment.H5ArgsEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.SharePosterActivity
import com.bralatec.lib_common.utils.StandaloneSocialBinder
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityPartTimeH5Binding
import com.bralatec.module_study.dialog.PartTimeShareDialogFragment
import com.bralatec.module_study.helper.h5.BaseH5JsMessageHandler
import com.bralatec.module_study.helper.h5.CommonH5Helper
import com.bralatec.module_study.helper.h5.JsCallbackInternal
import com.bralatec.module_study.helper.h5.JsMessage
import com.bralatec.module_study.helper.h5.JsStartMessage
import com.bralatec.module_study.helper.h5.PageError
import com.bralatec.module_study.helper.h5.PartTimeH5JsMessageHandler
import com.bralatec.module_study.helper.h5.WebViewCallbackInternal
import com.bralatec.module_study.vm.PartTimeViewModel

class PartTimeActivity : SharePosterActivity<ActivityPartTimeH5Binding, PartTimeViewModel>() {

    /**
     * Null until the page sends its start message; while null, the toolbar back button always
     * finishes the activity.
     */
    private var startMessage: JsStartMessage? = null

    /**
     * Created in initView; handleMessageReceived dereferences it with !!, so JS messages must
     * arrive after initView has run.
     */
    private var h5Helper: CommonH5Helper? = null
    /**
     * Built lazily on the first JS message, then reused for every later message.
     */
    private var jsMessageHandler: PartTimeH5JsMessageHandler? = null
    /**
     * Each handler is cleared with removeCallbacksAndMessages(null), so keeping three separate
     * handlers lets one kind of pending task be cancelled without dropping the others.
     */
    private val centerProgressBarHandler = Handler(Looper.getMainLooper())
    private val commonWebViewBarHandler = Handler(Looper.getMainLooper())
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Set once the page finishes, reaches 100 % progress, fails with error type 10, or times out;
     * a pending timeout does nothing while it is true.
     */
    private var isLoadFinished = false
    /**
     * Set true only by the delayed reload in the retry click, so the 35 s timeout shows the retry
     * view only for a load started from there.
     */
    private var isTimeoutStart = false

    /**
     * Background image URLs from the part-time settings; stays null until a settings load succeeds
     * with a non-null list.
     */
    private var posters: ArrayList<String>? = null

    override fun layoutId(): Int {
        return R.layout.activity_part_time_h5;
    }

    override fun interceptTouchEvent(): Boolean {
        return super.interceptTouchEvent()
    }

    /**
     * The system back key walks WebView history first and ignores startMessage, unlike the toolbar
     * back button.
     */
    override fun onBackPressed() {
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }

        super.onBackPressed()
    }

    /**
     * Resets the view to its loading state and schedules the center spinner and cover to hide
     * after 1 s, if the UI is still active by then.
     */
    private fun initWebViewStatus() {
        val webView = binding.webView
        val btnRetry = binding.viewRetry
        val topProgressBar = binding.pbLoadingTop
        val centerProgressBar = binding.pbLoadingCenter
        val coverView = binding.loadingCover
        coverView.visibility = View.VISIBLE
        centerProgressBar.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE
        topProgressBar.progress = 0
        topProgressBar.visibility = View.VISIBLE
        btnRetry.visibility = View.GONE

        // Posted on centerProgressBarHandler so the retry click and the error and timeout paths
        // can cancel it before it hides anything.
        centerProgressBarHandler.postDelayed(1000) {
            if (isUiActive()) {
                centerProgressBar.visibility = View.GONE
                coverView.visibility = View.GONE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.binding.btnBack.setOnClickListener { handleBackButtonClick() }

        val webView = binding.webView
        val btnRetry = binding.viewRetry
        val topProgressBar = binding.pbLoadingTop
        val centerProgressBar = binding.pbLoadingCenter
        val coverView = binding.loadingCover
        initWebViewStatus()

        btnRetry.setOnClickListener {
            // Taps that come within 800 ms of the previous one are ignored.
            if (AntiShakeHelper.newInstance().checkIfTooFast(800)) {
                return@setOnClickListener
            }

            coverView.visibility = View.VISIBLE
            centerProgressBar.visibility = View.VISIBLE
            webView.visibility = View.VISIBLE
            topProgressBar.progress = 0
            topProgressBar.visibility = View.VISIBLE
            btnRetry.visibility = View.GONE

            // Drops any pending spinner-hide task, including the 1 s one from the first load,
            // before scheduling the longer 1.8 s one.
            centerProgressBarHandler.removeCallbacksAndMessages(null)
            centerProgressBarHandler.postDelayed(1800) {
                if (isUiActive()) {
                    centerProgressBar.visibility = View.GONE
                    coverView.visibility = View.GONE
                }
            }

            // The reload happens 800 ms after the tap and the timeout is re-armed just before it,
            // so a tap at 0 s reloads at 0.8 s and times out at 35.8 s unless the page finishes
            // first.
            commonWebViewBarHandler.postDelayed(800) {
                if (!isUiActive(true)) {
                    return@postDelayed
                }

                isTimeoutStart = true
                isLoadFinished = false
                cancelTimeout()
                initTimeout()

                webView?.reload()
            }

            // Runs right away on the tap, so no old timeout can fire in the 800 ms before the
            // reload re-arms it.
            cancelTimeout()
        }

        h5Helper = CommonH5Helper()
        initBackButton()
        // Loads the fixed start URL and wires in two callback objects: one for WebView page events
        // and one for calls coming from the page's JavaScript.
        h5Helper!!.initWebView(webView, "https://share.example/info/",
            object : WebViewCallbackInternal {
                override fun onReceivePageError(view: WebView?, e: PageError) {
                    if (isFinishing()) {
                        return
                    }

                    // error type 10: show the retry view instead of the page
                    if (e.type == 10) {
                        // Marking the load finished keeps a pending timeout from swapping in the
                        // retry view a second time; error types other than 10 leave the page and
                        // timers untouched.
                        isLoadFinished = true
                        cancelTimeout()

                        centerProgressBarHandler.removeCallbacksAndMessages(null)
                        // The view swap is posted to the main looper instead of being applied
                        // inline.
                        commonWebViewBarHandler.post {
                            webView.visibility = View.GONE
                            topProgressBar.visibility = View.GONE
                            centerProgressBar.visibility = View.GONE
                            coverView.visibility = View.GONE
                            btnRetry.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onReceivePageTitle(view: WebView?, title: String?) {
                    binding.txtTitle.text = title
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    // This callback and progress reaching 100 are both treated as the end of
                    // loading; whichever comes first cancels the timeout.
                    isLoadFinished = true
                    cancelTimeout()
                }

                override fun onProgressChanged(view: WebView, progress: Int) {
                    topProgressBar.progress = progress
                    // The top bar hides from 95 on, so a progress of 94 shows it and 95 hides it.
                    topProgressBar.visibility =
                        (if (progress < 95) View.VISIBLE else View.GONE)

                    if (progress >= 100) {
                        isLoadFinished = true
                        cancelTimeout()
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false lets the WebView load every navigation itself.
                    return false
                }
            },
            object : JsCallbackInternal {
                override fun onShareH5Click(shareUrl: String) {
                    // Repeated share taps are filtered using the helper's default interval.
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return
                    }

                    // The shareUrl argument is parsed as JSON; malformed input becomes null, and
                    // the click is ignored unless both shareUrl and code are present.
                    val h5Args = try {
                        GsonUtils.fromJson(shareUrl, H5ArgsEntity::class.java)
                    } catch (e: Exception) {
                        null
                    }

                    if (h5Args?.shareUrl == null || h5Args?.code == null) {
                        return
                    }

                    // Cached posters open the dialog at once; otherwise the settings are loaded
                    // first and the dialog opens from the result.
                    if (posters != null) {
                        showShareDialog(h5Args.shareUrl!!, h5Args.code!!, posters!!)
                    } else {
                        loadPartTimeSettingsAndShare(true, h5Args.shareUrl!!, h5Args.code!!)
                    }
                }

                override fun onReceiveJsMessage(msg: JsMessage) {
                    handleMessageReceived(msg)
                }

                override fun onApplyClosePageFromJs(from: String?) {
                    handleClosePage()
                }

                override fun onApplyNavigateBackFromJs(
                    from: String?,
                    closePageWhenNoHistory: Boolean
                ) {
                    handleNavigateBack(closePageWhenNoHistory)
                }

                override fun onJsStartMessageReceived(msg: JsStartMessage) {
                    // Stored before handling so the toolbar back button and its icon follow the
                    // same navigateBackAsClose flag.
                    startMessage = msg
                    handleJsStartMessageReceived(msg)
                }

                override fun onTokenExpiredFromJs(from: String?) {
                    handleTokenExpired()
                }
            })

        // Armed for the first load while isTimeoutStart is still false.
        initTimeout()

        showPageContent()
    }

    private fun cancelTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    private fun initTimeout() {
        // Fires after 35 s; it shows the retry view only if a retry reload is in progress and no
        // finish, error or earlier timeout has marked the load finished.
        timeoutHandler.postDelayed(35000) {
            if (!isUiActive()) {
                return@postDelayed
            }

            if (isTimeoutStart && !isLoadFinished) {
                isTimeoutStart = false
                isLoadFinished = true

                handleTimeout()
            }
        }
    }

    /**
     * Applies the same swap to the retry view as error type 10, after cancelling the pending
     * spinner-hide task.
     */
    private fun handleTimeout() {
        if (isFinishing()) {
            return
        }

        val webView = binding.webView
        val btnRetry = binding.viewRetry
        val topProgressBar = binding.pbLoadingTop
        val centerProgressBar = binding.pbLoadingCenter
        val coverView = binding.loadingCover

        centerProgressBarHandler.removeCallbacksAndMessages(null)
        commonWebViewBarHandler.post {
            webView.visibility = View.GONE
            topProgressBar.visibility = View.GONE
            centerProgressBar.visibility = View.GONE
            coverView.visibility = View.GONE
            btnRetry.visibility = View.VISIBLE
        }
    }

    private fun handleTokenExpired() {
        kikoutOrLogoutInternal()
    }

    /**
     * Finishes when there is no start message or when the page asked for back to mean close;
     * otherwise it goes back in WebView history and finishes only when there is none.
     */
    private fun handleBackButtonClick() {
        if (isFinishing()) {
            return
        }

        if (startMessage == null) {
            finish()
            return
        }

        if (startMessage!!.navigateBackAsClose == true) {
            finish()
        } else {
            if (binding.webView != null && binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    private fun initBackButton() {
        binding.btnBack.setImageResource(R.drawable.ic_arrow_back_24)
    }

    private fun handleJsStartMessageReceived(msg: JsStartMessage) {
        if (isFinishing()) {
            return
        }

        // The icon shows close or back according to the same flag handleBackButtonClick reads.
        if (msg!!.navigateBackAsClose == true) {
            binding.btnBack.setImageResource(R.drawable.ic_close_24)
        } else {
            binding.btnBack.setImageResource(R.drawable.ic_arrow_back_24)
        }
    }

    private fun handleClosePage() {
        finish()
    }

    /**
     * With no WebView history and closePageWhenNoHistory false, the request does nothing.
     */
    private fun handleNavigateBack(closePageWhenNoHistory: Boolean) {
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            if (closePageWhenNoHistory) {
                finish()
            }
        }
    }

    /**
     * Forwards every page message to the shared handler; its callback turns bind requests into
     * bindThirdAccount calls and ignores page-mode requests.
     */
    private fun handleMessageReceived(msg: JsMessage) {
        if (this.jsMessageHandler == null) {
            this.jsMessageHandler = PartTimeH5JsMessageHandler(h5Helper!!)
            this.jsMessageHandler!!.setCallback(object : PartTimeH5JsMessageHandler.Callback {
                override fun onBindWechat(completeListener: BaseH5JsMessageHandler.CompleteListener?) {
                    // finishWork(null) reports completion back to the page only after a successful
                    // bind.
                    this@PartTimeActivity.bindThirdAccount(2) {
                        completeListener?.finishWork(null)
                        true
                    }
                }

                override fun onBindAlipay(completeListener: BaseH5JsMessageHandler.CompleteListener?) {
                    this@PartTimeActivity.bindThirdAccount(1) {
                        completeListener?.finishWork(null)
                        true
                    }
                }

                override fun onRequestUpdatePageMode(isFullscreen: Boolean) {
                }
            })
        }

        this.jsMessageHandler?.handleMessageReceived(msg)
    }

    // channel: 1 = Alipay, 2 = WeChat
    private fun bindThirdAccount(
        channel: Int,
        next: RunnableEx<Any>
    ) {
        // A new binder is made for each request; only a success callback is registered, so next
        // runs only when binding succeeds, and any channel other than 1 or 2 starts nothing.
        val socialBinder = StandaloneSocialBinder(this@PartTimeActivity)
        socialBinder.registerCallback(object : StandaloneSocialBinder.SocialBinderCallback {
            override fun onBindSocialAccountSuccess(thirdAccount: Int) {
                next.run(true)
            }
        })

        when (channel) {
            2 -> {
                socialBinder.connectThirdAccount(SHARE_MEDIA.WEIXIN)
            }

            1 -> {
                socialBinder.connectAlipay()
            }

            else -> {}
        }
    }

    /**
     * No fixed poster view exists here; the views to save or share come from the dialog callbacks
     * instead.
     */
    override fun getPosterView(): View? {
        return null
    }

    override fun saveOrSharePoster(isShare: Boolean, posterView: Any?) {
        // The cast throws if posterView is null or not a View.
        saveOrSharePoster(isShare, posterView as View)
    }

    override fun onPause() {
        super.onPause()

        // The WebView is stopped and destroyed only when the activity is finishing, and any
        // exception from that teardown is swallowed.
        if (isFinishing()) {
            try {
                binding.webView.stopLoading()
                binding.webView.destroy()
                (binding.webView.parent as? ViewGroup)?.removeAllViews()
            } catch (e: Exception) {
            }
        }
    }

    private fun loadPartTimeSettingsAndShare(showLoading: Boolean, shareUrl: String, code: String) {
        // Registers an observer whose pair carries a success flag in second and the settings in
        // forth; on success the background images are cached in posters, and the dialog opens only
        // if that list is non-null.
        viewModel.observePartTimeSettings(this@PartTimeActivity) {
            val success = it.second as Boolean
            if (success) {
                val partTimeSettings = it.forth as PartTimeSettingsEntity?
                val backgroundImages = partTimeSettings?.partTimeSetting?.bgImages
                posters = backgroundImages as ArrayList<String>?
                if (posters != null) {
                    showShareDialog(shareUrl, code, posters!!)
                }
            }
        }

        viewModel.loadPartTimeSettings(showLoading)
    }

    /**
     * The dialog's share and save buttons both go through checkPermissionAndSharePoster, with true
     * for share and false for save.
     */
    private fun showShareDialog(shareUrl: String, code: String, posters: ArrayList<String>) {
        val callback = object : PartTimeShareDialogFragment.Callback {
            override fun onPosterShareClick(view: View) {
                checkPermissionAndSharePoster(true, view)
            }

            override fun onPosterSaveClick(view: View) {
                checkPermissionAndSharePoster(false, view)
            }
        }

        val fragment = PartTimeShareDialogFragment.newInstance(shareUrl, code, posters)
        fragment.callback = callback
        fragment.show(supportFragmentManager, PartTimeShareDialogFragment::class.java.simpleName)
    }
}
