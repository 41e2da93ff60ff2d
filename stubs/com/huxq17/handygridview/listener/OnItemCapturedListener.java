// Stand-in for HandyGridView's drag listener (library not served here).
package com.huxq17.handygridview.listener;

import android.view.View;

public interface OnItemCapturedListener {
    void onItemCaptured(View capturedItem, int position);

    void onItemReleased(View capturedItem, int position);
}
