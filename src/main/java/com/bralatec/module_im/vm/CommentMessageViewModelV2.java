/*
 * Newer comment-message view model built on the paging and like helpers of CommonUserViewModel.
 * Paging uses the single key "msg_comments": nextPage and pageSize compute the request arguments,
 * loadPagedData runs the request and publishes a Tuple5 under that key, and
 * observeLoadCommentMessages subscribes with the same key. Liking goes to markLikeOrUnLike with
 * the comment's id, and replies are posted directly without mentioned users.
 */
package com.bralatec.module_im.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.CommonUserViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import java.util.ArrayList;
import java.util.List;

public class CommentMessageViewModelV2 extends CommonUserViewModel {

    public void loadCommentMessages(boolean showLoading, boolean refreshMode) {
        // refreshMode is passed to both nextPage and loadPagedData; the page arithmetic itself
        // lives in the base class.
        int pageIndex = nextPage("msg_comments", 0, refreshMode);
        int pageSize = pageSize("msg_comments", 0);

        // The lambda delays the request until loadPagedData calls it, using the page index and
        // size computed above.
        loadPagedData(() -> {
            return getModel().getCommentMessages(pageIndex, pageSize);
        }, showLoading, "msg_comments", pageIndex, "msg_comments", refreshMode, true, null);
    }

    public void observeLoadCommentMessages(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<Integer>, List<UserCommentMessageEntity>, BusinessErrorException>> observer) {
        // The key must match the one used in loadCommentMessages, or the observer never receives
        // the pages.
        observe("msg_comments", lifecycleOwner, observer);
    }

    /**
     * 点赞(赞), 取消点赞(取消赞)
     */
    public void likeOrCancelLikeMessageComment(UserCommentMessageEntity messageComment, int adapterPosition, boolean expectedTargetState, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, Boolean, BusinessErrorException>> observer) {
        // Uses the "COMMENT" category, and the result is delivered only to the observer passed in.
        markLikeOrUnLike(true, expectedTargetState, messageComment.getCommentId(), "COMMENT", lifecycleOwner, observer);
    }

    public void postReplyComment(String comment, String parentId,
            String toParentId, long toUserId, String commentType, String objectId) {
        // Blank or null text stops here with a toast and no request.
        if (comment == null || comment.trim().isEmpty()) {
            ToastUtil.showCenter("评论不能为空");
            return;
        }

        String type = commentType;
        // Any type containing "MOMENT" is collapsed to exactly "MOMENT" before posting.
        if (type.contains("MOMENT")) {
            type = "MOMENT";
        }

        // An empty list means the reply mentions no users.
        List<Long> atUserIds = new ArrayList<>();
        getModel().postComment(
                comment,
                type,
                objectId,
                parentId,
                toParentId,
                toUserId,
                atUserIds)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<CommentEntity>() {
                    @Override
                    public void onSuccess(CommentEntity data) {
                        // Success only shows a toast; nothing is published for observers.
                        ToastUtil.showCenter("评论成功");
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        ErrorHandler.showErrorMessage(e);
                    }
                });
    }
}
