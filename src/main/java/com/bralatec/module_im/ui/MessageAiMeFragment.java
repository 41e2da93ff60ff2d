/*
 * Lists the messages that mention the current user in a vertical list with pull-to-refresh and
 * load-more, in pages of 10 from AiMeViewModel. loadData requests page mPage, and the success
 * observer replaces or appends rows and then advances mPage. The empty state links to the publish
 * screen, and a failure shows an error message with a retry that reloads from page 1.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImFragmentAimeBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.message.UserAtMessageEntity;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_im.adapter.AtMeMessagesAdapter;
import com.bralatec.module_im.vm.AiMeViewModel;

import java.util.ArrayList;
import java.util.List;

public class MessageAiMeFragment extends BaseFragment<ImFragmentAimeBinding, AiMeViewModel> {
    LoadService loadService;
    AtMeMessagesAdapter mAdapter;
    List<UserAtMessageEntity> dataList = new ArrayList<>();
    /**
     * Next page to request; the first loadData(true) from initView sets it to 1 before any request
     * goes out.
     */
    private int mPage = 0;

    @Override
    public int layoutId() {
        return R.layout.im_fragment_aime;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadService = LoadSirHelper.inject(binding.imMessageRecyclerview);

        mAdapter = new AtMeMessagesAdapter();
        binding.imMessageRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.imMessageRecyclerview.setAdapter(mAdapter);

        binding.imRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        loadData(true);

    }

    /**
     * Load-more sends the current mPage, which the previous success has already advanced.
     */
    private void loadData(boolean refresh){
        if (refresh) {
            mPage = 1;
        }
        viewModel.getMessageAtMe(mPage, 10);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mUserAtMessageResponse.observe(this, userAtMessageResponses -> {
            // A value of 1 when the response arrives means it answers a refresh, so rows from
            // earlier pages are cleared before the new ones are added.
            if (mPage == 1) {
                dataList.clear();
            }
            dataList.addAll(userAtMessageResponses);
            mAdapter.setList(dataList);
            binding.imRefresh.closeHeaderOrFooter();
            if (dataList.size() == 0) {
                LoadSirHelper.showEmptyImStyleV2(loadService, "发布动态", R.drawable.common_empty_follow, view -> RouteCenter.navigate("/dynamic/publish/home"));
            } else {
                loadService.showSuccess();
            }
            // Advanced after every successful response, including an empty page, so the next
            // load-more moves forward.
            mPage++;
        });

        // mPage is not changed on failure, so a plain load-more repeats the failed page, while the
        // retry button starts over at page 1.
        viewModel.mUserAtMessageResponseOnFail.observe(this, error -> {
            binding.imRefresh.closeHeaderOrFooter();
            // A business error with code 1000 gets a fixed message; any other error shows the
            // message the error carries.
            String errorMessage = ErrorHandler.isInterestedBusinessError(error, 1000) ? "服务器出错啦，请稍后再试" : error.getMsg();
            LoadSirHelper.showError(loadService, errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToastHelper.showReloading();
                    loadData(true);
                }
            });
        });
    }
}
