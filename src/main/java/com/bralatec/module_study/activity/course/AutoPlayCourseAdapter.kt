/*
 * Fills each course row with its cover, name, learner count, prices and avatars of the users who
 * applied. The row for a null course entity is not bound at all. convert builds a list of three
 * avatar views and passes it to populateUserAvatars, which fills those slots with distinct
 * avatars. convert then shows a "more" icon, and adjusts padding, from applyCount alone. Two
 * member lists act as scratch buffers that every bind shares. Each one is cleared before and after
 * use, so nothing carries over from one row to the next.
 */
package com.bralatec.module_study.activity.course

import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R

class AutoPlayCourseAdapter :
    BaseQuickAdapter<CourseItem, BaseViewHolder>(R.layout.layout_item_auto_play_course) {

    init {
        // Registers cl_course so the adapter's child-click listener is called when it is tapped.
        addChildClickViewIds(R.id.cl_course)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

    }

    override fun convert(holder: BaseViewHolder, item: CourseItem) {
        val freeCourseEntity = item.courseEntity
        freeCourseEntity?.run {
            val cover = holder.getView<ImageView>(com.bralatec.module_video.R.id.thumb)
            cover.scaleType = ImageView.ScaleType.CENTER_CROP
            cover.load(
                this.cover,
                com.bralatec.module_video.R.mipmap.common_video_placeholder,
                com.bralatec.module_video.R.mipmap.common_video_placeholder,
                com.bralatec.module_video.R.mipmap.common_video_placeholder,
                false
            )
            // The struck-through original price is hidden when it is zero or below. The shown
            // price is always the fixed text "¥0".
            holder.setText(R.id.tv_course_name, name)
                .setText(
                    R.id.tv_stats_study_num, "${
                        StringUtil.getCommentNum(courseStatistic.applyCount)
                    }人已学"
                )
                .setText(
                    R.id.tv_course_original_price, SpanUtil.getStrikethroughText(
                        "原价:¥${originalPrice.format()}"
                    )
                )
                .setGone(R.id.tv_course_original_price, originalPrice <= 0)
                .setText(
                    R.id.tv_course_price, SpanUtil.getAbsoluteSizeText(
                        "¥0",
                        12, 0, 1
                    )
                )

            // The list is rebuilt on every bind, because each holder has its own views; the order
            // here sets which slot is filled first.
            userAvatarImageContainer.clear()
            userAvatarImageContainer.add(holder.getView(R.id.ivUserAvatar1))
            userAvatarImageContainer.add(holder.getView(R.id.ivUserAvatar2))
            userAvatarImageContainer.add(holder.getView(R.id.ivUserAvatar3))
            // The returned count of distinct avatars is not used here.
            populateUserAvatars(userAvatarImageContainer, getApplyUsers())

            userAvatarImageContainer.clear()
            val ivUserAvatarMore = holder.getView<ImageView>(R.id.ivUserAvatarMore)
            // For example, applyCount 5 shows the icon and removes the left padding. applyCount 3
            // hides the icon and pads the count text by 5dp, even if fewer than three avatars
            // appeared.
            if (courseStatistic.applyCount > 3) {
                holder.getView<View>(R.id.tv_stats_study_num).setPadding(0, 0, 0, 0)
                ivUserAvatarMore.visibility = View.VISIBLE
            } else {
                ivUserAvatarMore.visibility = View.GONE
                holder.getView<View>(R.id.tv_stats_study_num).setPadding(
                    SizeUtils.dp2px(5f),
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Holds the avatar strings already seen during one populateUserAvatars call, so duplicates can
     * be found.
     */
    private val uniqueAvatarContainer = mutableListOf<String>()
    private val userAvatarImageContainer = mutableListOf<ImageView>()

    /** Shows distinct user avatars in the given views and returns the number of distinct avatars. */
    private fun populateUserAvatars(
        imageViews: List<ImageView>,
        users: List<UserEntity>
    ): Int {
        uniqueAvatarContainer.clear()

        // Hiding every slot first means slots not reached below stay gone instead of showing a
        // recycled row's avatar.
        for (index in 0..imageViews.size - 1) {
            imageViews[index].visibility = View.GONE
        }
        // Index of the last slot filled; it starts at -1 so the first distinct avatar goes to slot
        // 0.
        var avatarIndex = -1
        users.forEachIndexed { index, userEntity ->
            val avatar = userEntity.avatar
            if (avatar != null) {
                // Users with a null avatar, or one already seen, are skipped.
                if (!uniqueAvatarContainer.contains(avatar)) {
                    uniqueAvatarContainer.add(avatar)
                    avatarIndex++
                    if (avatarIndex < imageViews.size) {
                        val view = imageViews[avatarIndex]
                        view.visibility = View.VISIBLE
                        view.load(
                            avatar,
                            com.bralatec.module_video.R.mipmap.common_default_avatar,
                            com.bralatec.module_video.R.mipmap.common_default_avatar,
                            com.bralatec.module_video.R.mipmap.common_default_avatar
                        )
                    }
                }
            }
        }

        val uniqueAvatarCount = uniqueAvatarContainer.size
        // Cleared so the avatar strings do not stay held between binds.
        uniqueAvatarContainer.clear()

        return uniqueAvatarCount
    }
}
