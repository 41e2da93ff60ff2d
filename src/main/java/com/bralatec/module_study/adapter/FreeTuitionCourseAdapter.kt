/*
 * Binds free-tuition course rows from each item's course entity: the cover, the name, the price
 * with a struck-through original price, an action label and an optional strip of learner avatars.
 * The label depends on the course flags and on the adapter's VIP state, which updateUserVipStatus
 * changes and can refresh the whole list for. The avatar strip fills up to three image views with
 * distinct avatars, using a scratch list that is emptied before and after each row.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.recyclerview.LifeBaseQuickAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.FreeTuitionCourse

/**
 * 学费全返课程列表. 点击整行(cl_course)和操作按钮(tv_action_study_or_go)都作为 child click 回调.
 * 已报名且有奖学金合约的课程显示"去学习", 其余显示报名入口.
 */
class FreeTuitionCourseAdapter : LifeBaseQuickAdapter<FreeTuitionCourse, BaseViewHolder>(R.layout.layout_item_free_tuition_course) {

    /**
     * 是否显示学过此课程的用户头像与人数
     */
    var displayCourseUsers: Boolean = true

    /**
     * Starts false, and it only decides the label when the course is neither a refund course nor
     * applied for.
     */
    private var isUserVip: Boolean = false

    /**
     * Scratch list shared by all rows; it holds data only during one populateUserAvatars call.
     */
    private val uniqueAvatarContainer = mutableListOf<String>()

    init {
        addChildClickViewIds(R.id.cl_course)
        addChildClickViewIds(R.id.tv_action_study_or_go)
    }

    /**
     * [notify] - 状态变化后刷新整个列表
     */
    fun updateUserVipStatus(isVip: Boolean, notify: Boolean) {
        // The change is computed before the field is overwritten, so setting the same value twice
        // never refreshes. With notify false, the new value shows only when rows are bound again.
        val changed = isUserVip != isVip
        isUserVip = isVip
        if (notify && changed) {
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: FreeTuitionCourse) {
        // Rows whose courseEntity is null are skipped entirely.
        val course = item.courseEntity ?: return

        holder.getView<ImageView>(R.id.iv_course_cover).let {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            it.load(
                course.cover,
                com.bralatec.module_video.R.mipmap.common_video_placeholder,
                com.bralatec.module_video.R.mipmap.common_video_placeholder,
                com.bralatec.module_video.R.mipmap.common_video_placeholder,
                false
            )
        }

        // The original price is hidden when it is zero or less, or not above the price. For
        // example, price 99 with original 99 hides it, while original 199 shows it struck through.
        holder.setText(R.id.tv_course_name, course.name)
            .setText(R.id.tv_course_price, SpanUtil.getAbsoluteSizeText("¥" + course.price.format(), 12, 0, 1))
            .setText(R.id.tv_course_original_price, SpanUtil.getStrikethroughText("原价:¥" + course.originalPrice.format()))
            .setGone(R.id.tv_course_original_price, course.originalPrice <= 0 || course.originalPrice <= course.price)

        // The order of the checks matters: a VIP who has already applied sees "去学习", not the VIP
        // label.
        holder.getView<RTextView>(R.id.tv_action_study_or_go).text = when {
            course.isRefundFeeUser -> "去学习"
            course.isApply -> "去学习"
            isUserVip -> "会员立即学"
            else -> "立即报名"
        }

        holder.setGone(R.id.layout_course_users, !displayCourseUsers)
        if (displayCourseUsers) {
            val avatarViews = listOf<ImageView>(
                holder.getView(R.id.ivUserAvatar1),
                holder.getView(R.id.ivUserAvatar2),
                holder.getView(R.id.ivUserAvatar3)
            )
            populateUserAvatars(avatarViews, course.applyUsers)
            // Missing statistics count as 0. The more-avatars icon shows only above three
            // learners: 5 shows it, 3 hides it.
            val applyCount = course.courseStatistic?.applyCount ?: 0
            holder.setText(R.id.tv_stats_study_num, StringUtil.getCommentNum(applyCount) + "人已学")
            holder.setGone(R.id.ivUserAvatarMore, applyCount <= 3)
        }
    }

    /**
     * Fills the views in order with the first distinct non-null avatars; the others are hidden.
     */
    private fun populateUserAvatars(imageViews: List<ImageView>, users: List<UserEntity>) {
        uniqueAvatarContainer.clear()
        // All three views are hidden first, so a recycled row keeps no avatars from its previous
        // course.
        imageViews.forEach { it.visibility = View.GONE }

        for (user in users) {
            // Null and repeated avatars are skipped without taking a view. For example, [a, null,
            // a, b, c, d] puts a, b and c into views 1 to 3, and d reaches index 3 and stops the
            // loop.
            val avatar = user.avatar ?: continue
            if (uniqueAvatarContainer.contains(avatar)) {
                continue
            }
            uniqueAvatarContainer.add(avatar)
            val index = uniqueAvatarContainer.size - 1
            if (index >= imageViews.size) {
                break
            }
            imageViews[index].visibility = View.VISIBLE
            imageViews[index].load(
                avatar,
                com.bralatec.module_video.R.mipmap.common_default_avatar,
                com.bralatec.module_video.R.mipmap.common_default_avatar,
                com.bralatec.module_video.R.mipmap.common_default_avatar,
                false
            )
        }
        uniqueAvatarContainer.clear()
    }
}
