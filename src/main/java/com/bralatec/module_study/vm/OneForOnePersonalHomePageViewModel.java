/*
 * Posts a comment on a chatmate subject and relays the server's reply to an optional callback. The
 * request map always carries content, the fixed subject value, the subject id and the mentioned
 * users, and adds parent and reply targets only when they are given.
 */
package com.bralatec.module_study.vm;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneForOnePersonalHomePageViewModel extends BaseViewModel {

    String TAG = OneForOnePersonalHomePageViewModel.class.getSimpleName();

    public void addComment(String mDynamicId, String content, String toCommentId, long toUserId,List<Long> usersToAt,NetCallback<CommentEntity> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("subject", "CHATMATE");
        params.put("subjectId", mDynamicId);
        // A null or empty toCommentId leaves parentId out, and a toUserId of 0 leaves replyUserId
        // out; atUserIds is put even when usersToAt is null.
        if (!StringUtils.isEmpty(toCommentId)) {
            params.put("parentId", toCommentId);
        }
        if (toUserId != 0) {
            params.put("replyUserId", toUserId);
        }
        params.put("atUserIds", usersToAt);
        // Both outcomes are logged and then passed on only when callBack is not null, so callers
        // may pass null.
        getModel().addComment(params).subscribe(new NetCallback<CommentEntity>() {
            @Override
            public void onSuccess(CommentEntity commentBean) {
                Log.e(TAG, "onSuccess: " + commentBean.toString());
                if (callBack!=null){
                    callBack.onSuccess(commentBean);
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                Log.e(TAG, "onErr: " + e.getMsg());
                if (callBack!=null){
                    callBack.onErr(e);
                }
            }
        });
    }
}
