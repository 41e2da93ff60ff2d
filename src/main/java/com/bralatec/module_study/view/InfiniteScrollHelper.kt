/*
 * Scrolls a RecyclerView by a small pixel step that is reposted on the main thread, and ties that
 * loop to a lifecycle. That lifecycle merges the view's own lifecycle with a host owner, which is
 * either passed in or looked up. ON_RESUME starts the loop, ON_PAUSE cancels pending steps, and
 * ON_DESTROY stops it and releases the merged owner. The companion functions keep one helper per
 * view in a view tag.
 */
package com.bralatec.module_study.view

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_base.util.scanForActivity
import com.bralatec.lib_common.utils.LifeCycleUtils
import com.bralatec.lib_common.widget.findRecyclerView
import com.bralatec.lib_common.widget.findRootView
import com.bralatec.module_study.R

class InfiniteScrollHelper(
    rv: RecyclerView,
    hostLifecycleOwner: LifecycleOwner?,
    initialDelay: Long,
    resumeDelay: Long,
    startAuto: Boolean
) : LifecycleEventObserver {

    private var mRecyclerView = rv
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Half a dp in pixels, so the step grows with screen density.
     */
    private var mStep = SizeUtils.dp2px(0.5f)
    /**
     * 48 ms between steps gives about 20 steps a second; at a 2 px step that is about 40 px a
     * second.
     */
    private var mStepTimeout = 3L * 16 // 3帧刷新(大约)
    /**
     * The step runnable checks this on every tick, so clearing it ends the loop.
     */
    private var mIsInStartMode: Boolean = false
    /**
     * Set on the first ON_RESUME, which uses the initial delay; later resumes use the resume
     * delay.
     */
    private var mStarted = false
    private var mResumeDelay = 10L
    private var mInitialDelay = 100L

    /**
     * Null until init builds it; stop() destroys it.
     */
    internal var lifecycleOwner: CompositeLifecycleOwner? = null

    /**
     * Last state seen in onStateChanged; null until the first event.
     */
    var currentState: Lifecycle.State? = null
        private set

    /**
     * Each run scrolls one step and reposts itself; with start mode off it does neither, which
     * ends the chain.
     */
    private val mStepMessage = object : Runnable {
        override fun run() {
            if (mIsInStartMode) {
                autoScroll()
                mHandler.postDelayed(this, mStepTimeout)
            }
        }
    }

    init {
        this.mInitialDelay = initialDelay
        this.mResumeDelay = resumeDelay
        this.mIsInStartMode = startAuto

        init(hostLifecycleOwner)
    }

    /**
     * Always follows the view's own lifecycle, plus the host owner if one is given; otherwise it
     * uses an owner looked up from the view once the view is attached.
     */
    private fun init(hostLifecycleOwner: LifecycleOwner?) {
        val rv = mRecyclerView
        val lifecycleOwners = mutableListOf<LifecycleOwner>()

        lifecycleOwners.add(ViewLifecycleOwner(rv))

        if (hostLifecycleOwner != null) {
            lifecycleOwners.add(hostLifecycleOwner)

        } else {
            rv.findRecyclerView(rv)
            val rootView = rv.rootView
            val foundRootView = rv.findRootView(false)
            if (rv.isAttachedToWindow) {
                val activityRootView = rv.scanForActivity()?.window?.decorView
                if (rootView == activityRootView) {
                    rootView == foundRootView
                }

                val socialFragmentLifecycle = LifeCycleUtils.getLifecycleOwner(rv, true)
                if (socialFragmentLifecycle != null) {
                    lifecycleOwners.add(socialFragmentLifecycle)
                }
            } else {
                if (ViewCompat.isAttachedToWindow(rv)) {
                    val socialFragmentLifecycle =
                        LifeCycleUtils.getLifecycleOwner(rv, true)
                    if (socialFragmentLifecycle != null) {
                        lifecycleOwner?.addObserver(socialFragmentLifecycle)
                    }
                } else {
                    // Waits for the first attach, removes the listener so it runs once, then
                    // passes the owner it finds to the composite built below.
                    rv.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            rv.removeOnAttachStateChangeListener(this)

                            val socialFragmentLifecycle =
                                LifeCycleUtils.getLifecycleOwner(mRecyclerView, true)
                            if (socialFragmentLifecycle != null) {
                                lifecycleOwner?.addObserver(socialFragmentLifecycle)
                            }
                        }

                        override fun onViewDetachedFromWindow(v: View) {

                        }

                    })
                }
            }
        }

        // Removing before adding keeps this helper registered only once.
        val compositeOwner = CompositeLifecycleOwner(lifecycleOwners)
        lifecycleOwner = compositeOwner
        compositeOwner.lifecycle.removeObserver(this@InfiniteScrollHelper)
        compositeOwner.lifecycle.addObserver(this@InfiniteScrollHelper)
    }

    /**
     * Only a LinearLayoutManager or a subclass is scrolled, along its orientation; otherwise steps
     * do nothing while the loop keeps running.
     */
    private fun autoScroll() {
        if (mRecyclerView.layoutManager is LinearLayoutManager) {
            if ((mRecyclerView.layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
                mRecyclerView.scrollBy(mStep, 0)
            } else {
                mRecyclerView.scrollBy(0, mStep)
            }
        }
    }


    /**
     * Clearing all pending messages first keeps repeated starts from running two step chains at
     * once.
     */
    fun start(delay: Long) {
        mIsInStartMode = true

        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(mStepMessage, delay)
    }

    /**
     * Keeps start mode on, so the next ON_RESUME restarts the loop.
     */
    fun pause() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Leaves start mode as it is, so after stop() the posted step does nothing.
     */
    fun resume() {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(mStepMessage, 0)

    }

    /**
     * Also unregisters from and destroys the composite, so no more lifecycle events arrive.
     */
    fun stop() {
        mIsInStartMode = false

        mHandler.removeCallbacksAndMessages(null)

        lifecycleOwner?.also {
            it.lifecycle.removeObserver(this)
            it.destroy()
        }
    }

    /**
     * Example: with initialDelay 100 and resumeDelay 10, the list starts moving 100 ms after the
     * first resume and 10 ms after each later one, but only while start mode is on.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        currentState = source.lifecycle.currentState

        if (event == Lifecycle.Event.ON_PAUSE) {
            pause()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stop()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (mIsInStartMode) {
                if (mStarted) {
                    start(mResumeDelay)
                } else {
                    mStarted = true
                    start(mInitialDelay)
                }
            }
        }
    }

    companion object {
        /**
         * Stopping the helper stored in the tag before storing the new one keeps a view from
         * having two helpers scrolling it.
         */
        fun bindRecyclerView(
            rv: RecyclerView,
            hostLifecycleOwner: LifecycleOwner?,
            initialDelay: Long,
            resumeDelay: Long,
            startAuto: Boolean
        ): InfiniteScrollHelper {
            var helper = rv.getTag(R.id.tag_infinite_scroll_helper) as? InfiniteScrollHelper
            helper?.stop()
            helper = InfiniteScrollHelper(
                rv,
                hostLifecycleOwner,
                initialDelay,
                resumeDelay,
                startAuto
            )

            rv.setTag(R.id.tag_infinite_scroll_helper, helper)
            helper.currentState

            return helper
        }

        /**
         * The old helper stops at once. Binding happens now if a host owner is given or the view
         * is attached, otherwise on the first attach.
         */
        fun bindRecyclerViewDelay(
            rv: RecyclerView,
            hostLifecycleOwner: LifecycleOwner?,
            initialDelay: Long,
            resumeDelay: Long,
            startAuto: Boolean
        ) {
            var helper = rv.getTag(R.id.tag_infinite_scroll_helper) as? InfiniteScrollHelper
            helper?.stop()

            if (hostLifecycleOwner != null) {
                bindRecyclerView(
                    rv,
                    hostLifecycleOwner,
                    initialDelay,
                    resumeDelay,
                    startAuto
                )
            } else if (rv.isAttachedToWindow) {
                bindRecyclerView(
                    rv,
                    hostLifecycleOwner,
                    initialDelay,
                    resumeDelay,
                    startAuto
                )
            } else {
                if (ViewCompat.isAttachedToWindow(rv)) {
                    bindRecyclerView(
                        rv,
                        hostLifecycleOwner,
                        initialDelay,
                        resumeDelay,
                        startAuto
                    )
                } else {
                    rv.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            rv.removeOnAttachStateChangeListener(this)

                            bindRecyclerView(
                                rv,
                                hostLifecycleOwner,
                                initialDelay,
                                resumeDelay,
                                startAuto
                            )
                        }

                        override fun onViewDetachedFromWindow(v: View) {

                        }

                    })
                }
            }
        }
    }

}
