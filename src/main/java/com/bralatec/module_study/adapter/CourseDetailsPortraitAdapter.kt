/*
 * Binds a paged list of course pages, each wrapping a course and optionally one of its periods,
 * and shows price, wish state, a free-coupon countdown, a fission reward banner and a refund
 * guide. The full convert rebinds everything, while the payload convert refreshes only the wish
 * button that syncCourseCartStatus changes. Countdown views and refund tip layouts that are
 * running are tracked in two lists: binds and recycling add or remove them, and onDestroy stops
 * whatever is left. Rows are appended with de-duplication by course id or replaced wholesale by
 * period, and attaching a row starts caching its video.
 */
package com.bralatec.module_study.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.PortraitCourseWrapperEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_common.utils.FissionHelper
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.CountDownTextView
import com.bralatec.lib_common.widget.FissionLayout
import com.bralatec.lib_common.widget.RefundTipsLayout
import com.bralatec.module_study.R
import com.bralatec.module_study.helper.CourseCacheHelper
import com.bralatec.module_study.helper.CourseHelper

class CourseDetailsPortraitAdapter(private val isExchangeIntegral: Boolean) : BaseQuickAdapter<PortraitCourseWrapperEntity, BaseViewHolder>(R.layout.study_adapter_courses_detail_portrait) {

    /**
     * Whether each row's countdown runs depends on this coupon, so setting it rebinds every row.
     */
    var freeCourseCoupon: CouponEntity? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Countdown views currently running; onDestroy stops each one left here.
     */
    private val mCountDownViews  = ArrayList<CountDownTextView>()
    /**
     * Refund tip layouts whose auto-hide timer was started; onDestroy stops each one left here.
     */
    private val mRefundTipsLayouts  = ArrayList<RefundTipsLayout>()

    init {
        addChildClickViewIds(
                R.id.btnBuy,
                R.id.btnExchange,
                R.id.llWish,
                R.id.llRecommend,
                R.id.llIntroduce,
                R.id.llCatalog,
                R.id.llComment,
                R.id.llNotes,
                R.id.refundTipsLayout
        )
    }

