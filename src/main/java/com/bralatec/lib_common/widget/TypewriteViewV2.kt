/*
 * Reveals a string a few characters at a time in the same way as the scrolling text view, and also
 * keeps the newest text visible inside an outer ScrollView. A ValueAnimator turns elapsed
 * milliseconds into a prefix through getTextForTime and forwards its lifecycle to an
 * OnTypewriteListener, with isCancel keeping onFinish from following onCancel. Each time the text
 * is set, the ScrollView stored by configureParentHeight is scrolled to its bottom. Scrolling only
 * happens once a parent has been stored.
 */
package com.bralatec.lib_common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView

class TypewriteViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var mListener: OnTypewriteListener? = null
    private var mTypistAnimator: ValueAnimator? = null
    private var isCancel = false
    /**
     * Set by configureParentHeight; while it is null, no auto-scroll happens. (Not named mParent,
     * which would resolve to View's own mParent field.)
     */
    private var mScrollParent: ScrollView? = null

    /**
     * Only stores the reference, and no height is read here. The parent's height is read again on
     * each text update.
     */
    fun configureParentHeight(parent: ScrollView){
        mScrollParent = parent
    }

    /**
     * 执行打字机任务，并且提供了取消功能
     *
     * @param text     文本
     * @param duration 单位：毫秒
     */
    fun typewriting(text: String, duration: Int) {
        // Cancelling the previous animator fires its onCancel and then drops its listeners, so its
        // updates can no longer overwrite the new text.
        cancel()

        if (duration <= 0 || text.isEmpty()) {
            typewriting(text)
            if(mListener != null){
                mListener!!.onFinish()
            }
            return
        }

        // The animated value equals the elapsed milliseconds, which getTextForTime turns into a
        // number of characters.
        mTypistAnimator = ValueAnimator.ofInt(0, duration).setDuration(duration.toLong())
        mTypistAnimator!!.addUpdateListener(AnimatorUpdateListener {
            val time = it.animatedValue as Int
            typewriting(getTextForTime(text, duration, time))
        })
        mTypistAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isCancel = false
                mListener?.onStart()
            }

            // ValueAnimator still calls onAnimationEnd after a cancel, so this flag is what
            // suppresses onFinish. onAnimationStart resets it for the next run.
            override fun onAnimationCancel(animation: Animator) {
                isCancel = true
                mListener?.onCancel()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isCancel) {
                    mListener?.onFinish()
                }
            }
        })
        mTypistAnimator!!.start()
    }

    /**
     * 根据时间获取文本
     */
    private fun getTextForTime(text: String, duration: Int, time: Int): String {
        val perChar = duration / text.length
        // More characters than milliseconds: show the whole text at once
        val index = if (perChar > 0) time / perChar else text.length
        return if (index < text.length) {
            text.substring(0, index)
        } else {
            text
        }
    }

    fun cancel() {
        mTypistAnimator?.cancel()
        mTypistAnimator?.removeAllUpdateListeners()
        mTypistAnimator?.removeAllListeners()
        mTypistAnimator = null
    }

    private fun typewriting(text: String?) {
        setText(text)

        // Keep the newest text visible inside the parent scroll view
        if(mScrollParent != null && mScrollParent!!.height > 0) {
            val contentH = computeVerticalScrollRange()
            // For example, a content height of 900 in a parent 600 high scrolls the parent to y
            // 300. Content that fits in the parent causes no scroll.
            if(contentH > mScrollParent!!.height){
                mScrollParent!!.smoothScrollTo(0, contentH - mScrollParent!!.height)
            }
        }
    }

    fun setOnTypewriteListener(l: OnTypewriteListener?) {
        mListener = l
    }

    interface OnTypewriteListener {
        fun onStart()
        fun onCancel()
        fun onFinish()
    }
}
