/*
 * Holds a LiveData list of comments that is filled by two requests made through the base model.
 * One fetches a page of comments for a chat partner under the "CHATMATE" type, and the other a
 * page of replies to a parent comment. Each successful response replaces the whole list rather
 * than appending to it. Only the reply request checks for an empty page, showing a toast and
 * keeping the current list.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Study1v1PersonalCommentFragmentViewModel extends BaseViewModel {

    /**
     * Starts as an empty list rather than null. postValue is used so updates can come from the
     * network callback's thread.
     */
    public MutableLiveData<List<CommentEntity>> commentBeans = new MutableLiveData<>(new ArrayList<>());

    public Study1v1PersonalCommentFragmentViewModel() {
        super();
    }

    public void getComment(String chatMateId, int page) {
        // Only onSuccess is overridden, so failures are left to NetCallback's own handling, and
        // the list keeps its previous value.
        getModel().getComments(page,chatMateId,"CHATMATE")
                .subscribe(new NetCallback<List<CommentEntity>>() {
                    @Override
                    public void onSuccess(List<CommentEntity> beans) {
                        commentBeans.postValue(beans);
                    }
                });
    }

    public void getCommentReplies(int page, String parentCommentId) {
        getModel().getCommentReplies(page, parentCommentId)
                .subscribe(new NetCallback<List<CommentEntity>>() {
                    @Override
                    public void onSuccess(List<CommentEntity> commentBeans) {
                        // This commentBeans is the callback parameter, not the field, so the
                        // field is reached through the enclosing instance.
                        if (commentBeans.isEmpty()){
                            ToastUtil.showCenter("没有更多评论");
                        } else {
                            Study1v1PersonalCommentFragmentViewModel.this.commentBeans.postValue(commentBeans);
                        }
                    }
                });
    }
}
