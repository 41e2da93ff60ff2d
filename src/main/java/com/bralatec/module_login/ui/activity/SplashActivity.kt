/*
 * Acts as the launch screen and decides where a start goes next. onCreate closes duplicate
 * launcher starts and share forwards that reach an app that is already running, records the start
 * time, and passes offline push data on. initView waits for the view model's terms check. Without
 * agreement it shows a dialog; with agreement (or after it) it starts tracking, share and crash
 * logging and runs a three-second skip countdown, which asks the view model to check the user and
 * move on. User and token refresh failures send the user back to login or into the main screen.
 * onDestroy releases the countdown and the one-key login objects.
 */
package com.bralatec.module_login.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.extra.PermissionsExplainExternalHelper
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.logger.LoggerHelper
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_base.store.LoginSharedPrefs
import com.bralatec.lib_base.util.ActivityManager
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseApplication
import com.bralatec.lib_common.base.RecordTracker
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.push.PushHelper
import com.bralatec.lib_common.share.ShareLinkHelper
import com.bralatec.lib_common.share.UmHelper
import com.bralatec.lib_common.share.utils.ShareH5EntryHelper
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.module_login.R
import com.bralatec.module_login.common.OneKeyLoginHelper
import com.bralatec.module_login.databinding.LoginActivitySplashBinding
import com.bralatec.module_login.dialog.UserAgreeDialog
import com.bralatec.module_login.vm.BaseLoginViewModel
import com.bralatec.module_login.vm.SplashViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class SplashActivity: BaseUserModuleActivity<LoginActivitySplashBinding, SplashViewModel>()  {

    /**
     * Created only after a one-key token succeeds; destroyed and set to null when the login finish
     * event arrives or in onDestroy.
     */
    var mOneKeyLoginHelper: OneKeyLoginHelper ?= null

    companion object {
        private const val TAG = "SplashActivity"
    }

    init {
        RecordTracker.trackTime("[On SplashActivity init]")
    }

    /**
     * When true and no network is available, accepting the terms goes straight to the login screen
     * with a toast instead of the countdown.
     */
    private var mLoginWhenNetworkUnavailable: Boolean = false

    /**
     * Makes checkUserAndNext run at most once, whether the countdown completes or the skip label
     * is tapped first.
     */
    private var isCountDownEnd: Boolean = false
    /**
     * Handle of the running countdown; null when no countdown is active.
     */
    private var mDisposable: Disposable? = null

    /**
     * This field and mObserverImpl are always set together in registerLoginFinishEvent and cleared
     * together in removeLoginFinishEvent.
     */
    private var mLoginFinishEvent: BaseLoginViewModel.LoginFinishEventHolder? = null
    private var mObserverImpl: BaseLoginViewModel.CommonUserObserverImpl? = null

    /**
     * Copied from isTaskRoot in onCreate; when false, initView skips all terms, refresh and
     * splash-image setup.
     */
    private var mIsTaskRoot = true;

    override fun layoutId(): Int {
        return R.layout.login_activity_splash
    }

    override val activityType: Int
        get() = 2

    /**
     * Focus arriving is taken as the point where the splash is on screen, so method tracing ends
     * here.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // 停止Method追踪
            RecordTracker.stopMethodTracing()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val applicationContext: Context = applicationContext
        StatManager.testId(applicationContext)

        LogUtils.e(TAG, "onCreate");
        RecordTracker.trackTime("[Before SplashActivity onCreate]")
        // Taken before super.onCreate so that checkWarmStart can use it as the start time of a
        // warm launch.
        mActivityCreated = System.currentTimeMillis()
        super.onCreate(savedInstanceState);
        RecordTracker.trackTime("[After SplashActivity onCreate]")

        PermissionsExplainExternalHelper.getInstance().setProxy(PermissionsExplainHelper)

        mIsTaskRoot = isTaskRoot
        if (!mIsTaskRoot) {
            // 不是任务栈根且从桌面图标启动时，结束多余的界面
            val intent: Intent = intent
            val action: String? = intent.action
            // Only a launcher-icon start is closed; other non-root intents carry on. Returning
            // here also skips the warm-start check and push extraction.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                finish()
                return
            }

            val intentFlag: Int = intent.flags
        }

        // 检查是否转发share
        if (ShareH5EntryHelper.isForShare(intent)) {
            val currentActivityCount = ActivityManager.activityCount;
            // More than one tracked activity counts as the app already running. For example, this
            // splash plus an existing main screen gives 2, so the share data is handed over and
            // the splash closes at once.
            val isAppLoaded = currentActivityCount > 1;

            ShareH5EntryHelper.handleIntentData(this, intent, isAppLoaded);

            if (isAppLoaded) {
                LogUtils.d(TAG, "app原来已经运行了")
                finish();
                return
            }
            else {
                LogUtils.d(TAG, "app打开")
            }
        }

        // Runs after the early-finish branches, so only starts that stay open mark the activity as
        // started.
        checkWarmStart()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            val decorView: View = window.getDecorView()
            // Zeroes only the top system inset so the layout draws under the transparent status
            // bar. For example, insets (0, 72, 0, 48) become (0, 0, 0, 48).
            decorView.setOnApplyWindowInsetsListener { v, insets ->
                val defaultInsets = v.onApplyWindowInsets(insets)
                defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.systemWindowInsetLeft,
                    0,
                    defaultInsets.systemWindowInsetRight,
                    defaultInsets.systemWindowInsetBottom
                )
            }
            ViewCompat.requestApplyInsets(decorView)
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        }

        // Runs on every start that gets past the finish checks, so push data from the launch
        // intent is saved before navigation.
        extractPushData()
    }

    private fun extractPushData() {
        LogUtils.e(TAG, "SplashActivity处理离线消息,保存本地")
        val intent: Intent = getIntent()

        // 处理离线消息,保存本地
        PushHelper.transferPush(intent)
    }

    private fun startTrackApp() {
        // The first-launch flag is cleared right after it is read, so the first-launch event is
        // sent once while the stored flag lasts. App tracking starts on every call.
        if (LoginSharedPrefs.isAppFirstLaunch()) {
            LoginSharedPrefs.markAppLaunched()
            StatManager.getInstance(applicationContext).trackEvent("KK-1")
        }

        StatManager.getInstance(Utils.getApp()).startTrackApp()
    }

    /**
     * Releases everything that could call back into this activity: the one-key helper, the view
     * model callback, the finish observer and the countdown.
     */
    override fun onDestroy() {
        clearOneKeyScreenInternal()
        clearOneKeyCallback()
        removeLoginFinishEvent()
        stopCountDown()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        LogUtils.e(TAG, "onNewIntent")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A splash that is not the task root sets up nothing: no terms check, no refresh observers
        // and no image.
        if (!mIsTaskRoot) {
            return;
        }

        setOneKeyCallback()

        if (SplashViewModel.DEBUG_SPLASH) {
            ToastUtil.showCenter("检查terms")
        }

        // false means the terms are not yet agreed, so the dialog is shown. true starts tracking,
        // share and crash logging, then the countdown, unless the no-network login path applies.
        viewModel.userTermsNotifier.observe(this) {
            if (SplashViewModel.DEBUG_SPLASH) {
                ToastUtil.showCenter("terms检查完成")
            }

            if (!it) {
                showTermsPopup()
            } else {
                startTrackApp()
                initUm()
                initCrashReport()
                if (mLoginWhenNetworkUnavailable && !FixedNetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showCenter(getString(R.string.no_network_tip))
                    navigateLoginScreen()
                } else {
                    showCountDown()
                }
            }
        }

        viewModel.checkUserTermsStatus()

        viewModel.userRefreshNotifier.observe(
            this@SplashActivity
        ) {
            // Only failures are handled: first is the success flag and third carries the error.
            // Business code, null data and unparsable data errors clear the IM load record and go
            // back to login; any other BusinessErrorException still enters the main screen.
            if (!it.first!!) {
                val fault = it.third as BusinessErrorException
                if (fault.isBusinessCodeError() || fault.isBusinessDataNullError() || fault.isBusinessDataUnparsableError()) {
                    if (SplashViewModel.DEBUG_SPLASH) {
                        ToastUtil.showCenter("刷新用户失败，重新登录")
                    }

                    CommonImHelper.clearConversationLoadRecord()
                    // 恢复登录
                    viewModel.checkAndNavigateLoginScreen(true)
                } else {
                    if (SplashViewModel.DEBUG_SPLASH) {
                        ToastUtil.showCenter("刷新用户失败(${fault.message})，进入主界面")
                    }

                    viewModel.navigateMainScreenDefault()
                }
            }
        }

        viewModel.userTokenRefreshNotifier.observe(
            this@SplashActivity
        ) {
            // Same rule as the user refresh above, but the error is read from forth.
            if (!it.first!!) {
                val fault = it.forth as BusinessErrorException
                if (fault.isBusinessCodeError() || fault.isBusinessDataNullError() || fault.isBusinessDataUnparsableError()) {
                    if (SplashViewModel.DEBUG_SPLASH) {
                        ToastUtil.showCenter("刷新token失败，重新登录")
                    }

                    CommonImHelper.clearConversationLoadRecord()
                    // 恢复登录
                    viewModel.checkAndNavigateLoginScreen(true)
                } else {
                    if (SplashViewModel.DEBUG_SPLASH) {
                        ToastUtil.showCenter("刷新token失败(${fault.message})，进入主界面")
                    }

                    viewModel.navigateMainScreenDefault()
                }
            }
        }

        loadAppSettings()
    }

    private fun loadAppSettings() {
        // The subscription is tied to this activity through RxLife. A non-empty launchPage is
        // shown and cached for the next start; an empty value or an error falls back to the cached
        // URL.
        viewModel.appSettings
            .to(RxLife.toMain(this))
            .subscribe({
                if (!TextUtils.isEmpty(it.appSetting?.launchPage)) {
                    loadSplash(it.appSetting!!.launchPage!!)
                    CommonSharedPrefs.saveSplashUrl(it.appSetting!!.launchPage!!)
                } else {
                    loadSplashForCache()
                }
            }, {
                loadSplashForCache()
            })
    }

    private fun loadSplashForCache() {
        val splashUrl = CommonSharedPrefs.getSplashUrl()
        // With no cached URL nothing is loaded and the image view keeps its layout default.
        if (!TextUtils.isEmpty(splashUrl)) {
            loadSplash(splashUrl!!)
        }
    }

    private fun loadSplash(imageUrl: String) {
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        // 屏幕宽高比大于0.57时拉伸铺满
        val fl = 1.0f * screenWidth / screenHeight
        if (fl > 0.57f) {
            binding.ivSplash.scaleType = ImageView.ScaleType.FIT_XY
        }
        // Starts invisible so a loaded image can fade in; a failed load leaves the view
        // transparent.
        binding.ivSplash.alpha = 0.0f
        binding.ivSplash.load(
            imageUrl,
            listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Both listener methods return false, so Glide still handles the result
                    // itself, including setting the drawable on the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The fade runs only while the UI is still active, so a late image load does
                    // not animate a screen that is closing.
                    if (isUiActive()) {
                        ObjectAnimator.ofFloat(
                            binding.ivSplash,
                            "alpha",
                            0.0F,
                            1.0F
                        ).setDuration(500).start()
                    }
                    return false
                }
            }
        )
    }

    private fun showCountDown() {
        binding.tvCountDown.visibility = View.VISIBLE
        // Tapping stops the timer and moves on at once; the flag stops the later onComplete path
        // from running the check again.
        binding.tvCountDown.setOnClickListener(View.OnClickListener { view: View? ->
            stopCountDown()
            if (!isCountDownEnd) {
                viewModel.checkUserAndNext();
                isCountDownEnd = true
            }
        })
        startCountDown(3)
    }


    private fun startCountDown(time: Long) {
        // Any earlier timer is cancelled first, so a repeated call replaces it instead of running
        // two at once.
        stopCountDown()
        if (time <= 0) {
            return
        }
        // Emits 0 to time, one value per second, with the first value at once. With time 3 the
        // label reads 3, 2, 1, 0 over about three seconds, and then onComplete runs.
        Observable.intervalRange(
            0, time + 1, 0,
            1, TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.rxjava3.core.Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Stored at subscription so stopCountDown can cancel even before the first
                    // tick.
                    mDisposable = d
                }

                override fun onNext(t: Long) {
                    binding.tvCountDown.text = "跳过 " + (time - t)
                }

                // An error only stops the timer and does not move on to the next screen.
                override fun onError(e: Throwable) {
                    stopCountDown()
                }

                override fun onComplete() {
                    binding.tvCountDown.text = "跳过 0"
                    stopCountDown()
                    if (!isCountDownEnd) {
                        viewModel.checkUserAndNext();
                        isCountDownEnd = true
                    }
                }
            })
    }

    private fun stopCountDown() {
        // Can be called repeatedly; afterwards mDisposable is always null.
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
            mDisposable = null
        }
    }

    private fun navigateLoginScreen() {
        // The login screen is opened before the splash finishes, so the task is never left without
        // a screen.
        LoginThreadLoginActivity.navigate(this)
        finish()
    }

    private fun showTermsPopup() {
        val userAgreeDialog: UserAgreeDialog = UserAgreeDialog()
        userAgreeDialog.show(getSupportFragmentManager(), "tag")
        // Declining the agreement ends the whole process.
        userAgreeDialog.setCancelClick(UserAgreeDialog.OnCancelClick { view: View? -> System.exit(0) })
        // Agreeing starts the SDKs before tracking. The terms are recorded as agreed only on the
        // countdown path; the no-network path opens login without recording them.
        userAgreeDialog.setOnSureClick(UserAgreeDialog.OnSureClick { view: View? ->
            initUm()
            initCrashReport()

            startTrackApp()
            if (mLoginWhenNetworkUnavailable && !FixedNetworkUtils.isNetworkAvailable()) {
                ToastUtil.showCenter(getString(R.string.no_network_tip))
                navigateLoginScreen()
            } else {
                showCountDown()

                viewModel.markTermsAgreed();
            }
        })
    }

    private fun initUm() {
        val helper = ShareLinkHelper()
        // Link handling runs on every call; SDK initialisation is skipped once UmHelper reports it
        // is done and is otherwise handed to RxJavas.executeTask.
        helper.handleLinkStart(this)

        if (UmHelper.isSdkInitialized()) {
            return
        }

        RxJavas.executeTask({ UmHelper.initSdk(applicationContext) })
    }

    private fun initCrashReport() {
        LoggerHelper.start(applicationContext, null)
    }

    private fun openOneKeyScreenInternal() {
        val oneKeyLoginHelper = OneKeyLoginHelper(
            this,
            false,
            true,
            false,
            false, true
        )

        // Stored before start so that the finish observer and onDestroy can destroy this helper.
        mOneKeyLoginHelper = oneKeyLoginHelper;
        oneKeyLoginHelper.start();
    }

    private fun clearOneKeyScreenInternal() {
        mOneKeyLoginHelper?.destroy()
        mOneKeyLoginHelper = null
    }

    private fun setOneKeyCallback() {
        // On success the one-key screen opens and the finish observer is registered, and the
        // callback returns true; on failure it returns false and does nothing else. onDestroy
        // clears this callback.
        viewModel.setOneKeyCallback(object : SplashViewModel.OneKeyCallback {
            override fun onTokenFailed(msg: String?): Boolean {
                return false
            }

            override fun onTokenSuccess(token: String?): Boolean {
                openOneKeyScreenInternal()
                registerLoginFinishEvent()

                return true
            }
        })
    }

    private fun clearOneKeyCallback() {
        viewModel.setOneKeyCallback(null)
    }

    private fun registerLoginFinishEvent() {
        // Registered only once; further token successes reuse the existing holder and observer.
        if (mLoginFinishEvent == null) {
            mLoginFinishEvent = BaseLoginViewModel.LoginFinishEventHolder()

            mObserverImpl = object : BaseLoginViewModel.CommonUserObserverImpl(this, mLoginFinishEvent!!) {
                // After the base handling, the observer removes itself and destroys the one-key
                // helper, so the finish event is handled once.
                override fun onChanged(event: BaseLoginViewModel.CommonUserEventHolder.CommonUserEvent) {
                    super.onChanged(event)
                    removeLoginFinishEvent()

                    mOneKeyLoginHelper?.destroy()
                    mOneKeyLoginHelper = null
                }
            }

            mLoginFinishEvent!!.registerEvent(mObserverImpl!!)
        }
    }

    fun removeLoginFinishEvent() {
        // Does nothing unless both objects are set, so repeated calls from the observer and
        // onDestroy do no harm.
        if (mLoginFinishEvent != null && mObserverImpl != null) {
            mLoginFinishEvent!!.removeEvent(mObserverImpl!!)

            mLoginFinishEvent = null
            mObserverImpl = null
        }
    }

    private var mActivityCreated = 0L

    private fun checkWarmStart() {
        // A warm start is measured from this activity's creation time, and a cold start from the
        // application's creation time, so application setup is counted only on a cold start. Both
        // values are read before makeActivityStared is called.
        val baseApplication: BaseApplication = application as BaseApplication

        val warmStart = baseApplication.isWarmStart()

        val applicationCreatedAt = baseApplication.applicationCreatedAt
        baseApplication.makeActivityStared()

        if (warmStart) {
            viewModel.setAppStartAt(mActivityCreated);
        } else {
            viewModel.setAppStartAt(applicationCreatedAt);
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed, so the user cannot leave the splash with back; other
        // keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截返回键
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
