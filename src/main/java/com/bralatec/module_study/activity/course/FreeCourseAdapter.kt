/*
 * Binds free-course list rows. Each row shows the cover, name and applicant count, plus the
 * original price struck through and hidden when it is not positive, and a fixed "¥0" price. It
 * also shows up to three distinct applicant avatars, and a more icon when applyCount exceeds
 * three. One CountdownManager lives in the adapter and is handed to every FreeCourseItemViewHolder
 * it creates, so all rows feed from one timer. The adapter starts that timer on attach to a
 * RecyclerView and cancels it on detach. convert fills the static parts, and the holder handles
 * the action button and the countdown.
 */
package com.bralatec.module_study.activity.course

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.recyclerview.LifeBaseQuickAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.helper.CountdownManager

class FreeCourseAdapter :
    LifeBaseQuickAdapter<CourseItem, BaseViewHolder>(R.layout.layout_item_free_course) {

    /**
     * The three action values match the tags FreeCourseItemViewHolder puts on the action button: 1
     * for study, 2 for the expired "去解锁" state and 3 for the unclaimed "去领取" state, so a click
     * handler can compare the tag against these.
     */
    companion object {
        const val ACTION_STUDY = 1

        const val ACTION_BUY_COURSE = 2

        const val ACTION_BUY_TAKE_FREE_COURSE = 3
    }

    /**
     * Shared by every holder built in onCreateDefViewHolder; its timer follows the adapter's
     * attach and detach below.
     */
    private val countdownManager = CountdownManager()
    /**
     * Scratch lists reused across convert and populateUserAvatars calls; both are cleared after
     * each use, so they hold nothing between binds.
     */
    private val uniqueAvatarContainer = mutableListOf<String>()
    private val userAvatarImageContainer = mutableListOf<ImageView>()

    init {
        // Clicks on the course area and on the action button are delivered as child clicks.
        addChildClickViewIds(R.id.cl_course)
        addChildClickViewIds(R.id.tv_action_study_or_go)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        countdownManager.startTimer()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        countdownManager.cancelAll()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Replaces default holder creation so each row gets the custom holder wired to this
        // adapter and the shared countdownManager.
        return FreeCourseItemViewHolder(parent.getItemView(R.layout.layout_item_free_course), this, countdownManager)
    }

    override fun convert(holder: BaseViewHolder, item: CourseItem) {
        val context = holder.itemView.context
        val courseEntity = item.courseEntity

        // A null courseEntity skips binding entirely, leaving whatever the reused view last
        // showed.
        if (courseEntity != null) {
            holder.getView<ImageView>(R.id.iv_course_cover).let {
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                it.load(
                    courseEntity.cover,
                    com.bralatec.module_video.R.mipmap.common_video_placeholder,
                    com.bralatec.module_video.R.mipmap.common_video_placeholder,
                    com.bralatec.module_video.R.mipmap.common_video_placeholder,
                    false
                )
            }

            holder.setText(R.id.tv_course_name, courseEntity.name)
                .setText(R.id.tv_stats_study_num, StringUtil.getCommentNum(courseEntity.courseStatistic.applyCount) + "人已学")
                .setText(R.id.tv_course_original_price, SpanUtil.getStrikethroughText("原价:¥" + courseEntity.originalPrice.format()))
                .setGone(R.id.tv_course_original_price, courseEntity.originalPrice <= 0)
                .setText(R.id.tv_course_price, SpanUtil.getAbsoluteSizeText("¥0", 12, 0, 1))

            // The three avatar slots are gathered in a fixed order, so the first distinct avatar
            // goes to ivUserAvatar1.
            userAvatarImageContainer.clear()
            userAvatarImageContainer.add(holder.getView(R.id.ivUserAvatar1))
            userAvatarImageContainer.add(holder.getView(R.id.ivUserAvatar2))
            userAvatarImageContainer.add(holder.getView(R.id.ivUserAvatar3))

            populateUserAvatars(userAvatarImageContainer, courseEntity.applyUsers);
            userAvatarImageContainer.clear();

            val ivUserAvatarMore = holder.getView<ImageView>(R.id.ivUserAvatarMore)
            // Depends on applyCount, not on how many avatars were found: applyCount 5 with only
            // two avatars still shows the more icon.
            if (courseEntity.courseStatistic.applyCount > 3) {
                holder.getView<View>(R.id.tv_stats_study_num).setPadding(0, 0, 0 , 0)
                ivUserAvatarMore.visibility = View.VISIBLE

            } else {
                ivUserAvatarMore.visibility = View.GONE
                holder.getView<View>(R.id.tv_stats_study_num).setPadding(SizeUtils.dp2px(5f), 0, 0 , 0)
            }
        }
    }

    /**
     * Hides all given views, then walks users in order, skipping null avatars and repeats, and
     * fills the views with each new avatar in turn; returns the count of distinct non-null
     * avatars. Example: avatars a, a, null, b, c, d with three views show a, b, c, count d only,
     * and return 4.
     */
    private fun populateUserAvatars(imageViews: List<ImageView>, users: List<UserEntity>): Int {
        uniqueAvatarContainer.clear()

        for (view in imageViews) {
            view.visibility = View.GONE
        }

        // Starts at -1 so the first new avatar moves it to slot 0.
        var index = -1;
        for (user in users) {
            val avatar = user.avatar
            if (avatar != null) {
                if (!uniqueAvatarContainer.contains(avatar)) {
                    uniqueAvatarContainer.add(avatar)

                    index++;

                    // Keep counting unique avatars even when there are no more image views
                    if (index < imageViews.size) {
                        val view = imageViews[index]
                        view.visibility = View.VISIBLE
                        view.load(
                            avatar,
                            com.bralatec.module_video.R.mipmap.common_default_avatar,
                            com.bralatec.module_video.R.mipmap.common_default_avatar,
                            com.bralatec.module_video.R.mipmap.common_default_avatar,
                            false
                        )
                    }
                }
            }
        }

        val result = uniqueAvatarContainer.size
        uniqueAvatarContainer.clear();

        return result
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }
}
