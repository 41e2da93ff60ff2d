/*
 * Binds the ranked recommend rows. Each row's rank comes from the item's position in the adapter
 * data, which picks the medal image or the number and hides the divider on the first row. Every
 * row also owns a nested comment list, which is created once per view and then only gets new data
 * and the current course on each bind.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R
import com.bralatec.module_study.view.AutoScrollLinearLayoutManager
import com.bralatec.module_study.view.CourseNewsRecyclerView

/**
 * Ranked course rows of the study home's recommend section: ranks 1 to 3 show a medal image, rank
 * 4 and up the number; a course with comments shows them scrolling under the row.
 */
class RecommendAdapterV3 : BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.study_adapter_recommend_course_v3) {

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        holder.getView<ImageView>(R.id.ivImage).load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            false
        )

        // Zero-based position of this item in the data, used for every rank decision below.
        val index = getItemPosition(item)
        // Index 0 to 2 shows the medal view and 3 and up shows the number; the number is index +
        // 1, so index 4 shows "5".
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvNumber, StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学")
            .setGone(R.id.line, index == 0)
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + item.price.format(), 10, 0, 1))
            .setGone(R.id.ivSort, index > 2)
            .setGone(R.id.tvSort, index <= 2)
            .setText(R.id.tvSort, (index + 1).toString())

        val sortImageView = holder.getView<ImageView>(R.id.ivSort)
        // The else branch clears the image so that a recycled view does not keep an earlier medal.
        when (index) {
            0 -> sortImageView.setImageResource(R.mipmap.study_course_ranking_1)
            1 -> sortImageView.setImageResource(R.mipmap.study_course_ranking_2)
            2 -> sortImageView.setImageResource(R.mipmap.study_course_ranking_3)
            else -> sortImageView.setImageBitmap(null)
        }

        val comments = item.comments
        // The comment area is hidden when the comments are null or empty, but the nested list is
        // still set up and fed below.
        holder.setGone(R.id.flFlipView, comments.isNullOrEmpty())
        val rvNews = holder.getView<CourseNewsRecyclerView>(R.id.rvNews)
        // The nested list's layout manager and adapter are created only the first time this view
        // is bound. After that, the existing adapter is reused.
        if (rvNews.adapter == null) {
            rvNews.layoutManager = AutoScrollLinearLayoutManager(context, RecyclerView.VERTICAL)
            rvNews.adapter = CourseNewsAdapterV2()
        }
        val newsAdapter = rvNews.adapter as CourseNewsAdapterV2
        newsAdapter.data = comments
        newsAdapter.course = item
    }
}
