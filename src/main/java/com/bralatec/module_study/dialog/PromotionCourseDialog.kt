/*
 * Shows a course promotion as a small window pinned near the bottom of the screen, filled with the
 * ad's cover, name, title and price, and can close itself after a countdown. Lifecycle callbacks
 * drive it: onViewCreated binds content and click handlers, onStart and orientation changes size
 * and place the window, and onResume and onPause start and halt an Rx timer. The timer's remaining
 * seconds are kept in remainTime, so a paused countdown carries on where it stopped. Callers
 * register close and course-click callbacks through the setters.
 */
package com.bralatec.module_study.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FixLeakDialogFragment

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyDialogPromotionCourseV2Binding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * displayDuration controls the timer. Below zero, the close button, divider and time label are
 * hidden. Above zero, a countdown runs on each resume. At exactly zero, the close button stays but
 * no countdown starts.
 */
class PromotionCourseDialog(val hostId: String? = "", val ad: CourseAdContainerEntity, private val from: String, private val isPortraitCourse: Boolean, private val displayDuration: Int = MAX_DISPLAY_DURATION): FixLeakDialogFragment() {

    companion object {
        const val MAX_DISPLAY_DURATION = 10;
    }

    private lateinit var viewBinding: StudyDialogPromotionCourseV2Binding

    private var animatorSet: AnimatorSet? = null
    private var onCloseListener: (() -> Unit)? = null
    private var disposable: Disposable? = null
    private var onCourseClickListener: (() -> Unit)? = null

    /**
     * Orientation at the last layout; onConfigurationChanged compares against it so the window is
     * re-laid-out only when portrait actually flips.
     */
    private var isPortrait: Boolean = false

