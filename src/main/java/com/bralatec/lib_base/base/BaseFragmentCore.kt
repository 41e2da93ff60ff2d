/*
 * Base fragment that inflates a data-binding layout and resolves a view model whose class is read
 * from the second generic type argument. In onCreate it creates the view model and then calls
 * initParam. In onViewCreated it makes sure the view model is live, then calls initView and
 * initViewObservable, subscribes to the view model's uiChange events for loading, dismiss and
 * navigation, and finally calls initData. The first onResume after each view creation calls
 * lazyData. A single loading dialog is shown after a delay, and its dismiss and cancel listeners
 * feed onDialogDismissed, which can cancel a tagged request.
 */
package com.bralatec.lib_base.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.lib_base.R
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.vm.BaseRequestViewModel
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass

abstract class BaseFragmentCore<V : ViewDataBinding?, VM : BaseViewModel> : Fragment(), IBaseView {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it only holds a binding while a view
     * exists.
     */
    private var viewBindingInternal: V? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val viewBinding: V
        get() = viewBindingInternal!!

    lateinit var viewModel: VM
        protected set

    /**
     * The one loading dialog; later showLoading calls reuse it until onDialogDismissed or
     * onDestroyView sets it back to null.
     */
    protected var progressDialog: MaterialDialog? = null

    /**
     * Becomes true once lazyData has run in onResume and is reset in onDestroyView, so each newly
     * created view loads once.
     */
    var isLoaded : Boolean = false
        private set

    /**
     * Holds the delayed show-dialog runnables; dismissLoading removes every pending one, so a
     * request that ends within the delay never shows the dialog.
     */
    private val mLoadingHandler = Handler(Looper.getMainLooper())

    companion object {

        @JvmStatic
        fun isUiActive(f: Fragment) = f.isAdded && !f.isDetached && f.view != null

        // Strict mode also requires that the host activity exists and is not finishing.
        @JvmStatic
        fun isUiActive(f: Fragment, isStrict: Boolean): Boolean {
            if (!isUiActive(f)) {
                return false
            }

            if (isStrict) {
                val activity = f.activity as Activity?

                if (activity == null || activity.isFinishing) {
                    return false
                }
            }

            return true
        }

        @JvmStatic
        fun isActivityUiActive(f: Fragment): Boolean {
            val activity = f.activity as Activity?
            return activity != null && !activity.isFinishing
        }

        @JvmStatic
        fun instantiateFragment(clazz: Class<out Fragment?>, args: Bundle?): Fragment {
            return try {
                // Needs a public no-argument constructor; any failure is rethrown as
                // Fragment.InstantiationException.
                val f = clazz.getConstructor().newInstance() as Fragment

                if (args != null) {
                    // Sets the class loader on the arguments so Parcelable values of the
                    // fragment's own classes can be unmarshalled.
                    args.classLoader = f.javaClass.classLoader
                    f.arguments = args
                }
                    f
                } catch (e: Exception) {
                    throw Fragment.InstantiationException("Unable to instantiate fragment $clazz", e)
                }
        }

        @JvmStatic
        fun instantiateFragment(context: Context, fname: String, args: Bundle?): Fragment {
            try {
                val clazz = FragmentFactory.loadFragmentClass(context.classLoader, fname)
                val f = clazz.getConstructor().newInstance() as Fragment

                if (args != null) {
                    args.classLoader = f.javaClass.classLoader
                    f.arguments = args
                }
                return f
            } catch (e: java.lang.Exception) {
                throw Fragment.InstantiationException("Unable to instantiate fragment $fname", e)
            }
        }

        @JvmStatic
        fun instantiateFragment(
            fragmentManager: FragmentManager,
            context: Context,
            className: String,
            args: Bundle?
        ): Fragment {
            // Unlike the other two overloads, this one goes through the manager's FragmentFactory,
            // so a custom factory can build the fragment; arguments are assigned even when null.
            val fragmentFactory = fragmentManager.fragmentFactory
            val fragment = fragmentFactory.instantiate(context.classLoader, className)
            fragment.arguments = args
            return fragment
        }
    }

    fun isUiActive(): Boolean = Companion.isUiActive(this)

    fun isUiActive(isStrict: Boolean): Boolean = Companion.isUiActive(this, isStrict)

    fun isActivityUiActive(): Boolean = Companion.isActivityUiActive(this)

    abstract fun layoutId(): Int

