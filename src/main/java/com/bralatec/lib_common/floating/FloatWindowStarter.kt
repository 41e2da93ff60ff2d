/*
 * Manages one floating view hosted in a window layout that FloatWindowManager keeps apart from any
 * activity's own view tree. A show call (showFloatingViewDelay or showFloatingViewNow) swaps in a
 * fresh FloatWindowLifecycle on the Application. takeDelayView later wraps a pending view in a new
 * FloatWindowLayout, and bindFloatWindow and unbindFloatWindow attach and detach the
 * "_key_global_" layout to a window token, notifying the view and listeners. removeFloatingView
 * undoes this and saves the layout's coordinates in CommonFloatingHelper, so the next layout built
 * here starts there once. Root views are marked through view tags, and listeners are always called
 * on a copy of the listener set.
 */
package com.bralatec.lib_common.floating

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.children

import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.ActivityHostInterface
import com.bralatec.lib_common.R
import com.bralatec.lib_common.utils.SecureUtils

import java.lang.ref.WeakReference

object FloatWindowStarter {

    /**
     * Constant true, so every block guarded by it in the show and remove methods runs.
     */
    const val isFloatingEnable = true

    /**
     * Pending view set by showFloatingViewDelay, held weakly so it does not keep the view alive;
     * hasDelayView treats a collected view as no pending view, while hasFloatView only checks that
     * the reference object exists.
     */
    private var delayView: WeakReference<View>? = null
    /**
     * Key stored with the pending view; takeDelayView hands it to the new layout's uniqueKey(),
     * and both fields are cleared together.
     */
    private var delayViewUniqueKey: String? = null

    /**
     * Current lifecycle callbacks instance; each show call unregisters the previous instance
     * before registering a new one, so this object has at most one registered at a time.
     */
    private var lifecycle: Application.ActivityLifecycleCallbacks? = null

    /**
     * 扩展
     */
    private var callbacks: MutableSet<FloatViewCallback> = mutableSetOf()

    /**
     * Backed by a set, so adding the same listener twice keeps one entry and it is notified once
     * per event.
     */
    fun addFloatViewCallback(callback: FloatViewCallback){
        callbacks.add(callback)
    }

    fun removeFloatViewCallback(callback: FloatViewCallback){
        callbacks.remove(callback)
    }

    fun clearFloatViewCallback(){
        callbacks.clear()
    }

    /**
     * Listener for events of the hosted view; it receives the view as an argument, while
     * FloatViewInterface receives the same events on the view itself.
     */
    interface FloatViewCallback {

        /**
         * 关联到 Activity, 或者弹窗等 Window
         * @see View.getContext
         */
        fun onViewAttachToWindow(view: View, context: Context)

        /**
         * 从 Activity, 或者弹窗等 Window 消失
         *
         * @see View.getContext
         */
        fun onViewDetachToWindow(view: View, context: Context)

        /**
         * 悬浮窗 视图 被删除
         */
        fun onViewRemoved(view: View, mayReuse: Boolean, extraObj: Any?)

        /**
         * 延迟显示的悬浮窗视图被取出并添加到新的悬浮窗时, 回调
         */
        fun onTakeDelayView(view: View)
    }

    /**
     * Walks up the parent chain, returning the view or the first ancestor tagged as a root by
     * markRootViewIsFloating, or null once a parent is missing or is not a ViewGroup, as with the
     * view hierarchy's root.
     */
    fun findFloatingRoot(view: View): View? {
        if (view.getTag(R.id.tag_view_floating_root) == true) {
            return view
        }

        val parent = view.parent

        if (parent is ViewGroup) {
            return findFloatingRoot(parent)
        }

        return null
    }

    /**
     * True only when a root was found and its is-floating tag is true; a root marked false by
     * removeFloatingView, or a view with no marked root, gives false.
     */
    fun isViewFloating(view: View): Boolean {
        return findFloatingRoot(view)?.getTag(R.id.tag_view_is_floating) == true
    }

    /**
     * Sets both tags together, so the view counts as a root from then on and only its floating
     * state changes between calls.
     */
    fun markRootViewIsFloating(view: View, isFloating: Boolean) {
        view.setTag(R.id.tag_view_floating_root, true)
        view.setTag(R.id.tag_view_is_floating, isFloating)
    }

