/*
 * Binds a word-book row: the cover is loaded through Glide from the URL returned by
 * UrlUtils.fixImageUrl, with a placeholder until it arrives. The row also shows formatted word,
 * marked-word and learner counts, and a selected marker that is visible only while isSelected is
 * true.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.module_study.R

class SelectBooksAdapter : BaseQuickAdapter<WordsBookEntity, BaseViewHolder>(R.layout.study_adapter_select_books) {

    override fun convert(holder: BaseViewHolder, item: WordsBookEntity) {
        Glide.with(context).load(UrlUtils.fixImageUrl(item.cover))
            .placeholder(R.drawable.ic_cover_default)
            .into(holder.getView<ImageView>(R.id.ivImage))
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvWordsNum, StringUtil.getCommentNum(item.wordCount) + "词")
            .setText(R.id.tvMarkNum, "（标记${StringUtil.getCommentNum(item.tagWordCount)}词）")
            .setText(R.id.tvReadNum, StringUtil.getCommentNum(item.studyUserCount) + "位 同学已背诵")
            .setGone(R.id.tvSelected, !item.isSelected)
    }
}
