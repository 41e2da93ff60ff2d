/*
 * Binds a list of strings to cells of the layout id the caller passes; convert writes each string
 * into that layout's chatmateTv view, so the layout must contain it.
 */
package com.bralatec.module_chatmate.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;

import java.util.List;

/**
 * Hot cities of the drift-bottle city picker, one name per cell.
 */
public class ChatmateFindMateHotCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatmateFindMateHotCityAdapter(int layout, List<String> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.chatmateTv, s);
    }
}