    /**
     * Reads index 1 of the direct superclass's type arguments; for example, class HomeFragment :
     * BaseFragmentCore<FragmentHomeBinding, HomeViewModel>() yields HomeViewModel. If the direct
     * superclass is not parameterized, the cast throws ClassCastException, so subclasses further
     * down the hierarchy must override this.
     */
    open fun getModelClass(): Class<VM> {
        var tp = javaClass.genericSuperclass as ParameterizedType
        return tp.actualTypeArguments[1] as Class<VM>
    }

    open fun getModelClassKotlin(): KClass<VM> {
        return getModelClass().kotlin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before initParam so that initParam can already use it.
        initViewModel()
        //页面数据初始化方法
        initParam()
    }

    /**
     * Return a non-null store to share a view model with another owner; null means the fragment's
     * own store.
     */
    open fun getModelStore() : ViewModelStore? {
        return null;
    }

    /**
     * When this returns false, the view model is added as an observer of the fragment lifecycle,
     * so VM must implement LifecycleObserver or the cast throws.
     */
    open fun isViewModelStoreLifeCycleBindingSelfOrParent(): Boolean {
        return true;
    }

    /**
     * When this returns true, the view model also observes the lifecycle of each newly created
     * view.
     */
    open fun isViewModelBindingViewLifeCycle(): Boolean {
        return false;
    }

    private fun initViewModel() {
        // ViewModelProvider returns the instance already held in the store for this class, so a
        // new one is created only when the store has none.
        viewModel = ViewModelProvider(
            getModelStore() ?: viewModelStore,
            getModelFactory()
        ).get(getModelClass())

        if (!isViewModelStoreLifeCycleBindingSelfOrParent()) {
            lifecycle.addObserver(viewModel as LifecycleObserver)
        }
    }

    private fun initViewModelOnCreateView() {
        // If the view model reports isCleared, the whole store is cleared (including any shared
        // store from getModelStore) before a fresh instance is made.
        if (viewModel == null || viewModel.isCleared) {
            (getModelStore() ?: viewModelStore).clear()
            initViewModel()
        }

        if (isViewModelBindingViewLifeCycle() && view != null) {
            viewLifecycleOwner.lifecycle.addObserver(viewModel as LifecycleObserver)
        }
    }

    open fun getModelFactory(): ViewModelProvider.Factory {
        //创建ViewModel，传入适当的Factory
        return AppViewModelFactory.getInstance() as ViewModelProvider.Factory
    }


    override fun initParam() {
        //页面数据初始化方法
    }

    override fun onPause() {
        super.onPause()
        AntiShakeHelper.newInstance().destroyIfNecessary()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Passes attachToParent false because the fragment manager adds the returned root itself.
        viewBindingInternal = DataBindingUtil.inflate(inflater, layoutId(), container, false)

        // Gives the binding the view lifecycle owner so LiveData bound in the layout stops with
        // the view, not with the fragment.
        viewBindingInternal!!.lifecycleOwner = viewLifecycleOwner

        return viewBindingInternal!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before every other setup step so initView and the observers see a usable view
        // model; initData runs last, after the observers are registered.
        initViewModelOnCreateView()
        initView(savedInstanceState)
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable()
        //注册UI事件
        registerUIChangeLiveDataCallBack()
        //建立了view后再操作数据
        initData()
    }


    override fun onResume() {
        super.onResume()

        // Hidden fragments are skipped, and visibility is checked only here in onResume.
        if (!isLoaded  && !isHidden) {
            lazyData()
            isLoaded = true
        }
    }


    override fun initData() {
        //页面数据初始化方法
    }

    open fun lazyData() {
        //按需加载数据
    }


    override fun initViewObservable() {
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
    }

    private fun registerUIChangeLiveDataCallBack() {
        // The Triple is read as first = request tag, second = title, third = cancelable, matching
        // the order of showLoading's parameters.
        viewModel.uiChange.showLoadingWithRequestEvent.observe(viewLifecycleOwner, {
            showLoading(it.second, it.third, it.first)
        })
        //加载对话框消失
        viewModel.uiChange.dismissDialogEvent.observe(viewLifecycleOwner, {
            dismissLoading()
        })

        //跳入新页面
        viewModel.uiChange.startActivityEvent.observe(
            viewLifecycleOwner,
            { params ->
                RouteCenter.navigate(
                    params["ROUTE_PATH"] as String,
                    params["BUNDLE"] as Bundle?
                )
            })

    }

    fun showLoading(title: String? = "加载中") {
        showLoading(title, false, null)
    }