    override fun convert(holder: BaseViewHolder, item: PortraitCourseWrapperEntity) {
        // getViewOrNull leaves rows without this mask untouched. The mask shows when the course
        // must be bought before playing.
        holder.getViewOrNull<View>(R.id.layout_unlock_mask)?.isVisible = CourseHelper.shouldWaitBuyCourseToPlay(item.course)
        val course = item.course
        // The tag holds the row position as of this bind and is not refreshed if rows shift
        // without a rebind.
        holder.getView<View>(R.id.clVideoContainer).tag = holder.bindingAdapterPosition
        val courseStatistics = course.courseStatistic

        // Buy and exchange are exclusive. In exchange mode only the exchange button shows,
        // otherwise only buy. Once the course is bought, both buttons, the two prices and the wish
        // button are hidden.
        holder.setGone(R.id.btnBuy, course.isBought || isExchangeIntegral)
                .setGone(R.id.btnExchange, course.isBought || !isExchangeIntegral)
                .setGone(R.id.tvPrice, course.isBought)
                .setGone(R.id.tvLessonPrice, course.isBought)
                .setGone(R.id.llWish, course.isBought)
                .setText(R.id.tvName, course.name)
                .setText(R.id.tvLessonCount, context.getString(R.string.study_class_time_number, courseStatistics.periodCount))
                .setText(R.id.tvApplyNumber, context.getString(R.string.study_sign_up_number_ss_v2, StringUtil.getCommentNum(courseStatistics.applyCount)))

        //喜欢按钮，添加喜欢，移除喜欢
        if (course.isInCourseCart) {
            holder.setImageResource(R.id.ivWish, R.mipmap.study_icon_course_detail_wish)
                    .setText(R.id.tvWish, "移出心愿")
        } else {
            holder.setImageResource(R.id.ivWish, R.mipmap.study_icon_course_detail_wish_white)
                    .setText(R.id.tvWish, "添加心愿")
        }

        // Price texts are filled even when they are hidden for a bought course.
        setPriceText(holder.getView(R.id.tvPrice), holder.getView(R.id.tvLessonPrice), course.price, courseStatistics.periodCount)

        // A period row shows its video's cover, and a course-only row shows the course cover. A
        // period without a video gives a null cover.
        val cover = if (item.period != null) {
            item.period?.video?.coverUrl
        } else {
            course.cover
        }
        holder.getView<ImageView>(R.id.ivVideoCover).apply { scaleType = ImageView.ScaleType.CENTER_CROP }.load(cover)

        val countDown = holder.getView<CountDownTextView>(R.id.tvCouponCountDown)
        // Copied into a local so the null check can smart-cast; the property itself has a custom
        // setter.
        val freeCourseCoupon = freeCourseCoupon
        if (freeCourseCoupon != null ) {
            // Bought courses and exchange mode never show the coupon countdown.
            if (course.isBought || isExchangeIntegral) {
                countDown.stop()
                countDown.visibility = View.GONE
                removeCountDown(countDown)
            } else {
                // The gap between coupon expiry and server-adjusted current time is divided by
                // 1000 and passed to start. For example, an expiry 120000 ahead gives 120. A gap
                // of zero or less hides the countdown.
                val countdownMilli = (freeCourseCoupon.expireTime - TimeSyncHelper.getAdjustCurrentTime()) / 1000
                if (countdownMilli > 0) {
                    countDown.start(countdownMilli)
                    countDown.visibility = View.VISIBLE
                    addCountDown(countDown)
                } else {
                    countDown.stop()
                    countDown.visibility = View.GONE
                    removeCountDown(countDown)
                }
            }
        } else {
            // With no coupon, the countdown is stopped and untracked, so a view reused from a
            // coupon row stops ticking.
            countDown.stop()
            countDown.visibility = View.GONE
            removeCountDown(countDown)
        }

        val fissionLayout = holder.getView<FissionLayout>(R.id.fissionLayout)
        if (course.isBought) {
            // Passing 0 makes updateFission hide the banner, because 0 is at most 200.
            updateFission(fissionLayout, 0F, holder.bindingAdapterPosition)
        } else {
            updateFission(fissionLayout, course.coin, holder.bindingAdapterPosition)
        }

        // The refund guide is hidden under the same conditions that make updateRefundTips stop and
        // untrack it.
        holder.setGone(R.id.refundTipsLayout, isExchangeIntegral || course.isBought || !course.isRefundFee)
        // Only a RefundTipsLayout gets the image and the timed auto-hide.
        (holder.getView<View>(R.id.refundTipsLayout) as? RefundTipsLayout)?.let { updateRefundTips(course, it) }
    }

    /**
     * 更新退款浮层
     */
    private fun updateRefundTips(course: CourseEntity, refundTipsLayout: RefundTipsLayout) {
        //未购买 且 支持退款，则展示引导
        if (!isExchangeIntegral && !course.isBought && course.isRefundFee) {
            // Only an unbought, refundable course outside exchange mode shows the guide. start
            // runs again on every full rebind of such a row, for example after the coupon setter's
            // notifyDataSetChanged.
            refundTipsLayout.visibility = View.VISIBLE
            refundTipsLayout.setOnCountDownListener(object : RefundTipsLayout.OnCountDownListener {
                override fun onCountDown(time: Long) {
                }

                override fun onComplete() {
                    refundTipsLayout.visibility = View.GONE
                }

                override fun onCancel() {
                }

            })
            // The timer length is 3 * 60 * 1000 = 180000. onComplete hides the layout when it
            // ends.
            refundTipsLayout.start(3 * 60 * 1000L)
            refundTipsLayout.setRefundImageUrl(course.refundFeeImage)
            // Tracked so that onDestroy can stop the timer if the screen closes first.
            addRefundTipsLayout(refundTipsLayout)
        } else {
            // Rows that do not qualify stop the timer and drop the layout from tracking, so a
            // reused view does not keep counting.
            refundTipsLayout.visibility = View.GONE
            refundTipsLayout.stop()
            removeRefundTipsLayout(refundTipsLayout)
        }
    }

