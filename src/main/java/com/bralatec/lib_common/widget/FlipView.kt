/*
 * An auto-advancing vertical ticker built on an inner RecyclerView. A main-looper Handler
 * repeatedly posts flippingRunnable, which smooth-scrolls one item forward and then reposts itself
 * after intervalTime plus FLIPPING_TIME. FlipAdapter reports twice its data size and maps
 * positions modulo the data size; when the scroll reaches the second copy's first row, the
 * runnable jumps back to row 0, which shows the same item, so the list seems to loop.
 * isInStartingState records whether flipping is wanted, while pause/resume, attach/detach and the
 * lifecycle callbacks only cancel or repost the runnable. setAdapter must run first, because the
 * layout manager is created there.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_common.utils.LifeCycleUtils
import java.util.HashSet

/**
 * Acts as its own lifecycle observer, so host ON_PAUSE, ON_RESUME and ON_DESTROY events drive the
 * flipping loop without extra wiring by the caller.
 */
class FlipView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    LifecycleEventObserver, ViewTreeObserver.OnPreDrawListener {

    var recyclerView: RecyclerView? = null

    private var resourceName: String? = null

    /**
     * 时间间隔，毫秒
     */
    private var intervalTime: Long = DEFAULT_INTERVAL_TIME

    private var autoRegisterLifecycle: Boolean = true

    /**
     * Every owner this view was added to as an observer, so detaching can remove it from each one.
     */
    private val lifecycleOwners: MutableSet<LifecycleOwner> = HashSet()

    private val tmp = Rect()

