/*
 * Binds and releases the views of a CommentHolder for ButterKnife, which locates this class by
 * name when the holder is bound. The constructor looks up each view by id in the row layout and
 * assigns it to the holder's field; unbind clears those fields and can run only once.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class CommentHolder_ViewBinding implements Unbinder {
    private CommentHolder target;

    @UiThread
    public CommentHolder_ViewBinding(CommentHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, naming the field
        // given in the message string.
        target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPortraitIv'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mIsAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_is_author, "field 'mIsAuthorTv'", TextView.class);
        target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mCommentContentTv'", TextView.class);
        target.mCommentLikeIv = Utils.findRequiredViewAsType(source, R.id.iv_comment_like, "field 'mCommentLikeIv'", ImageView.class);
        target.mCommentLikeNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'mCommentLikeNumTv'", TextView.class);
        target.mCommentReplyRv = Utils.findRequiredViewAsType(source, R.id.rv_comment_reply, "field 'mCommentReplyRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentHolder target = this.target;
        // A second unbind throws because target was cleared by the first call, which sets it to
        // null before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPortraitIv = null;
        target.mUserName = null;
        target.mIsAuthorTv = null;
        target.mCommentContentTv = null;
        target.mCommentLikeIv = null;
        target.mCommentLikeNumTv = null;
        target.mCommentReplyRv = null;
    }
}
