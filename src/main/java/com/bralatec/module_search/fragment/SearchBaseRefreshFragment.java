/*
 * Adds pull-to-refresh and load-more paging to search fragments. Both callbacks adjust the
 * inherited isAppend, page and keyword state and then call lazyData.
 */
package com.bralatec.module_search.fragment;

import androidx.databinding.ViewDataBinding;

import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.base.BaseViewModel;

public abstract class SearchBaseRefreshFragment <V extends ViewDataBinding, VM extends BaseViewModel> extends SearchBaseFragment<V,VM> implements OnLoadMoreListener, OnRefreshListener {

    protected LoadService loadService;
    protected LoadService childLoadService;
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isAppend = false ;
        // A refresh restarts at page 0 with an empty keyword and isAppend cleared. For example,
        // after two load-mores page is 2, and a refresh sets it back to 0.
        page = 0;
        keyword = "";
        lazyData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isAppend = true ;
        // Each load-more advances one page with isAppend set, so page 0 becomes 1.
        page++;
        lazyData();
    }

}
