/*
 * Lists city suggestions, with the typed text in one view and the rest of each name in another.
 */
package com.bralatec.module_chatmate.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;

public class ChatmateFindMateSearchCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    String inputText = "";

    public ChatmateFindMateSearchCityAdapter(int layout) {
        super(layout);
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // the typed prefix is shown colored, the rest of the city name normal
        baseViewHolder.setText(R.id.chatmateTvColored, inputText);
        // Drops the first inputText.length() characters, so each name must be at least that long;
        // for input "Sh" and "Shanghai", the views show "Sh" and "anghai".
        baseViewHolder.setText(R.id.chatmateTvNormal, s.substring(inputText.length()));
    }
}