    /**
     * Checks the pending view first, then the live global layout; a pending reference counts even
     * if its view was already collected.
     */
    fun hasFloatView(context: Context): Boolean {
        if (delayView != null) {
            return true
        }
        return fetchCurrentFloatView(context, "_key_global_") != null
    }

    /**
     * Uses the application context for the manager lookup, as the other lookups here do.
     */
    fun fetchCurrentFloatView(newContext: Context, tag: String): View? {
        val context = newContext.applicationContext
        val windowLayouts = FloatWindowManager.getInstance(context).views()
        // 只查找第一个悬浮窗布局
        for (layout in windowLayouts) {
            // Only direct children of the first layout are compared with tag; deeper descendants
            // and later layouts are never searched, so a key held only by a second layout gives
            // null.
            for (child in layout.children) {
                if (tag == child.getTag(R.id.tag_floating_unique_key)) {
                    return child
                }
            }
            break
        }

        return null
    }

    /**
     * Recurses depth-first so every view in the tree, ViewGroups included, is passed to
     * CommonFloatingHelper.replaceContextIfNecessary with newContext.
     */
    private fun replaceViewContextIfNecessary(newContext: Context, viewGroup: ViewGroup) {
        CommonFloatingHelper.replaceContextIfNecessary(viewGroup, newContext)
        for (child in viewGroup.children) {
            if (child is ViewGroup) {
                replaceViewContextIfNecessary(newContext, child)
            } else {
                CommonFloatingHelper.replaceContextIfNecessary(child, newContext)
            }
        }
    }

    /**
     * The application context is used only to find the manager's layouts; the views are given
     * newContext itself.
     */
    private fun replaceViewContextIfNecessary(newContext: Context) {
        val context = newContext.applicationContext
        val windowLayouts = FloatWindowManager.getInstance(
            context
        ).views()
        for (layout in windowLayouts) {
            replaceViewContextIfNecessary(newContext, layout)
        }
    }

    /**
     * 创建 Activity 的包装 Context
     */
    fun makeActivityContext(activity: Activity): Context? {
        return CommonFloatingHelper.makeActivityContext(activity)
    }

    /**
     * 创建包装的 Context
     */
    fun makeContext(c: Context): Context? {
        return CommonFloatingHelper.makeContext(c)
    }

    fun removeFloatingView(
        app: Application,
        /**
         * 是否可能被复用
         */
        mayReuse: Boolean = true,
        /**
         * 扩展的内容
         */
        extraObj: Any? = null
    ): View? {
        // Delegates with "_key_global_", the key that bind, unbind and the activity handlers use.
        return removeFloatingView(app, "_key_global_", mayReuse, extraObj)
    }

    fun removeFloatingView(
        app: Application,
        uniqueKey: String,
        /**
         * 是否可能被复用
         */
        mayReuse: Boolean = true,
        /**
         * 扩展的内容
         */
        extraObj: Any? = null
    ): View? {
        // Unregisters the current lifecycle callbacks before teardown; the field still holds the
        // old instance, which the next show call unregisters again and replaces.
        if (isFloatingEnable) {
            if (lifecycle != null) {
                app.unregisterActivityLifecycleCallbacks(lifecycle!!)
            }
        }

        // Always unbinds the "_key_global_" layout whatever uniqueKey is, so detach callbacks fire
        // before the removal callbacks below.
        unbindFloatWindow(app.applicationContext)

        val manager = FloatWindowManager.getInstance(app)
        // When removeWindowLayout gives null, nothing is marked or notified and null is returned.
        val layout = manager.removeWindowLayout(uniqueKey)
        var windiwView: View? = null
        if (layout != null) {
            if (layout is FloatWindowLayout) {
                // Saves the position for the next takeDelayView or showFloatingViewNow, which
                // apply it once and reset it to -1.
                CommonFloatingHelper.lastFloatingX = layout.coorX
                CommonFloatingHelper.lastFloatingY = layout.coorY
            }

            if (layout is ViewGroup) {
                // Only a direct child whose unique-key tag equals uniqueKey counts; if none
                // matches, nothing is marked or notified and null is returned.
                for (child in layout.children) {
                    if (uniqueKey == child.getTag(R.id.tag_floating_unique_key)) {
                        windiwView = child
                        break
                    }
                }

                if (windiwView != null) {
                    // The view stays a root but is marked not floating, so isViewFloating on any
                    // of its descendants now returns false.
                    markRootViewIsFloating(windiwView, false)
                }
            }

            // A view that is itself a FloatViewInterface is told directly; a FloatViewContainer
            // forwards to its floatViewInterface if that is non-null; a view that is both is
            // treated as the interface only.
            if (windiwView != null && windiwView is FloatViewInterface) {
                (windiwView as FloatViewInterface).onViewRemoved(mayReuse, extraObj)
            } else if (windiwView != null && windiwView is FloatViewContainer) {
                (windiwView as FloatViewContainer).floatViewInterface?.onViewRemoved(mayReuse, extraObj)
            }

            if (windiwView != null) {
                // Listeners from the set are notified first, then the single callback field, all
                // with the same arguments.
                getCallbacks()?.forEach {
                    it.onViewRemoved(windiwView, mayReuse, extraObj)
                }

                callback?.onViewRemoved(windiwView, mayReuse, extraObj)
            }
        }
        return windiwView
    }

