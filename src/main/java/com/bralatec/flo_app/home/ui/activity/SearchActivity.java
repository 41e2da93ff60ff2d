/*
 * Shows search results in a pull-to-refresh list that loads more pages on scroll. initData builds
 * SearchPresenter with this view, and the presenter then drives the screen through the contract:
 * it shows and hides the refresh spinner, hands over the adapter, and sets the loading-more and
 * all-loaded flags. A first load or a pull to refresh calls requestSearchs(true). Reaching the end
 * of the list calls requestSearchs(false) through Paginate, which reads the two flags to decide
 * whether to ask again.
 */
package com.bralatec.flo_app.home.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.diptok.arms.base.DefaultAdapter;
import com.paginate.Paginate;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.SearchContract;
import com.bralatec.flo_app.home.model.SearchModel;
import com.bralatec.flo_app.home.presenter.SearchPresenter;
import com.bralatec.flo_app.home.ui.adapter.SearchAdapter;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View, SwipeRefreshLayout.OnRefreshListener {
    private boolean isLoadingMore;
    private Paginate            mPaginate;
    private boolean mIasLoadedAllItems               = false;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout          mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView                mRecyclerView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain the swipeRefreshLayout and recyclerView ids, because the
        // @BindView fields above are resolved from it.
        return R.layout.activity_game;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The layout manager is set before the first request, so the list can show rows as soon as
        // the presenter supplies an adapter.
        mPresenter = new SearchPresenter(new SearchModel(), this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.requestSearchs(true);
    }

    @Override
    public void startLoadMore() {
        // Paginate's isLoading reads this flag, so no second load-more starts while one is still
        // running.
        isLoadingMore = true;
    }

    @Override
    public void endLoadMore() {
        isLoadingMore = false;
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setAdapter(SearchAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
        // Paginate attaches to the RecyclerView, so it is set up only once an adapter exists. The
        // null check in initPaginate stops repeated setAdapter calls from creating more
        // paginators.
        initPaginate();
    }

    @Override
    public void setHasLoadedAllItems(boolean hasLoadedAllItems) {
        this.mIasLoadedAllItems = hasLoadedAllItems;
    }

    @Override
    public void onRefresh() {
        mPresenter.requestSearchs(true);
    }

    private void initPaginate() {
        if (mPaginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    mPresenter.requestSearchs(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return mIasLoadedAllItems;
                }
            };
            mPaginate = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            mPaginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter's holders are released before the activity is torn down, and the paginator
        // reference is dropped afterwards.
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
        this.mPaginate = null;
    }
}
