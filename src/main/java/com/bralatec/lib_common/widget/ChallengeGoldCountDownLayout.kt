/*
 * A compound view that shows a countdown as minutes, seconds and tenths of a second, with a
 * message that includes an amount. The init block inflates the layout, binds six views and applies
 * the light or dark colour scheme. start launches an RxJava interval that ticks every 100 ms on
 * the main thread; each tick recomputes the remaining time, updates the digits and notifies the
 * listener. mDisposable holds the running countdown, so a new start or a stop cancels it, and
 * onDetachedFromWindow disposes it without any callback.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_common.R
import com.bralatec.lib_common.utils.format
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ChallengeGoldCountDownLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    /**
     * onCountDown receives the remaining milliseconds on each tick. onCancel fires when a running
     * countdown is stopped, restarted or fails. onComplete fires after the final tick.
     */
    interface OnCountDownListener {
        fun onCountDown(time: Long)
        fun onCancel()
        fun onComplete()
    }

    companion object {
        private const val CONST_SECOND = (1 * 1000) //秒
        private const val CONST_MINUTE = (60 * 1000) //分钟
    }

    /**
     * Reads cdl_isLight, which defaults to false. updateLight in init depends on this value.
     */
    private fun initAttr(attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.ChallengeGoldCountDownLayout
            )
            isLight = ta.getBoolean(R.styleable.ChallengeGoldCountDownLayout_cdl_isLight, false);
            ta.recycle()
        }
    }

    private val tvMilliSecond: RTextView
    private val tvMinute: RTextView
    private val tvSecond: RTextView
    private val tvMinuteUnit: TextView
    private val tvSecondUnit: TextView
    private val tvMsg: TextView

    /**
     * This initializer runs before the init block below, so the value that initAttr sets there is
     * not overwritten.
     */
    private var isLight = false
    /**
     * Non-null only while a countdown is running. stopCountDown treats it as the flag that decides
     * whether a listener callback fires.
     */
    private var mDisposable: Disposable? = null
    private var mOnCountDownListener: OnCountDownListener? = null

    init {
        initAttr(attrs)

        LayoutInflater.from(getContext()).inflate(R.layout.layout_challenge_gold_count_down, this)
        tvMilliSecond = findViewById(R.id.tvMilliSecond)
        tvMinute = findViewById(R.id.tvMinute)
        tvSecond = findViewById(R.id.tvSecond)
        tvMinuteUnit = findViewById(R.id.tvMinuteUnit)
        tvSecondUnit = findViewById(R.id.tvSecondUnit)
        tvMsg = findViewById(R.id.tvMsg)

        updateLight()
    }

    /**
     * In light mode, the digits get F95542 text on a ffffff background, and the units and message
     * are ffffff. Otherwise, the digits get ffffff text on an F95542 background, and the other
     * text is 333333.
     */
    private fun updateLight() {

        val textColorNormal = if (isLight) Color.parseColor("#ffffff") else Color.parseColor("#333333")
        val textColorSelected = if (isLight) Color.parseColor("#F95542") else Color.parseColor("#ffffff")
        val bgColorNormal = if (isLight) Color.parseColor("#ffffff") else Color.parseColor("#F95542")

        tvMilliSecond.setTextColor(textColorSelected)
        tvMinute.setTextColor(textColorSelected)
        tvSecond.setTextColor(textColorSelected)

        tvMinuteUnit.setTextColor(textColorNormal)
        tvSecondUnit.setTextColor(textColorNormal)
        tvMsg.setTextColor(textColorNormal)

        tvMilliSecond.helper.setBackgroundColorNormal(bgColorNormal)
        tvMinute.helper.setBackgroundColorNormal(bgColorNormal)
        tvSecond.helper.setBackgroundColorNormal(bgColorNormal)
    }

    private fun updateTimeStr(curTime: Long) {
        // Minutes are not capped at 60, so longer times fold hours into minutes. Example: 125,300
        // ms shows 02, then 05, then 3.
        setMinuteStr((curTime / CONST_MINUTE).toInt())         //Minute

        val cleanMinute = curTime % CONST_MINUTE
        setSecondStr((cleanMinute / CONST_SECOND).toInt())     //Second
        // Only the tenths digit is shown, because the remaining milliseconds are divided by 100.
        setMilliSecond((cleanMinute % CONST_SECOND).toInt()/100)  //MilliSecond
    }

    private fun setMilliSecond(milliSecond: Int) {
        tvMilliSecond.text = (milliSecond.toString())
    }

    private fun setMinuteStr(minuteStr: Int) {
        // Values below 10 get a leading zero so the field always has at least two digits.
        if (minuteStr >= 10) {
            tvMinute.text = (minuteStr.toString())
        } else {
            tvMinute.text = ("0${minuteStr}")
        }
    }

    private fun setSecondStr(secondStr: Int) {
        if (secondStr >= 10) {
            tvSecond.text = (secondStr.toString())
        } else {
            tvSecond.text = ("0${secondStr}")
        }
    }

    fun setChallengeGold(challengeGold: Float) {
        val color = if  (isLight) Color.parseColor("#ffffff") else Color.parseColor("#ff7385")
        // The amount is formatted by the format() extension and coloured separately. The rest of
        // the text keeps the colour that updateLight set on tvMsg.
        SpanUtils.with(tvMsg)
            .append("立即支付可获得")
            .append("${challengeGold.format()}元").setForegroundColor(color)
            .append("挑战金，全部解锁可提现\n详情请先去学习赚钱板块操作购买资源包")
            .create()
    }

    fun start(time:Long){
        startCountDown(time)
    }


    private fun startCountDown(time: Long) {
        // Cancels any previous countdown first, which fires onCancel for it. A time of 0 or less
        // then returns with nothing running.
        stopCountDown(true);
        if (time <= 0) {
            return
        }

        // Emits t = 0 to time/100, one value every 100 ms, starting immediately. Example: time
        // 1,000 gives 11 ticks showing 1000, 900, down to 0.
        Observable.intervalRange(0, time / 100 + 1, 0, 100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onNext(t: Long) {
                    // This value never goes negative. The last tick leaves time % 100, so time
                    // 1,250 ends at 50 ms and shows 00:00.0.
                    val l = time - t * 100
                    updateTimeStr(l)
                    mOnCountDownListener?.onCountDown(l)
                }

                override fun onSubscribe(d: Disposable) {
                    // The disposable is stored before the first tick, so stop and a new start can
                    // cancel this countdown.
                    mDisposable = d;
                }

                override fun onError(e: Throwable) {
                    stopCountDown(true)
                }

                override fun onComplete() {
                    // Passing false makes stopCountDown report onComplete instead of onCancel.
                    stopCountDown(false)
                }

            });
    }

    fun stop(){
        stopCountDown(true)
    }

    /**
     * If nothing is running, this does nothing. Clearing mDisposable ensures each countdown
     * reports its end only once.
     */
    private fun stopCountDown(isCancel: Boolean) {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
            mDisposable = null

            if (isCancel) {
                mOnCountDownListener?.onCancel()
            } else {
                mOnCountDownListener?.onComplete()
            }
        }
    }

    /**
     * A listener set or cleared mid-countdown takes effect from the next tick.
     */
    fun setOnCountDownListener(l: OnCountDownListener?) {
        this.mOnCountDownListener = l
    }

    override fun onDetachedFromWindow() {
        // Disposes directly so no further ticks update the detached view. The listener is not
        // told.
        mDisposable?.dispose()
        mDisposable = null
        super.onDetachedFromWindow()
    }
}