    /**
     * A course costing at most 200 coins never shows the banner. With a cached reward amount, the
     * banner shows only if it is positive. With no cached amount, the banner stays hidden, the
     * amount is requested, and a positive result rebinds row pos so this check runs again. For
     * example, coin 300 with no cached amount hides the banner until a reward of 5 arrives and
     * triggers notifyItemChanged(pos).
     */
    private fun updateFission(fissionLayout: FissionLayout, priceCoin: Float, pos: Int) {
        if (priceCoin <= 200) {
            fissionLayout.visibility = View.GONE
        } else if (FissionHelper.rewardAmount != null) {
            // rewardAmount belongs to another object and cannot be smart-cast, hence the repeated
            // !! reads.
            if (FissionHelper.rewardAmount!! <= 0) {
                fissionLayout.visibility = View.GONE
            } else {
                fissionLayout.visibility = View.VISIBLE
                fissionLayout.setNumber(priceCoin, FissionHelper.rewardAmount!!)
            }
        } else {
            fissionLayout.visibility = View.GONE
            FissionHelper.getRewardAmount(object : FissionHelper.RewardAmountCallback {
                override fun onRewardAmount(rewardAmount: Float?) {
                    if (rewardAmount != null && rewardAmount > 0) {
                        notifyItemChanged(pos)
                    }
                }
            })
        }
    }

    /**
     * Recycled holders stop and untrack their countdown so a detached view does not keep ticking.
     * Refund tips are not touched here; they stay tracked until a rebind or onDestroy.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val countdownTextView = holder.getView<CountDownTextView>(R.id.tvCouponCountDown)
        countdownTextView.stop()
        countdownTextView.visibility = View.GONE
        removeCountDown(countdownTextView)
    }

    /**
     * 局部刷新心愿状态
     */
    override fun convert(holder: BaseViewHolder, item: PortraitCourseWrapperEntity, payloads: List<Any>) {
        // The library calls this overload instead of the full convert when a payload is present,
        // as with syncCourseCartStatus. Only the wish icon and text are rebound, so countdowns and
        // refund timers keep running undisturbed.
        val course = item.course
        // 喜欢
        if (course.isInCourseCart) {
            holder.setImageResource(R.id.ivWish, R.mipmap.study_icon_course_detail_wish)
                    .setText(R.id.tvWish, "移出心愿")
        } else {
            holder.setImageResource(R.id.ivWish, R.mipmap.study_icon_course_detail_wish_white)
                    .setText(R.id.tvWish, "添加心愿")
        }
    }

    /**
     * Shows the whole price with a currency sign and the price per period. For example, price 300
     * with 10 periods gives 30 before formatting. With zero periods the full price is shown
     * instead of dividing by zero.
     */
    private fun setPriceText(tvPrice: TextView, tvLessonPrice: TextView, price: Float, periodCount: Int) {
        val priceText = "￥" + format(price, 0)
        val spannable = SpannableString(priceText)
        // The span covers only the first character, the currency sign, which is drawn at 60% size.
        spannable.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvPrice.text = spannable

        val itemPrice = if (periodCount > 0) price / periodCount else price
        tvLessonPrice.text = format(itemPrice, 0) + "元/课时"
    }

    @JvmOverloads
    fun addCourses(courses: List<CourseEntity>, filterSame: Boolean = true): Boolean {
        val portraitCourseWrapperEntities = ArrayList<PortraitCourseWrapperEntity>()
        courses.forEach {
            if (!filterSame || !hasCourse(it)) {
                portraitCourseWrapperEntities.add(PortraitCourseWrapperEntity(it))
            }
        }

        if (portraitCourseWrapperEntities.isNotEmpty()) {
            addData(portraitCourseWrapperEntities)
            return true
        }
        return false
    }

    /**
     * Unlike addCourses, this method always de-duplicates by id.
     */
    fun addCourse(course: CourseEntity): Boolean {
        if (!hasCourse(course)) {
            addData(PortraitCourseWrapperEntity(course))
            return true
        }
        return false
    }

