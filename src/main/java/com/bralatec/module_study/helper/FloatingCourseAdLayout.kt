/*
 * Overlay in the floating player that shows either a course coupon prompt or a course ad over a
 * dimmed cover, then hides it after a countdown. Both display methods set texts and a click
 * action, then startCountdownTimer runs a ten-second timer ticking every 500 ms. In coupon mode
 * the label shows the remaining seconds. When the timer finishes, the centre panel fades out over
 * 600 ms and is hidden, and the cover loses its dim background.
 */
package com.bralatec.module_study.helper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.widget.MyCountDownTimer
import com.bralatec.module_study.R

import kotlin.math.roundToInt

class FloatingCourseAdLayout : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    private var adCenterView: View? = null
    private var coverView: View? = null

    private var adImageView: ImageView? = null
    private var adTextView: TextView? = null
    private var adActionTextView: RTextView? = null

    /**
     * Only one countdown runs at a time; each display replaces it.
     */
    private var timer: CourseAdTimer? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        adCenterView = findViewById(R.id.layout_ad_center)
        coverView = findViewById(R.id.layout_video_cover)
        adImageView = findViewById(R.id.iv_ad_center_image)
        adTextView = findViewById(R.id.tv_ad_center_text)
        adActionTextView = findViewById(R.id.tv_ad_center_action)
    }

    /**
     * The action button opens the coupon through CouponDialogHelper; clicks that come too fast are
     * ignored.
     */
    fun displayCourseCoupon(coupon: CouponEntity) {
        adCenterView?.visibility = VISIBLE
        coverView?.setBackgroundColor(0x88000000.toInt())

        adActionTextView?.setText("去使用")
        adTextView?.setText("专属课程优惠券")
        adImageView?.visibility = VISIBLE
        adActionTextView?.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            CouponDialogHelper.navigate(coupon)
        }
        startCountdownTimer(true)
    }

    /**
     * The click records an ad click with both course ids, then opens the advertised course's
     * detail page with sourceCourseId as its source.
     */
    fun displayCourseAd(course: CourseEntity, sourceCourseId: String) {
        adCenterView?.visibility = VISIBLE
        coverView?.setBackgroundColor(0x88000000.toInt())

        adActionTextView?.setText("特价抢购")
        adTextView?.setText("")
        adImageView?.visibility = GONE
        adActionTextView?.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            StudyStaticsHelper.trackCourseAdClickEvent(sourceCourseId, course.id, -1)
            RouterStudy.navigateCourseDetailPageWithSourceId(
                course.id,
                100,
                false,
                sourceCourseId,
                0
            )
        }
        startCountdownTimer(false)
    }

    /**
     * Cancelling the previous timer and any running fade, and restoring alpha to 1, keeps a new
     * display from being hidden when an earlier countdown ends.
     */
    private fun startCountdownTimer(isCouponAd: Boolean) {
        timer?.cancel()
        adCenterView?.animate()?.cancel()
        adCenterView?.alpha = 1f
        timer = CourseAdTimer(isCouponAd)
        timer?.start()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun onTimerFinished() {
        adCenterView?.also {
            it.animate()?.cancel()
            // The end action restores alpha to 1 after hiding, so the next display starts fully
            // opaque.
            it.animate().alpha(0f).setDuration(600).withEndAction {
                adCenterView?.visibility = GONE
                coverView?.background = null
                it.alpha = 1f
            }
        }
    }

    inner class CourseAdTimer(private val isCouponAd: Boolean) :
        MyCountDownTimer(10 * 1000, 500) {

        override fun onStart() {

        }

        override fun onTick(millisUntilFinished: Long): Boolean {
            // Once the view is detached, the timer cancels itself and stops updating views.
            if (!isAttachedToWindow()) {
                cancelTimer()
                return true
            }
            // Rounds to the nearest second: 9500 ms shows 10, and 4400 ms shows 4.
            val seconds = (millisUntilFinished / 1000f).roundToInt()
            if (isCouponAd) {
                adTextView?.text = "专属优惠券 ${seconds}s"
            } else {
                adTextView?.text = ""
            }

            return true
        }

        /**
         * Coupon mode drops the seconds from its label before the fade starts.
         */
        override fun onFinish() {
            if (isCouponAd) {
                adTextView?.text = "专属优惠券"
            } else {
                adTextView?.text = ""
            }
            onTimerFinished()
        }
    }
}
