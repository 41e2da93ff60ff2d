/*
 * Shows a tooltip with an arrow and a live countdown to a coupon's expiry, and hides itself when
 * there is no coupon or it has already expired. populateData stores the coupon and calls
 * populateDataInternal. That method runs again on every attach, so the countdown restarts from the
 * current adjusted time whenever the view returns to a window. Detaching disposes the timer. Each
 * tick runs on the main thread and formats the remaining time into tvHint.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.util.DateUtilV2
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.module_study.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PlanCouponTooltipView : FrameLayout {

    private val tvHint: TextView
    private val vArrow: View

    private var timerDisposable: Disposable? = null
    private var coupon: CouponEntity? = null

    /**
     * A reusable buffer handed to DateUtilV2 on every tick.
     */
    private val cache = StringBuilder()

    /**
     * All four constructors inflate the same layout and bind the same two children, so tvHint and
     * vArrow are set whichever one runs.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.study_plan_coupon_tooltip_view, this)
        tvHint = findViewById(R.id.tvHint)
        vArrow = findViewById(R.id.vArrow)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.study_plan_coupon_tooltip_view, this)
        tvHint = findViewById(R.id.tvHint)
        vArrow = findViewById(R.id.vArrow)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.study_plan_coupon_tooltip_view, this)
        tvHint = findViewById(R.id.tvHint)
        vArrow = findViewById(R.id.vArrow)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.study_plan_coupon_tooltip_view, this)
        tvHint = findViewById(R.id.tvHint)
        vArrow = findViewById(R.id.vArrow)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        stopCountDown(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        populateDataInternal()
    }

    private fun startCountDown(time: Long) {
        stopCountDown(true)
        if (time <= 0L) {
            return
        }
        // Emits 0 up to time at once and then every second, so the text counts down from time to 0
        // inclusive. The view stays visible showing the final value.
        Observable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                }

                override fun onNext(t: Long) {
                    val curTime: Long = time - t
                    updateTimeText(curTime)
                }

                override fun onError(e: Throwable) {
                    stopCountDown(true)
                }

                override fun onComplete() {
                    stopCountDown(false)
                }
            })
    }

    private fun updateTimeText(curTime: Long) {
        // Seconds are converted to milliseconds for the formatter.
        val script = DateUtilV2.formatDateRangeHMS(curTime * 1000, cache)
        tvHint.text = script
    }

    fun stop() {
        stopCountDown(true)
    }

    private fun stopCountDown(isCancel: Boolean) {
        // The field is cleared before disposing, so a later call finds nothing to stop.
        timerDisposable?.apply {
            timerDisposable = null

            dispose()
        }
    }

    fun setArrowLeft(isLeft: Boolean) {
        // The cast needs vArrow's parent in the layout to be a LinearLayout. The gravity places
        // the arrow at the left or right edge.
        val params = vArrow.layoutParams as LinearLayout.LayoutParams
        if (isLeft) {
            params.gravity = Gravity.LEFT
        } else {
            params.gravity = Gravity.RIGHT
        }
        vArrow.layoutParams = params
    }

    fun populateData(coupon: CouponEntity?) {
        this.coupon = coupon
        populateDataInternal()
    }

    /**
     * Visible only when a coupon exists and at least one whole second is left. With expireTime
     * 1500 ms ahead, time is 1 and the countdown runs; with 900 ms ahead it is 0 and the view is
     * gone.
     */
    private fun populateDataInternal() {
        var flag = true
        stopCountDown(true)
        if (coupon == null) {
            flag = false
            stop()
        } else {
            // Remaining time is measured against TimeSyncHelper's adjusted current time, not
            // Date().
            val time = (coupon!!.expireTime - TimeSyncHelper.getAdjustCurrentTime()) / 1000
            if (time > 0L) {
                startCountDown(time)
            } else {
                flag = false
            }
        }
        visibility = if (flag) View.VISIBLE else View.GONE
    }
}