    /**
     * Returns a snapshot, or null when there are no listeners, so a listener may add or remove
     * listeners during forEach without a ConcurrentModificationException on the live set.
     */
    private fun getCallbacks(): MutableSet<FloatViewCallback>? {
        if (callbacks?.isNotEmpty() == true) {
            val callbacks = mutableSetOf<FloatViewCallback>()
            callbacks.addAll(this.callbacks!!)
            return callbacks
        }

        return null
    }

    fun removeFloatingView(
        activity: Activity,
        /**
         * 是否可能被复用
         */
        mayReuse: Boolean = true,

        /**
         * 扩展的内容
         */
        extraObj: Any? = null
    ): View? {
        return removeFloatingView(activity, "_key_global_", mayReuse, extraObj)
    }

    /**
     * Same steps as the Application overload, reaching the Application and manager through the
     * activity; handleActivityDestroy and handleActivityPause call it with mayReuse false.
     */
    fun removeFloatingView(
        activity: Activity,
        uniqueKey: String,
        /**
         * 是否可能被复用
         */
        mayReuse: Boolean = true,

        /**
         * 扩展的内容
         */
        extraObj: Any? = null
    ): View? {
        if (isFloatingEnable) {
            if (lifecycle != null) {
                activity.application.unregisterActivityLifecycleCallbacks(lifecycle!!)
            }
        }

        val applicationContext = activity.applicationContext
        unbindFloatWindow(applicationContext)

        val manager = FloatWindowManager.getInstance(activity.application)
        val layout = manager.removeWindowLayout(uniqueKey)
        var windiwView: View? = null
        if (layout != null) {
            if (layout is FloatWindowLayout ) {
                CommonFloatingHelper.lastFloatingX = layout.coorX
                CommonFloatingHelper.lastFloatingY = layout.coorY
            }

            if (layout is ViewGroup) {
                for (child in layout.children) {
                    if (uniqueKey == child.getTag(R.id.tag_floating_unique_key)) {
                        windiwView = child
                        break
                    }
                }

                if (windiwView != null) {
                    markRootViewIsFloating(windiwView, false)
                }
            }

            if (windiwView != null && windiwView is FloatViewInterface) {
                (windiwView as FloatViewInterface).onViewRemoved(mayReuse, extraObj)
            } else if (windiwView != null && windiwView is FloatViewContainer) {
                (windiwView as FloatViewContainer).floatViewInterface?.onViewRemoved(mayReuse, extraObj)
            }

            if (windiwView != null) {
                getCallbacks()?.forEach {
                    it.onViewRemoved(windiwView, mayReuse, extraObj)
                }

                callback?.onViewRemoved(windiwView, mayReuse, extraObj)
            }
        }
        return windiwView
    }

    /**
     * Needs all three: the reference, a view not yet collected, and a stored key.
     */
    fun hasDelayView(): Boolean {
        return delayView != null && delayView!!.get() != null && delayViewUniqueKey != null
    }

