package com.bralatec.module_publish.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.adapter.PublishDraftAdapter;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.databinding.PublishActivityDraftBinding;
import com.bralatec.module_publish.initializer.PublishInitializer;
import com.bralatec.module_publish.util.PublishUtil;
import com.bralatec.module_publish.vm.PublishDraftViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Draft box (route /dynamic/publish/draft, from the "草稿箱" bar of the user's own moments): the signed-in
 * user's saved drafts from the local publish database. A draft opens in PublishActivityV2 for editing
 * (extra "id"); its delete button removes it with its addons and mentions. The list is read again when the
 * publish screen saves or removes a draft, and this screen closes once a draft has been sent for publishing.
 */
public class PublishDraftActivity extends BaseActivity<PublishActivityDraftBinding, PublishDraftViewModel> {

    private PublishDraftAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PublishInitializer.init(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.publish_activity_draft;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        mAdapter = new PublishDraftAdapter(R.layout.publish_item_draft, new ArrayList<>());
        mAdapter.setListener(new PublishDraftAdapter.OperatorListener() {
            @Override
            public void onDeletePublishDraft(PublishBean item) {
                deleteDraft(item.id);
            }

            @Override
            public void onItemClickViewDetail(PublishBean item) {
                Intent intent = new Intent(PublishDraftActivity.this, PublishActivityV2.class);
                intent.putExtra("id", item.id);
                startActivity(intent);
            }
        });
        binding.publishDraftRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.publishDraftRecycler.setAdapter(mAdapter);

        binding.searchDraftRefreshLayout.setEnableLoadMore(false);
        binding.searchDraftRefreshLayout.setOnRefreshListener(refreshLayout -> loadDrafts());
    }

    @Override
    public void initViewObservable() {
        viewModel.publishDraftList.observe(this, this::showDrafts);
        // Saved again from the publish screen, or removed there after publishing.
        LiveEventBus.get("publish_update_draft_success").observe(this, o -> loadDrafts());
        LiveEventBus.get("publish_draft_refresh").observe(this, o -> loadDrafts());
        // A draft was sent for publishing: the draft box closes with the publish screen.
        LiveEventBus.get("publish_draft_finish", Boolean.class).observe(this, done -> {
            if (Boolean.TRUE.equals(done)) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        loadDrafts();
    }

    private void loadDrafts() {
        viewModel.getPublishDraftData(this);
    }

    private void showDrafts(List<PublishBean> drafts) {
        if (!isUiActive()) {
            return;
        }
        binding.searchDraftRefreshLayout.finishRefresh();
        mAdapter.setList(drafts == null ? new ArrayList<>() : new ArrayList<>(drafts));
        boolean empty = mAdapter.getData().isEmpty();
        binding.searchPublishDraftEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.searchDraftRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Deleted off the main thread; the reload posts the new count to the moments page's draft bar. */
    private void deleteDraft(long id) {
        new Thread(() -> {
            PublishUtil.deletePublishBeanFromDraft(id);
            viewModel.getPublishDraftData(getApplicationContext());
        }).start();
    }
}