    // data 的 setter 为库内 internal，这里直接替换列表
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun setCoursePeriods(course: CourseEntity, periods: List<CoursePeriodEntity>) {
        // One row is built per period, and all rows share the same course instance. An empty
        // period list clears the adapter.
        val portraitCourseWrapperEntities = ArrayList<PortraitCourseWrapperEntity>()
        periods.forEach {
            portraitCourseWrapperEntities.add(PortraitCourseWrapperEntity(course, it))
        }

        data = portraitCourseWrapperEntities
        // Assigning data directly does not notify RecyclerView, so the full refresh is needed.
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return data.isEmpty()
    }

    /**
     * Periods are matched by identity, so an equal but different instance is not found. Both null
     * and no match return -1.
     */
    fun indexForPeriod(period: CoursePeriodEntity?) : Int {
        if (period == null) {
            return -1
        }

        data.forEachIndexed { index, portraitCourseWrapperEntity ->
            if (portraitCourseWrapperEntity.period != null && portraitCourseWrapperEntity.period === period) {
                return index
            }
        }

        return -1
    }

    /**
     * Courses are matched by identity. When several period rows share one course, the first row's
     * index is returned.
     */
    fun indexForCourse(course: CourseEntity?) : Int {
        if (course == null) {
            return -1
        }

        data.forEachIndexed { index, portraitCourseWrapperEntity ->
            if (portraitCourseWrapperEntity.course === course) {
                return index
            }
        }

        return -1
    }

    /**
     * Compares by id, unlike the identity lookups above.
     */
    private fun hasCourse(course: CourseEntity): Boolean {
        return data.any {
            it.course.id == course.id
        }
    }

    /**
     * The cart flag is written onto the shared course objects, and every row is notified with
     * payload 0, changed or not, so only the wish button rebinds.
     */
    fun syncCourseCartStatus(cartCourses: List<CourseEntity>) {
        data.forEachIndexed { index, portraitCourseWrapperEntity ->
            val course = portraitCourseWrapperEntity.course
            course.isInCourseCart = isInCourseCart(cartCourses, course)
            notifyItemChanged(index, 0)
        }
    }

    private fun isInCourseCart(courses: List<CourseEntity>, course: CourseEntity): Boolean {
        val courseId = course.id
        // Linear scan by id, so the whole sync costs rows times cart size.
        courses.forEach {
            if (courseId == it.id) {
                return true
            }
        }
        return false
    }

    fun getCourses(): List<CourseEntity> {
        // Yields one entry per row, so period rows repeat the same course.
        return data.map {
            it.course
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        // The range check skips a holder with no position (-1) or a position left stale after the
        // data shrank.
        if (position in data.indices) {
            startPreload(data[position])
        }
    }

    private fun startPreload(item: PortraitCourseWrapperEntity) {
        // init is called with the context before every cache request. A period row caches its own
        // video, which may be null, while a course-only row caches by course.
        CourseCacheHelper.init(context)
        if (item.period != null) {
            CourseCacheHelper.cacheVideo(item.period?.video)
        } else {
            CourseCacheHelper.cacheCourseVideo(item.course)
        }
    }

    /**
     * 添加倒计时，倒计时列表由Adapter管理，在onDestroy中统一停止
     */
    private fun addCountDown(textView: CountDownTextView) {
        // A view is rebound many times, and this check keeps it in the list only once.
        if (!mCountDownViews.contains(textView)) {
            mCountDownViews.add(textView)
        }
    }

    private fun removeCountDown(textView: CountDownTextView) {
        if (mCountDownViews.contains(textView)) {
            mCountDownViews.remove(textView)
        }
    }

    private fun addRefundTipsLayout(layout: RefundTipsLayout) {
        if (!mRefundTipsLayouts.contains(layout)) {
            mRefundTipsLayouts.add(layout)
        }
    }

    private fun removeRefundTipsLayout(layout: RefundTipsLayout) {
        if (mRefundTipsLayouts.contains(layout)) {
            mRefundTipsLayouts.remove(layout)
        }
    }

    /**
     * The adapter never calls this itself. It stops every tracked countdown and refund timer, then
     * empties both lists.
     */
    fun onDestroy() {
        mCountDownViews.forEach {
            it.stop()
        }
        mCountDownViews.clear()

        mRefundTipsLayouts.forEach {
            it.stop()
        }
        mRefundTipsLayouts.clear()
    }
}
