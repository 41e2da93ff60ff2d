/*
 * Shows one pager page that lists users, fetched ten at a time through the presenter, with an
 * empty-state text when the first page is empty. initData builds the one-column list and the
 * presenter and requests page 1, and onLoadMore advances pagecount and requests the next page.
 * onSuccess replaces or appends rows according to isLoadMore, then keeps load-more on only while
 * num exceeds the rows shown; onFailure steps the page back. onSuccess calls the pager, so
 * initView must have set it first.
 */
package com.bralatec.flo_app.mine.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.diptok.arms.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;
import com.bralatec.flo_app.mine.ui.adapter.AttentionAdapter;
import com.bralatec.flo_app.mine.ui.contract.AttentionContract;
import com.bralatec.flo_app.mine.ui.model.AttentionModel;
import com.bralatec.flo_app.mine.ui.presenter.AttentionPresenter;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.view.MyViewPager;

import java.util.List;

public class AttentionFragment extends BaseFragment implements AttentionContract.View, OnRefreshLoadMoreListener {

    /**
     * pagecount is the 1-based page last requested; both values go to the presenter as strings
     * such as "2" and "10".
     */
    private int pagecount = 1, pagesize = 10;
    /**
     * Set by load-more so that onSuccess appends instead of replacing and onFailure rolls the page
     * back.
     */
    private boolean isLoadMore = false;

    private AttentionAdapter attentionAdapter;
    private AttentionPresenter presenter;

    private String accountId;
    /**
     * Total entry count; onSuccess compares it with the rows shown to decide whether load-more
     * stays on.
     */
    private int num;
    private MyViewPager mViewPager;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * For the system when it recreates the fragment: initView then reads the account and count
     * from the arguments and takes the pager that holds the page.
     */
    public AttentionFragment() {
    }

    /**
     * Stores the account and count both in fields and in arguments, so an instance the system
     * recreates can read them back; the pager goes only into the field.
     */
    public AttentionFragment(String accountId, int num, MyViewPager mViewPager) {
        this.accountId = accountId;
        this.num = num;
        this.mViewPager = mViewPager;
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("num", num);
        setArguments(args);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null pager marks an instance built by the no-argument constructor; the cast means this
        // page must sit directly in a MyViewPager.
        if (mViewPager == null) {
            accountId = getArguments().getString("accountId");
            num = getArguments().getInt("num");
            mViewPager = (MyViewPager) container;
        }
        View v = inflater.inflate(R.layout.fragment_attention, container, false);
        mViewPager.setObjectForPosition(v,0);
        return v;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // One column with both scroll directions off, so the list never scrolls by itself inside
        // the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        attentionAdapter = new AttentionAdapter(getActivity(), R.layout.fragment_attention_item);
        recyclerView.setAdapter(attentionAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setFocusable(false);
        // Refresh is off, so the listener is reached through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        presenter = new AttentionPresenter(new AttentionModel(), this);
        // Handed to the base fragment, which destroys it with this fragment.
        mPresenter = presenter;
        // Page 1 of 10, with this account and the stored uid as the two ids and an empty key.
        presenter.userCollections(accountId, PreferenceUtil.getInstance().getString("uid"), pagecount + "", pagesize + "", "");
    }

    @Override
    public void onDestroy() {
        // Cancels the follow requests the rows still have pending, so none reaches the closed
        // screen.
        if (attentionAdapter != null) {
            attentionAdapter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseResponse<List<UserSearchBean>> bean) {
        mViewPager.resetHeight(0);
        if (refreshLayout != null)
            refreshLayout.closeHeaderOrFooter();
        // Load-more appends a non-empty page and ignores an empty one; a first load replaces the
        // rows, or, when it is empty, only shows the empty text.
        if (isLoadMore) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                if (null != attentionAdapter)
                    attentionAdapter.addMoreDatas(bean.getData());
            }
        } else {
            if (bean.getData() != null && bean.getData().size() > 0) {
                if (null != attentionAdapter)
                    attentionAdapter.setDatas(bean.getData());
                tv_message.setVisibility(View.INVISIBLE);
            } else {
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText("你还没有关注任何人哦~");
            }

        }
        // With num 25 and pages of 10: after page 1 there are 10 rows, so load-more stays on;
        // after page 3 there are 25 rows and it turns off.
        if (num > attentionAdapter.getItemCount()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onFailure(BaseResponse<List<UserSearchBean>> bean) {
        if (refreshLayout != null)
            refreshLayout.closeHeaderOrFooter();
        // Reverts the step taken in onLoadMore so the same page is asked for again; a failed page
        // 2 puts pagecount back to 1, and the guard keeps it at 1 or more.
        if (isLoadMore && pagecount > 1)
            pagecount--;
        if (getActivity() != null)
            Toast.makeText(getActivity(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        pagecount++;
        presenter.userCollections(accountId, PreferenceUtil.getInstance().getString("uid"), pagecount + "", pagesize + "", "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = false;
        pagecount = 1;
        presenter.userCollections(accountId, PreferenceUtil.getInstance().getString("uid"), pagecount + "", pagesize + "", "");
    }
}
