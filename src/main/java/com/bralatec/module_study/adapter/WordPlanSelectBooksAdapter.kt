/*
 * Binds a list of word books, each showing a cover loaded with Glide, a name, a word count, a
 * count of users studying it, and a selected badge.
 */
package com.bralatec.module_study.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.module_study.R

class WordPlanSelectBooksAdapter : BaseQuickAdapter<WordsBookEntity, BaseViewHolder>(
        R.layout.study_adapter_word_plan_select_books) {

    override fun convert(holder: BaseViewHolder, item: WordsBookEntity) {
        Glide.with(context).load(UrlUtils.fixImageUrl(item.cover))
                .placeholder(R.drawable.ic_cover_default)
                .into(holder.getView<ImageView>(R.id.ivImage))
        // Both counts are formatted with StringUtil.getCommentNum before a suffix is appended. The
        // selected badge is hidden when planId is null or empty.
        holder.setText(R.id.tvName, item.name)
                .setText(R.id.tvWordsNum, StringUtil.getCommentNum(item.wordCount) + "词")
                .setText(R.id.tvReadNum, StringUtil.getCommentNum(item.studyUserCount) + "位 同学已背诵")
                .setGone(R.id.llSelected, TextUtils.isEmpty(item.planId))

    }
}
