/*
 * Shows comment notifications as a paged list, ten per request through the view model, where
 * pull-to-refresh resets to page 1 and load-more moves to the next page. Results and failures come
 * back through commentData and commentDataOnFail. These observers merge pages into commentBeans
 * and switch the LoadSir view between content, empty and error. A child click on a row either
 * confirms and deletes that notification or opens an input dialog to reply. A true
 * "publish_draft_finish" event closes the page.
 */
package com.bralatec.module_im.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImCommentActivityBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.ui.input.InputDialog;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_im.adapter.CommentMessageAdapter;
import com.bralatec.module_im.utils.MessageHelperInternal;
import com.bralatec.module_im.vm.CommentMessageViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * description:  评论通知页面
 */
public class CommentMessagesActivity extends BaseActivity<ImCommentActivityBinding, CommentMessageViewModel>{
    /**
     * Created in initView; initViewObservable registers the child-click listener on it, so
     * initView must run first.
     */
    private CommentMessageAdapter mAdapter;
    /**
     * 1-based page index read by initData at request time; the success observer uses it to choose
     * between replace and append, and the failure observer steps it back.
     */
    private int page = 1;
    /**
     * Rows gathered across pages and handed to the adapter after each response.
     */
    private List<UserCommentMessageEntity> commentBeans = new ArrayList<>();
    /**
     * LoadSir wrapper around the recycler view that switches between content, empty and error
     * states.
     */
    LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.im_comment_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        loadService = LoadSirHelper.inject(binding.imMessageRecyclerview);
        mAdapter = new CommentMessageAdapter(viewModel);
        binding.imMessageRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.imMessageRecyclerview.setAdapter(mAdapter);
        // Load-more raises page before fetching and refresh resets it to 1, so the observer later
        // sees the page that was requested.
        binding.imRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // The page size is fixed at 10, and the page number is read at call time, so callers set
        // page before calling.
        viewModel.getAllCommentMessages(page,10);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Only a true value closes the page; false leaves it open.
        LiveEventBus.get("publish_draft_finish", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });
        binding.commentTopbar.getLeftImageView().setOnClickListener(v-> finish());
        viewModel.commentData.observe(this, beans -> {
            // Page 1 replaces all rows, so a refresh drops stale ones. Later pages first keep only
            // the rows the adapter still holds, then append the new batch.
            if (page == 1) {
                commentBeans.clear(); // 重置数据
            } else {
                commentBeans.retainAll(mAdapter.getData());
            }
                commentBeans.addAll(beans);
            mAdapter.setList(commentBeans);
            // Stops whichever header or footer animation started this load.
            binding.imRefresh.closeHeaderOrFooter();

            // If no rows are left after the merge, the empty state is shown, and its button opens
            // the publish route. Otherwise the content is shown.
            if (commentBeans.size() == 0) {
                LoadSirHelper.showEmptyImStyle(loadService, "发布动态", R.drawable.common_empty_comment, v -> {
                    RouteCenter.navigate("/dynamic/publish/home");
                });
            } else {
                loadService.showSuccess();
            }
        });

        viewModel.commentDataOnFail.observe(this, s -> {
            binding.imRefresh.closeHeaderOrFooter();
            // page goes back to the last loaded page, so the next load-more asks for the failed
            // page again.
            int failedPage = page;
            // Page 1 is never stepped back. For example, a failed load of page 3 sets page to 2
            // while failedPage stays 3, but a failed refresh leaves page at 1.
            if (page > 1) {
                page--;
            }

            String detail;
            // Business error code 1000 gets a generic server-error text; any other error shows its
            // own message.
            if (ErrorHandler.isInterestedBusinessError(s, 1000)) {
                detail = "服务器出错啦，请稍后再试";
            } else {
                detail = s.getMsg();
            }

            LoadSirHelper.showError(loadService, detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToastHelper.showReloading();
                    // Retry reloads the failed page, not necessarily page 1.
                    page = failedPage;
                    initData();
                }
            });
        });

        // Dispatches on the clicked view's id: the menu icon asks to confirm a delete, and the
        // reply button opens the input dialog. Other ids do nothing.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
                if (v.getId() == R.id.im_comment_menu){
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance("","是否删除此条通知","Ok","Cancel", new ConfirmDialog.OnYesOrNoClickListener() {
                        @Override
                        public void confirm() {
                            // The item is looked up when the user confirms, using the position
                            // captured at click time. The view model gets a one-id list plus the
                            // adapter and position.
                            UserCommentMessageEntity item = (UserCommentMessageEntity)adapter.getItem(position);
                            List<String> list = new ArrayList<>();
                            list.add(item.getId());
                            viewModel.deleteMessageComment(list,adapter,position);
                        }
                        @Override
                        public void cancel() {

                        }
                    });
                    confirmDialog.show(getSupportFragmentManager(),"confirmDialog");

                } else if (v.getId() == R.id.im_comment_btn) {//回复弹窗
                        UserCommentMessageEntity item = (UserCommentMessageEntity)adapter.getData().get(position);
                    // A reply is blocked if the subject or the comment was deleted. The subject
                    // check runs first, and its toast text depends on the subject type.
                    if (item.isSubjectDeleted()) {
                        ToastUtil.showCenter(MessageHelperInternal.getMessageSubjectName(item.getSubject()));
                        return;
                    }

                    if (item.isDeleted()) {
                        ToastUtil.showCenter("该评论已被删除");
                        return;
                    }

                    InputDialog dialog = InputDialog.newInstance(item.getUserSimpleResponse().getName(), 0);

                    dialog.setOnTextSubmitCallbackWithAt(new Function2<String, List<Long>, Unit>() {
                        @Override
                        public Unit invoke(String comment, List<Long> atUserIds) {
                            // For a top-level comment, its own id is both the root and the comment
                            // replied to. For a nested one, the root is the parent's id. The user
                            // id string is parsed to long, so a non-numeric id throws
                            // NumberFormatException.
                            if (item.getParent() == null){
                                viewModel.postReplyComment(comment,item.getCommentId(),item.getCommentId()
                                        ,Long.parseLong(item.getUserSimpleResponse().getId()),item.getSubject(),item.getSubjectId(), atUserIds,
                                        null);
                            }else {
                                viewModel.postReplyComment(comment,item.getParent().id,item.getCommentId()
                                        ,Long.parseLong(item.getUserSimpleResponse().getId()),item.getSubject(),item.getSubjectId(), atUserIds,
                                        null);
                            }
                            return null;
                        }
                    });

                    dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());

                }
        });
    }
}