    /**
     * Moves the pending view into a new FloatWindowLayout registered with FloatWindowManager. The
     * pending fields are cleared first, so a second call returns null; when the view was already
     * collected, nothing is added and null is returned.
     */
    fun takeDelayView(newActivity: Activity): View? {
        val view = delayView?.get()
        val delayKey = delayViewUniqueKey

        delayView?.clear()
        delayViewUniqueKey = null
        delayView = null

        if (view != null) {
            var parent: ViewGroup? = null
            if (view.parent is ViewGroup) {
                parent = view.parent as ViewGroup
            }
            // A view can have only one parent, so it is detached before being added to the new
            // layout. Any siblings in the old parent are left in place.
            parent?.removeView(view)
            // Marked floating before listeners run, so during onTakeDelayView isViewFloating is
            // already true for the view.
            markRootViewIsFloating(view, true)

            getCallbacks()?.forEach {
                it.onTakeDelayView(view)
            }

            callback?.onTakeDelayView(view)

            val context = newActivity.applicationContext
            // Built with the application context; stickySide is always true for this layout.
            val floatView = object : FloatWindowLayout(newActivity.applicationContext) {

                override fun stickySide(): Boolean {
                    return true
                }

                // uniqueKey() needs this key to be non-null; showFloatingViewDelay always stores
                // it together with the view.
                var uniqueKey: String? = delayKey

                override fun uniqueKey(): String {
                    return uniqueKey!!
                }
            }

            // Applies the position saved by the last removeFloatingView once, with -1 meaning none
            // saved. Example: a removal at x = 300 saves 300, this layout gets coorX = 300 and the
            // field returns to -1, so a later layout keeps its own default.
            if (CommonFloatingHelper.lastFloatingX != -1) {
                floatView.coorX = CommonFloatingHelper.lastFloatingX
                CommonFloatingHelper.lastFloatingX = -1
            }

            if (CommonFloatingHelper.lastFloatingY != -1) {
                floatView.coorY = CommonFloatingHelper.lastFloatingY
                CommonFloatingHelper.lastFloatingY = -1
            }

            floatView.setPageOffset(CommonFloatingHelper.FLOATING_PAGE_EDGE_OFFSET)
            floatView.addView(view)
            // No window token is bound here, unlike showFloatingViewNow, which binds right after
            // adding.
            FloatWindowManager.getInstance(context).addWindowLayout(floatView)
        }

        return view
    }

    /**
     * Only records the view and key and sets its size; takeDelayView adds it to a layout later. A
     * new call replaces any earlier pending view without callbacks for it.
     */
    fun showFloatingViewDelay(app: Application, view: View, uniqueKey: String, width: Int, height: Int) {
        if (isFloatingEnable) {
            delayView = WeakReference<View>(view)
            delayViewUniqueKey = uniqueKey

            view.setTag(R.id.tag_floating_unique_key, uniqueKey)
            // A width or height of 0 or less falls back to the default size.
            configFloatViewSize(view, width, height)

            if (lifecycle != null) {
                app.unregisterActivityLifecycleCallbacks(lifecycle!!)
            }

            // A fresh instance replaces the one unregistered just above, so repeated calls never
            // leave two instances from this object registered.
            lifecycle = FloatWindowLifecycle()
            app.registerActivityLifecycleCallbacks(lifecycle)
        }
    }

    /**
     * Same as the Application overload, reaching the Application through oldActivity.
     */
    fun showFloatingViewDelay(oldActivity: Activity, view: View, uniqueKey: String, width: Int, height: Int) {
        if (isFloatingEnable) {
            delayView = WeakReference(view)
            delayViewUniqueKey = uniqueKey

            view.setTag(R.id.tag_floating_unique_key, uniqueKey)
            configFloatViewSize(view, width, height)

            if (lifecycle != null) {
                oldActivity.application.unregisterActivityLifecycleCallbacks(lifecycle!!)
            }

            lifecycle = FloatWindowLifecycle()
            oldActivity.application.registerActivityLifecycleCallbacks(lifecycle)
        }
    }