    /**
     * Seconds last shown by the timer. It is kept across onPause so onResume can continue from it,
     * and it ends at 0 once the count finishes.
     */
    private var remainTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window background is cleared so only the inflated layout's own shape is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = StudyDialogPromotionCourseV2Binding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        endButtonAnimator()
    }

    private fun initView() {
        isPortrait = ScreenUtils.isPortrait()

        if (displayDuration < 0) {
            viewBinding.viewTimeDivider.visibility = View.GONE
            viewBinding.btnClose.visibility = View.GONE
            viewBinding.tvTime.visibility = View.GONE
        }


        // Closing dismisses first, then notifies the listener.
        viewBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
            onCloseListener?.invoke()
        }

        // Tapping the card always notifies the listener, but the dialog stays open when the ad
        // reports alwaysShow.
        viewBinding.flContent.setOnClickListener {
            if (!ad.alwaysShow()) {
                dismissAllowingStateLoss()
            }
            onCourseClickListener?.invoke()
        }

        viewBinding.ivImage.load(
            ad.adCourse?.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder
        )
        viewBinding.tvName.text = ad.adCourse?.name

        // A non-empty slogan wins; otherwise the title's text and color depend on whether from
        // equals TEACHER_PLAN.
        if (!ad.slogan.isNullOrEmpty()) {
            viewBinding.tvTitle.text = ad.slogan
        } else {
            if ("TEACHER_PLAN" == from) {
                viewBinding.tvTitle.setTextColor(Color.parseColor("#FB8A33"))
                viewBinding.tvTitle.text = "抢先开启下一章节\uD83D\uDC47"
            } else {
                viewBinding.tvTitle.setTextColor(Color.parseColor("#006DFF"))
                viewBinding.tvTitle.text = "心仪课程 一次学过瘾\uD83D\uDC47"
            }
        }

        viewBinding.tvPrice.text = SpanUtil.getAbsoluteSizeText("¥" + (ad.adCourse?.price).format(), 12, 0, 1)
    }

    private fun startCountDown(time: Long) {
        // Cancelling first means at most one timer updates the label at a time; a zero or negative
        // time leaves no timer running.
        stopCountDown()

        if (time <= 0) {
            return
        }
        // Emits 0 through time, so the label counts down to 0S inclusive. For time 3 it shows 3S,
        // 2S, 1S, 0S, then onComplete clears the label and dismisses.
        Observable.intervalRange(
            0,
            time + 1,
            0,
            1,
            TimeUnit.SECONDS
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {

                override fun onNext(t: Long) {
                    viewBinding.tvTime.text = "${time - t}S"
                    remainTime = time - t
                }

                override fun onSubscribe(d: Disposable) {
                    // Stored so stopCountDown can cancel this subscription from onPause or
                    // onDestroy.
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    stopCountDown()
                }

                override fun onComplete() {
                    viewBinding.tvTime.text = ""
                    stopCountDown()
                    dismissAllowingStateLoss()
                }
            })
    }

    private fun stopCountDown() {
        // Repeated calls do nothing once the field is null, and clearing it lets the next
        // startCountDown begin afresh.
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
            disposable = null
        }
    }

    private fun startButtonAnimator() {
        viewBinding.btnBuy.startScale()
    }

    private fun endButtonAnimator() {
        viewBinding.btnBuy.stopScale()
    }

    override fun onStart() {
        super.onStart()
        updateDialog()
    }

    private fun updateDialog() {
        dialog?.window?.let { window ->
            val isPortrait = ScreenUtils.isPortrait()

            // Not focusable and with zero dim, so key focus stays with the screen behind and
            // nothing behind is darkened.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window.attributes = window.attributes.apply {
                dimAmount = 0f
                windowAnimations = R.style.Animation_PromotionDialog
                if (isPortrait) {
                    if (isPortraitCourse) {
                        // Uses the shorter screen side minus 80dp. For a 1080x2340 screen at
                        // density 3 that is 1080 - 240 = 840px, placed 16dp from the left and 60dp
                        // up.
                        width = ScreenUtils.getScreenWidth().coerceAtMost(ScreenUtils.getScreenHeight()) - SizeUtils.dp2px(80f)
                        x = SizeUtils.dp2px(16f)
                        y = SizeUtils.dp2px(60f)
                        gravity = Gravity.LEFT or Gravity.BOTTOM
                    } else {
                        // Uses 90% of the width, capped at 90% of the height. For 1080x2340 that
                        // is min(972, 2106) = 972px, centered horizontally.
                        width = (ScreenUtils.getScreenWidth() * 0.9f).toInt().coerceAtMost((ScreenUtils.getScreenHeight() * 0.9f).toInt())
                        x = 0
                        y = SizeUtils.dp2px(60f)
                        gravity = Gravity.CENTER or Gravity.BOTTOM
                    }

                    startButtonAnimator()
                } else {
                    // Landscape uses a fixed 260dp card at the bottom-left and stops the
                    // buy-button animation.
                    width = SizeUtils.dp2px(260f)
                    x = SizeUtils.dp2px(16f)
                    y = SizeUtils.dp2px(46f)
                    gravity = Gravity.LEFT or Gravity.BOTTOM

                    endButtonAnimator()
                }
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a positive duration starts a timer. A paused count resumes from remainTime;
        // otherwise the count starts from MAX_DISPLAY_DURATION.
        if (displayDuration > 0) {
            if (remainTime > 0) {
                startCountDown(remainTime)
            } else {
                startCountDown(MAX_DISPLAY_DURATION.toLong())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        stopCountDown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The isPortrait field is reset here, so later changes compare against the new
        // orientation.
        if (isPortrait != ScreenUtils.isPortrait()) {
            isPortrait = ScreenUtils.isPortrait()
            updateDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCountDown()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested right after the dialog is created, before any content is set, which Android
        // requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun isShowing(): Boolean {
        // Returns false before the dialog is created or after it is gone.
        return dialog?.isShowing ?: false
    }

    fun setOnCloseListener(onCloseListener: (() -> Unit)?) {
        this.onCloseListener = onCloseListener
    }

    fun setOnCourseClickListener(onCourseClickListener: (() -> Unit)?) {
        this.onCourseClickListener = onCourseClickListener
    }
}
