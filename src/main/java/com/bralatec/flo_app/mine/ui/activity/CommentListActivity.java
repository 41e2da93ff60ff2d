/*
 * Holds a comment list screen: it sets two states on the multi-state view, attaches a
 * MeiTuan-style refresh header to the refresh layout and receives its refresh and load-more
 * callbacks.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.MultiStateView;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class CommentListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshlayout)
    BGARefreshLayout refreshLayout;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Two states are set in a row, so only the last call's state stays in effect.
        multiStateView.setViewState(0);
        multiStateView.setViewState(2);

        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The activity itself is the delegate, so pulls and scroll-to-bottom events arrive at the
        // two callbacks below.
        refreshLayout.setDelegate(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the load-more request.
        return false;
    }
}
