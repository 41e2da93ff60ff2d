/*
 * Binds each news entry to one row: its cover with placeholders, its title, its publish date as
 * month/day, and a divider line whose visibility is fixed when the adapter is built.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.module_study.R

/**
 * With the default of false, the divider is gone in every row; pass true to show it.
 */
class NewsAdapter(private val showLine: Boolean = false) :
    BaseQuickAdapter<NewsEntryEntity, BaseViewHolder>(R.layout.study_adapter_news, null) {
    override fun convert(holder: BaseViewHolder, item: NewsEntryEntity) {
        holder.getView<ImageView>(R.id.ivImage).load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder, true, true
        )
        // The date is always formatted as "MM/dd", so the year is never shown.
        holder.setText(R.id.tvNewsTitle, item.title)
            .setText(
                R.id.tvTime,
                DateUtil.formatDate(item.publishedAt, "MM/dd")
            )
            .setGone(R.id.line, !showLine)
    }
}
