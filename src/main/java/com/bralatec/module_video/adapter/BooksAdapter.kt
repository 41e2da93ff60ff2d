/*
 * Binds each WordsBookEntity to a book card showing the cover (loaded through Glide with a default
 * placeholder), the name and the word count suffixed with 词. Only the book whose id matches
 * WordMarkHelper.mBook gets a border on its cover. The border width is converted from 2dp once, on
 * first use, and then reused for every row.
 */
package com.bralatec.module_video.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.widget.combinebitmap.helper.Utils
import com.bralatec.module_video.R

class BooksAdapter(data: ArrayList<WordsBookEntity>) :
    BaseQuickAdapter<WordsBookEntity, BaseViewHolder>(R.layout.video_adapter_books, data) {

    private val borderWidth: Int by lazy {
        Utils.dp2px(context, 2f)
    }

    /**
     * Both branches set the border width because holders are recycled, so a reused cover drops the
     * previous book's border unless that book is still the selected one.
     */
    override fun convert(holder: BaseViewHolder, bean: WordsBookEntity) {
        Glide.with(context).load(UrlUtils.fixImageUrl(bean.cover))
            .placeholder(R.drawable.ic_cover_default).into(holder.getView<ImageView>(R.id.ivBg))
        holder.setText(R.id.tvName, bean.name)
        holder.setText(R.id.tvNumber, "${bean.wordCount}词")
        // Highlight the currently selected book with a border
        if (WordMarkHelper.mBook?.id == bean.id) {
            (holder.getView(R.id.ivBg) as RImageView).setBorderWidth(borderWidth)
        } else {
            (holder.getView(R.id.ivBg) as RImageView).setBorderWidth(0)
        }
    }
}
