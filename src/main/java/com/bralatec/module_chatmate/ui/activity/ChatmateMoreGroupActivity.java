/*
 * Shows a paged list of the groups the user has joined or created, fetched through
 * EnglishCornerViewModel into a vertical RecyclerView. Pull-to-refresh resets to page 0 in replace
 * mode, and load-more advances the page in append mode; both call initData, which requests the
 * page and shows the loading state. One LiveData observer merges each result according to
 * isAppend, then shows either an empty or network-error page with a retry button, or the content,
 * and ends both refresh animations.
 */
package com.bralatec.module_chatmate.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateMoregroupActivityBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_chatmate.adapter.ChatmateMyJoinGroupAdapter;
import com.bralatec.module_im.vm.EnglishCornerViewModel;

import java.util.List;

/**
 * desc:查看更多群
 */

public class ChatmateMoreGroupActivity extends BaseActivity<ChatmateMoregroupActivityBinding, EnglishCornerViewModel> {

    private LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.chatmate_moregroup_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        binding.widgetTopBar.setBackgroundColorResource(R.color.transparent2);
        binding.widgetTopBar.setLeftImageViewResource(com.bralatec.lib_base.R.drawable.base_nav_back);
        binding.widgetTopBar.getCenterTitleView().setTextColor(Utils.getApp().getResources().getColor(R.color.color_white));
        // The adapter starts with whatever list the view model's LiveData holds at this moment.
        // Later pages change it in place in the observer.
        myJoinGroupAdapter = new ChatmateMyJoinGroupAdapter(viewModel.myJoinGroupNotifier.getValue());
        binding.chatmateMygroupRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.chatmateMygroupRecycler.setAdapter(myJoinGroupAdapter);

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               // Pages are zero-based, so after page 0 the first load-more requests page 1 with
               // pageSize 20 and appends the result.
               page++;
               isAppend = true;
                initData();
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // A refresh goes back to page 0 and sets replace mode, so the next result swaps
                // out the whole list.
                page = 0;
                isAppend = false;
                initData();

            }
        });

        // The load-state wrapper covers the RecyclerView, so loading, empty and error pages take
        // its place.
        loadService = LoadSirHelper.inject(binding.chatmateMygroupRecycler);
    }

    ChatmateMyJoinGroupAdapter myJoinGroupAdapter;
    int page = 0;
    int pageSize = 20;
    /**
     * Decides how the observer applies the next result: true appends it to the adapter data, false
     * replaces that data.
     */
    boolean isAppend = true;
    @Override
    public void initData() {
        super.initData();
        // The request is sent before the loading page is shown, so any result delivered afterwards
        // through the observer replaces that loading page.
        viewModel.getMyJoinGroupIncludeCreate(page,pageSize);
        LoadSirHelper.showLoading(loadService);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.myJoinGroupNotifier.observe(this, new Observer<List<ChatGroupEntity>>() {
            @Override
            public void onChanged(List<ChatGroupEntity> chatGroupEntities) {
                // Example: with 20 items shown and an append result of 5, the adapter holds 25; a
                // replace result of 5 leaves exactly those 5.
                if(isAppend){
                    myJoinGroupAdapter.getData().addAll(chatGroupEntities);
                }else {
                    myJoinGroupAdapter.setList(chatGroupEntities);
                }
                myJoinGroupAdapter.notifyDataSetChanged();
                // The empty check uses the merged adapter data, not just the latest page, so an
                // empty extra page after earlier items still shows the content.
                if (myJoinGroupAdapter.getData().size() <= 0) {
                    // Network availability only chooses the message and icon. Both retry buttons
                    // reset to page 0 in replace mode before reloading.
                    if (FixedNetworkUtils.isNetworkAvailable()) {
                        LoadSirHelper.showWhiteEmpty(loadService, getString(R.string.common_data_empty),
                                getString(R.string.retry),
                                R.mipmap.common_layout_empty,
                                new OnSingleClickListener(view -> {
                                    isAppend = false;
                                    page = 0;
                                    initData();
                                }, 1000L));
                    } else {
                        LoadSirHelper.showWhiteEmpty(loadService,
                                getString(R.string.net_error_next_try),
                                getString(R.string.retry),
                                R.mipmap.common_layout_error_network,
                                new OnSingleClickListener(view -> {
                                    isAppend = false;
                                    page = 0;
                                    initData();
                                }, 1000L));
                    }
                }else {
                    LoadSirHelper.showContent(loadService);
                }
                // Both finish calls run on every result, because the same observer serves refresh
                // and load-more and either one may be the running gesture.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });
    }
}
