/*
 * Shows search suggestion words and colours the part that matches the keyword from setKeyword,
 * which must be set before rows bind to affect them.
 */
package com.bralatec.module_search.adapter;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity;
import com.bralatec.module_search.R;

import java.util.List;

public class MainSearchSuggestionAdapter extends BaseQuickAdapter<SearchSuggestionEntryEntity, BaseViewHolder> {
    String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 构造函数
     *
     * @param layoutResId 布局资源id
     * @param data        数据
     */
    public MainSearchSuggestionAdapter(int layoutResId, List<SearchSuggestionEntryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSuggestionEntryEntity item) {
        TextView textView = helper.getView(R.id.search_keyword_item_text);
        String word = item.getWord();
        SpannableString spannableString = new SpannableString(word);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.search_follow_red_text));
        // Only the first occurrence is coloured, since both bounds come from indexOf: the word
        // "abcab" with keyword "ab" colours characters 0 to 2 only. An empty keyword or word
        // leaves the text plain.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(word) && word.contains(keyword)) {
            // SPAN_INCLUSIVE_EXCLUSIVE makes the span's start inclusive and its end exclusive for
            // text inserted at those edges.
            spannableString.setSpan(
                    foregroundColorSpan,
                    word.indexOf(keyword),
                    word.indexOf(keyword) + keyword.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }


}
