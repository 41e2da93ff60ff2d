/*
 * Deprecated view model for the comment-message screen: it loads pages of comment messages, likes
 * or unlikes a comment, deletes a comment message and posts a reply. Each request comes from the
 * base model and is bound to this view model's lifecycle on the main thread through RxLife. Loaded
 * pages and load failures go out through the two LiveData fields. The other actions either update
 * a caller-supplied adapter in place or show a toast or error message.
 */
package com.bralatec.module_im.vm;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.ui.input.InputDialogRestoreHelper;

import io.reactivex.rxjava3.core.Observable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CommentMessageViewModel extends BaseViewModel {

    public MutableLiveData<List<UserCommentMessageEntity>> commentData = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> commentDataOnFail = new MutableLiveData<>();

    /**
     * 点赞,取消赞
     */
    @Deprecated
    public void likeStatus(boolean liked, SoftReference<BaseQuickAdapter> adapterWr, UserCommentMessageEntity item) {
        // The loading indicator is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showLoading(null);
        getModel().doLikeOrCancel(liked,
                item.getCommentId(),
                "COMMENT")
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        // Only the exact result "OK" changes the item's like flag; any other
                        // string leaves the row as it was.
                        if ("OK".equals(result)) {
                            item.setLike(liked);
                            // If the softly referenced adapter has been reclaimed, the item's flag
                            // still changes but no row is refreshed.
                            if (adapterWr != null && adapterWr.get() != null) {
                                BaseQuickAdapter adapter = adapterWr.get();
                                // The position is looked up when the response arrives, so it
                                // reflects the list as it is then.
                                int itemPosition = adapter.getItemPosition(item);
                                adapter.notifyItemChanged(itemPosition);
                            }
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();
                        ErrorHandler.showErrorMessage(e);
                    }
                });
    }

    public void getAllCommentMessages(int pageIndex, int pageSize) {
        Observable<List<UserCommentMessageEntity>> model = getModel().getCommentMessages(
                pageIndex, pageSize);
        model.to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<UserCommentMessageEntity>>() {
                    @Override
                    public void onSuccess(List<UserCommentMessageEntity> commentBeans) {
                        // Each successful page replaces the LiveData value; merging pages is left
                        // to observers.
                        commentData.setValue(commentBeans);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        commentDataOnFail.postValue(e);
                    }
                });
    }

    /**
     * 删除评论消息
     */
    public void deleteMessageComment(List<String> deleteIds, BaseQuickAdapter baseQuickAdapter, int adapterPosition) {
        // An empty type list goes to the delete request along with the ids and the "COMMENT"
        // category.
        ArrayList<String> type = new ArrayList<>();
        Object deletedItem = baseQuickAdapter.getItem(adapterPosition);
        // The adapter row is removed only after the server confirms the delete.
        getModel().deleteUserMessage(type, deleteIds, "COMMENT")
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showCenter("删除成功!");
                        // The message is captured when the call is made, so later list changes
                        // do not change which row is removed.
                        baseQuickAdapter.remove(deletedItem);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        ErrorHandler.showErrorMessage(e);
                    }
                });
    }

    public void postReplyComment(String trim, String parentId,
            String toParentId, long toUserId, String commentType, String objectId, List<Long> atUserIds, InputDialogRestoreHelper helper) {
        // Null or whitespace-only text is rejected with a toast and no request; otherwise the text
        // is sent as given, without trimming.
        if (trim == null || trim.trim().isEmpty()) {
            ToastUtil.showCenter("评论不能为空");
            return;
        }

        // Any comment type containing "MOMENT" is sent as exactly "MOMENT"; other types pass
        // through unchanged.
        String type = commentType;
        if (type.contains("MOMENT")) {
            type = "MOMENT";
        }

        getModel().postComment(
                trim,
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
                        ToastUtil.showCenter("评论成功");
                        // The saved draft is cleared only on success, so a failed post leaves the
                        // input available for restoring.
                        if (helper != null) {
                            helper.clearLastInput();
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        ErrorHandler.showErrorMessage(e);
                    }
                });
    }
}
