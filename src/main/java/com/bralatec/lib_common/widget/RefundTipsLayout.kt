/*
 * Shows a minutes:seconds:tenths countdown in an inflated layout and opens a refund tip dialog
 * when tapped. start launches an RxJava interval that ticks every 100 ms on the main thread. Each
 * tick computes the remaining time, writes it to tvCountDown and passes it to the listener.
 * mDisposable holds the running countdown: stopCountDown disposes it and reports a cancel or a
 * completion, and every start first cancels any countdown already running.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R
import com.bralatec.lib_common.dialog.RefundTipsDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 描述：退款提示倒计时布局，点击显示退款提示对话框
 */
class RefundTipsLayout : LinearLayout {

    companion object {
        /**
         * Milliseconds per minute and per second, used to split the remaining time.
         */
        private const val CONST_MINUTE = 1000 * 60
        private const val CONST_SECOND = 1000
    }

    private var imageUrl: String? = null

    private var tvCountDown: TextView
    private var mDisposable: Disposable? = null

    private var mOnCountDownListener: OnCountDownListener? = null

    /**
     * onCountDown receives the remaining milliseconds; onCancel follows stop, a restart or an
     * error; onComplete follows the last tick.
     */
    interface OnCountDownListener {
        fun onCountDown(time: Long)
        fun onCancel()
        fun onComplete()
    }

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        mContext, attrs, defStyleAttr
    ) {
        // With a non-null root, inflate returns that root, so the click listener covers this whole
        // layout.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_refund_tips, this)
        tvCountDown = findViewById(R.id.tvCountDown)
        view.setOnClickListener {
            // Taps rejected by checkIfTooFast are dropped.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) { //防止连点
                return@setOnClickListener
            }
            showTipDialog()
        }
    }

    private fun updateTimeStr(curTime: Long) {
        // Example: 75350 ms gives minute 1, second 15 and remainder 350, so tenths 3 and the text
        // "01:15:3".
        setCountDown(
            (curTime / CONST_MINUTE).toInt(),
            (curTime % CONST_MINUTE / CONST_SECOND).toInt(),
            (curTime % CONST_MINUTE % CONST_SECOND).toInt() / 100
        )
    }

    private fun setCountDown(minute: Int, second: Int, millisecond: Int) {
        // Minutes and seconds are padded to two digits; tenths stay one digit.
        val strMinute = if (minute >= 10) minute.toString() else "0$minute"
        val strSecond = if (second >= 10) second.toString() else "0$second"
        tvCountDown.text = "$strMinute:$strSecond:$millisecond"
    }

    /**
     * 启动倒计时
     *
     * @param time 单位毫秒，比如 30 秒就是 30 * 1000
     */
    fun start(time: Long) {
        startCountDown(time)
    }

    /**
     * 开始倒计时
     *
     * @param time
     */
    private fun startCountDown(time: Long) {
        // Cancels any running countdown first, which fires onCancel.
        stopCountDown(true)
        // Zero or negative time shows nothing and starts no ticks.
        if (time <= 0) {
            return
        }
        // Emits count 1 + time/100 values, the first at once and then every 100 ms. Example: 1000
        // gives 11 ticks showing 1000 down to 0, while 250 gives 250, 150, 50 and never shows 0.
        Observable.intervalRange(0, (1 + time / 100), 0, 100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Stored so stopCountDown can dispose of the countdown.
                    mDisposable = d
                }

                override fun onNext(t: Long) {
                    val curTime = time - t * 100
                    updateTimeStr(curTime)
                    mOnCountDownListener?.onCountDown(curTime)
                }

                override fun onError(e: Throwable) {
                    stopCountDown(true)
                }

                override fun onComplete() {
                    // mDisposable is still set at this point, so the listener receives onComplete.
                    stopCountDown(false)
                }
            })
    }

    fun stop() {
        stopCountDown(true)
    }


    /**
     * Callbacks fire only while mDisposable is set, so a second stop reports nothing.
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

    fun setRefundImageUrl(url: String?) {
        imageUrl = url
    }

    /**
     * 显示退款提示对话框
     */
    private fun showTipDialog() {
        // Without a non-empty URL and a FragmentActivity context, a tap does nothing.
        if (!TextUtils.isEmpty(imageUrl) && context is FragmentActivity) {
            val dialog: RefundTipsDialog = RefundTipsDialog.newInstance(imageUrl!!)
            dialog.show((context as FragmentActivity).supportFragmentManager, "RefundTipsDialog")
        }
    }

    /**
     * 设置倒计时监听事件
     *
     * @param l
     */
    fun setOnCountDownListener(l: OnCountDownListener?) {
        mOnCountDownListener = l
    }

}
