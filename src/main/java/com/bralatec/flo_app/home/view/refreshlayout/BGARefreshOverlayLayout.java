package com.bralatec.flo_app.home.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The find tab's pull-to-refresh layout: the BGA refresh layout with a delegate that also hears the
 * header's pull scale and when the header is hidden again after a refresh.
 */
public class BGARefreshOverlayLayout extends BGARefreshLayout {

    public interface BGARefreshOverlayLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshOverlayLayout refreshLayout);

        /** Returns whether more is being loaded (false ends the load-more state at once). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshOverlayLayout refreshLayout);

        void hiddenRefreshHeaderView();

        void handleScale(float scale, int moveYDistance);
    }

    private BGARefreshOverlayLayoutDelegate overlayDelegate;

    public BGARefreshOverlayLayout(Context context) {
        super(context);
    }

    public BGARefreshOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(BGARefreshOverlayLayoutDelegate delegate) {
        overlayDelegate = delegate;
        super.setDelegate(delegate == null ? null : new BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                delegate.onBGARefreshLayoutBeginRefreshing(BGARefreshOverlayLayout.this);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return delegate.onBGARefreshLayoutBeginLoadingMore(BGARefreshOverlayLayout.this);
            }
        });
        setRefreshScaleDelegate(delegate == null ? null : delegate::handleScale);
    }

    @Override
    public void endRefreshing() {
        super.endRefreshing();
        if (overlayDelegate != null) {
            overlayDelegate.hiddenRefreshHeaderView();
        }
    }
}
