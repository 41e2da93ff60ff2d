/*
 * Shows search suggestion words, each with the current keyword highlighted by
 * highLightKeywordText.
 */
package com.bralatec.module_study.activity.qa

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.module_study.R

class SuggestionsAdapter(data: MutableList<SearchSuggestionEntryEntity>) :
    BaseQuickAdapter<SearchSuggestionEntryEntity, BaseViewHolder>(
        R.layout.video_search_suggestions_item,
        data
    ) {

    /**
     * Rows already on screen keep their old highlighting until they are rebound, because
     * setKeyword does not refresh the list; a null keyword is passed on as is.
     */
    private var keyword: String? = null

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: SearchSuggestionEntryEntity) {
        baseViewHolder.getView<TextView>(R.id.search_keyword_item_text)
            .setText(highLightKeywordText(item.word, keyword))
    }
}
