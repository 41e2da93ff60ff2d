/*
 * Lists videos found by a search and pages through more of them. A HomeSearchEvent starts a search
 * at page 1, and pulling past the end asks for the next page. The presenter answers through
 * videosLoadSuccess, which replaces or extends mVideos and stops paging once a short page arrives.
 * Tapping a result opens VideoListActivity with the whole list and the paging state. A
 * CommentSuccessEvent raises the comment count of the matching video in place.
 */
package com.bralatec.flo_app.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.diptok.arms.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.CommentSuccessEvent;
import com.bralatec.flo_app.event.HomeSearchEvent;
import com.bralatec.flo_app.home.contract.HomeSearchContract;
import com.bralatec.flo_app.home.model.HomeSearchModel;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.presenter.HomeSearchPresenter;
import com.bralatec.flo_app.home.ui.activity.VideoListActivity;
import com.bralatec.flo_app.home.ui.adapter.HomeSearchComAdapter;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSearchComFragment extends BaseFragment<HomeSearchPresenter> implements HomeSearchContract.View {

    private static final String TAG = HomeSearchComFragment.class.getSimpleName();
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_search_result)
    RecyclerView mSearchResultRv;
    /**
     * 1-based index of the last page requested. It is sent as a string together with mPageSize.
     */
    private int mPageCount = 1;
    /**
     * Page size, and also the threshold used to detect the last page.
     */
    private int mPageSize = 10;
    /**
     * Shared with the adapter, so changes here show after notifyDataSetChanged.
     */
    private List<VideoBean> mVideos = new ArrayList<>();
    private HomeSearchComAdapter mHomeSearchComAdapter;
    /**
     * Search term and credentials of the current search. Every load-more request reuses them
     * unchanged.
     */
    private String mSearchName;
    private String mAccountId;
    private String mUuid;
    private String mAppId;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_search_com, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created here, so search events and load-more need initData to have run
        // first.
        mPresenter = new HomeSearchPresenter(new HomeSearchModel(), this);
        mSearchResultRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeSearchComAdapter = new HomeSearchComAdapter(getContext(), mVideos);
        mSearchResultRv.setAdapter(mHomeSearchComAdapter);

        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off, so new results come only from a HomeSearchEvent.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so the response is appended as
                // the next page.
                mPageCount++;
                mPresenter.requestHomeSearchComList(mAccountId, mUuid,mAppId, mPageCount + "", mPageSize + "", mSearchName);
            }
        });

        mHomeSearchComAdapter.setOnItemClickListener(new HomeSearchComAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int posion) {
                Intent intent = new Intent(getActivity(), VideoListActivity.class);
                // The cast holds because mVideos is always the ArrayList it was created as. Page
                // number and size let the next screen keep loading.
                intent.putExtra("video_datas", (Serializable) mVideos);
                intent.putExtra("play_position", posion);
                intent.putExtra("page_num", mPageCount);
                intent.putExtra("page_size", mPageSize);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSearch(HomeSearchEvent event) {
        // Turns paging back on, because the previous search may have switched it off on a short
        // page.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSearchName = event.getSearchName();
        mAccountId = PreferenceUtil.getInstance().getString("account_id");
        mUuid = PreferenceUtil.getInstance().getString("uid");
        mAppId = PreferenceUtil.getInstance().getString("appid");
        // If either id is missing, both are sent blank rather than as a mismatched pair.
        if (StringUtil.isEmpty(mAccountId) || StringUtil.isEmpty(mUuid)){
            mAccountId = "";
            mUuid = "";
        }

        // Restarts from page 1, so videosLoadSuccess clears the old results.
        mPageCount = 1;
        mPresenter.requestHomeSearchComList(mAccountId, mUuid, mAppId, mPageCount + "", mPageSize + "", mSearchName);
    }

    @Override
    public void videosLoadSuccess(List<VideoBean> videos) {
        // Page 1 replaces the list; later pages only end the load-more indicator.
        if (mPageCount == 1) {
            mVideos.clear();
        } else{
            mSmartRefreshLayout.finishLoadMore();
        }

        // A short page means there are no more results. With a page size of 10, a reply of 7
        // videos disables further loads, while exactly 10 keeps paging on.
        if (videos.size() < mPageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        mVideos.addAll(videos);
        mHomeSearchComAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty because this page shows only video results.
     */
    @Override
    public void usersLoadSuccess(List<UserInfoBean> users) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuccess(CommentSuccessEvent event) {
        String videoId = event.getVideoId();
        // Every entry whose id matches gains one comment, duplicates included. The event id must
        // be non-null, since equals is called on it.
        for (VideoBean video : mVideos) {
            if (videoId.equals(video.getId())) {
                VideoBean.StatisBean statis = video.getStatis();
                statis.setCommentNum(statis.getCommentNum() + 1);
            }
        }
        mHomeSearchComAdapter.notifyDataSetChanged();
    }
}
