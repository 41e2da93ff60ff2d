/*
 * Shows the user's comment notifications as a paged list with pull-to-refresh and load-more,
 * requesting 10 items per page. dataPage holds the next page number: refresh resets it to 1 and
 * every delivered page increments it. An empty list shows an empty state that opens the publish
 * route. A failure shows an error view whose retry reloads from page 1. The item menu button asks
 * for confirmation and then deletes that notification. The reply button opens an input dialog that
 * restores an unsent draft for the same comment.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImFragmentCommentBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.ui.input.InputDialog;
import com.bralatec.lib_common.ui.input.InputDialogRestoreHelper;
import com.bralatec.lib_common.ui.input.method.AtUserModelInterface;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_im.adapter.CommentMessageAdapter;
import com.bralatec.module_im.utils.MessageHelperInternal;
import com.bralatec.module_im.vm.CommentMessageViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CommentMessagesFragment extends BaseFragment<ImFragmentCommentBinding, CommentMessageViewModel> {

    /**
     * One-based number of the next page to request.
     */
    private int dataPage = 1;
    private LoadService loadService;
    private CommentMessageAdapter mAdapter;
    /**
     * Accumulated items across pages; the adapter is always given this list.
     */
    private List<UserCommentMessageEntity> commentMessages = new ArrayList<>();
    private InputDialogRestoreHelper inputDialogRestoreHelper = new InputDialogRestoreHelper();

    @Override
    public int layoutId() {
        return R.layout.im_fragment_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Wraps the list so loading, empty and error states can replace it.
        loadService = LoadSirHelper.inject(binding.imMessageRecyclerview);
        mAdapter = new CommentMessageAdapter(viewModel);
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


    private void loadData(boolean needClearData) {
        if (needClearData) {
            dataPage = 1;
        }
        viewModel.getAllCommentMessages(dataPage, 10);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.commentData.observe(this, list -> {
            // Page 1 starts over. For later pages, items no longer present in the adapter's data
            // are dropped before the new page is appended. For example, 10 items on page 1 and 3
            // on page 2 give 13 items, with dataPage ending at 3.
            if (dataPage == 1) {
                commentMessages.clear();
            } else {
                commentMessages.retainAll(mAdapter.getData());
            }

            commentMessages.addAll(list);
            mAdapter.setList(commentMessages);
            binding.imRefresh.closeHeaderOrFooter();
            if (commentMessages.size() == 0) {
                LoadSirHelper.showEmptyImStyleV2(loadService, "发布动态", R.drawable.common_empty_comment, view -> RouteCenter.navigate("/dynamic/publish/home"));
            } else {
                loadService.showSuccess();
            }
            // Advances even when the page came back empty.
            dataPage++;
        });

        viewModel.commentDataOnFail.observe(this, businessErrorException -> {
            binding.imRefresh.closeHeaderOrFooter();
            String info;
            // Business error 1000 is shown as a fixed server-error message. Any other error shows
            // the message the server returned.
            if(ErrorHandler.isInterestedBusinessError(businessErrorException, 1000)) {
                info = "服务器出错啦，请稍后再试";
            } else {
                info = businessErrorException.getMsg();
            }

            LoadSirHelper.showError(loadService, info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToastHelper.showReloading();
                    // Retry always restarts at page 1.
                    loadData(true);
                }
            });
        });

        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId() == R.id.im_comment_menu) {
                ConfirmDialog.newInstance("", "是否删除此条通知", "Ok", "Cancel", new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        // The item is looked up when deletion is confirmed, using the position
                        // captured when the dialog opened.
                        UserCommentMessageEntity item = (UserCommentMessageEntity) adapter.getItem(position);
                        List<String> ids = new ArrayList<>();
                        ids.add(item.getId());
                        viewModel.deleteMessageComment(ids, adapter, position);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show(getChildFragmentManager(), "confirmDialog");
            } else if (v.getId() == R.id.im_comment_btn) {
                UserCommentMessageEntity item = (UserCommentMessageEntity) adapter.getData().get(position);

                final String currentUniqueId = item.getCommentId();
                // A deleted subject is checked before a deleted comment. Either case shows a toast
                // instead of opening the dialog.
                if(item.isSubjectDeleted()) {
                    ToastUtil.showCenter(MessageHelperInternal.getMessageSubjectName(item.getSubject()));
                    return;
                }
                if(item.isDeleted()) {
                    ToastUtil.showCenter("该评论已被删除");
                    return;
                }

                final InputDialog dialog;
                // Prefills the dialog with the saved text and mentions only when the last unsent
                // draft belongs to this same comment.
                if(inputDialogRestoreHelper.checkAndSaveMatchingLastInputForReply(currentUniqueId)) {
                    dialog = InputDialog.newInstance(item.getUserSimpleResponse().getName(), 0,
                            inputDialogRestoreHelper.getLastInputText(), inputDialogRestoreHelper.getLastInputMentionUsers());
                } else {
                    dialog = InputDialog.newInstance(item.getUserSimpleResponse().getName(), 0);
                }

                dialog.setOnTextSubmitCallbackWithAt(new Function2<String, List<Long>, Unit>() {
                    @Override
                    public Unit invoke(String s, List<Long> atUserIds) {
                        // A top-level comment passes its own id as both the root and the reply
                        // target. A nested reply passes its parent's id as the root. The author id
                        // is parsed as a long, so a non-numeric id throws NumberFormatException.
                        if (item.getParent() == null) {
                            viewModel.postReplyComment(s, item.getCommentId()
                                    , item.getCommentId(), Long.parseLong(item.getUserSimpleResponse().getId()), item.getSubject(),
                                    item.getSubjectId(), atUserIds, inputDialogRestoreHelper);
                        } else {
                            viewModel.postReplyComment(s, item.getParent().getId()
                                    , item.getCommentId(), Long.parseLong(item.getUserSimpleResponse().getId()), item.getSubject(),
                                    item.getSubjectId(), atUserIds, inputDialogRestoreHelper);
                        }
                        return null;
                    }
                });

                dialog.setDismissCallback(new Function2<String, ArrayList<AtUserModelInterface>, Unit>() {
                    @Override
                    public Unit invoke(String input, ArrayList<AtUserModelInterface> atUsers) {
                        // Saves whatever was typed when the dialog closes, keyed by this comment's
                        // id, so reopening the reply restores it.
                        inputDialogRestoreHelper.saveLastInputForReply(currentUniqueId, input, (ArrayList) atUsers);
                        return null;
                    }
                });

                dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
            }
        });
    }

}
