/*
 * Pages through video search results for a fixed keyword and keeps them in one list that backs the
 * results adapter. A refresh resets the page to 1 and clears the list once valid data arrives; a
 * load-more requests the next page and appends to it. Loading indicators are shown when the
 * request is subscribed and hidden when it finishes. Each page received advances the page counter.
 */
package com.bralatec.flo_app.home.presenter;

import android.util.Log;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.SearchContract;
import com.bralatec.flo_app.home.model.entity.SearchListBean;
import com.bralatec.flo_app.home.ui.adapter.SearchAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {
    /**
     * 存放搜索的集合
     */
    private List<SearchListBean.VideoBean> mSearchs = new ArrayList<>();
    /**
     * 搜索结果适配器
     */
    private SearchAdapter mGameAdapter;
    /**
     * 当前页，从1开始
     */
    private int mPage = 1;
    /**
     * 请求获取多少条数据
     */
    private int mPageSize = 10;

    public SearchPresenter(SearchContract.Model model, SearchContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 请求视频
     *
     * @param pullToRefresh 刷新或记载更多
     */
    public void requestSearchs(boolean pullToRefresh) {
            requestFromModel(pullToRefresh);
    }

    /**
     * 从Model层请求数据
     * @param pullToRefresh 刷新或加载更多
     */
    private void requestFromModel(boolean pullToRefresh) {
        //下拉刷新时重置页码
        if (pullToRefresh) {
            mPage = 1;
        }
        // The page counter is read when the request is built and advances only after a page
        // arrives. Two load-more calls made before then ask for the same page.
        mModel.getSearchs(mPage, mPageSize, "时尚穿搭")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    if (pullToRefresh){
                        mRootView.showLoading();//显示下拉刷新的进度条
                    }
                    else {
                        mRootView.startLoadMore();//显示上拉刷新的进度条
                    }})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (pullToRefresh){
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }
                    else {
                        mRootView.endLoadMore();//隐藏上拉刷新的进度条
                    }})
                .subscribe(new Observer<BaseResponse<SearchListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(BaseResponse<SearchListBean> response) {
                        // A missing body or video list leaves the list, the adapter and the page
                        // counter untouched.
                        if (response.getData() == null || response.getData().getVideo() == null) {
                            return;
                        }
                        //如果是第一次获取数据，或者是下拉刷新数据，则重新创建适配器。
                        if (mPage == 1) {
                            mGameAdapter = new SearchAdapter(mSearchs);
                            mRootView.setAdapter(mGameAdapter);
                        }
                        List<SearchListBean.VideoBean> suggest = response.getData().getVideo();
                        // A short page means the end was reached. With a page size of 10,
                        // receiving 7 items marks everything as loaded, while 10 items allows
                        // another load.
                        mRootView.setHasLoadedAllItems(suggest.size() < mPageSize);
                        //存放的集合可能是加载更多的集合，所以把以前的集合清空一下
                        if (pullToRefresh) {
                            mSearchs.clear();
                        }
                        //把新的数据集合添加进来
                        mSearchs.addAll(suggest);
                        //刷新适配器
                        if (mGameAdapter != null) {
                            mGameAdapter.notifyDataSetChanged();
                        }
                        // Advanced only after a page is stored, so the next load-more asks for the
                        // following page. For example, a refresh loads page 1 and leaves the
                        // counter at 2.
                        mPage++;
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.d(TAG, "Throwable");
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                    }
                });
    }
}
