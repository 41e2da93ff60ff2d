/*
 * Shows one coupon's name, value and minimum-spend label, and runs a once-per-second countdown to
 * its expiry time. setCoupon fills the texts and calls start, which goes to startCountDown. Each
 * tick runs on the main thread, rewrites the HH:MM:SS label and passes the remaining seconds to
 * the listener. stopCountDown is the shared exit path and sends the listener either onCancel or
 * onComplete. Detaching from the window pauses a running countdown by keeping its absolute end
 * time, and attaching again resumes from whatever time is then left, so the display follows the
 * clock rather than the number of ticks seen.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class NewCouponCountDownLayout @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    private val tvExpireTime: TextView
    private val tvValue: TextView
    private val tvLimit: TextView
    private val tvName: TextView

    /**
     * Receives every tick; each stop of a running countdown also sends it either onCancel or
     * onComplete. It may be null.
     */
    private var mOnCountDownListener: OnCountDownListener? = null

    /**
     * Non-null only while a countdown subscription is live; stopCountDown and onDetachedFromWindow
     * both check it to tell whether one is running.
     */
    private var mDisposable: Disposable? = null

    // End of the running countdown in ms, and the end of one paused while detached.
    private var mCountDownEnd: Long = 0L
    private var mPausedEnd: Long = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.study_layout_new_coupon_count_down, this)
        tvExpireTime = findViewById(R.id.tvExpireTime)
        tvValue = findViewById(R.id.tvValue)
        tvLimit = findViewById(R.id.tvLimit)
        tvName = findViewById(R.id.tvName)
    }

    fun setCoupon(coupon: CouponEntity) {
        tvName.text = coupon.name
        // 折扣券
        if (coupon.type == 2) {
            val txt = "${coupon.discount.format()}折"
            tvValue.text = SpanUtil.getAbsoluteSizeText(txt, 12, txt.length - 1, 1)
        }
        // 现金券
        else if (coupon.type == 1) {
            val txt = "¥${coupon.fixAmount.format()}"
            tvValue.text = SpanUtil.getAbsoluteSizeText(txt, 12, 0, 1)
        }
        if (coupon.minAmount > 0.0f) {
            tvLimit.text = "满${coupon.minAmount.format()}元可用"
        } else {
            tvLimit.text = "无门槛"
        }
        // Remaining whole seconds, truncated, so 2500 ms left gives 2. When nothing is left no
        // countdown starts here and tvExpireTime keeps its previous text.
        val time = (coupon.expireTime - Date().time) / 1000
        if (time > 0L) {
            start(time)
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits: 3725 gives
     * 01:02:05. Hours do not wrap at a day, so 90000 gives 25:00:00.
     */
    private fun updateTimeStr(curTime: Long) {
        val end = curTime.toInt()
        val hour = end / CONST_HOUR
        val minute = end % CONST_HOUR / CONST_MINUTE
        val second = end % CONST_HOUR % CONST_MINUTE

        val hourStr = if (hour >= 10) "$hour" else "0$hour"
        val minuteStr = if (minute >= 10) "$minute" else "0$minute"
        val secondStr = if (second >= 10) "$second" else "0$second"

        this.tvExpireTime.text = "有效期倒计时：$hourStr:$minuteStr:$secondStr"
    }

    /**
     * 主动设置倒计时时间 (s) 秒
     */
    fun start(time: Long) {
        startCountDown(time)
    }

    /**
     * 开启倒计时
     */
    private fun startCountDown(time: Long) {
        // Stopping first means a restart reports onCancel for the countdown it replaces.
        stopCountDown(true)
        if (time <= 0L) {
            return
        }
        // The absolute end time, so onDetachedFromWindow can pause the countdown and resume it
        // later against the clock.
        mCountDownEnd = Date().time + time * 1000
        // Emits 0 up to time with no initial delay, so the label shows time, time-1 and so on down
        // to 0. For time = 3 the ticks display 3, 2, 1, 0 and then onComplete fires.
        Observable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that stop, a restart or a detach can dispose the timer before it
                    // finishes.
                    mDisposable = d
                }

                override fun onNext(t: Long) {
                    val curTime: Long = time - t
                    updateTimeStr(curTime)
                    mOnCountDownListener?.onCountDown(curTime)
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

    private fun stopCountDown(isCancel: Boolean) {
        // A countdown paused while detached is dropped too, so attaching does not bring it back.
        mPausedEnd = 0L
        // The listener is notified only when a countdown was actually running, so repeated stop
        // calls send no extra onCancel.
        mDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
            mDisposable = null
            if (isCancel) {
                mOnCountDownListener?.onCancel()
            } else {
                mOnCountDownListener?.onComplete()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a countdown paused by onDetachedFromWindow is resumed. One that ran out while
        // detached is shown as 00:00:00 and reported complete.
        if (mPausedEnd > 0L) {
            val time = (mPausedEnd - Date().time) / 1000
            mPausedEnd = 0L
            if (time > 0L) {
                start(time)
            } else {
                updateTimeStr(0L)
                mOnCountDownListener?.onComplete()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Disposes without going through stopCountDown, so the listener gets no onCancel and
        // mPausedEnd keeps the end time for onAttachedToWindow.
        mDisposable?.let {
            mPausedEnd = mCountDownEnd
            it.dispose()
            mDisposable = null
        }
        super.onDetachedFromWindow()
    }

    fun setOnCountDownListener(l: OnCountDownListener?) {
        mOnCountDownListener = l
    }

    interface OnCountDownListener {
        fun onCountDown(time: Long)
        fun onCancel()
        fun onComplete()
    }

    companion object {
        private val CONST_DAY: Int = 86400
        private val CONST_HOUR: Int = 3600
        private val CONST_MINUTE: Int = 60
    }
}
