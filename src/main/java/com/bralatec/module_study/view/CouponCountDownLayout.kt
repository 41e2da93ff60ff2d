/*
 * Shows a coupon's name and price and counts its remaining seconds down to zero in day, hour,
 * minute and second text views. start hands the duration to an RxJava interval whose ticks arrive
 * on the main thread. Each tick redraws the digits and reports the remaining seconds to the
 * listener. mDisposable holds the current run: onSubscribe sets it, and stopCountDown disposes and
 * clears it, sending onCancel or onComplete only while it is set. A new start cancels any run
 * still going.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class CouponCountDownLayout(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(mContext, attrs, defStyleAttr) {

    private val tvName: TextView

    private val tvPrice: TextView
    private val tvDay: TextView
    private val tvHour: TextView
    private val tvMinute: TextView
    private val tvSecond: TextView

    private var mOnCountDownListener: OnCountDownListener? = null
    private var mDisposable: Disposable? = null

    companion object {
        //秒和时分的进位标准
        private const val CONST_MINUTE = 60
        private const val CONST_HOUR = 3600
        /**
         * Seconds in 24 hours, that is 24 × 3600.
         */
        private const val CONST_DAY = 86400

    }

    init {
        LayoutInflater.from(context).inflate(R.layout.study_layout_coupon_count_down, this)
        tvName = findViewById(R.id.tvName)
        tvPrice = findViewById(R.id.tvPrice)
        tvDay = findViewById(R.id.tvDay)
        tvHour = findViewById(R.id.tvHour)
        tvMinute = findViewById(R.id.tvMinute)
        tvSecond = findViewById(R.id.tvSecond)
    }

    constructor(mContext: Context) : this(mContext, null)
    constructor(mContext: Context, set: AttributeSet) : this(mContext, set, 0)

    /**
     * Breaks a count of seconds into fields. For 90061 the day is 1, the 3661 left gives hour 01,
     * and the 61 left gives minute 01 and second 01.
     */
    private fun updateTimeStr(curTime: Long) {
        val time = curTime.toInt()
        setDayStr(time / CONST_DAY)
        setHourStr(time % CONST_DAY / CONST_HOUR)
        setMinuteStr(time % CONST_DAY % CONST_HOUR / CONST_MINUTE)
        setSecondStr(time % CONST_DAY % CONST_HOUR % CONST_MINUTE)
    }

    private fun setDayStr(day: Int) {
        // Days are neither zero-padded nor capped, unlike the other three fields.
        tvDay.text = "$day"
    }

    private fun setHourStr(hour: Int) {
        // Pads single digits, so 7 shows as "07" and 12 as "12"; the minute and second setters
        // work the same way.
        if (hour >= 10) {
            tvHour.text = "$hour"
        } else {
            tvHour.text = "0$hour"
        }
    }

    private fun setMinuteStr(minute: Int) {
        if (minute >= 10) {
            tvMinute.text = "$minute"
        } else {
            tvMinute.text = "0$minute"
        }
    }

    private fun setSecondStr(second: Int) {
        if (second >= 10) {
            tvSecond.text = "$second"
        } else {
            tvSecond.text = "0$second"
        }
    }

    fun setCoupon(coupon: CouponEntity) {
        tvName.text = coupon.name + "过期仅剩:"

        // Type 1 shows an amount with a 元 suffix and type 2 a discount with a 折 suffix. Any other
        // type leaves the previous price text in place.
        if (coupon.type == 1) {
            tvPrice.text = coupon.fixAmount.format() + "元"
        } else if (coupon.type == 2) {
            tvPrice.text = coupon.discount.format() + "折"
        }
    }

    fun start(time:Long) {
        startCountDown(time)
    }

    /**
     * 开启倒计时
     *
     * @param time 倒计时时长 秒
     */
    private fun startCountDown(time: Long) {
        // Cancelling first disposes any running countdown, and its listener gets onCancel before
        // the new one starts. A time of zero or less therefore only cancels.
        stopCountDown(true)
        if (time <= 0) return

        // Emits 0 through time, one value per second with no initial delay. For time = 3 the
        // remaining values are 3, 2, 1 and 0, so the zero is drawn before onComplete arrives.
        Observable.intervalRange(0L, time + 1, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onNext(t: Long) {
                    val curTime = time - t
                    updateTimeStr(curTime)
                    mOnCountDownListener?.onCountDown(curTime)

                }

                override fun onSubscribe(d: Disposable) {
                    // Keeping the handle lets stopCountDown dispose this run and send its single
                    // final callback.
                    mDisposable = d
                }

                override fun onError(e: Throwable) {
                    stopCountDown(true)
                }

                override fun onComplete() {
                    stopCountDown(false)
                }

            })
    }

    fun stop() {
        stopCountDown(true)
    }

    /**
     * 取消计时
     *
     * @param isCancel true 外部取消导致的回调cancel 否则为自然结束
     */
    private fun stopCountDown(isCancel: Boolean) {
        // With no handle held nothing happens, so stop with no run active, or after a run has
        // ended, sends no callback.
        if (mDisposable != null) {
            if (mDisposable?.isDisposed == false) {
                mDisposable?.dispose()
            }
            mDisposable = null
            if (isCancel) {
                mOnCountDownListener?.onCancel()
            } else {
                mOnCountDownListener?.onComplete()
            }
        }
    }

    fun setOnCountDownListener(l: OnCountDownListener?) {
        mOnCountDownListener = l
    }

    interface OnCountDownListener {

        /**
         * 计时时候间隔回调
         *
         * @param time 剩余时间，单位：秒
         */
        fun onCountDown(time: Long)


        /**
         * 外部停止和发生异常
         */
        fun onCancel()

        /**
         * 计时自然结束
         */
        fun onComplete()
    }

}
