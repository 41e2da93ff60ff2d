/*
 * Shows paged user search results in a vertical list and opens a tapped user's profile, or the
 * login screen when no account id and uid are stored. A HomeSearchEvent starts a new search: it
 * stores the query and login ids in fields, resets to page 1 and asks the presenter for users.
 * Scrolling to the end raises the page number and reuses those stored fields. The presenter
 * answers through usersLoadSuccess, which replaces the list on page 1 and appends on later pages.
 * UserFollowEvent updates follow flags in the same list the adapter draws.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.diptok.arms.base.BaseFragment;
import com.diptok.arms.base.DefaultAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.HomeSearchEvent;
import com.bralatec.flo_app.event.UserFollowEvent;
import com.bralatec.flo_app.home.contract.HomeSearchContract;
import com.bralatec.flo_app.home.model.HomeSearchModel;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.presenter.HomeSearchPresenter;
import com.bralatec.flo_app.home.ui.activity.LoginActivity;
import com.bralatec.flo_app.home.ui.adapter.HomeSearchUserAdapter;
import com.bralatec.flo_app.mine.ui.activity.OtherUserInfoActivity;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the shared search view contract but acts only on user results; the video callback
 * does nothing here.
 */
public class HomeSearchUserFragment extends BaseFragment<HomeSearchPresenter> implements HomeSearchContract.View{
    private static final String TAG="HomeSearchUserFragment";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_search_result)
    RecyclerView mSearchResultRv;
    private HomeSearchUserAdapter mHomeSearchUserAdapter;
    /**
     * Current page, starting at 1 and sent as a string; 1 means the next reply replaces the list,
     * anything larger means it is appended.
     */
    private int mPageCount=1;
    /**
     * Twenty users per page; a reply with fewer than this many marks the last page.
     */
    private int mPageSize=20;
    /**
     * The adapter is built on this exact list object, so it must be changed in place with clear
     * and addAll, never reassigned.
     */
    private List<UserInfoBean> mUsers=new ArrayList<>();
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
        // The presenter gets this fragment as its view, so its replies arrive in usersLoadSuccess
        // below.
        mPresenter = new HomeSearchPresenter(new HomeSearchModel(), this);

        mSearchResultRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeSearchUserAdapter=new HomeSearchUserAdapter(mUsers);
        mSearchResultRv.setAdapter(mHomeSearchUserAdapter);

        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off; new searches come only through homeSearch, and paging only
        // through load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so usersLoadSuccess sees a page above 1
                // and appends; after page 1, the next scroll asks for page "2".
                mPageCount++;
                mPresenter.requestHomeSearchUserList(mAccountId,mUuid,mAppId, mPageCount+"", mPageSize+"",mSearchName);
            }
        });

        mHomeSearchUserAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
                /**
                 * 跳转到用户主页，未登录则跳转到登录页
                 */
                String account_id =PreferenceUtil.getInstance().getString("account_id");
                // Both ids must be non-empty to count as logged in; position indexes mUsers
                // because the adapter displays that same list.
                String uid=PreferenceUtil.getInstance().getString("uid");
                if(StringUtil.isEmpty(account_id)||StringUtil.isEmpty(uid)){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), OtherUserInfoActivity.class);
                    intent.putExtra("id", mUsers.get(position).getId());
                    startActivity(intent);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSearch(HomeSearchEvent homeSearchEvent) {
        Log.d(TAG, "homeSearchEvent:"+ HomeSearchUserFragment.this);
        // A previous search may have turned load-more off after a short last page, so it is turned
        // back on for the new query.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSearchName=homeSearchEvent.getSearchName();
        //如果用户登录了则需传入个人id
        mAccountId =PreferenceUtil.getInstance().getString("account_id");
        mUuid=PreferenceUtil.getInstance().getString("uid");
        mAppId =PreferenceUtil.getInstance().getString("appid");
        // If either id is missing, both are sent as empty strings, while the app id is always sent
        // as read.
        if(StringUtil.isEmpty(mAccountId)||StringUtil.isEmpty(mUuid)){
            mAccountId="";
            mUuid="";
        }
        // A load-more for the previous search is finished now, so its footer does not stay stuck.
        if(mSmartRefreshLayout.getState()==RefreshState.Loading){
            mSmartRefreshLayout.finishLoadMore();
        }
        // Back to page 1 so the reply clears the previous query's results instead of appending to
        // them.
        mPageCount=1;
        mPresenter.requestHomeSearchUserList(mAccountId,mUuid,mAppId, mPageCount+"", mPageSize+"",mSearchName);
    }

    @Override
    public void videosLoadSuccess(List<VideoBean> videos) {

    }

    @Override
    public void usersLoadSuccess(List<UserInfoBean> users) {
        // Only a later page ends the load-more footer, since a first-page request starts from
        // homeSearch and not from the footer.
        if(mPageCount==1) {
            mUsers.clear();
        }else{
            mSmartRefreshLayout.finishLoadMore();
        }
        // For example, 7 users is fewer than 20, so load-more turns off; exactly 20 keeps it on,
        // and the next request may return an empty page.
        if(users.size()<mPageSize){
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        mUsers.addAll(users);
        mHomeSearchUserAdapter.notifyDataSetChanged();

    }

    /**
     * 用户关注状态改变事件
     * @param userFollowEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userFollowChange(UserFollowEvent userFollowEvent){
        String followUserId=userFollowEvent.getFollowId();
        boolean follow=userFollowEvent.isFollow();
        // Every entry with the matching id gets the new flag, and the whole list is redrawn even
        // when no entry matched.
        for(UserInfoBean user:mUsers){
            if(followUserId.equals(user.getId())){
                user.setFollow(follow);
            }
        }
        mHomeSearchUserAdapter.notifyDataSetChanged();
    }
}
