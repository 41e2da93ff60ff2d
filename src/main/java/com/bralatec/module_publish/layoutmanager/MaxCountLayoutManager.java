package com.bralatec.module_publish.layoutmanager;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flex rows that lay out at most maxCount items; the rest of the adapter's items are not shown.
 */
public class MaxCountLayoutManager extends FlexboxLayoutManager {

    private int maxCount = Integer.MAX_VALUE;

    public MaxCountLayoutManager(Context context) {
        super(context);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getFlexItemCount() {
        return Math.min(super.getFlexItemCount(), maxCount);
    }
}
