/*
 * Renders a sectioned article list: header rows show a category name, and other rows show an
 * article card with cover, title, like count and view count. BaseSectionQuickAdapter routes header
 * rows to convertHeader and all others to convert. Each method casts item.obj to the type its row
 * expects.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.ArticleCategoryEntity
import com.bralatec.lib_base.bean.study.ArticleEntity
import com.bralatec.lib_base.bean.study.CollegeWrapperEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.module_study.R

class CollegeAdapter : BaseSectionQuickAdapter<CollegeWrapperEntity, BaseViewHolder>(
  R.layout.study_adapter_college_header,
  R.layout.study_adapter_college_articles
) {
    override fun convert(holder: BaseViewHolder, item: CollegeWrapperEntity) {
        // A hard cast, so a content row whose obj is not an ArticleEntity throws
        // ClassCastException; the list's obj types must match its header flags.
        val wrapperEntity = item.obj as ArticleEntity
        holder.getView<ImageView>(R.id.ivImage).load(
            wrapperEntity.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            true
        )
        // Missing statistics count as 0, and each count goes through StringUtil.getCommentNum
        // before the suffix is added.
        holder.setText(R.id.tvName, wrapperEntity.title)
            .setText(R.id.tvLike, StringUtil.getCommentNum(wrapperEntity.articleStatistic?.likeCount ?: 0) + "人点赞")
            .setText(R.id.tvSee, StringUtil.getCommentNum(wrapperEntity.articleStatistic?.viewCount ?: 0) + "人浏览")
    }

    override fun convertHeader(helper: BaseViewHolder, item: CollegeWrapperEntity) {
        val wrapperEntity = item.obj as ArticleCategoryEntity
        helper.setText(R.id.tvCategoryName, wrapperEntity.name)
    }
}
