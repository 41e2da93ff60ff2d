// Stand-in for SmartRefreshLayout 1.x's refresh and load-more listener (1.x not served here).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
