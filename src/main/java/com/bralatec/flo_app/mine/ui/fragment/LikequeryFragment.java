/*
 * Shows the user's collected videos as a three-column grid on page 1 of a MyViewPager, fetched 10
 * at a time through UserCollectionsPresenter. The host calls onRefrash or onLoadMore with its
 * SmartRefreshLayout. Each sets isLoadMore and pagecount before request() asks the presenter,
 * whose onSuccess or onFailure closes the header or footer and replaces or appends the adapter's
 * list. A tap opens VideoListActivity with the loaded list, the tapped position and the current
 * page number and size.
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

/**
 * The likes page beside VideoqueryFragment's works page (position 1 of the MyViewPager): the videos
 * the user collected, in a grid, loaded in pages through the collections presenter.
 */
public class LikequeryFragment extends BaseFragment implements UserCollectionsContract.View {
    /**
     * A 1-based page number sent to the server. onRefrash resets it to 1, onLoadMore raises it,
     * and onFailure lowers it again after a failed load-more.
     */
    private int pagecount = 1;
    private final int pagesize = 10;
    /**
     * Read by onSuccess: true appends the result, false replaces the list.
     */
    private boolean isLoadMore = false;
    private UserCollectionsPresenter presenter;
    /**
     * The layout from the latest refresh or load-more call. It is null until one happens, so the
     * first load closes nothing.
     */
    private SmartRefreshLayout refreshLayout;
    private MineLikeAdapter videoAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    TextView tv_message;
    private String id;
    private MyViewPager myViewPager;

    /**
     * For the system when it recreates the fragment: initView then reads the id from the arguments
     * and takes the pager that holds the page.
     */
    public LikequeryFragment() {
    }

    /**
     * The id is also stored in the arguments so that a recreated instance can read it back in
     * initView.
     */
    public LikequeryFragment(String id, MyViewPager myViewPager) {
        this.id = id;
        this.myViewPager = myViewPager;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a recreated instance lacks the pager. It then reads the id from the arguments and
        // casts the container to MyViewPager.
        if (myViewPager == null) {
            id = getArguments().getString("id");
            myViewPager = (MyViewPager) container;
        }
        View view = inflater.inflate(R.layout.fragment_video_query, container, false);
        // Registers this page's view as position 1, the same position that onSuccess passes to
        // resetHeight.
        myViewPager.setObjectForPosition(view, 1);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Vertical scrolling is turned off, so the grid does not scroll by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        videoAdapter = new MineLikeAdapter(getActivity(), R.layout.mine_like_item);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        videoAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), VideoListActivity.class);
            // The cast requires getDatas to return a Serializable list; otherwise it throws
            // ClassCastException.
            intent.putExtra("video_datas", (Serializable) videoAdapter.getDatas());
            intent.putExtra("play_position", position);
            intent.putExtra("page_num", pagecount);
            intent.putExtra("page_size", pagesize);
            startActivity(intent);
        });
        presenter = new UserCollectionsPresenter(new UserCollectionsModel(), this);
        // Handed to the base fragment, which destroys it with this fragment.
        mPresenter = presenter;
        // First load: pagecount is 1 and isLoadMore is false, so the result replaces the list.
        request();
    }

    private void request() {
        presenter.userCollections(id, String.valueOf(pagecount), String.valueOf(pagesize),
                PreferenceUtil.getInstance().getString("uid"), "");
    }

    /** Pull-to-refresh: back to page 1, whose result replaces the list. */
    public void onRefrash(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Cleared before the request so that onSuccess replaces the list instead of appending to
        // it.
        isLoadMore = false;
        pagecount = 1;
        request();
    }

    /** The next page, appended to the list. */
    public void onLoadMore(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        isLoadMore = true;
        // Raised before the request. If the load fails, onFailure lowers it again: a failed page 3
        // returns pagecount to 2.
        pagecount++;
        request();
    }

    public int getDataSize() {
        // Throws if called before initData has created the adapter.
        return videoAdapter.getDatas().size();
    }

    @Override
    public void onSuccess(BaseResponse<List<VideoBean>> response) {
        myViewPager.resetHeight(1);
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
        }
        // A null response and null data both count as empty.
        List<VideoBean> data = response == null ? null : response.getData();
        boolean empty = data == null || data.isEmpty();
        // An empty load-more page leaves the list and the message as they are.
        if (isLoadMore) {
            if (!empty) {
                videoAdapter.addMoreDatas(data);
            }
        } else if (!empty) {
            videoAdapter.setDatas(data);
            tv_message.setVisibility(View.INVISIBLE);
        } else {
            // An empty first page clears the list and shows the empty message.
            videoAdapter.setDatas(null);
            tv_message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(BaseResponse<List<VideoBean>> response) {
        // Only a load-more moved pagecount, so only that case is undone; the > 1 check keeps it
        // from dropping below 1.
        if (isLoadMore && pagecount > 1) {
            pagecount--;
        }
        // The list itself is left unchanged on failure.
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
        }
    }
}
