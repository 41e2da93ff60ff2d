/*
 * Lists the messages the current user received likes for, with pull-to-refresh and load-more in
 * pages of 10 from MessageLikeViewModel. The first request comes from initData rather than
 * initView. The success observer either replaces the list or appends to it, depending on page. The
 * failure observer rolls page back and offers a retry for the page that failed.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImFragmentLikeBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_im.adapter.StarredMessagesAdapter;
import com.bralatec.module_im.vm.MessageLikeViewModel;

import java.util.ArrayList;
import java.util.List;

public class MessageLikeFragment extends BaseFragment<ImFragmentLikeBinding, MessageLikeViewModel> {
    LoadService loadService;
    StarredMessagesAdapter mAdapter;
    /**
     * Page most recently requested, or the last loaded page after a failed load-more. It starts at
     * 1, so the first load from initData counts as a refresh.
     */
    int page = 1;
    /**
     * Accumulates every loaded page and is handed back to the adapter after each response.
     */
    List<BaseUserMessageEntity> dataList = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.im_fragment_like;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadService = LoadSirHelper.inject(binding.imLikeRecyclerview);

        mAdapter = new StarredMessagesAdapter();
        binding.imLikeRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.imLikeRecyclerview.setAdapter(mAdapter);

        binding.imRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. After a failure, page goes back to the last
                // loaded page, so the next load-more asks for the failed page again.
                page++;
                viewModel.getStarMessageList(page, 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 is what makes the success observer clear the old rows.
                page = 1;
                viewModel.getStarMessageList(page, 10);
            }
        });
    }
    @Override
    public void initViewObservable() {

        viewModel.mLikedata.observe(this, userLikeMessageResponseBeans -> {

            // The observer checks page when the response arrives, so a response for page 1
            // replaces the list and any later page is appended.
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(userLikeMessageResponseBeans);
            mAdapter.setList(dataList);
            mAdapter.notifyDataSetChanged();
            binding.imRefresh.closeHeaderOrFooter();
            // The empty state appears only when no rows have been loaded across all pages, and its
            // button routes to the publish screen.
            if (dataList.size() == 0) {
                LoadSirHelper.showEmptyImStyleV2(loadService, "发布动态", R.drawable.common_empty_like, view -> RouteCenter.navigate("/dynamic/publish/home"));
            } else {
                loadService.showSuccess();
            }
        });

        viewModel.mLikedataOnFail.observe(this, error -> {
            binding.imRefresh.closeHeaderOrFooter();
            // The failed page is captured before the rollback so the retry asks for it again.
            // Example: load-more requests page 3 and fails, page drops to 2, and retry sets it
            // back to 3 before requesting; a failed page 1 stays 1.
            int failedPage = page;
            if (page > 1) {
                page--;
            }
            String errorMessage = ErrorHandler.isInterestedBusinessError(error, 1000) ? "服务器出错啦，请稍后再试" : error.getMsg();
            LoadSirHelper.showError(loadService, errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToastHelper.showReloading();
                    page = failedPage;
                    getData();
                }
            });
        });

    }

    /**
     * Requests whatever page currently holds, so callers set page first.
     */
    private void getData(){
        viewModel.getStarMessageList(page, 10);
    }
    @Override
    public void initData() {
        getData();
    }
}