    /**
     * Shows the view at once: detaches it from any parent, gives it the default size, wraps it in
     * a layout under uniqueKey, registers the layout and binds the global layout to this
     * activity's window token.
     */
    fun showFloatingViewNow(newActivity: Activity, view: View, uniqueKey: String) {
        if (isFloatingEnable) {
            if (lifecycle != null) {
                newActivity.application.unregisterActivityLifecycleCallbacks(lifecycle!!)
            }
            lifecycle = FloatWindowLifecycle()
            newActivity.application.registerActivityLifecycleCallbacks(lifecycle)

            (view.parent as? ViewGroup)?.removeView(view)

            // No size is passed, so both dimensions become FLOATING_VIEW_SIZE_DEFAULT.
            configFloatViewSize(view)

            val context = newActivity.applicationContext
            val floatView = object : FloatWindowLayout(newActivity.applicationContext) {

                override fun stickySide(): Boolean {
                    return true
                }

                override fun uniqueKey(): String {
                    return uniqueKey
                }
            }

            if (CommonFloatingHelper.lastFloatingX != -1) {
                floatView.coorX = CommonFloatingHelper.lastFloatingX
                CommonFloatingHelper.lastFloatingX = -1
            }

            if (CommonFloatingHelper.lastFloatingY != -1) {
                floatView.coorY = CommonFloatingHelper.lastFloatingY
                CommonFloatingHelper.lastFloatingY = -1
            }

            floatView.setPageOffset(CommonFloatingHelper.FLOATING_PAGE_EDGE_OFFSET)
            floatView.addView(view)
            FloatWindowManager.getInstance(context).addWindowLayout(floatView)

            // Binding always targets "_key_global_", so a layout under any other key is registered
            // but not attached by this call.
            bindFloatWindow(newActivity, newActivity.window.decorView.windowToken)
        }
    }

    /**
     * The -1 defaults mean unspecified; any value of 0 or less becomes FLOATING_VIEW_SIZE_DEFAULT.
     * Example: (view, 200, 0) gives width 200 and the default height.
     */
    private fun configFloatViewSize(view: View?, specifiedWidth: Int = -1, specifiedHeight: Int = -1) {
        if (view != null) {
            val width = if (specifiedWidth <= 0) CommonFloatingHelper.FLOATING_VIEW_SIZE_DEFAULT else specifiedWidth
            val height = if (specifiedHeight <= 0) CommonFloatingHelper.FLOATING_VIEW_SIZE_DEFAULT else specifiedHeight

            view.layoutParams = FrameLayout.LayoutParams(width, height)
        }
    }

    private fun addSecureFlag(flags: Int): Int {
        return SecureUtils.addSecureFlag(flags)
    }

    /**
     * Reuses params when given, changing only its token, so coorX and coorY are then ignored;
     * otherwise builds new panel parameters. A coordinate of -1 picks a default: (-1, 50) gives x
     * = FLOATING_PAGE_EDGE_OFFSET and y = 50.
     */
    fun updateFloatLayoutParams(params: WindowManager.LayoutParams?, pToken: IBinder, coorX: Int, coorY: Int): WindowManager.LayoutParams {
        val layoutParams: WindowManager.LayoutParams
        if (params != null) {
            layoutParams = params
            layoutParams.token = pToken
        } else {
            layoutParams = WindowManager.LayoutParams().apply {
                // An application panel is a sub-window and needs the token of the window it sits
                // on, which is set at the end of this block.
                type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL

                // 不获取焦点, 窗口外的触摸传递给后面的窗口, 并接收窗口外的触摸事件
                flags = addSecureFlag(
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )

                /**
                 * 设置图片格式，效果为背景透明
                 */
                format = PixelFormat.RGBA_8888

                /**
                 * 调整悬浮窗显示的停靠位置为左上角
                 */
                gravity = Gravity.START or Gravity.TOP

                // 以屏幕左上角为原点，设置x、y初始值
                x = if (coorX == -1) {
                    CommonFloatingHelper.FLOATING_PAGE_EDGE_OFFSET
                } else {
                    coorX
                }

                y = if (coorY == -1) {
                    CommonFloatingHelper.FLOATING_INITIAL_TOP_OFFSET
                } else {
                    coorY
                }

                // 设置悬浮窗口长宽数据
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT

                this.token = pToken
            }
        }
        return layoutParams
    }