    init {
        recyclerView = RecyclerView(context)
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private var layoutManager: LinearLayoutManager? = null

    private fun initRecyclerView() {
        val smoothScrollTime = FLIPPING_TIME
        val linearSmoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(context) {
                // Returns milliseconds per pixel, so one full view height of scrolling lasts
                // FLIPPING_TIME: with a height of 60 px that is 150 / 60 = 2.5 ms per pixel, and
                // 60 px take 150 ms. Before layout gives a positive height, it falls back to a
                // density-based speed.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                    return if ((recyclerView?.height
                            ?: -1) > 0
                    ) smoothScrollTime / recyclerView!!.height
                        .toFloat() else 50f / displayMetrics!!.densityDpi.toFloat()
                }
            }

        //自定义SmoothScrollToPosition 主要用在RecyclerView的smoothScrollToPosition方法。
        layoutManager = object : LinearLayoutManager(context) {
            // Routes every smoothScrollToPosition call through the single custom scroller above,
            // so each flip uses the height-based speed.
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }
        recyclerView?.layoutManager = layoutManager
        isInitialized = true
    }

    private var isInitialized = false

    /**
     * The layout manager and scroller are built only on the first call; later calls just swap the
     * adapter.
     */
    fun <T> setAdapter(adapter: FlipAdapter<T>) {
        if (!isInitialized) {
            initRecyclerView()
        }
        recyclerView?.adapter = adapter
    }

    fun getAdapter(): FlipAdapter<*>? {
        return recyclerView?.adapter as? FlipAdapter<*>
    }

    fun setIntervalTime(intervalTime: Long) {
        this.intervalTime = intervalTime
    }

    private val postHandler = Handler(Looper.getMainLooper())

    private var isInStartingState: Boolean = false

    /**
     * The delay is added to the normal period, so the first flip comes after delayMillis +
     * intervalTime + FLIPPING_TIME.
     */
    fun startFlippingDelayed(delayMillis: Long) {
        isInStartingState = true
        startFlippingInner(delayMillis)
    }

    fun startFlipping() {
        isInStartingState = true
        startFlippingInner(0)
    }

    /**
     * Only sets the flag and posts nothing; it takes effect on the next attach or ON_RESUME, or
     * when an already pending runnable checks it.
     */
    fun markInStartingState(isInStartingState: Boolean) {
        this.isInStartingState = isInStartingState
    }

    fun stopFlipping() {
        isInStartingState = false
        stopFlippingInner()
    }

    /**
     * Keeps isInStartingState, so a later attach or ON_RESUME starts flipping again.
     */
    fun pauseFlipping() {
        stopFlippingInner()
    }

    fun resumeFlipping() {
        startFlippingInner(0)
    }

    private fun startFlippingInner(delayMillis: Long) {
        // Clearing first means repeated starts never leave more than one pending copy of the
        // runnable.
        postHandler.removeCallbacks(flippingRunnable)
        postNext(delayMillis)
    }

    private fun stopFlippingInner() {
        postHandler.removeCallbacks(flippingRunnable)
    }

    private val flippingRunnable = Runnable {
        // A pending run left over after stopFlipping or markInStartingState(false) exits here
        // without reposting, which ends the loop.
        if (!isInStartingState) {
            return@Runnable
        }

        val pos = layoutManager?.findFirstVisibleItemPosition()
        if (isAttachedToWindow && pos != null && pos != -1) {
            val adapter = recyclerView?.adapter
            recyclerView?.smoothScrollToPosition(pos + 1)
            // With 3 data items itemCount is 6; if row 2 is first visible the view scrolls to row
            // 3, and 3 % 3 == 0 triggers the reset, because row 3 shows the same item as row 0.
            if (adapter != null && (pos + 1) % (adapter.itemCount / 2) == 0) {
                // Waiting 1000 ms lets the 150 ms smooth scroll finish before the instant jump to
                // row 0.
                handler.postDelayed({
                    if (isAttachedToWindow) {
                        recyclerView?.scrollToPosition(0)
                    }
                }, 1000L
                )
            }
        }
        // Reposts even when nothing was visible or the view was detached, so flipping resumes once
        // items are laid out.
        postNext()
    }

    private fun postNext(delayMillis: Long = 0) {
        // The added FLIPPING_TIME covers the scroll animation, so the visible pause between flips
        // stays close to intervalTime.
        postHandler.postDelayed(flippingRunnable, delayMillis + intervalTime + FLIPPING_TIME)
    }

    /**
     * Restarts only if flipping was requested; a view that was merely paused is not restarted here
     * unless isInStartingState is set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInStartingState) {
            startFlippingInner(0)
        }
        if (autoRegisterLifecycle) {
            registerLifecycleObserverAutoInner()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFlippingInner()
        unregisterLifecycleObserverAutoInner()
    }

    /**
     * Maps the first visible row to a data index: with 3 items, row 4 gives 4 % 3 = 1. Returns -1
     * when there is no adapter or nothing is laid out.
     */
    fun getCurrentPos(): Int {
        var realPos = -1
        val first = layoutManager?.findFirstVisibleItemPosition() ?: -1
        if (recyclerView?.adapter != null && first != -1) {
            realPos = first % (recyclerView!!.adapter!!.itemCount / 2)
        }
        return realPos
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    /**
     * If the view is not attached yet, registration happens later in onAttachedToWindow.
     */
    fun registerLifecycleObserverAuto() {
        autoRegisterLifecycle = true
        if (isAttachedToWindow) {
            registerLifecycleObserverAutoInner()
        }
    }

    private fun unregisterLifecycleObserverAutoInner() {
        lifecycleOwners.forEach {
            it.lifecycle.removeObserver(this)
        }
        lifecycleOwners.clear()
    }

    /**
     * Removing before adding keeps the observer from being registered twice when the view is
     * attached again under the same owner.
     */
    private fun registerLifecycleObserverAutoInner() {
        val lifecycleOwner = LifeCycleUtils.getLifecycleOwner(this, true)
        lifecycleOwner?.apply {
            lifecycle.removeObserver(this@FlipView)
            lifecycle.addObserver(this@FlipView)
            lifecycleOwners.add(this)
        }
    }

    /**
     * ON_PAUSE only cancels posts and keeps the flag, so ON_RESUME restarts after 100 ms;
     * ON_DESTROY also clears the flag, so flipping stays off.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            stopFlippingInner()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopFlipping()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (isInStartingState && isAttachedToWindow) {
                startFlippingInner(100)
            }
        }
    }

    private fun getResourceName(): String {
        if (resourceName != null) {
            return resourceName!!
        }
        return try {
            val resourceNameTmp = resources.getResourceName(id)
            this.resourceName = resourceNameTmp
            resourceNameTmp
        } catch (e: Resources.NotFoundException) {
            ""
        }
    }

    private fun visibilityToText(visibility: Int): String {
        return when (visibility) {
            VISIBLE -> "VISIBLE"
            GONE -> "GONE"
            INVISIBLE -> "INVISIBLE"
            else -> ""
        }
    }

    companion object {
        const val FLIPPING_TIME: Int = 150

        const val DEFAULT_INTERVAL_TIME: Long = 2500
    }


    /**
     * Each row is inflated from layoutResId and bound through convert; data is shown twice over to
     * support the looping in the runnable.
     */
    abstract class FlipAdapter<T>(val layoutResId: Int) :
        RecyclerView.Adapter<BaseViewHolder>() {

        private var data: List<T>? = null

        fun getData(): List<T>? {
            return data
        }

        fun setData(data: List<T>?) {
            this.data = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
        }

        /**
         * Rows whose data item is null are not bound, so a recycled holder keeps its previous
         * content.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val dataForPos: T? = getDataForPos(position)
            if (dataForPos != null) {
                convert(holder, dataForPos!!)
            }
        }

        private fun getDataForPos(pos: Int): T? {
            if (data.isNullOrEmpty()) {
                return null
            }
            // Row 4 with 3 items reads data[1]; both halves of the doubled list point into the
            // same items.
            val index = pos % data!!.size
            return data!![index]
        }

        override fun getItemCount(): Int {
            // Doubling gives the runnable a second copy to scroll into before it jumps back to row
            // 0; an empty or null list gives 0 rows.
            return if (data.isNullOrEmpty()) 0 else data!!.size * 2
        }

        abstract fun convert(holder: BaseViewHolder, item: T)
    }


    /**
     * Taking every touch keeps it from the inner RecyclerView, so the user cannot drag the list,
     * and scrolling happens only through the runnable.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun onPreDraw(): Boolean {
        return true

    }
}
