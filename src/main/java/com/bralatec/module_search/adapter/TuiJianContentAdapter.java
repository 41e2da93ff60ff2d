/*
 * Shows each list string in the tv_item view of its row; BaseQuickAdapter creates and recycles the
 * rows.
 */
package com.bralatec.module_search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.module_search.R;

import java.util.List;

public class TuiJianContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TuiJianContentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        // Registers tv_item so taps on it reach the adapter's child click listener.
        addChildClickViewIds(R.id.tv_item);
    }
    
    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_item, s);
    }
}
