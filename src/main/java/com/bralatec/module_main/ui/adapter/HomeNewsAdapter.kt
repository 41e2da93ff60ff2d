/*
 * Binds each entry of the nested news list on the home news card. Each row shows the cover image
 * with a placeholder, the title and the publish date formatted as month/day, plus a divider under
 * every row except the last.
 */
package com.bralatec.module_main.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.module_main.R

class HomeNewsAdapter : BaseQuickAdapter<NewsDetailEntity, BaseViewHolder>(R.layout.main_adapter_home_news) {

    override fun convert(helper: BaseViewHolder, item: NewsDetailEntity) {
        helper.getView<ImageView>(R.id.ivImage).load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            true, true, isLocalUrl = false
        )
        helper.setText(R.id.tvNewsTitle, item.title)
            .setText(R.id.tvTime, DateUtil.formatDate(item.publishedAt, "MM/dd"))
            .setVisible(R.id.line, helper.bindingAdapterPosition < data.size - 1)
    }
}
