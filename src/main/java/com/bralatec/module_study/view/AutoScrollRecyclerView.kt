/*
 * A RecyclerView that scrolls itself by a small fixed step about every 32 ms, along the
 * orientation of its LinearLayoutManager. A Handler loop on the main looper drives the steps. It
 * starts when the view is attached to a window, when a touch is lifted or cancelled, and when the
 * lifecycle resumes while the view is attached. It stops when a touch goes down, when the view is
 * detached, and on lifecycle pause or destroy. After each step it calls RecyclerView's internal
 * GapWorker.postFromTraversal through reflection, and caches the GapWorker and method once a
 * lookup succeeds. Lifecycle owners found on attach are kept so detach can remove this observer
 * from each of them.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_common.utils.LifeCycleUtils
import com.bralatec.lib_common.widget.FixedRecyclerView

import java.lang.reflect.Field
import java.lang.reflect.Method

class AutoScrollRecyclerView(mContext: Context, attrs: AttributeSet?) :
    FixedRecyclerView(mContext, attrs), LifecycleEventObserver {
    /**
     * Pixels per tick, converted from 0.5 dp; the same value is used as either dx or dy.
     */
    private val mStep = SizeUtils.dp2px(0.5f)
    private var isStartScrolling = false
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself 32 ms after each step, so a single chain keeps running until
     * removeCallbacksAndMessages clears it.
     */
    private val mStepMessage: Runnable = object : Runnable {
        override fun run() {
            autoScroll()
            mHandler.postDelayed(this, 32)
        }
    }

    /**
     * A finger going down pauses the loop so the user's drag is not fought, and lifting it resumes
     * the loop; the event is still passed to super in every case.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    stop()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    start()
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reflection cache, filled on the first lookup that finds a non-null GapWorker and reused on
     * every later tick.
     */
    var postFromTraversalMethod: Method? = null
    var gapWorker: Any? = null

    private fun autoScroll() {
        if (layoutManager is LinearLayoutManager) {
            val orientation = (layoutManager as LinearLayoutManager).orientation
            // Only the axis that matches the orientation moves; for example VERTICAL gives dx = 0
            // and dy = mStep.
            val dx = if (orientation == LinearLayoutManager.HORIZONTAL) mStep else 0
            val dy = if (orientation == LinearLayoutManager.VERTICAL) mStep else 0
            scrollBy(dx, dy)
            // Hands the same deltas to GapWorker.postFromTraversal, which RecyclerView uses to
            // schedule item prefetch while scrolling.
            postFromTraversal(dx, dy);
        }
    }

    private fun postFromTraversal(dx: Int, dy: Int) {
        try {
            if (postFromTraversalMethod != null && gapWorker != null) {
                postFromTraversalMethod!!.isAccessible = true
                postFromTraversalMethod!!.invoke(gapWorker, this, dx, dy)
            } else {
                val clazzMGapWorker = RecyclerView::class.java
                // When the private mGapWorker field is null, nothing is cached and the lookup runs
                // again on the next tick; any reflection error is caught, so scrolling goes on
                // without the call.
                val gapWorkField: Field = clazzMGapWorker.getDeclaredField("mGapWorker")
                gapWorkField.isAccessible = true //关闭权限检查
                gapWorker = gapWorkField.get(this) // 获取 gapWorker 对象
                //通过反射得到 gapWorker 的对象中的方法
                if (gapWorker != null) {
                    postFromTraversalMethod = gapWorker!!::class.java.getDeclaredMethod(
                        "postFromTraversal", RecyclerView::class.java, Int::class.java, Int::class.java
                    ) // 获取 postFromTraversal 方法
                    postFromTraversalMethod!!.isAccessible = true //关闭权限检查
                    postFromTraversalMethod!!.invoke(
                        gapWorker,
                        this,
                        dx,
                        dy
                    ) //最后通过反射调用这个方法
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing pending posts first means repeated start calls never run two loops at once; the
     * first step comes 16 ms later.
     */
    private fun start() {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(mStepMessage, 16)
    }

    private fun stop() {
        isStartScrolling = false
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
        if (autoRegisterLifecycle) {
            registerLifecycleObserverAutoInner()
        }
    }

    override fun onDetachedFromWindow() {
        // The loop is stopped before super detaches, so no step runs on a view that is leaving the
        // window.
        stop()
        super.onDetachedFromWindow()
        unregisterLifecycleObserverAutoInner()
    }

    /**
     * A HashSet keeps each owner once, and detach removes this observer from all of them.
     */
    private val lifecycleOwners = HashSet<LifecycleOwner>()
    private var autoRegisterLifecycle = true

    private fun unregisterLifecycleObserverAutoInner() {
        lifecycleOwners.forEach {
            it.lifecycle.removeObserver(this)
        }
        lifecycleOwners.clear()
    }

    private fun registerLifecycleObserverAutoInner() {
        // If no owner is found, no lifecycle observer is added and only touch and attach events
        // drive the loop.
        val lifecycleOwner = LifeCycleUtils.getLifecycleOwner(this, true)
        if (lifecycleOwner != null) {
            // Removing before adding keeps a repeated attach from registering this observer twice
            // on the same owner.
            lifecycleOwner.lifecycle.removeObserver(this)
            lifecycleOwner.lifecycle.addObserver(this)
            lifecycleOwners.add(lifecycleOwner);
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            stop()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stop()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // A resume while detached does not restart the loop; onAttachedToWindow starts it
            // later.
            if (isAttachedToWindow) {
                start()
            }
        }
    }


}
