/*
 * Base activity that wires a data-binding layout to a ViewModel and turns the ViewModel's UI
 * events into navigation, loading dialogs, finishing and back presses. onCreate runs a fixed
 * sequence: parameters, then the binding and ViewModel, then subclass views, observers, UI-event
 * registration and data loading. Events are observed either bound to the lifecycle or forever
 * through ObserverHolder, and the forever observers are removed in onDestroy. Cancelling a loading
 * dialog can cancel the request whose tag it carries, and a forced sign-out path clears user and
 * token state before restarting the login screen.
 */
package com.bralatec.lib_base.base

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.Postcard
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.bralatec.lib_base.R
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.common.BaseCommonImHelper
import com.bralatec.lib_base.helper.logout
import com.bralatec.lib_base.logger.LoggerHelper
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.TokenProvider
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.vm.BaseRequestViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<V : ViewDataBinding, VM : BaseViewModel> : AbsBaseActivity(),
    IBaseView {

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When saveFragmentState() is false, the fragment state entry is overwritten with null, so
        // fragments are not restored into a recreated activity.
        if (!saveFragmentState()) {
            outState.putParcelable("android:support:fragments", null);
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The keys must be removed before super runs, because super is what reads them back.
        if (!saveFragmentState()) {
            savedInstanceState.remove("android:support:fragments")
            savedInstanceState.remove("androidx.lifecycle.BundlableSavedStateRegistry.key")
        }

        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Set only when observeUiEventForever() returns true; otherwise it stays null.
     */
    private var observerHolder: BaseActivity<*, *>.ObserverHolder? = null

    /**
     * Assigned in initViewDataBinding, so reading it before onCreate has run throws an
     * uninitialized-property exception.
     */
    lateinit var binding: V
        protected set

    /**
     * Stays null unless mayLoadingUi() returns true.
     */
    protected open var loadService: LoadService<*>? = null

    protected open fun createStateCallback(): Callback.OnReloadListener? {
        return null
    }

    /**
     * The order matters: initViewDataBinding also creates viewModel, so every step after it may
     * use both binding and viewModel, while initParam runs before either exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //页面接受的参数方法
        initParam()
        //私有的ViewDataBinding初始化方法
        initViewDataBinding()
        //给子类实现，绑定view
        initView(savedInstanceState)
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable()
        //注册ViewModel的UI事件
        registerUIChangeLiveData()
        //初始化数据
        initData()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    protected open fun observeUiEventForever(): Boolean {
        return false
    }

    abstract fun layoutId(): Int

    /**
     * 初始化根布局对应的ViewDataBinding
     */
    protected open fun initViewDataBinding() {
        binding = DataBindingUtil.setContentView(this, layoutId())
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding.lifecycleOwner = this
        //关联ViewModel
        viewModel = createViewModel()

        if (mayLoadingUi()) {
            var loadingRoot = getLoadingUiRoot()
            // A subclass that returns no loading root gets the whole layout root wrapped instead.
            if (loadingRoot == null) {
                loadingRoot = binding.root
            }
            loadService = LoadSir.getDefault().register(loadingRoot, createStateCallback())
        }
    }

    protected open fun createViewModel(): VM {
        //关联ViewModel
        viewModel = ViewModelProvider(this, getModelFactory())[(viewModelClass)]
        //让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(viewModel)

        // Assigns viewModel itself as well as returning it, so the assignment in
        // initViewDataBinding stores the same object.
        return viewModel
    }

    protected lateinit var viewModel: VM

    /**
     * 从泛型参数获取 ViewModel 的 class
     *
     * @return ViewModel class
     */
    open val viewModelClass: Class<VM>
        get() {
            // Reads the type arguments of the direct superclass, so the subclass must extend
            // BaseActivity directly with concrete types; otherwise the casts throw and this
            // property must be overridden.
            val type = javaClass.genericSuperclass
            // Index 1 is VM; for example, a subclass declared as
            // BaseActivity<ActivityLoginBinding, LoginViewModel> yields LoginViewModel.class.
            val clazz = (type as ParameterizedType).actualTypeArguments[1] as Class<VM>

            return clazz
        }

    //获取viewModel的ViewModel 工厂
    open fun getModelFactory(): ViewModelProvider.Factory {
        return AppViewModelFactory.getInstance()
    }

    /**
     * 注册ViewModel的UI事件
     */
    private fun registerUIChangeLiveData() {
        // Lifecycle-bound observers only deliver while the activity is at least started; the
        // forever branch delivers even while it is stopped.
        if (!observeUiEventForever()) {
            //显示弹窗
            viewModel.uiChange.showLoadingWithRequestEvent.observe(this) { map ->
                val message = map.second
                val cancellable = map.third
                // The tuple is ordered as request tag, message, cancellable, and the tag comes
                // back later in onDialogDismissed.
                showLoading(message, cancellable, map.first)
            }
            //隐藏弹窗
            viewModel.uiChange.dismissDialogEvent.observe(this) { dismissLoading() }
            //跳入新页面
            viewModel.uiChange.startActivityEvent.observe(this
            ) { params ->
                var requestCode = params["REQUEST_CODE"] as Int?
                if (requestCode == null) {
                    // -1 means no result is requested, as does any value up to 0; for example,
                    // REQUEST_CODE 0 still navigates without a request code.
                    requestCode = -1
                }
                Log.e("BaseActivity", "viewModel.uiChange.startActivityEvent.observe")

                // A Postcard takes precedence over ROUTE_PATH when both are present.
                val routePath = params["ROUTE_POST_CARD"] as Postcard?
                if (routePath != null) {
                    if (requestCode > 0) {
                        routePath.navigation(this, requestCode)
                    } else {
                        routePath.navigation(this)
                    }
                } else {
                    // When there is no Postcard, ROUTE_PATH must be present, because the cast to
                    // non-null String throws on a missing value.
                    val className = params["ROUTE_PATH"] as String
                    RouteCenter.navigate(className, params["BUNDLE"] as Bundle?, requestCode, this)
                }
            }
            //关闭界面
            viewModel.uiChange.finishEvent.observe(this) { this.finish() }
            //关闭上一层
            viewModel.uiChange.onBackPressedEvent.observe(this) {
                this.onBackPressed()
            }
        } else {
            observerHolder = ObserverHolder(this, viewModel)
            // These observers outlive the lifecycle, so onDestroy must unregister them.
            observerHolder!!.registerUiEventForever()
        }
    }

    protected open fun getLoadingUiRoot(): View? {
        return null
    }

    protected open fun mayLoadingUi(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, because the ViewModel's LiveData would otherwise keep
        // holding observers that reference this activity.
        observerHolder?.unregisterUiEvent()
        observerHolder = null

        super.onDestroy()

        // Detaching the children only happens when isPageFloatingEnable() is false.
        if (!isPageFloatingEnable() && binding.root is ViewGroup) {
            (binding.root as ViewGroup).removeAllViews()
        }

        dialog = null
        loadService = null
    }

    /**
     * 页面接受的参数
     */
    override fun initParam() {}

    /**
     * 初始化数据
     */
    override fun initData() {}

    /**
     * 页面事件监听
     */
    override fun initViewObservable() {}

    protected fun kikoutOrLogoutInternal() {
        LoggerHelper.log("Main", ">> kikoutOrLogoutInternal")
        LoggerHelper.reportCrash("Main kikoutOrLogoutInternal")

        // Loading is shown on start and dismissed only in onComplete or onError, never in onNext.
        logout(5).subscribeWith(object : RxJavas.ObserverAdapter<Boolean>() {
            override fun onStart() {
                super.onStart()
                showLoading()
            }

            override fun onNext(aBoolean: Boolean) {
                super.onNext(aBoolean)
                // The result can arrive after the activity is gone, so the cleanup and navigation
                // are skipped in that case.
                if (isDestroyed) {
                    return
                }

                //被踢下线, 清除用户数据
                UserManager.getInstance().clearAll()
                //清空 token
                TokenProvider.getTokenProvider().clearAll()

                BaseCommonImHelper.notifyShouldLogoutImEvent()

                // Every activity except instances of this concrete class is finished first, and
                // this one finishes itself last, after the login screen has been started.
                ActivityUtils.finishOtherActivities(this@BaseActivity.javaClass)
                ToastUtil.showCenter("您的帐号被迫下线")
                LoginManager.loadLoginManager().restartAndNavigateLoginScreen(this@BaseActivity)
                finish()
            }

            override fun onComplete() {
                super.onComplete()
                dismissLoading()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
            }
        })
    }

    /**
     * Stores each observer instance, because removeObserver needs the exact object that was
     * registered.
     */
    inner class ObserverHolder constructor(
        private val mHost: AppCompatActivity,
        viewModel: BaseViewModel,
    ) {
        private val mViewModel: BaseViewModel = viewModel
        private var mObserverStartActivity: Observer<Map<String, Any?>>? = null
        private var mObserverFinishActivity: Observer<Void>? = null
        private var mObserverShowLoading: Observer<Tuple3<Any?, String, Boolean>>? = null
        private var mObserverDismissLoading: Observer<Any?>? = null
        private var mObserverBackPressed: Observer<Void>? = null

        inner class ObserverStartActivity : Observer<Map<String, Any?>> {
            override fun onChanged(params: Map<String, Any?>) {
                LogUtils.e("BaseActivity", "ObserverStartActivity-->onChange")

                var requestCode = params["REQUEST_CODE"] as Int?
                if (requestCode == null) {
                    requestCode = -1
                }

                val routePath = params["ROUTE_POST_CARD"] as Postcard?
                if (routePath != null) {
                    if (requestCode > 0) {
                        routePath.navigation(this@BaseActivity, requestCode)
                    } else {
                        routePath.navigation(this@BaseActivity)
                    }
                } else {
                    val className = params["ROUTE_PATH"] as String
                    RouteCenter.navigate(className, params["BUNDLE"] as Bundle?, requestCode, this@BaseActivity)
                }
            }
        }

        inner class ObserverFinishActivity : Observer<Void> {
            /**
             * Void events carry no payload, so the value is always null here.
             */
            override fun onChanged(unused: Void?) {
                mHost.finish()
            }
        }

        inner class ObserverShowLoading : Observer<Tuple3<Any?, String, Boolean>> {
            override fun onChanged(tuple: Tuple3<Any?, String, Boolean>) {
                showLoading(tuple.second, tuple.third, tuple.first)
            }
        }

        inner class ObserverDismissLoading : Observer<Any?> {
            override fun onChanged(any: Any?) {
                dismissLoading()
            }
        }

        inner class ObserverBackPressed : Observer<Void> {
            override fun onChanged(unused: Void?) {
                onBackPressed()
            }
        }

        /**
         * Each field is nulled after removal, so calling this a second time does nothing.
         */
        fun unregisterUiEvent() {
            if (mObserverStartActivity != null) {
                mViewModel.uiChange.startActivityEvent.removeObserver(mObserverStartActivity!!)
                mObserverStartActivity = null
            }

            if (mObserverFinishActivity != null) {
                mViewModel.uiChange.finishEvent.removeObserver(mObserverFinishActivity!!)
                mObserverFinishActivity = null
            }

            if (mObserverShowLoading != null) {
                mViewModel.uiChange.showLoadingWithRequestEvent.removeObserver(mObserverShowLoading!!)
                mObserverShowLoading = null
            }

            if (mObserverDismissLoading != null) {
                mViewModel.uiChange.dismissDialogEvent.removeObserver(mObserverDismissLoading!!)
                mObserverDismissLoading = null
            }

            if (mObserverBackPressed != null) {
                mViewModel.uiChange.onBackPressedEvent.removeObserver(mObserverBackPressed!!)
                mObserverBackPressed = null
            }
        }

        /**
         * Every call creates new observers and overwrites the stored references, so it pairs with
         * exactly one unregisterUiEvent.
         */
        fun registerUiEventForever() {
            mObserverStartActivity = ObserverStartActivity()
            mObserverFinishActivity = ObserverFinishActivity()
            mObserverShowLoading = ObserverShowLoading()
            mObserverDismissLoading = ObserverDismissLoading()
            mObserverBackPressed = ObserverBackPressed()

            mViewModel.uiChange.startActivityEvent.observeForever(mObserverStartActivity!!)
            mViewModel.uiChange.finishEvent.observeForever(mObserverFinishActivity!!)
            mViewModel.uiChange.showLoadingWithRequestEvent.observeForever(mObserverShowLoading!!)
            mViewModel.uiChange.dismissDialogEvent.observeForever(mObserverDismissLoading!!)
            mViewModel.uiChange.onBackPressedEvent.observeForever(mObserverBackPressed!!)
        }
    }

    fun setStatusBarWhite(fullscreen: Boolean) {
        // true adds a top margin equal to the status bar height to the root through
        // setStatusBarWhite(); false only recolours the bar and leaves the layout untouched.
        if (fullscreen) {
            // true ==> setStatusBarWhite
            setStatusBarWhite()
        } else {
            // false ==> 只设置白色状态栏和深色状态栏文字
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            // A light status bar appearance means dark icons, which are needed to stay readable on
            // the white bar set next.
            windowInsetsController?.isAppearanceLightStatusBars = true
            window.statusBarColor = Color.WHITE
        }
    }

    fun setStatusBarWhite() {
        // Adds the margin so content does not sit under the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white))
        StatusBarUtil.setStatusBarTextDarkMode(this)
    }

    fun setStatusBarColor(color: Int) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        BarUtils.setStatusBarColor(this, color)

        // Dark status bar text is used whatever colour is passed, so a dark colour will make the
        // text hard to read.
        StatusBarUtil.setStatusBarTextDarkMode(this)
    }

    /**
     * This and the following lifecycle overrides only delegate to super.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onDialogDismissed(cancelled: Boolean, d: DialogInterface?, requestTag: Any?) {
        super.onDialogDismissed(cancelled, d, requestTag)
        // A request is cancelled only when the dismissal was a cancellation, a tag was given and
        // the ViewModel supports requests; for example, a user cancelling a dialog shown with tag
        // T calls cancelRequest(T), while a programmatic dismiss lets the request continue.
        if (requestTag != null && viewModel is BaseRequestViewModel) {
            if (cancelled) {
                (viewModel as BaseRequestViewModel).cancelRequest(requestTag)
            }
        }
    }

    /**
     * Gives inner classes and lambdas, where this refers to something else, a typed reference to
     * the activity.
     */
    fun getActivity(): BaseActivity<V, VM> {
        return this
    }
}
