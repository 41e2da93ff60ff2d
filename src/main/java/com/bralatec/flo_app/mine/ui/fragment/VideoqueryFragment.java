/*
 * Shows a three-column grid of VideoBean items fetched page by page through
 * UserCollectionsPresenter.videoquery for one id and the uid stored in preferences. A host calls
 * onRefrash or onLoadMore with its SmartRefreshLayout, and each of these sets isLoadMore and
 * pagecount before requesting. The results come back through onSuccess or onFailure, the
 * UserCollectionsContract.View callbacks, which read those same fields to replace or append the
 * adapter data and to close the indicator. The inflated view is registered with the enclosing
 * MyViewPager, which is asked to reset its height after every successful answer. Tapping a cell
 * opens VideoListActivity with the whole loaded list and the current paging.
 */
package com.bralatec.flo_app.mine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.diptok.arms.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.UserCollectionsContract;
import com.bralatec.flo_app.home.model.UserCollectionsModel;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.presenter.UserCollectionsPresenter;
import com.bralatec.flo_app.home.ui.activity.VideoListActivity;
import com.bralatec.flo_app.mine.ui.adapter.MineLikeAdapter;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.view.MyViewPager;

import java.io.Serializable;
import java.util.List;

public class VideoqueryFragment extends BaseFragment implements UserCollectionsContract.View {
    /**
     * One-based number of the page last requested, sent as a string; onLoadMore raises it and
     * onRefrash resets it to 1.
     */
    private int pagecount = 1;
    /**
     * Fixed at 10 items per request and also handed on to VideoListActivity.
     */
    private int pagesize = 10;
    /**
     * Tells onSuccess whether the answer is appended to the adapter (true) or replaces its data
     * (false); the initial load leaves it false.
     */
    private boolean isLoadMore = false;
    private UserCollectionsPresenter presenter;
    /**
     * Null until the host first calls onRefrash or onLoadMore, so the initial load from initData
     * closes no indicator.
     */
    private SmartRefreshLayout refreshLayout;
    private MineLikeAdapter videoAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    TextView tv_message;
    private String id;
    /**
     * Set by the two-argument constructor or, after recreation, taken from the container in
     * initView; it must be set before setObjectForPosition runs.
     */
    private MyViewPager myViewPager;

    /**
     * For the system when it recreates the fragment: initView then reads the id from the arguments
     * and takes the pager that holds the page.
     */
    public VideoqueryFragment() {
    }

    /**
     * Keeps the id in the arguments too, so that an instance the system recreates, which only has
     * those, can recover it in initView.
     */
    public VideoqueryFragment(String id, MyViewPager myViewPager){
        this.id = id;
        this.myViewPager = myViewPager;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fields are null only when the system built this fragment with the empty
        // constructor; then the container must be a MyViewPager, or the cast throws
        // ClassCastException.
        if (myViewPager == null) {
            id = getArguments().getString("id");
            myViewPager = (MyViewPager) container;
        }
        View view = inflater.inflate(R.layout.fragment_video_query, container, false);
        // Registers the page's root view at index 0, the same index onSuccess later passes to
        // resetHeight.
        myViewPager.setObjectForPosition(view,0);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The grid itself never scrolls
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        videoAdapter = new MineLikeAdapter(getActivity(), R.layout.mine_like_item);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        videoAdapter.setOnItemClickListener(new MineLikeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // pageNum pageSize 直传当前页码和页容量，不需要+1获取下一页
                Intent intent = new Intent(getActivity(), VideoListActivity.class);
                // Passes every item the adapter holds, not just the last page; the cast needs the
                // adapter's list to be Serializable at run time.
                intent.putExtra("video_datas", (Serializable) videoAdapter.getDatas());
                intent.putExtra("play_position", position);
                intent.putExtra("page_num", pagecount);
                intent.putExtra("page_size", pagesize);
                startActivity(intent);
            }
        });
        presenter=new UserCollectionsPresenter(new UserCollectionsModel(),this);
        // Handed to the base fragment, which destroys it with this fragment.
        mPresenter = presenter;
        // Initial load: page 1, 10 items, for the stored uid, with an empty q.
        presenter.videoquery(id, PreferenceUtil.getInstance().getString("uid"), String.valueOf(pagecount), String.valueOf(pagesize), "");
    }

    public void onRefrash(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Starts paging over, so the reply replaces the adapter data instead of adding to it.
        isLoadMore = false;
        pagecount = 1;
        presenter.videoquery(id, PreferenceUtil.getInstance().getString("uid"), String.valueOf(pagecount), String.valueOf(pagesize), "");

    }

    public void onLoadMore(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        isLoadMore = true;
        // The page moves ahead before the request is sent; if the request fails, onFailure undoes
        // the step, for example 2 back to 1.
        pagecount++;
        presenter.videoquery(id, PreferenceUtil.getInstance().getString("uid"), String.valueOf(pagecount), String.valueOf(pagesize), "");

    }

    /**
     * Only valid once initData has created the adapter; before that videoAdapter is null.
     */
    public int getDataSize(){
        return videoAdapter.getDatas().size();
    }
    @Override
    public void onSuccess(BaseResponse<List<VideoBean>> response) {
        // Runs on every success, even an empty one, before the list content changes.
        myViewPager.resetHeight(0);
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
        }
        if (isLoadMore) {
            // A null or empty page on load-more leaves the shown list untouched.
            if (response.getData() != null&&response.getData().size()>0) {
                if (videoAdapter != null) {
                    videoAdapter.addMoreDatas(response.getData());

                }
            }
        } else {
            // On first load or refresh, empty data shows tv_message and clears whatever the adapter
            // held before.
            if (response.getData() != null&&response.getData().size()>0) {
                if (videoAdapter != null) {
                    videoAdapter.setDatas(response.getData());
                }
                tv_message.setVisibility(View.INVISIBLE);
            }else{
                if (videoAdapter != null) {
                    videoAdapter.setDatas(null);
                }
                tv_message.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * A failed request leaves the list as it is, closes the refresh indicator and, after a
     * load-more, steps the page back.
     */
    @Override
    public void onFailure(BaseResponse<List<VideoBean>> response) {
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
        }
        // The bound keeps pagecount from dropping below 1.
        if (isLoadMore && pagecount > 1) {
            pagecount--;
        }
    }
}
