/*
 * A TextView that counts down whole seconds with an RxJava interval observed on the main thread.
 * Each remaining value is written as H:M:S text, optionally through the cd_text_format pattern,
 * and ticks, cancel and completion are reported to an optional listener. start records a deadline
 * on the elapsedRealtime clock. Detaching disposes the timer and sets resumeOnAttach, so the next
 * attach restarts from the seconds still left. Every start or stop first disposes any running
 * timer through stopCountDown.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.content.res.TypedArray
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bralatec.lib_base.util.DateUtilV2
import com.bralatec.lib_common.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 通用倒计时View
 */
class CountDownTextView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(mContext, attrs, defStyleAttr) {
    private var timerDisposable: Disposable? = null
    private var mOnCountDownListener: OnCountDownListener? = null
    private var cache = StringBuilder()
    private var finishGone = true
    private var textFormat: String? = null
    private var countDownEnd = 0L
    private var resumeOnAttach = false

    /**
     * 开始倒计时
     *
     * @param time second
     */
    private fun startCountDown(time: Long) {
        // The listener gets onCancel on every start, even when no timer was running.
        stopCountDown(true)
        // Zero or negative time starts no timer and hides the view when finishGone is set.
        if (time <= 0) {
            if (finishGone) {
                visibility = GONE
            }
            return
        }
        visibility = VISIBLE
        // The deadline is in elapsedRealtime milliseconds: time 90 at clock 1,000,000 gives
        // 1,090,000. Only onAttachedToWindow reads it.
        countDownEnd = SystemClock.elapsedRealtime() + time * 1000
        runCountDown(time)
    }

    private fun runCountDown(time: Long) {
        // Emits 0..time, the first at once and then one per second. For time 3, onNext shows 3, 2,
        // 1, 0, and onComplete follows the last emission.
        Observable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // The disposable is kept so that stop, start and detach can cancel this timer.
                    timerDisposable = d
                }

                override fun onNext(aLong: Long) {
                    val rest = time - aLong
                    updateTimeText(rest)
                    if (null != mOnCountDownListener) {
                        mOnCountDownListener!!.onCountDown(rest)
                    }
                }

                override fun onError(e: Throwable) {
                    // A stream error is reported to the listener as a cancel.
                    stopCountDown(true)
                }

                override fun onComplete() {
                    stopCountDown(false)
                    if (finishGone) {
                        visibility = GONE
                    }
                }
            })
    }

    private fun stopCountDown(isCancel: Boolean) {
        // Cleared so that a countdown stopped or finished while detached is not restarted on the
        // next attach.
        resumeOnAttach = false
        if (null != timerDisposable) {
            timerDisposable!!.dispose()
        }
        timerDisposable = null

        if (isCancel) {
            if (null != mOnCountDownListener) {
                mOnCountDownListener!!.onCancel()
            }
        } else {
            if (null != mOnCountDownListener) {
                mOnCountDownListener!!.onComplete()
            }
        }
    }

    private fun updateTimeText(rest: Long) {
        // Seconds are turned into milliseconds for DateUtilV2.formatDateRangeHMS.
        val text: String = DateUtilV2.formatDateRangeHMS(rest * 1000, cache)
        if (TextUtils.isEmpty(textFormat)) {
            setText(text)
        } else {
            // textFormat receives the time text as its only argument. For example, "剩余%s" shows
            // "剩余" followed by the time.
            setText(String.format(textFormat!!, text))
        }
    }

    fun start(time: Long) {
        this.startCountDown(time)
    }

    fun stop() {
        this.stopCountDown(true)
    }

    /**
     * A countdown stopped by a detach (a closed screen, or a list row scrolled away) runs on from
     * the time left when the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            // Adding 999 before dividing rounds up: 2,001 ms left gives 3 s. A past deadline gives
            // 0, which emits one 0 tick and then completes. runCountDown is called directly, so no
            // onCancel fires and countDownEnd keeps the original deadline.
            runCountDown(maxOf(0L, (countDownEnd - SystemClock.elapsedRealtime() + 999) / 1000))
        }
    }

    override fun onDetachedFromWindow() {
        // Resume is flagged only when a timer was live, and the listener is not told about the
        // detach.
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
            timerDisposable = null
            resumeOnAttach = true
        }
        super.onDetachedFromWindow()
    }

    fun setOnCountDownListener(l: OnCountDownListener?) {
        mOnCountDownListener = l
    }

    interface OnCountDownListener {
        fun onCancel()
        fun onCountDown(time: Long)
        fun onComplete()
    }

    init {
        // The format pattern can come only from XML attributes. Without them, textFormat stays
        // null and the raw time text is shown.
        if (attrs != null) {
            val array: TypedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.CountDownTextView)
            textFormat = array.getString(R.styleable.CountDownTextView_cd_text_format)
            array.recycle()
        }
    }
}
