/*
 * Scrolls its items by a fixed step while attached to a window and keeps users from scrolling it.
 * Touches skip RecyclerView's own handling and go straight to the child under the finger. The
 * scrolling is a self-reposting Runnable on a main-looper Handler. start clears the Handler's
 * queue and posts the Runnable, and stop, which also runs on detach, clears the queue again.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

import io.reactivex.rxjava3.disposables.Disposable

class CourseNewsRecyclerView  constructor(mContext: Context, attrs: AttributeSet?) :
    RecyclerView(mContext, attrs) {

    /**
     * Always returns true without calling super, so drags and flings never reach RecyclerView, and
     * a touch over empty space goes nowhere.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //禁止滑动，触摸事件只转发给手指下的子view
        if (ev != null) {
            val findChildViewUnder = findChildViewUnder(ev.x, ev.y)
            if (findChildViewUnder != null) {
                val motionEvent = MotionEvent.obtain(ev)
                // Shifts the copy into the child's own coordinates. A touch at y = 300 over a
                // child whose top is at y = 280 arrives at y = 20.
                motionEvent.setLocation(ev.x - findChildViewUnder.getX(), ev.y - findChildViewUnder.y)
                findChildViewUnder.dispatchTouchEvent(motionEvent)
            }
        }
        return true
    }


    private var mAutoTask: Disposable?=null
    private val mInterpolator = LinearInterpolator()
    private val mStep = SizeUtils.dp2px(0.5F)
    private val mHandler : Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var isStartScrolling = false

    private val mStepMessage : Runnable by lazy {
        object : Runnable {
            override fun run() {
                autoScroll()
                // Waits 48 ms between steps (three 16 ms frames), and the loop runs until the
                // Handler's callbacks are removed.
                mHandler.postDelayed(this, 3 * 16L)
            }
        }
    }

    private fun autoScroll(){
        // With any other layout manager nothing scrolls, though the loop keeps rescheduling.
        if (layoutManager is LinearLayoutManager){
            val layoutManager = layoutManager as LinearLayoutManager
            if (layoutManager.orientation == RecyclerView.HORIZONTAL){
                //水平滚动
                scrollBy(mStep, 0)
            }else {
                //垂直滚动
                scrollBy(0, mStep)
            }
        }
    }

    fun start() {
        if (mAutoTask?.isDisposed == false) {
            mAutoTask?.dispose()
        }

        // Removes an earlier loop, so repeated start calls never run two loops at double speed.
        mHandler.removeCallbacksAndMessages(null)

        mHandler.postDelayed(mStepMessage, 16)
    }
    fun stop() {
        if (mAutoTask?.isDisposed == false) {
            mAutoTask?.dispose()
            mAutoTask = null
        }
        isStartScrolling = false
        mHandler.removeCallbacksAndMessages(null)
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

}
