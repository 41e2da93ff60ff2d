/*
 * Click contract for list items. onItemClick forwards to onClick, and implementers must also
 * supply onLongClick.
 */
package com.bralatec.lib_common.listener;

import android.view.View;

public abstract class OnRecyclerViewItemClickListener {

     // 带点击事件的接口
    public abstract void onClick(View view, int position);
    // 带长按事件的接口
    public abstract void onLongClick(View view, int position);

    public void onItemClick(View v, int position) {
        onClick(v, position);
    }
}
