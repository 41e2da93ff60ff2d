/*
 * Shows a floating assistant view on top of an activity's content FrameLayout and slides it half
 * out of sight while a bound RecyclerView or scroll view is being dragged. The content root holds
 * two tags: the attached floating view and the scroll listener currently driving it. showView
 * inflates and attaches the view once, then registers fragment lifecycle callbacks so that resumed
 * fragments implementing AssistantViewHostContainer rebind the listener to their own list. Clicks
 * and finished drags go to the registered Callback observers, and the default action runs only if
 * none consumes the event. destroyView undoes all of this, and the public methods do nothing until
 * hostActivity is set.
 */
package com.bralatec.lib_base.common.assistant

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.flonline.widge.floating.EnFloatingView
import com.flonline.widge.floating.FloatingMagnetView
import com.flonline.widge.floating.MagnetViewPositionListener
import com.bralatec.lib_base.R
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.view.ObservableScrollViewEx

/**
 * Also implements SharedAssistantViewCallback, so another helper instance can push close,
 * visibility and position changes into this one through the overrides near the end.
 */
class AssistantViewHelper() : SharedAssistantViewCallback {

    companion object {

        const val ANIMATION_WITH_ROTATION = false
        /**
         * Keys for View.setTag(int, Object) on the activity content root, so every method can find
         * the attached assistant view and the active scroll listener without holding extra fields.
         */
        const val TAG_VIEW_ASSISTANT = 125270425
        const val TAG_VIEW_LISTENER = 125270424
        const val TAG_VIEW_IMAGE_RES = 125270416
    }

    /**
     * Registered observers; a set, so adding the same Callback twice has no effect.
     */
    private val callbacks = mutableSetOf<Callback>()
    /**
     * Reusable snapshot of callbacks, so an observer can add or remove observers while being
     * notified without disturbing the iteration.
     */
    private val callbacksTmp = mutableSetOf<Callback>()

    /**
     * Copies callbacks into the shared snapshot on each call, so the set returned by an earlier
     * call is overwritten by the next one.
     */
    private fun getObservers(): MutableSet<Callback> {
        callbacksTmp.clear()
        callbacksTmp.addAll(callbacks)
        return callbacksTmp
    }

    /**
     * Each Boolean return reports whether the observer consumed the event.
     */
    interface Callback {

        /**
         * If any observer returns true, the default navigation to the assistant screen is skipped.
         */
        fun onFloatingAssistantViewClick(
            module: Int,
            activity: AppCompatActivity,
            h: AssistantViewHelper
        ): Boolean

        /**
         * If any observer returns true, the view is not hidden by the default close handling.
         */
        fun onFloatingAssistantViewCloseClick(
            module: Int,
            activity: AppCompatActivity,
            h: AssistantViewHelper
        ): Boolean

        /**
         * Called only when a drag ends; the shown code ignores the return value.
         */
        fun onFloatingAssistantViewPositionChanged(
            h: AssistantViewHelper,
            tx: Float,
            ty: Float
        ): Boolean
    }

    fun addObserver(h: Callback) {
        callbacks.add(h)
    }

    fun removeObserver(h: Callback) {
        callbacks.remove(h)
    }

    /**
     * Filled by the first successful getActivityRoot call and never cleared, so it stays bound to
     * that first activity's content view.
     */
    private var activityRootView: FrameLayout? = null
    /**
     * Created on the first bind for an AssistantViewHostContainerEx fragment and reused
     * afterwards; only its listener is swapped.
     */
    private var assistantViewContainer: AssistantViewContainerImpl? = null

    /** Property initialTx */
    internal var initialTx = 0f

    /** Property initialTy */
    internal var initialTy = 0f

    /**
     * hostActivity, hostRecyclerView, module and the initial values are set before showView;
     * showView reads them when it builds the view.
     */
    internal var hostActivity: AppCompatActivity? = null
    internal var hostRecyclerView: RecyclerView? = null
    /**
     * Null counts as visible when the view is first attached.
     */
    internal var initialAssistantViewVisibleLocal : Boolean? = null

