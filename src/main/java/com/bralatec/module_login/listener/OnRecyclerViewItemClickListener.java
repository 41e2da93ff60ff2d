package com.bralatec.module_login.listener;

import android.view.View;

public abstract class OnRecyclerViewItemClickListener {

    /**
     * 短按点击
     *
     * @param v
     * @param position
     */
    public void onItemClick(View v, int position){
        // Short presses are forwarded to the abstract onClick, so subclasses implement onClick
        // instead of overriding this.
        onClick(v,position);
    }

    /**
     * 短按点击
     *
     * @param v
     * @param position
     */
    public abstract void onClick(View v, int position);

    /**
     * 长按点击
     *
     * @param v
     * @param position
     */
    public abstract void onLongClick(View v, int position);
}