    fun showLoading(
        title: String? = "加载中",
        cancelable: Boolean,
        requestTag: Any?
    ) {
        // The dialog appears only after 300 ms; the fragment's state is checked again when the
        // runnable runs, because the fragment may have detached or the activity may be finishing
        // by then.
        mLoadingHandler.postDelayed({
            if (!isUiActive(this, true)) {
                return@postDelayed
            }

            val title = title ?: "加载中"

            // An existing dialog is reused, so cancelable and the other settings apply only when
            // the dialog is first built.
            progressDialog = (progressDialog ?: MaterialDialog(requireContext()).apply {
                customView(viewRes = R.layout.layout_base_dialog)
                maxWidth(literal = ConvertUtils.dp2px(120f))
                cornerRadius(literalDp = 10f)
                cancelable(cancelable)
                cancelOnTouchOutside(cancelable)
                lifecycleOwner(this@BaseFragmentCore)
            }).apply {
                val tvTitle = getCustomView().findViewById<TextView>(R.id.tv_loading_title)
                tvTitle.text = title
                show()
                // The listeners are replaced on every show, so dismissal reports the request tag
                // from the latest call.
                setOnDismissListener(WeakOnDismissListener(this@BaseFragmentCore, requestTag))
                setOnCancelListener(WeakOnCancelListener(this@BaseFragmentCore, requestTag))
            }
        }, 300)
    }

    /**
     * Holds the fragment weakly so that a dialog outliving its view does not keep the fragment in
     * memory.
     */
    class WeakOnDismissListener(real: BaseFragmentCore<*, *>, private var requestTag: Any?) :
        DialogInterface.OnDismissListener {

        private val mRef: WeakReference<BaseFragmentCore<*, *>> = WeakReference(real)

        override fun onDismiss(dialog: DialogInterface?) {
            val core = mRef.get()
            core?.onDialogDismissed(false, dialog, requestTag)
        }
    }

    class WeakOnCancelListener(real: BaseFragmentCore<*, *>, private var requestTag: Any?) :
        DialogInterface.OnCancelListener {
        private val mRef: WeakReference<BaseFragmentCore<*, *>> = WeakReference(real)

        override fun onCancel(dialog: DialogInterface?) {
            val core = mRef.get()
            core?.onDialogDismissed(true, dialog, requestTag)
        }
    }

    /**
     * A cancelled Dialog fires both its cancel and dismiss listeners, so a cancel arrives here
     * twice; only the call with isCancelled true cancels the request.
     */
    protected open fun onDialogDismissed(
        isCancelled: Boolean,
        d: DialogInterface?,
        requestTag: Any?
    ) {
        // Clears the field only if the reported dialog is still the current one.
        if (d == progressDialog) {
            progressDialog = null
        }

        val request = requestTag ?: return

        // A plain dismiss, such as one from dismissLoading, never cancels the request; it only
        // happens for a BaseRequestViewModel.
        if (viewModel is BaseRequestViewModel) {
            if (isCancelled) {
                val viewModel = viewModel as BaseRequestViewModel
                viewModel.cancelRequest(request)
            }
        }
    }

    fun dismissLoading() {
        // Also drops any show that is still pending, so a loading call followed by a dismiss
        // within 300 ms shows nothing.
        mLoadingHandler.removeCallbacksAndMessages(null)
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    fun getResColor(res: Int): Int {
        return ContextCompat.getColor(requireContext(), res)
    }

    fun getResString(res: Int): String {
        return resources.getString(res)
    }

    /**
     * Runs dismissLoading before nulling the dialog so a showing dialog is closed rather than left
     * on screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoading()
        progressDialog = null
        isLoaded = false
        viewBindingInternal = null
    }

    protected fun startActivitySimple(
        target: Class<out Activity?>,
        antiShake: Boolean,
        args: Bundle
    ) {
        // When AntiShakeHelper reports the taps are too fast, the launch is silently skipped.
        if (antiShake && AntiShakeHelper.newInstance().checkIfTooFast()) {
            return
        }

        startActivity(Intent(activity, target).apply {
            putExtras(args)
        })
    }

    protected fun startActivitySimple(target: Class<out Activity?>, antiShake: Boolean) {
        if (antiShake && AntiShakeHelper.newInstance().checkIfTooFast()) {
            return
        }

        startActivity(Intent(activity, target))
    }

    /**
     * Launches with no anti-shake check.
     */
    protected fun startActivitySimple(target: Class<out Activity?>) {
        startActivitySimple(target, false)
    }

    /** Finishes the host activity; nothing happens while the fragment is not attached. */
    protected fun finishActivity() {
        activity?.finish()
    }
}