    /** Property [module] */
    internal var module: Int = -1

    /** Property initialAnchorY */
    internal var initialAnchorY: Int = -1

    /**
     * Registered with recursive set to true in registerActivityListener, so nested child fragments
     * also trigger binding.
     */
    private var fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {


        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)

            // A fragment that comes to the front takes over the listener if it offers a scrolling
            // RecyclerView.
            if (f is AssistantViewHostContainer) {
                bindFragmentScrollingRecyclerView(f, f)
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)

            // Passing false makes unbind a no-op, so a paused fragment keeps its binding until
            // another fragment replaces it or its view is destroyed.
            if (f is AssistantViewHostContainer) {
                unbindFragmentScrollingRecyclerView(f, f, false)
            }
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentViewDestroyed(fm, f)

            // Releases the listener only if this fragment still owns it; see the hash check in
            // unbindFragmentScrollingRecyclerView.
            if (f is AssistantViewHostContainer) {
                unbindFragmentScrollingRecyclerView(f, f, true)
            }
        }

    }

    /**
     * Hands the fragment a container it can use to forward scroll state and read the current
     * binding.
     */
    private fun injectAssistantViewContainer(
        host: AssistantViewHostContainerEx,
        helper: RecyclerViewListener
    ) {
        val container = this.assistantViewContainer
        if (container == null) {
            assistantViewContainer = AssistantViewContainerImpl(helper)
        } else {
            container.updateHelper(helper)
        }

        // Both branches leave assistantViewContainer non-null at this point.
        host.provideAssistantViewContainer(assistantViewContainer!!)
    }

    /**
     * Does nothing unless the host returns a RecyclerView and the assistant view is attached. Any
     * previous listener is destroyed first, which removes its scroll listener and resets
     * translationX, so only one list drives the view at a time.
     */
    private fun bindFragmentScrollingRecyclerView(
        fragment: Fragment,
        host: AssistantViewHostContainer
    ) {
        val rv = host.getScrollingRecyclerView()
        if (rv != null) {
            val activityRoot = getActivityRoot(fragment.requireActivity())
            val activityAssistantView: View? = getActivityAssistantView(fragment.requireActivity())

            if (activityAssistantView != null) {
                // activityRoot is non-null here because getActivityAssistantView found the view
                // through that same root.
                val listener = activityRoot!!.getTag(TAG_VIEW_LISTENER) as? RecyclerViewListener
                listener?.onDestroy()

                val imageView = activityAssistantView.findViewById<ImageView>(R.id.iv_assistant_image)
                val newListener = RecyclerViewListener(rv, activityAssistantView as ViewGroup, imageView)
                // Records the owning host so a later unbind can tell whether this binding is still
                // its own.
                newListener.hostHash = (host.hashCode())
                newListener.setup()
                activityRoot.setTag(TAG_VIEW_LISTENER, newListener)

                if (host is AssistantViewHostContainerEx) {
                    injectAssistantViewContainer(host, newListener)
                }
            }
        }
    }

    /**
     * Acts only when destroyView is true and the host still has a RecyclerView.
     */
    private fun unbindFragmentScrollingRecyclerView(
        fragment: Fragment,
        host: AssistantViewHostContainer,
        destroyView: Boolean
    ) {
        val rv = host.getScrollingRecyclerView()
        if (destroyView && rv != null) {
            val activityRoot = getActivityRoot(fragment.requireActivity())
            val activityAssistantView: View? = getActivityAssistantView(fragment.requireActivity())

            if (activityAssistantView != null) {
                val listener = activityRoot!!.getTag(TAG_VIEW_LISTENER) as? RecyclerViewListener

                // Guards against an old fragment tearing down a newer binding. Example: A pauses,
                // B resumes and binds with B's hash, then A's view is destroyed; A's hash differs,
                // so B's listener is left alone.
                if (destroyView && (listener != null && listener.hostHash == host.hashCode())) {
                    listener?.onDestroy()
                    activityRoot.setTag(TAG_VIEW_LISTENER, null)
                }
            }
        }
    }

    /**
     * The same callbacks object is passed each time; destroyView unregisters it.
     */
    private fun registerActivityListener(activity: AppCompatActivity) {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            fragmentLifecycleCallbacks, true
        )
    }

    /**
     * Reattaches using the stored module, activity and list. Has no effect while the assistant
     * view tag is present.
     */
    fun showView() {
        if (hostActivity != null) {
            showView(module, hostActivity!!, hostRecyclerView)
        }
    }

    /**
     * Rebinds the scroll listener to another list. hostHash stays -1 here, so fragment unbinding
     * never matches this listener.
     */
    fun updateContextView(rv: RecyclerView) {
        val host = hostActivity?: return
        val activityRoot = getActivityRoot(host)
        if (activityRoot != null) {
            val activityContentView = getActivityAssistantView(hostActivity!!)
            if (activityContentView != null) {
                val listener = activityRoot.getTag(TAG_VIEW_LISTENER) as? RecyclerViewListener
                listener?.onDestroy()

                val imageView = activityContentView.findViewById<ImageView>(R.id.iv_assistant_image)
                val newListener = RecyclerViewListener(rv, activityContentView as ViewGroup, imageView)
                newListener.setup()
                activityRoot.setTag(TAG_VIEW_LISTENER, newListener)
            }
        }
    }

    /**
     * If the view isn't attached, viewContainer is null and nothing changes.
     */
    fun toggleViewVisibility() {
        if (hostActivity != null) {
            val activityRoot = getActivityRoot(hostActivity!!)
            if (activityRoot != null) {
                val viewContainer = activityRoot.getTag(TAG_VIEW_ASSISTANT) as? ViewGroup

                if (viewContainer != null && viewContainer.visibility == View.VISIBLE) {
                    viewContainer?.visibility = View.GONE
                } else {
                    viewContainer?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 独立于[showView]的显示或者隐藏方案
     */
    fun updateAssistantVisibility(visible: Boolean) {
        if (hostActivity != null) {
            val activityRoot = getActivityRoot(hostActivity!!)
            if (activityRoot != null) {
                val viewContainer = activityRoot.getTag(TAG_VIEW_ASSISTANT) as? ViewGroup

                if (visible) {
                    viewContainer?.visibility = View.VISIBLE
                } else {
                    viewContainer?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * False when there is no host activity, no root, or no attached assistant view.
     */
    fun isAssistantViewVisible() : Boolean {
        var visible = false
        if (hostActivity != null) {
            val activityRoot = getActivityRoot(hostActivity!!)
            if (activityRoot != null) {
                val viewContainer = activityRoot.getTag(TAG_VIEW_ASSISTANT) as? ViewGroup
                visible = viewContainer != null && viewContainer.visibility == View.VISIBLE
            }
        }

        return visible
    }

    /**
     * Inflates and attaches only while TAG_VIEW_ASSISTANT is empty, so repeated calls are no-ops
     * until destroyView clears the tag.
     */
    private fun showView(module: Int, activity: AppCompatActivity, rv: RecyclerView?) {
        val activityRoot = getActivityRoot(activity)
        if (activityRoot != null && activityRoot.getTag(TAG_VIEW_ASSISTANT) == null) {
            val inflater = LayoutInflater.from(activity)
            val viewContainer = inflater.inflate(
                R.layout.layout_app_assistant, activityRoot, false
            )

            // Inflating with a FrameLayout parent and attachToRoot false yields FrameLayout
            // params; the copy is what the floating view gets.
            val layoutParams = viewContainer.layoutParams as FrameLayout.LayoutParams
            val actualLayoutParams = FrameLayout.LayoutParams(layoutParams)

            // A positive anchor pins the view to the top-left with that top margin. For example,
            // 300 gives topMargin 300 and bottomMargin 0, while the default -1 keeps the layout's
            // own gravity and margins.
            if (initialAnchorY > 0) {
                actualLayoutParams.gravity = Gravity.TOP or Gravity.LEFT
                actualLayoutParams.topMargin = initialAnchorY
                actualLayoutParams.bottomMargin = 0
            }

            (viewContainer.layoutParams as FrameLayout.LayoutParams).bottomMargin = 0

            // Wraps the inflated content in the draggable floating view, with an edge margin of 0
            // and stick-to-edge mode 1.
            val floatingView = EnFloatingView(activity, viewContainer).apply {
                setMarginEdge(0)
                setStickToEdgeMode(1)
                setMagnetViewPositionListener(object : MagnetViewPositionListener {
                    override fun onMagnetViewPositionChanged(
                        magnetView: FloatingMagnetView,
                        isMoving: Boolean,
                        tx: Float,
                        ty: Float
                    ) {
                        // Observers hear only the final position after a drag stops, not every
                        // intermediate move.
                        if (!isMoving) {
                            getObservers().forEach {
                                it.onFloatingAssistantViewPositionChanged(
                                    this@AssistantViewHelper,
                                    tx,
                                    ty
                                )
                            }
                        }
                    }

                })

                // Restores a translation the caller saved earlier, for example one reported
                // through onFloatingAssistantViewPositionChanged.
                translationX = initialTx
                translationY = initialTy
            }

            floatingView.visibility = if (initialAssistantViewVisibleLocal?: true) View.VISIBLE else View.GONE
            floatingView.layoutParams = actualLayoutParams

            // The listener only removes itself after the first layout pass.
            if (!ViewCompat.isLaidOut(floatingView) || floatingView.isLayoutRequested) {
                floatingView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                    }

                })
            }

            // Click listeners are set before the view is added to the root.
            setupClickEvent(activity, module, floatingView)

            activityRoot.addView(floatingView)
            // Other methods detect that the view is attached through this tag.
            activityRoot.setTag(TAG_VIEW_ASSISTANT, floatingView)

            // Without a list the view stays put while scrolling until a fragment or
            // updateContextView binds one.
            if (rv != null) {
                val listener = activityRoot.getTag(TAG_VIEW_LISTENER) as? RecyclerViewListener
                listener?.onDestroy()

                val imageView = floatingView.findViewById<ImageView>(R.id.iv_assistant_image)
                val newListener = RecyclerViewListener(rv, floatingView, imageView)
                newListener.setup()
                activityRoot.setTag(TAG_VIEW_LISTENER, newListener)
            }

            // Fragment callbacks start only once a view exists to bind to.
            registerActivityListener(activity)
        }
    }

    fun destroyView() {
        val activity = hostActivity ?: return
        destroyView(activity)
    }

    /**
     * Destroys the listener first, which resets translationX. It then removes the view, clears
     * both tags, and unregisters the fragment callbacks so later fragment events do not rebind to
     * a detached view.
     */
    private fun destroyView(activity: AppCompatActivity) {
        val activityRoot = getActivityRoot(activity)
        if (activityRoot != null) {
            val viewContainer = activityRoot.getTag(TAG_VIEW_ASSISTANT) as? ViewGroup
            val listener = activityRoot.getTag(TAG_VIEW_LISTENER) as? RecyclerViewListener

            listener?.onDestroy()
            activityRoot.setTag(TAG_VIEW_LISTENER, null)

            // Removes the view only if it is still a direct child of the root.
            if (viewContainer != null && viewContainer.parent == activityRoot) {
                activityRoot.removeView(viewContainer)
            }
            activityRoot.setTag(TAG_VIEW_ASSISTANT, null)
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                fragmentLifecycleCallbacks
            )
        }
    }

    /**
     * Returns whatever showView stored under TAG_VIEW_ASSISTANT, which is always the floating
     * view.
     */
    private fun getActivityAssistantView(activity: Activity): View? {
        val activityRoot = getActivityRoot(activity)
        if (activityRoot != null) {
            val tag = activityRoot.getTag(TAG_VIEW_ASSISTANT)
            if (tag != null) {
                return tag as View
            }
        }
        return null
    }

    /**
     * Setup click event for floating view
     */
    private fun setupClickEvent(
        activity: AppCompatActivity,
        module: Int,
        viewContainer: View
    ) {
        // One listener serves both buttons and branches on the clicked view's id.
        val clickListener: View.OnClickListener = object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Clicks for which AntiShakeHelper's checkIfTooFast returns true are dropped.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return
                }

                if (v?.id == R.id.iv_assistant_image) {
                    var consumed = false
                    // The observer call sits to the left of ||, so every observer is notified even
                    // after an earlier one has consumed the click.
                    getObservers().forEach {
                        consumed = it.onFloatingAssistantViewClick(
                            module,
                            activity,
                            this@AssistantViewHelper
                        ) || consumed
                    }

                    if (!consumed) {
                        // Default action: route to the assistant screen, passing the module.
                        navigateAppAssistantScreen(module)
                    }
                } else if (v?.id == R.id.iv_assistant_close) {
                    var consumed = false
                    getObservers().forEach {
                        consumed = it.onFloatingAssistantViewCloseClick(
                            module,
                            activity,
                            this@AssistantViewHelper
                        ) || consumed
                    }

                    if (!consumed) {
                        // Default close only hides the floating view; it stays attached and
                        // tagged, so updateAssistantVisibility can show it again.
                        viewContainer.visibility = View.GONE
                    }
                }
            }
        }

        // If the layout lacks either id, that button gets no listener.
        val mainImage = viewContainer.findViewById<View>(R.id.iv_assistant_image)
        mainImage?.apply {
            setOnClickListener(clickListener)
        }

        val closeButton = viewContainer.findViewById<View>(R.id.iv_assistant_close)
        closeButton?.apply {
            setOnClickListener(clickListener)
        }
    }

    /**
     * The module goes under "_key_from_" so the target screen receives it.
     */
    private fun navigateAppAssistantScreen(module: Int) {
        val params = Bundle().apply {
            putInt("_key_from_", module)
        }
        RouteCenter.navigate("/study/app-assistant", params)
    }

    /**
     * Returns the cached root after the first success, whatever activity is passed. Any exception
     * while looking up android.R.id.content or casting it to FrameLayout gives null.
     */
    private fun getActivityRoot(activity: Activity?): FrameLayout? {
        if (activity == null) {
            return null
        }

        return if (activityRootView != null) {
            activityRootView
        } else {
            try {
                activityRootView =
                    activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
                activityRootView!!
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    /**
     * A close on another helper hides this one too, through the visibility path rather than the
     * close observers.
     */
    override fun onFloatingAssistantViewCloseClick(trigger: AssistantViewHelper) {
        updateAssistantVisibility(false)
    }

    override fun onAssistantViewVisibilityUpdated(visible: Boolean) {
        updateAssistantVisibility(visible)
    }

    /**
     * Copies another helper's drag result onto this view so the positions match; this helper's
     * observers are not notified.
     */
    override fun onFloatingAssistantViewPositionChanged(
        tx: Float,
        ty: Float,
        trigger: AssistantViewHelper
    ) {
        hostActivity?.apply {
            val activityRoot = getActivityRoot(this)
            activityRoot?.apply {
                val viewContainer = getTag(TAG_VIEW_ASSISTANT) as? ViewGroup
                viewContainer?.translationX = tx
                viewContainer?.translationY = ty
            }
        }
    }

    /**
     * Slides the assistant view while its single watched source, a scroll view or a RecyclerView
     * depending on the constructor, is scrolling. setup must be called after construction to start
     * listening.
     */
    inner class RecyclerViewListener {

        /**
         * -1 means no fragment owns this listener.
         */
        var hostHash = -1

        private lateinit var assistantLayout: ViewGroup
        private var rv: RecyclerView? = null
        private var assistantImageView: ImageView? = null

        /**
         * The state last animated to, so repeated reports of the same state start no new
         * animation.
         */
        var isScrolling = false
        /**
         * Main-thread handler for the delayed slide back.
         */
        private val handler = Handler(Looper.getMainLooper())

        private var onScrollListener: RecyclerView.OnScrollListener? = null

        private var scrollView: ObservableScrollViewEx? = null
        private var scrollViewScrollStateListener: ObservableScrollViewEx.ScrollViewScrollStateListener? =
                            null

        constructor(
            scrollView: ObservableScrollViewEx, assistantLayout: ViewGroup
        ) {
            this.scrollView = scrollView
            this.assistantLayout = assistantLayout
        }

        constructor(
            rv: RecyclerView, assistantLayout: ViewGroup, assistantImageView: ImageView?
        ) {
            this.rv = rv
            this.assistantLayout = assistantLayout
            this.assistantImageView = assistantImageView
        }

        /**
         * If a scroll view was given it takes precedence; otherwise the RecyclerView is watched.
         */
        fun setup() {
            if (scrollView != null) {
                scrollViewScrollStateListener =
                    object : ObservableScrollViewEx.ScrollViewScrollStateListener {

                        override fun onScrollViewStateChanged(state: Int) {
                            handleViewScrollChanged(state == ObservableScrollViewEx.SCROLL_STATE_SCROLL)
                        }
                    }

                scrollView!!.setScrollViewScrollStateListener(scrollViewScrollStateListener!!)
            } else if (rv != null) {
                onScrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Only DRAGGING counts as scrolling; SETTLING and IDLE both schedule the
                        // delayed slide back.
                        handleViewScrollChanged(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    }
                }

                rv!!.addOnScrollListener(onScrollListener!!)
            }
        }

        val bindingRecyclerView: RecyclerView?
            get() = rv

        /**
         * Detaches the listener it added and snaps the view back to translationX 0.
         */
        fun onDestroy() {
            if (scrollView != null && scrollViewScrollStateListener != null) {
                scrollView?.setScrollViewScrollStateListener(null)
            }

            if (rv != null && onScrollListener != null) {
                rv?.removeOnScrollListener(onScrollListener!!)
            }

            resetStatus()
        }

        fun resetStatus() {
            assistantLayout.translationX = 0f
        }

        /**
         * Any pending slide back is cancelled first. Start of scrolling acts at once, but the end
         * is delayed 200 ms. Example: a drag ends and a new one starts 100 ms later, so the
         * pending restore is dropped and the view stays out without bouncing.
         */
        fun handleViewScrollChanged(isScrolling: Boolean) {
            handler.removeCallbacksAndMessages(null)
            if (!assistantLayout.isAttachedToWindow) {
                return
            }

            if (isScrolling) {
                handleScrollChangedInternal(isScrolling)
            } else {
                handler.postDelayed({
                    handleScrollChangedInternal(isScrolling)
                }, 200)
            }

        }

        private fun handleScrollChangedInternal(isScrolling: Boolean) {
            if (!assistantLayout.isAttachedToWindow) {
                return
            }

            // Animates only on a real change of state.
            if (this.isScrolling != isScrolling) {
                this.isScrolling = isScrolling

                if (isScrolling) {
                    // Slides left by half the view's width over 300 ms; a 120 px wide view ends at
                    // translationX -60.
                    assistantLayout.animate()
                        .translationX(-(assistantLayout.width * 0.5).toFloat())
                        .setDuration(300)
                        .withEndAction {}
                        .start()
                } else {
                    assistantLayout.animate()
                        .translationX(0f)
                        .setDuration(300)
                        .withEndAction {}
                        .start()
                }
            }
        }
    }

    /**
     * Given to AssistantViewHostContainerEx fragments so they can forward their own scroll state
     * and ask which list and host are bound; the helper is replaced on each bind, and every call
     * is a no-op while it is null.
     */
    inner class AssistantViewContainerImpl(helper: RecyclerViewListener?) : AssistantViewParent {

        var helper: RecyclerViewListener? = null
        init {
            this.helper = helper
        }

        fun updateHelper(helper: RecyclerViewListener?) {
            this.helper = helper
        }

        override fun notifyScrollStateChanged(isScrolling: Boolean) {
            helper?.handleViewScrollChanged(isScrolling)
        }

        override fun getCurrentBindingRecyclerView(): RecyclerView? {
            return helper?.bindingRecyclerView
        }

        override fun getCurrentBindingHostHash(): Int? {
            return helper?.hostHash
        }

    }

}
