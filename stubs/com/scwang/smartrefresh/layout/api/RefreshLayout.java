// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (1.x not served here; the served
// SmartRefreshLayout 2 does the work, see ../SmartRefreshLayout.java).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** What the old screens call on a refresh layout. */
public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout closeHeaderOrFooter();
}
