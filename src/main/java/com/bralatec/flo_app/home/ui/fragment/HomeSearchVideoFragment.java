/*
 * Shows paged video search results in a two-column grid, and opens the video player screen for a
 * tapped item. A HomeSearchEvent stores the query and login ids, resets to page 1 and asks the
 * presenter for videos. Scrolling to the end raises the page number and repeats the request with
 * the stored fields. videosLoadSuccess replaces the list on page 1 and appends on later pages,
 * into the same list object the adapter draws.
 */
package com.bralatec.flo_app.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.diptok.arms.base.BaseFragment;
import com.diptok.arms.base.DefaultAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.HomeSearchEvent;
import com.bralatec.flo_app.home.contract.HomeSearchContract;
import com.bralatec.flo_app.home.model.HomeSearchModel;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.presenter.HomeSearchPresenter;
import com.bralatec.flo_app.home.ui.activity.VideoListActivity;
import com.bralatec.flo_app.home.ui.adapter.HomeSearchVideoAdapter;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSearchVideoFragment extends BaseFragment<HomeSearchPresenter> implements HomeSearchContract.View{
    private static final String TAG="HomeSearchVideoFragment";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_search_result)
    RecyclerView mSearchResultRv;
    private HomeSearchVideoAdapter mHomeSearchVideoAdapter;
    private int mPageCount =1;
    /**
     * Ten videos per page; a shorter reply means no more pages, and the value is also passed to
     * the player screen.
     */
    private int mPageSize=10;
    private List<VideoBean> mVideos=new ArrayList<>();
    //传给服务器的参数
    private String mAccountId;
    private String mUuid;
    private String mAppId;
    private String mSearchName;
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_search_com,container,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new HomeSearchPresenter(new HomeSearchModel(), this);

        // Two columns, so a page of 10 fills five rows.
        mSearchResultRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHomeSearchVideoAdapter=new HomeSearchVideoAdapter(mVideos);
        mSearchResultRv.setAdapter(mHomeSearchVideoAdapter);

        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the reply is appended; after page 1,
                // the next scroll asks for page "2".
                mPageCount++;
                mPresenter.requestHomeSearchVideoList(mAccountId,mUuid,mAppId, mPageCount+"", mPageSize+"",mSearchName);
            }
        });

        mHomeSearchVideoAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
                /**
                 * 视频播放页面
                 */
                Intent intent=new Intent(getActivity(), VideoListActivity.class);
                // The cast works because the field holds an ArrayList; the whole loaded list is
                // sent along with the tapped position and the current page number and size.
                intent.putExtra("video_datas",(Serializable) mVideos);
                intent.putExtra("play_position",position);
                intent.putExtra("page_num",mPageCount);
                intent.putExtra("page_size",mPageSize);
                startActivity(intent);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSearch(HomeSearchEvent homeSearchEvent) {
        Log.d(TAG, "homeSearchEvent:"+ HomeSearchVideoFragment.this);
        // Re-enabled because a short last page of an earlier query turns load-more off.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSearchName=homeSearchEvent.getSearchName();
        //如果用户登录了则需传入个人id
        mAccountId =PreferenceUtil.getInstance().getString("account_id");
        mUuid=PreferenceUtil.getInstance().getString("uid");
        mAppId =PreferenceUtil.getInstance().getString("appid");
        // If either id is missing, both are blanked together, and the app id is sent unchanged.
        if(StringUtil.isEmpty(mAccountId)||StringUtil.isEmpty(mUuid)){
            mAccountId="";
            mUuid="";
        }
        // Page 1 makes the reply clear the earlier results instead of appending.
        mPageCount=1;
        mPresenter.requestHomeSearchVideoList(mAccountId,mUuid,mAppId, mPageCount+"", mPageSize+"",mSearchName);
    }

    @Override
    public void videosLoadSuccess(List<VideoBean> videos) {
        // Only later pages come from the load-more footer, so only they need it ended.
        if(mPageCount==1) {
            mVideos.clear();
        }else{
            mSmartRefreshLayout.finishLoadMore();
        }
        // For example, 4 videos is fewer than 10, so paging stops; exactly 10 keeps it on.
        if(videos.size()<mPageSize){
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        mVideos.addAll(videos);
        mHomeSearchVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void usersLoadSuccess(List<UserInfoBean> users) {

    }

}
