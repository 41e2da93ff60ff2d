/*
 * Provides a base activity for the app's screens, plus static helpers that search the running
 * activity list that ActivityUtils returns. On creation the activity strips saved fragment state
 * unless a subclass opts in, registers with ActivityManager and a one-shot idle handler, notifies
 * any registered lifecycle callbacks, and can finish an older instance of its own class; each
 * later lifecycle method forwards to the same callback list after calling super. A single loading
 * dialog is built lazily, shown at once or after a delay posted on loadingHandler, and cleared
 * through weak dismiss and cancel listeners that call back into onDialogDismissed. Touch dispatch
 * may hide the soft keyboard on a tap, and getResources pushes a default Configuration into the
 * base Resources on every lookup.
 */
package com.bralatec.lib_base.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnCancelListener
import android.content.DialogInterface.OnDismissListener
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.flonline.widge.floating.FloatingViewHost
import com.bralatec.lib_base.R
import com.bralatec.lib_base.common.assistant.AssistantViewHelper
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.common.assistant.SharedAssistantViewHelper
import com.bralatec.lib_base.logger.LoggerHelper
import com.bralatec.lib_base.util.ActivityManager
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.KeyboardUtils

import java.lang.ref.WeakReference

abstract class AbsBaseActivity : AppCompatActivity(), MessageQueue.IdleHandler, AssistantViewHelper.Callback,
        AssistantViewHostContainer, ActivityHostInterface, FloatingViewHost {

    companion object {

        @JvmStatic
        fun getActivityIntent(
            context: Context,
            intentExtra: Intent?,
            bundleExtra: Bundle?,
            target: Class<out Activity>
        ): Intent {
            // Extras from intentExtra are copied first and bundleExtra second, so when both carry
            // the same key, the bundle's value is the one kept.
            val targetIntent = Intent(context, target)

            if (intentExtra != null) {
                targetIntent.putExtras(intentExtra)
            }

            if (bundleExtra != null) {
                targetIntent.putExtras(bundleExtra)
            }

            // When extras exist but carry no class loader, the context's loader is attached so
            // Parcelable values of app classes can be read back from the intent.
            if (targetIntent.extras != null && targetIntent.extras!!.classLoader == null) {
                targetIntent.setExtrasClassLoader(context.classLoader)
            }

            return targetIntent
        }

        /**
         * Starts the target through the fragment when one is given, otherwise through the
         * activity, after building the intent with getActivityIntent.
         */
        @JvmStatic
        fun navigateActivityScreen(fragmentOrActivity: Any, intentExtra: Intent?, bundleExtra: Bundle?, target: Class<out Activity>) {
            var fragment: Fragment? = null
            var activity: Activity? = null

            val context: Context?

            if (fragmentOrActivity is Fragment) {
                fragment = fragmentOrActivity
                context = fragmentOrActivity.context
            } else if (fragmentOrActivity is Activity) {
                activity = fragmentOrActivity
                context = activity
            } else {
                context = null
            }

            // The non-null assertion means the argument must be an Activity or a Fragment that
            // currently has a context; any other input stops here.
            val targetIntent = getActivityIntent(context!!, intentExtra, bundleExtra, target)

            fragment?.startActivity(targetIntent)
                ?: activity?.startActivity(targetIntent)
                ?: throw java.lang.IllegalArgumentException("Cannot handle navigateActivityScreen")
        }

        /**
         * True only when at least one view has been added under android.R.id.content; false when
         * there is no window or decor view.
         */
        @JvmStatic
        fun checkWindowContainsContent(activity: Activity): Boolean {
            val contentView = activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            return contentView != null && contentView.childCount > 0
        }

        @JvmStatic
        fun checkWindowIsTranslucent(activity: Activity): Boolean {
            val typedValue = TypedValue()
            // With resolveRefs true, a boolean attribute that is set to true resolves to non-zero
            // data; an attribute the theme does not define leaves data at 0, which reads as
            // opaque.
            activity.theme.resolveAttribute(android.R.attr.windowIsTranslucent, typedValue, true)
            return typedValue.data != 0
        }

        /**
         * Returns the first activity, in the order ActivityUtils lists them, whose activityType
         * equals type; it does not check whether that activity is finishing. Returns null on an
         * empty list or when nothing matches.
         */
        @JvmStatic
        fun findFirstTargetActivity(type: Int): Activity? {
            val activityList = ActivityUtils.getActivityList()

            if (activityList != null && activityList.isNotEmpty()) {
                for (activity in activityList) {
                    if (activity is ActivityHostInterface && activity.activityType == type) {
                        return activity
                    }
                }
            }
            return null
        }

        /**
         * Matches the exact runtime class, so subclasses of clazz are not found, and skips the
         * excluded instance by equality so a caller can look for another copy of itself.
         */
        @JvmStatic
        fun findFirstTargetActivity(clazz: Class<*>, excluded: Activity?): Activity? {
            val activityList = ActivityUtils.getActivityList()

            if (activityList != null && activityList.isNotEmpty()) {
                for (activity in activityList) {
                    if (activity != excluded && clazz == activity.javaClass) {
                        return activity
                    }
                }
            }
            return null
        }

        /**
         * Only the first activity of the given type is tested: if that one is finishing or
         * destroyed, the result is false even when a later activity of the same type is alive.
         */
        @JvmStatic
        fun isActivityExist(type: Int): Boolean {
            val activityList = ActivityUtils.getActivityList()

            if (activityList != null && activityList.isNotEmpty()) {
                var targetActivity: Activity? = null

                for (activity in activityList) {
                    if (activity is ActivityHostInterface && activity.activityType == type) {
                        targetActivity = activity
                        break
                    }
                }

                return checkTargetActivity(targetActivity)
            }

            return false
        }

        @JvmStatic
        fun isMainActivity(activity: Activity):Boolean {
            // An activity counts as main either by reporting ACTIVITY_TYPE_MAIN or, failing that,
            // by having the simple class name "MainActivity".
            if (activity is ActivityHostInterface && activity.activityType == ActivityTypes.ACTIVITY_TYPE_MAIN) {
                return true
            }

            return activity.javaClass.simpleName == "MainActivity"
        }

        /**
         * Same as the single-argument version, except that the excludeCurrent instance is skipped,
         * so the question becomes whether some other activity of this type is alive.
         */
        @JvmStatic
        fun isActivityExist(type: Int, excludeCurrent: ActivityHostInterface): Boolean {
            val activityList = ActivityUtils.getActivityList()

            if (activityList != null && activityList.isNotEmpty()) {
                var targetActivity: Activity? = null

                for (activity in activityList) {
                    if (activity is ActivityHostInterface && activity.activityType == type &&
                        excludeCurrent != activity) {
                        targetActivity = activity
                        break
                    }
                }

                return checkTargetActivity(targetActivity)
            }

            return false
        }

        @JvmStatic
        fun isMainActivityExist(): Boolean {
            val activityList = ActivityUtils.getActivityList()

            if (activityList != null && activityList.isNotEmpty()) {
                var targetActivity: Activity? = null

                for (activity in activityList) {
                    // Uses the same two tests as isMainActivity, and as in isActivityExist only
                    // the first match is then checked for being alive.
                    if ((activity is ActivityHostInterface && activity.activityType == ActivityTypes.ACTIVITY_TYPE_MAIN) ||
                        activity.javaClass.simpleName == "MainActivity") {
                        targetActivity = activity
                        break
                    }
                }

                return checkTargetActivity(targetActivity)
            }

            return false
        }

        @JvmStatic
        private fun checkTargetActivity(
            targetActivity: Activity?,
        ): Boolean {
            // An activity counts as alive only when it is non-null, not destroyed and not
            // finishing.
            return targetActivity != null && !targetActivity.isDestroyed && !targetActivity.isFinishing
        }

        /**
         * Prefers the top activity; if it is unusable, it scans the whole list for the first
         * AppCompatActivity that is neither finishing nor destroyed. Translucent activities are
         * skipped in both steps, and null is returned when none qualifies.
         */
        @JvmStatic
        fun findFirstTopActivity(): AppCompatActivity? {
            val topActivity = ActivityUtils.getTopActivity()

            if (topActivity is AppCompatActivity && !topActivity.isFinishing && !topActivity.isDestroyed &&
                !checkWindowIsTranslucent(topActivity)) {
                return topActivity
            }

            val activityList = ActivityUtils.getActivityList()
            for (activity in activityList) {
                if (activity is AppCompatActivity && !activity.isFinishing && !activity.isDestroyed
                ) {
                    if (!checkWindowIsTranslucent(activity)) {
                        return activity
                    }
                }
            }

            return null
        }
    }

    /**
     * The non-strict isUiActive treats the activity as inactive once this is true, even before
     * isDestroyed reports it.
     */
    protected var isDestroyedCalled = false
    /**
     * Created in showAssistantView; when the activity is finishing, onPause detaches this activity
     * as observer and destroys the helper's view.
     */
    protected var assistantViewHelper: AssistantViewHelper? = null
    /**
     * Reused by getResources; it is reset to defaults on every call, so no values from one call
     * carry over to the next.
     */
    private var configuration: Configuration? = null
    /**
     * Cache filled once by getResourcesInternalV1 and returned on every later call to that method.
     */
    private var resources: Resources? = null
    /**
     * Carries readClipboard's delayed task, which checks isUiActive and isActivityResumed again
     * before acting.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The one loading dialog for this activity, reused across showLoading calls; it is set to null
     * by dismissLoading and by onDialogDismissed.
     */
    protected var dialog: MaterialDialog? = null
    /**
     * Kept apart from handler so that dismissLoading and onDestroy can drop every pending delayed
     * show with removeCallbacksAndMessages(null) without touching other posted work.
     */
    private val loadingHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until the first addActivityLifecycleCallback, so every forEach on it is skipped
     * until then.
     */
    private var lifecycleCallbacks: MutableList<AbsBaseActivity.ActivityLifecycleCallback>? = null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Drop saved fragment state unless saveFragmentState() opts in
        if (!saveFragmentState() && savedInstanceState != null) {
            // Removing these keys before super.onCreate leaves the fragment manager and the
            // saved-state registry nothing to restore, so fragments start over instead of being
            // rebuilt from the bundle.
            savedInstanceState.remove("android:support:fragments")
            savedInstanceState.remove("androidx.lifecycle.BundlableSavedStateRegistry.key")
        }

        super.onCreate(savedInstanceState)
        // Balanced by ActivityManager.removeActivity in onDestroy.
        ActivityManager.addActivity(this)

        // queueIdle returns false, so this runs once after the queue first goes idle; onDestroy
        // removes it in case that has not happened yet.
        Looper.myQueue().addIdleHandler(this)

        LoggerHelper.updateConfig()

        // Only callbacks added before this point, for example from a subclass initializer, receive
        // onCreate.
        lifecycleCallbacks?.forEach {
            it.onCreate(this)
        }

        // Runs after this activity has registered, and finishes the first other instance of the
        // exact same class, whether or not it is already finishing, while keeping this one.
        if (shouldFinishSameTypeActivity()) {
            finishSameTypeActivity()
        }
    }

    /**
     * Uses the default title, no cancel, no request tag and the 300 ms delay set by the
     * three-argument overload.
     */
    fun showLoading(title: String? = "加载中") {
        showLoading(title, false, null)
    }

    fun showLoading(title: String? = "加载中", cancelable: Boolean) {
        showLoading(title, cancelable, null)
    }

    open fun showLoading(title: String? = "加载中", cancelable: Boolean, requestTag: Any?) {
        // Any overload that does not pass a delay waits 300 ms before the dialog can appear.
        showLoading(title, cancelable, requestTag, 300)
    }

    /**
     * A delay of 0 or less shows the dialog at once; any other delay reposts this call with delay
     * 0 on loadingHandler. Example: with the 300 ms default, a dismissLoading at 200 ms removes
     * the pending post, so the dialog never appears.
     */
    open fun showLoading(
        title: String? = "加载中",
        cancelable: Boolean,
        requestTag: Any?,
        delay: Long,
        onCancelListener: DialogInterface.OnCancelListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ) {
        if (delay <= 0) {
            // A null title falls back to the same default text as the parameter.
            val stringLoading = title ?: "加载中"

            var dialog = this.dialog
            // An existing dialog is reused and only its title is updated, so cancelable takes
            // effect only when the dialog is first built.
            if (dialog == null) {
                // Built once with the custom loading layout, a maximum width of 120 dp converted
                // to pixels, a 10-unit corner radius and no cancel on an outside touch, and bound
                // to this activity's lifecycle.
                dialog =
                    MaterialDialog(this).customView(R.layout.layout_base_dialog).maxWidth(null, ConvertUtils.dp2px(120f))
                        .cornerRadius(10f).cancelOnTouchOutside(false).cancelable(cancelable).lifecycleOwner(this)
                this.dialog = dialog
            }
            val tvLoadingTitle = dialog.getCustomView().findViewById<TextView>(R.id.tv_loading_title)
            tvLoadingTitle.text = stringLoading
            dialog.show()

            // Listeners are replaced on every call, so the latest requestTag and listeners win.
            // The caller's listeners are held only weakly, so they must stay reachable elsewhere
            // to be called.
            this.dialog?.setOnDismissListener(
                WeakOnDismissListener(
                    this,
                    onDismissListener,
                    requestTag
                )
            )
            this.dialog?.setOnCancelListener(
                WeakOnCancelListener(
                    this,
                    onCancelListener,
                    requestTag
                )
            )

        } else {
            // The reposted call runs only while the non-strict isUiActive still holds, so a show
            // that is due after destruction is dropped.
            loadingHandler.postDelayed({
                if (isUiActive()) {
                    showLoading(title, cancelable, requestTag, 0, onCancelListener, onDismissListener)
                }
            }, delay)
        }
    }

    /**
     * Clears the field only when d is the current dialog, so a callback from an older dialog
     * cannot drop a newer one. A cancel also dismisses the dialog, so this runs twice in that
     * case, and the second run finds the field already null. Overrides must call super to keep the
     * field cleared.
     */
    protected open fun onDialogDismissed(cancelled: Boolean, d: DialogInterface?, requestTag: Any?) {
        if (d == dialog) {
            dialog = null
        }
    }

    open fun dismissLoading() {
        // Pending delayed shows are removed first, so a show that is still waiting cannot appear
        // after this returns.
        loadingHandler.removeCallbacksAndMessages(null)

        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }

        // Set to null even when the dialog was not showing, so the next showLoading builds a fresh
        // dialog.
        dialog = null
    }

    private fun finishSameTypeActivity() {
        val sameTypeActivity = findFirstTargetActivity(
            javaClass,
            this
        )

        sameTypeActivity?.finish()
    }

    @CallSuper
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (shouldShowAssistantView()) {
            // appModule is -1 here and cannot be overridden; getScrollingRecyclerView can be, and
            // because this runs after onCreate a subclass can return a view created there.
            showAssistantView(appModule, getScrollingRecyclerView())
        }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleCallbacks?.forEach {
            it.onStart(this)
        }
    }

    protected open fun shouldShowAssistantView(): Boolean {
        // Returns false when an activity of type 3 or type 5 is alive; otherwise it returns true
        // only when a main activity is alive.
        if (isActivityExist(3)) {
            return false
        }

        if (isActivityExist(5)) {
            return false
        }

        if (isMainActivityExist()) {
            return true
        }

        return false
    }

    protected fun showAssistantView(module: Int, rv: RecyclerView?) {
        // This activity is passed both as host and as callback; the helper is stored so onPause
        // can detach and destroy it.
        assistantViewHelper = SharedAssistantViewHelper.createAssistantViewHelper(module, this, rv, this)
        assistantViewHelper?.showView()
    }

    /**
     * When interceptTouchEvent allows it, touch state is recorded in KeyboardUtils: DOWN sets
     * touching and the position, MOVE keeps touching, UP or CANCEL clears both to (-1, -1). Other
     * actions are not recorded, and every event still reaches super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (interceptTouchEvent()) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.recordTouchStatus(true)
                // ev is non-null here because its action matched ACTION_DOWN.
                KeyboardUtils.recordTouchPosition(ev!!.x.toInt(), ev.y.toInt())
                // The keyboard is hidden only on DOWN, and only when isShouldHideKeyboardV2 says
                // so for the focused view.
                if (KeyboardUtils.isShouldHideKeyboardV2(currentFocus, ev)) {
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
                }
            } else if (ev?.action == MotionEvent.ACTION_MOVE) {
                KeyboardUtils.recordTouchStatus(true)
            } else if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
                KeyboardUtils.recordTouchStatus(false)
                KeyboardUtils.recordTouchPosition(-1, -1)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    // Requests a GC once the main thread goes idle; returning false removes the handler
    override fun queueIdle(): Boolean {
        System.gc()
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Drop saved fragment state unless saveFragmentState() opts in
        if (!saveFragmentState()) {
            // Writing null after super has saved replaces the fragment state that super just
            // stored under this key.
            outState.putParcelable("android:support:fragments", null)
        }
    }

    /**
     * Mirrors the stripping in onCreate for state that reaches restore, and it runs before super
     * so the removal takes effect.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Drop saved fragment state unless saveFragmentState() opts in
        if (!saveFragmentState()) {
            savedInstanceState.remove("android:support:fragments")
            savedInstanceState.remove("androidx.lifecycle.BundlableSavedStateRegistry.key")
        }

        super.onRestoreInstanceState(savedInstanceState)
    }

    open fun isUiActive(): Boolean {
        return isUiActive(false)
    }

    /**
     * Strict mode also treats a finishing activity as inactive. Non-strict mode ignores
     * isFinishing: after finish() and before onDestroy it still returns true unless
     * isDestroyedCalled has been set.
     */
    open fun isUiActive(strict: Boolean): Boolean {
        return if (strict) {
            !isFinishing && !isDestroyed
        } else {
            !isDestroyedCalled && !isDestroyed
        }
    }

    /**
     * Returns true when the user is a visitor or not logged in, and false otherwise. The login
     * flag only decides whether the login flow is started, not what is returned.
     */
    fun checkLoginIfNecessary(login: Boolean): Boolean {
        if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged()) {
            if (login) {
                LoginManager.loadLoginManager()
                    .checkOneKeyAndLoginV2(this, true, false)
            }
            return true
        }

        return false
    }

    fun getContext(): Context {
        return this
    }

    /**
     * The idle handler is removed first because it removes itself only after it has run once.
     */
    @CallSuper
    override fun onDestroy() {
        Looper.myQueue().removeIdleHandler(this)

        super.onDestroy()

        // Unless page floating is enabled, all children of the decor view are removed after
        // super.onDestroy.
        if (!isPageFloatingEnable()) {
            (window.decorView as? ViewGroup)?.removeAllViews()
        }

        ActivityManager.removeActivity(this)
        // Callbacks receive onDestroy after this activity has left ActivityManager, so lookups
        // made from them no longer find it there.
        lifecycleCallbacks?.forEach {
            it.onDestroy(this)
        }
        // Drops any delayed loading show still queued, so none runs against this destroyed
        // activity.
        loadingHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Makes two attempts: the framework call with the focused view's window token, made only when
     * a view has focus and the soft input mode is not SOFT_INPUT_STATE_HIDDEN, then the utility
     * call, which always runs.
     */
    @CallSuper
    open fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && this.currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(this.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
    }

    open val activity: AbsBaseActivity?
        get() = this

    fun getResColor(res: Int): Int {
        return ContextCompat.getColor(this, res)
    }

    /**
     * Goes through the overridden getResources, so strings resolve under the default
     * configuration.
     */
    fun getResString(res: Int): String {
        return getResources().getString(res)
    }

    override fun getResources(): Resources {
        return getResourcesInternalV0()
    }

    /**
     * Every call resets the shared Configuration to defaults and pushes it into the base
     * Resources, changing that object in place. Lookups therefore see default values, such as a
     * font scale of 1, whatever the system settings are.
     */
    private fun getResourcesInternalV0(): Resources {
        val superResources = super.getResources()

        if (configuration == null) {
            configuration = Configuration()
        }
        configuration?.setToDefaults()

        superResources.updateConfiguration(configuration, superResources.displayMetrics)

        return superResources
    }


    /**
     * Applies the default configuration once, on the first call. applyOverrideConfiguration must
     * run before this context first reads its resources or assets, so this must be called before
     * any such access.
     */
    private fun getResourcesInternalV2(): Resources {
        if (configuration == null) {
            val configuration = Configuration()
            configuration.setToDefaults()
            this.configuration = configuration
            applyOverrideConfiguration(configuration)
        }

        return super.getResources()
    }

    /**
     * Builds a separate Resources from a default configuration once and caches it. On API 17 and
     * above it uses createConfigurationContext; below that it merges the defaults into a copy of
     * the current configuration.
     */
    private fun getResourcesInternalV1(): Resources {
        if (resources == null) {
            val configuration = Configuration()
            configuration.setToDefaults()
            val resources = if (Build.VERSION.SDK_INT >= 17) {
                createConfigurationContext(configuration).resources
            } else {
                val superResources = super.getResources()
                val newConfig = Configuration(superResources.configuration)
                newConfig.updateFrom(configuration)
                Resources(superResources.assets, superResources.displayMetrics, newConfig)
            }

            this@AbsBaseActivity.resources = resources
        }

        return resources!!
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Posts finish on a new main-thread handler after the given delay, 50 ms by default; the post
     * is not tied to loadingHandler, so dismissLoading does not cancel it.
     */
    @JvmOverloads
    protected fun finishAsync(delay: Long = 50) {
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, delay)
    }

    fun startActivitySimple(target: Class<out Activity>, antiShake: Boolean, args: Bundle) {
        // When anti-shake is requested and the helper reports a call that is too fast, the method
        // returns without starting anything and without any signal to the caller.
        if (antiShake && AntiShakeHelper.newInstance().checkIfTooFast()) {
            return
        }

        val targetIntent = Intent(this, target)
        targetIntent.putExtras(args)
        startActivity(targetIntent)
    }

    fun startActivitySimple(target: Class<out Activity>, antiShake: Boolean) {
        if (antiShake && AntiShakeHelper.newInstance().checkIfTooFast()) {
            return
        }
        startActivity(Intent(this, target))
    }

    fun startActivitySimple(target: Class<out Activity>) {
        startActivitySimple(target, false)
    }

    override fun onPause() {
        // Cleared before super, so a readClipboard task already posted sees the activity as no
        // longer resumed.
        isActivityResumed = false
        super.onPause()
        lifecycleCallbacks?.forEach {
            it.onPause(this)
        }

        // When the activity is finishing, the assistant view is detached and destroyed here, in
        // onPause, before onDestroy runs.
        if (isFinishing) {
            assistantViewHelper?.removeObserver(this)
            assistantViewHelper?.destroyView()
        }
    }

    override fun onStop() {
        super.onStop()
        AntiShakeHelper.newInstance().destroyIfNecessary()

        lifecycleCallbacks?.forEach {
            it.onStop(this)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
    }

    override fun onRestart() {
        super.onRestart()
        lifecycleCallbacks?.forEach {
            it.onRestart(this)
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleCallbacks?.forEach {
            it.onResume(this)
        }
        // Set only after the callbacks have run; readClipboard's delayed task needs it to be true.
        isActivityResumed = true
        readClipboard()
    }

    /**
     * True from the end of onResume until the start of onPause.
     */
    var isActivityResumed = false

    /**
     * Only when a main activity is alive, it waits 1000 ms and then, if this activity is still
     * active and resumed, asks the application for its navigator helper and calls
     * onReadBusinessArgsAndAction. Example: leaving the screen within a second sets
     * isActivityResumed false in onPause, so the call is skipped. Each resume posts a new task.
     */
    protected fun readClipboard() {
        if (isMainActivityExist()) {
            handler.postDelayed({
                if (isUiActive() && isActivityResumed) {
                    (application as? ContentNavigatorHelperProvider)?.provideContentNavigatorHelper()
                        ?.onReadBusinessArgsAndAction(applicationContext)
                }
            }, 1000)
        }
    }

    @CallSuper
    override fun onPostResume() {
        super.onPostResume()
        lifecycleCallbacks?.forEach {
            it.onPostResume(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Duplicates are not filtered, so a callback added twice receives every event twice;
     * removeActivityLifecycleCallback removes only the first occurrence.
     */
    fun addActivityLifecycleCallback(callback: ActivityLifecycleCallback) {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = mutableListOf()
        }
        lifecycleCallbacks?.add(callback)
    }

    fun removeActivityLifecycleCallback(callback: ActivityLifecycleCallback) {
        lifecycleCallbacks?.remove(callback)
    }

    /**
     * Leaves the list non-null but empty.
     */
    fun clearActivityLifecycleCallbacks() {
        lifecycleCallbacks?.clear()
    }

    @CallSuper
    override fun recreate() {
        super.recreate()
    }

    /**
     * Overriding this changes which activities findFirstTargetActivity, isActivityExist and
     * isMainActivity match.
     */
    override val activityType: Int
        get() = ActivityTypes.ACTIVITY_TYPE_NORMAL

    /**
     * Returning false turns off the keyboard and touch-state handling in dispatchTouchEvent;
     * events are still dispatched.
     */
    protected open fun interceptTouchEvent(): Boolean {
        return true
    }

    /**
     * Always -1 here; it is passed as the module to SharedAssistantViewHelper in onPostCreate.
     */
    protected val appModule: Int
        get() = -1
    override fun getScrollingRecyclerView(): RecyclerView? = null

    /**
     * While this is false, onDestroy empties the decor view.
     */
    protected open fun isPageFloatingEnable(): Boolean {
        return false
    }

    /**
     * These default callback implementations all return false.
     */
    override fun onFloatingAssistantViewClick(module: Int, activity: AppCompatActivity, h: AssistantViewHelper): Boolean {
        return false
    }

    override fun onFloatingAssistantViewCloseClick(module: Int, activity: AppCompatActivity, h: AssistantViewHelper): Boolean {
        return false
    }

    override fun onFloatingAssistantViewPositionChanged(h: AssistantViewHelper, tx: Float, ty: Float): Boolean {
        return false;
    }

    /**
     * Each method is called from the matching lifecycle method of AbsBaseActivity after super,
     * with the activity itself as the argument.
     */
    interface ActivityLifecycleCallback {
        fun onCreate(a: AppCompatActivity)

        fun onStart(a: AppCompatActivity)

        fun onPause(a: AppCompatActivity)

        fun onResume(a: AppCompatActivity)

        fun onPostResume(a: AppCompatActivity)

        fun onRestart(a: AppCompatActivity)

        fun onStop(a: AppCompatActivity)

        fun onDestroy(a: AppCompatActivity)
    }

    /**
     * No-op implementation, so a subclass overrides only the events it needs.
     */
    open class DefaultActivityLifecycleCallback : ActivityLifecycleCallback {
        override fun onCreate(a: AppCompatActivity) {

        }

        override fun onStart(a: AppCompatActivity) {

        }

        override fun onPause(a: AppCompatActivity) {

        }

        override fun onResume(a: AppCompatActivity) {

        }

        override fun onPostResume(a: AppCompatActivity) {
        }

        override fun onRestart(a: AppCompatActivity) {
        }

        override fun onStop(a: AppCompatActivity) {
        }

        override fun onDestroy(a: AppCompatActivity) {
        }
    }

    /**
     * Whether saved fragment state is kept; false by default.
     */
    protected open fun saveFragmentState(): Boolean {
        return false
    }

    /**
     * Holds the activity and the caller's listener only weakly, so the dialog's listener keeps
     * neither of them reachable. The activity is told first, with cancelled false, and a reference
     * that has been collected is skipped.
     */
    class WeakOnDismissListener(
        realHost: AbsBaseActivity, onDismissListener: OnDismissListener? = null, private val requestTag: Any?
    ) : OnDismissListener {
        private val mRef: WeakReference<AbsBaseActivity?> = WeakReference(realHost)
        private var mOnDismissListenerRef: WeakReference<OnDismissListener?>? = null

        init {
            if (onDismissListener != null) {
                mOnDismissListenerRef = WeakReference(onDismissListener)
            }
        }

        override fun onDismiss(dialog: DialogInterface?) {
            val activity = mRef.get()

            activity?.onDialogDismissed(false, dialog, requestTag)

            mOnDismissListenerRef?.get()?.onDismiss(dialog)
        }
    }

    /**
     * Works like WeakOnDismissListener but reports cancelled as true; the dismiss that follows a
     * cancel then reaches onDialogDismissed a second time.
     */
    class WeakOnCancelListener(
        real: AbsBaseActivity,
        onCancelListener: OnCancelListener?,
        private val requestTag: Any?
    ) : OnCancelListener {
        private val mRef: WeakReference<AbsBaseActivity?> = WeakReference(real)
        private var mOnCancelListenerRef: WeakReference<OnCancelListener?>? = null

        init {
            if (onCancelListener != null) {
                mOnCancelListenerRef = WeakReference(onCancelListener)
            }
        }

        override fun onCancel(dialog: DialogInterface?) {
            val activity = mRef.get()

            activity?.onDialogDismissed(true, dialog, requestTag)

            mOnCancelListenerRef?.get()?.onCancel(dialog)
        }
    }


    /**
     * Returning true makes onCreate finish an existing instance of the exact same class.
     */
    protected open fun shouldFinishSameTypeActivity(): Boolean {
        return false
    }

    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        // True only for type 12.
        return 12 == type
    }
}
