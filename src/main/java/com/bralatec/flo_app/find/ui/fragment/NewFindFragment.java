/*
 * Builds a list screen with pull-to-refresh and paging. It inflates its layout and wires up a
 * FindPresenter, a GuessLikeAdapter and a BGARefreshOverlayLayout, then starts a user search and a
 * recommendation request. The presenter and the adapter share one mDatas list, and
 * onRecommendVideoSuccess only redraws the adapter. A refresh resets to page 1 and a load-more
 * advances pagecount. onSuccess and onFailure then settle isMoreData and pagecount and end both
 * refresh indicators, so pagecount, isFirstLoad, isMoreData and etSearch form paging state that
 * these callbacks read and write in turn.
 */
package com.bralatec.flo_app.find.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.diptok.arms.base.BaseFragment;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.find.contract.FindContract;
import com.bralatec.flo_app.find.model.FindModel;
import com.bralatec.flo_app.find.presenter.FindPresenter;
import com.bralatec.flo_app.find.ui.adapter.GuessLikeAdapter;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.refreshlayout.BGARefreshOverlayLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import com.bralatec.flo_app.home.view.refreshlayout.BYNormalRefreshViewHolder;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's view (FindContract.View) and as the refresh layout's delegate, so
 * one object receives the search results and the pull gestures that trigger them.
 */
public class NewFindFragment extends BaseFragment<FindPresenter> implements FindContract.View, BGARefreshOverlayLayout.BGARefreshOverlayLayoutDelegate {


    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    BGARefreshOverlayLayout refreshlayout;

    private BGARefreshViewHolder refreshViewHolder;

    /**
     * One list instance is given to both the presenter and the adapter; replacing it rather than
     * changing its contents would break the link between them.
     */
    private List<VideoBean> mDatas = new ArrayList<>();
    private GuessLikeAdapter mGuessLikeAdapter;

    /**
     * Set from the server total in onSuccess; together with etSearch it decides whether a
     * load-more is allowed.
     */
    private Boolean isMoreData = false;
    /**
     * True for a page-1 request and false after a load-more; onFailure reads it to decide whether
     * to roll pagecount back.
     */
    private Boolean isFirstLoad = true;
    /**
     * Page number, starting at 1, sent as a string; with pagesize 10, page 2 means 20 items
     * fetched so far in the check in onSuccess.
     */
    private int pagecount = 1;
    private int pagesize = 10;
    /**
     * Search key; it stays null until the first pull-to-refresh sets it, so load-more is refused
     * before that.
     */
    private String etSearch;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newfind, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mTitleTv.setText("发现");
        // The presenter is built here rather than injected, and it must exist before the requests
        // below run.
        mPresenter = new FindPresenter(new FindModel(), this, mDatas);
        refreshViewHolder = new BYNormalRefreshViewHolder(getActivity(), true);
        refreshlayout.setRefreshViewHolder(refreshViewHolder);
        // The first search passes the fixed key "j" directly and does not store it in etSearch.
        mPresenter.usersearch(App.context().getAccountId(), PreferenceUtil.getInstance().getString("uid"), PreferenceUtil.getInstance().getString("appid"), String.valueOf(pagecount), String.valueOf(pagesize),"j");

        mGuessLikeAdapter = new GuessLikeAdapter(mDatas);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mGuessLikeAdapter);
        // Recommendations use the stored account_id, while the search above uses
        // App.context().getAccountId().
        mPresenter.requestUserRecommendList(PreferenceUtil.getInstance().getString("account_id"), PreferenceUtil.getInstance().getString("appid"));

    }

    @Override
    public void onSuccess(BaseResponse<List<UserSearchBean>> usersearch) {

        // A null response or an empty total leaves isMoreData unchanged.
        if (usersearch != null && !Check.isEmpty(usersearch.getTotal())) {
            // More pages exist while the total is larger than the items fetched so far. With a
            // total of 25: page 1 gives 25 > 10, page 2 gives 25 > 20, and page 3 gives 25 > 30,
            // which is false. A non-numeric total makes Integer.valueOf throw.
            if (Integer.valueOf(usersearch.getTotal())>pagecount * pagesize){
                isMoreData=true;
            }else {
                isMoreData=false;
            }
        }

        if (isFirstLoad){

        }else {

        }
        // Both indicators are ended because this one callback answers refreshes and load-mores
        // alike.
        refreshlayout.endRefreshing();
        refreshlayout.endLoadingMore();

    }

    @Override
    public void onFailure(BaseResponse<List<UserSearchBean>> usersearch) {
        ToastHelper.showToast(usersearch.getMsg());
        // A failed load-more undoes its increment so the same page is asked for next time; for
        // example, a failed page 3 puts pagecount back to 2. A failed refresh leaves it at 1.
        if (!isFirstLoad) {
            pagecount--;
        }
        refreshlayout.endRefreshing();
        refreshlayout.endLoadingMore();
    }

    /**
     * Both arguments are ignored; the shared mDatas list is simply redrawn.
     */
    @Override
    public void onRecommendVideoSuccess(int isFan, int isLike) {
        mGuessLikeAdapter.notifyDataSetChanged();
    }
    @Override
    public void hiddenRefreshHeaderView() {

    }

    @Override
    public void handleScale(float scale, int moveYDistance) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshOverlayLayout refreshLayout) {
        // Falls back to the same key "j" used in initData and stores it, which is what first makes
        // load-more possible.
        if (Check.isEmpty(etSearch)){
            etSearch="j";
        }
        isFirstLoad = true;
        // A refresh always restarts at page 1 and marks the request as a first load.
        pagecount = 1;
        mPresenter.usersearch(App.context().getAccountId(),PreferenceUtil.getInstance().getString("uid"),PreferenceUtil.getInstance().getString("appid"),String.valueOf(pagecount),String.valueOf(pagesize),etSearch);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshOverlayLayout refreshLayout) {
        // Requests the next page only when the last response reported more data and a key is set;
        // the return value says whether a request was sent.
        if (isMoreData && !Check.isEmpty(etSearch)){
            pagecount++;
            isFirstLoad = false;
            mPresenter.usersearch(App.context().getAccountId(),PreferenceUtil.getInstance().getString("uid"),PreferenceUtil.getInstance().getString("appid"),String.valueOf(pagecount),String.valueOf(pagesize),etSearch);
            return true;
        }
        return false;
    }


}
