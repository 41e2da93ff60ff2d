package com.bralatec.flo_app.home.view.refreshlayout;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * The find tab's refresh header: the BGA library's arrow-and-text header with the old app's texts.
 */
public class BYNormalRefreshViewHolder extends BGANormalRefreshViewHolder {
    public BYNormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        setPullDownRefreshText("下拉刷新");
        setReleaseRefreshText("释放刷新");
        setRefreshingText("加载中...");
    }
}
