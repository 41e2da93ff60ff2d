/*
 * Shows each stored search string as the text of R.id.tv_item in a list row, and reports taps on
 * that view through the adapter's child-click callback.
 */
package com.bralatec.module_search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.module_search.R;

import java.util.List;

public class HistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HistorySearchAdapter(int layoutResId) {
        super(layoutResId);
        // Both constructors register tv_item, so child-click events fire for it whichever
        // constructor is used.
        addChildClickViewIds(R.id.tv_item);
    }

    public HistorySearchAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item,item);


    }


}