    /**
     * First gives every view in all layouts the new context, then binds the global layout to
     * token; only the layout's first child is reported as attached, to the view and then to the
     * listeners.
     */
    internal fun bindFloatWindow(context: Context, token: IBinder) {
        replaceViewContextIfNecessary(context)
        val view =
            FloatWindowManager.getInstance(context.applicationContext).bindWindowLayout(
                "_key_global_",
                token
            )
        if (view != null) {
            // Only the first child is treated as the floating view; a layout that is not a
            // ViewGroup or has no children notifies nothing.
            val stickyView = (view as? ViewGroup)?.children?.firstOrNull()
            if (stickyView != null) {
                if (stickyView is FloatViewInterface) {
                    (stickyView as FloatViewInterface).onViewAttachToWindow(context)
                } else if (stickyView is FloatViewContainer) {
                    (stickyView as FloatViewContainer).floatViewInterface?.onViewAttachToWindow(
                        context
                    )
                }

                getCallbacks()?.forEach {
                    it.onViewAttachToWindow(stickyView, context)
                }

                callback?.onViewAttachToWindow(stickyView, context)
            }
        }
    }

    /**
     * [MainActivity] 销毁的时候, 清除浮动窗口
     */
    internal fun handleActivityDestroy(a: Activity) {
        // isMainActivity decides; destroying any other activity leaves the floating view alone.
        if (AbsBaseActivity.isMainActivity(a)) {
            CommonFloatingHelper.lastFloatingX = -1
            CommonFloatingHelper.lastFloatingY = -1

            // mayReuse false is passed to onViewRemoved of the view and the listeners.
            removeFloatingView(a, "_key_global_", false)
        }
    }

    /**
     * True only for an ActivityHostInterface whose activityType is 4; any other activity gives
     * false.
     */
    internal fun shouldAvoidAttachFloatingView(activity: Activity): Boolean {
        if (activity is ActivityHostInterface) {
            return (activity as ActivityHostInterface).activityType == 4
        }
        return false
    }

    /**
     * Single extra listener, notified after the listener-set copy for every event.
     */
    private var callback: FloatViewCallback? = null

    /**
     * [MainActivity] 暂停且正在结束的时候, 直接移除悬浮窗, 防止 Window 泄漏
     */
    internal fun handleActivityPause(a: Activity) {
        // Acts only when the main activity is finishing, so a pause from going to the background
        // keeps the floating view.
        if (AbsBaseActivity.isMainActivity(a) && a.isFinishing) {
            CommonFloatingHelper.lastFloatingX = -1
            CommonFloatingHelper.lastFloatingY = -1

            removeFloatingView(a, "_key_global_", false)
        }
    }

    /**
     * Mirror of bindFloatWindow: unbinds the global layout and reports detach for its first child;
     * removeFloatingView passes the application context, which the view and listeners then
     * receive.
     */
    internal fun unbindFloatWindow(context: Context) {
        val view =
            FloatWindowManager.getInstance(context).unbindWindowLayout("_key_global_")

        if (view != null) {
            val stickyView = (view as? ViewGroup)?.children?.firstOrNull()
            if (stickyView != null) {
                if (stickyView is FloatViewInterface) {
                    (stickyView as FloatViewInterface).onViewDetachToWindow(context)
                } else if (stickyView is FloatViewContainer) {
                    (stickyView as FloatViewContainer).floatViewInterface?.onViewDetachToWindow(
                        context
                    )
                }

                getCallbacks()?.forEach {
                    it.onViewDetachToWindow(stickyView, context)
                }

                callback?.onViewDetachToWindow(stickyView, context)
            }
        }
    }

    /**
     * Lets a wrapper view that is not itself a FloatViewInterface pass events to one; a null
     * floatViewInterface drops them.
     */
    interface FloatViewContainer {
        val floatViewInterface: FloatViewInterface?
    }

    /**
     * Events delivered to the hosted view itself, before the FloatViewCallback listeners are
     * called.
     */
    interface FloatViewInterface {
        /**
         * [ViewGroup.getContext], [Activity] 或者对话框 关联的本地 [Context]
         */
        fun onViewAttachToWindow(context: Context)
        fun onViewDetachToWindow(context: Context)

        /**
         * 悬浮窗 视图 被删除
         */
        fun onViewRemoved(mayReuse: Boolean, extraObj: Any?)

        fun onFloatViewVisibilityChanged(visible: Boolean)
    }

    /**
     * Cached width in pixels; -1 means not read yet.
     */
    private var screenWidth = -1

    /**
     * Reads the width from the first context given and keeps it, so later calls return that value
     * even after a rotation or display change.
     */
    fun getScreenWidth(context: Context): Int {
        if (screenWidth > 0) {
            return screenWidth
        }

        screenWidth = context.resources.displayMetrics.widthPixels

        return screenWidth
    }
}
