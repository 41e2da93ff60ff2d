/*
 * Shows search suggestions as rows of word, description and title, with the title placed in the
 * phonetic field.
 */
package com.bralatec.module_study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity;
import com.bralatec.module_study.R;

import java.util.List;

public class SearchWordAdapter extends BaseQuickAdapter<SearchSuggestionEntryEntity, BaseViewHolder> {

    public SearchWordAdapter(int layoutResId, List<SearchSuggestionEntryEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, SearchSuggestionEntryEntity bean) {
        //单词
        holder.setText(R.id.tvName, bean.getWord());
        //释义
        holder.setText(R.id.tvMeans, bean.getDesc());
        //音标
        holder.setText(R.id.tvPhonetic,  bean.getTitle());
    }
}
