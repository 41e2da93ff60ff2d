/*
 * Builds wide horizontal cards for free courses. Each card shows the wrapper's first playable
 * course: its cover, name, learner count, struck-out original price, a zero price and up to three
 * distinct learner avatars. The avatar slots are filled in order through findUserAvatar, which
 * uses the shared temp list to record the avatars already shown, so no avatar repeats within a
 * card. temp is cleared before and after each bind, so choices from one card never carry into the
 * next.
 */
package com.bralatec.module_study.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.FreeCourseWrapperEntity
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R

/**
 * The free course of famous teacher
 */
class FreePlazaCourseAdapter : BaseQuickAdapter<FreeCourseWrapperEntity, BaseViewHolder>(
    R.layout.study_adapter_famous_teacher_free_course
) {

    override fun convert(holder: BaseViewHolder, entity: FreeCourseWrapperEntity) {
        // Each card is 70dp narrower than the screen. For example, a 1080px screen at density 3
        // gives 1080 - 210 = 870px.
        holder.itemView.layoutParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(70f)

        // This throws if the wrapper has no playable free course, so wrappers without one must not
        // reach this adapter.
        val course = entity.firstPlayableFreeCourse!!
        holder.getView<ImageView>(R.id.ivImage).load(
            course.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            false
        )
        // The original price is hidden when it is zero or negative. The displayed price is always
        // a fixed zero.
        holder.setText(R.id.tvName, course.name)
            .setText(R.id.tvNumber, StringUtil.getCommentNum(course.courseStatistic.applyCount) + "人已学")
            .setText(
                R.id.tvOriginalPrice,
                SpanUtil.getStrikethroughText("原价:\u00A5${course.originalPrice.format()}")
            )
            .setGone(R.id.tvOriginalPrice, course.originalPrice <= 0.0f)
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("\u00A50", 12, 0, 1))

        temp.clear()

        val applyArrayList = course.applyUsers
        val userAvatar1 = holder.getView<ImageView>(R.id.ivUserAvatar1)
        // Slots are requested in order 0, 1, 2, and a null result hides that slot. For example,
        // users with avatars [a, a, null, b] give a, then b, then a hidden third slot.
        val avatar1 = findUserAvatar(temp, applyArrayList, 0)

        if (!TextUtils.isEmpty(avatar1)) {
            userAvatar1.visibility = View.VISIBLE
            userAvatar1.load(
                avatar1,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                false
            )
        } else {
            userAvatar1.visibility = View.GONE
        }

        val userAvatar2 = holder.getView<ImageView>(R.id.ivUserAvatar2)
        val avatar2 = findUserAvatar(temp, applyArrayList, 1)

        if (!TextUtils.isEmpty(avatar2)) {
            userAvatar2.visibility = View.VISIBLE
            userAvatar2.load(
                avatar2,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                false
            )
        } else {
            userAvatar2.visibility = View.GONE
        }

        val userAvatar3 = holder.getView<ImageView>(R.id.ivUserAvatar3)
        val avatar3 = findUserAvatar(temp, applyArrayList, 2)

        if (!TextUtils.isEmpty(avatar3)) {
            userAvatar3.visibility = View.VISIBLE
            userAvatar3.load(
                avatar3,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                R.mipmap.common_default_avatar,
                false
            )
        } else {
            userAvatar3.visibility = View.GONE
        }

        val ivUserAvatarMore = holder.getView<ImageView>(R.id.ivUserAvatarMore)
        // The overflow marker depends on the apply count, not on how many avatars were found. A
        // count of 5 shows it even when fewer than three avatars exist, and tvNumber loses its
        // left padding in that case.
        if (course.courseStatistic.applyCount > 3) {
            holder.getView<View>(R.id.tvNumber).setPadding(0, 0, 0, 0)
            ivUserAvatarMore.visibility = View.VISIBLE
        } else {
            ivUserAvatarMore.visibility = View.GONE
            holder.getView<View>(R.id.tvNumber).setPadding(SizeUtils.dp2px(5f), 0, 0, 0)
        }

        temp.clear()
    }

    /**
     * Distinct avatar URLs already placed on the card being bound. The list is shared by every
     * bind of this adapter.
     */
    private val temp = ArrayList<String>()

    /**
     * If the requested slot is already in the list, that avatar is returned as is. Otherwise the
     * first user avatar that is non-empty and not yet listed is appended and returned. The result
     * is null if no such avatar remains or if the user list is null or empty. Each call adds at
     * most one entry, so slots must be asked for in ascending order.
     */
    private fun findUserAvatar(
        uniqueAvatarContainer: MutableList<String>,
        comments: List<UserEntity>?,
        index: Int
    ): String? {
        if (index < uniqueAvatarContainer.size) {
            return uniqueAvatarContainer[index]
        }

        if (null == comments || comments.isEmpty()) {
            return null
        }

        for (comment in comments) {
            if (!TextUtils.isEmpty(comment.avatar) && !uniqueAvatarContainer.contains(comment.avatar)) {
                uniqueAvatarContainer.add(comment.avatar!!)
                return comment.avatar
            }
        }

        return null
    }
}
