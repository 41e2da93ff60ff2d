/*
 * Shows a reward countdown as mm:ss followed by a completion label, and switches to a reward label
 * when it finishes. setTotalCount first runs the finish path, which sets the reward text and fires
 * onComplete, and then stores the new total as the remaining time. start runs an RxJava interval
 * from the remaining seconds. stop cancels it but keeps mRemainderCount, so a later start resumes
 * from there. Each tick, finish and stop is reported to the optional OnCountDownListener on the
 * main thread.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.bralatec.module_study.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class AwardFloatView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {

    companion object {
        private const val CONST_MINUTE = 60
    }

    private val tvMsg: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.study_layout_award_float_view, this)
        tvMsg = findViewById(R.id.tvMsg)
    }

    /**
     * curTime is in seconds; for example 125 gives minute 2 and second 5, shown as "02:05".
     * Minutes above 99 simply print more digits.
     */
    private fun updateTimeStr(curTime: Long) {
        val min: Int = curTime.toInt()
        val minute: Int = min / CONST_MINUTE
        val second: Int = min % CONST_MINUTE
        val minuteStr = if (minute >= 10) "$minute" else "0$minute"
        val secondStr = if (second >= 10) "$second" else "0$second"
        tvMsg.text = "$minuteStr:${secondStr}后完成"
    }

    /**
     * 奖励总数 单位 秒
     */
    private var mTotalCount: Long = 0

    /**
     * 剩余奖励时间 单位 秒
     */
    private var mRemainderCount: Long = 0

    private var mDisposable: Disposable? = null

    fun setTotalCount(totalCount: Long) {
        stopCountDown(false)
        mTotalCount = totalCount
        mRemainderCount = mTotalCount
    }

    /**
     * Does nothing while a countdown is running or when no time remains.
     */
    fun start() {
        if (!isStarted) {
            if (mRemainderCount > 0) {
                startCountDown(mRemainderCount)
            }
        }
    }

    fun stop() {
        if (isStarted) {
            stopCountDown(true)
        }
    }

    /**
     * True only while a subscription exists and has not been disposed.
     */
    private val isStarted: Boolean
        get() = mDisposable?.isDisposed == false

    /**
     * 剩余时间
     *
     * @param time 单位s
     */
    private fun startCountDown(time: Long) {
        if (isStarted) {
            mDisposable!!.dispose()
            mDisposable = null
        }
        // A zero or negative time goes straight to the finish path instead of starting a
        // countdown.
        if (time <= 0) {
            stopCountDown(false)
            return
        }
        isCountDownFinish = false
        // Emits 0..time, which is time + 1 values: the first right away and the rest one second
        // apart. For time = 3 the label shows 3, 2, 1, 0 over three seconds, then onComplete
        // fires.
        Observable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Setting the disposable here makes isStarted true before the first onNext
                    // arrives.
                    mDisposable = d
                    if (mOnCountDownListener != null) {
                        mOnCountDownListener!!.onStart()
                    }
                }

                override fun onNext(t: Long) {
                    val time = time - t
                    updateTimeStr(time)
                    // Storing the remainder each tick lets stop followed by start resume from the
                    // last value shown.
                    mRemainderCount = time
                    if (mOnCountDownListener != null) {
                        mOnCountDownListener!!.onCountDown(time)
                    }
                }

                override fun onError(e: Throwable) {
                    // An error takes the forced path, so the listener gets onStop and the reward
                    // text is not shown.
                    stopCountDown(true)
                }

                override fun onComplete() {
                    stopCountDown(false)
                }
            })
    }

    /**
     * @param isForce 是否强制停止
     */
    private fun stopCountDown(isForce: Boolean) {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
            mDisposable = null
        }
        // Forced stops only notify onStop and leave the last mm:ss text; otherwise the reward text
        // is shown and onComplete fires.
        if (!isForce) {
            countDownFinish()
            if (mOnCountDownListener != null) {
                mOnCountDownListener!!.onComplete()
            }
        } else {
            if (mOnCountDownListener != null) {
                mOnCountDownListener!!.onStop()
            }
        }
    }

    /**
     * False while a countdown is running and true once the finish path has run.
     */
    var isCountDownFinish = false

    private fun countDownFinish() {
        isCountDownFinish = true
        tvMsg.text = "领取奖励"
    }

    interface OnCountDownListener {
        /**
         * 计时开始
         */
        fun onStart()

        /**
         * 计时完成
         */
        fun onComplete()

        /**
         * 计时中
         */
        fun onCountDown(time: Long)

        /**
         * 计时停止
         */
        fun onStop()
    }

    private var mOnCountDownListener: OnCountDownListener? = null

    fun setOnCountDownListener(l: OnCountDownListener?) {
        mOnCountDownListener = l
    }
}
