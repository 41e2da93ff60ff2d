/*
 * Binds and releases the six views of a CommentReplyHolder for ButterKnife. The constructor finds
 * each view by id in the reply row and assigns it to the holder's field; unbind clears them and
 * may be called only once.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class CommentReplyHolder_ViewBinding implements Unbinder {
    private CommentReplyHolder target;

    @UiThread
    public CommentReplyHolder_ViewBinding(CommentReplyHolder target, View source) {
        this.target = target;

        // Required lookups: an absent id or an unexpected view type throws, with the field name
        // taken from the message string.
        target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPortraitIv'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mIsAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_is_author, "field 'mIsAuthorTv'", TextView.class);
        target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mCommentContentTv'", TextView.class);
        target.mCommentLikeIv = Utils.findRequiredViewAsType(source, R.id.iv_comment_like, "field 'mCommentLikeIv'", ImageView.class);
        target.mCommentLikeNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'mCommentLikeNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentReplyHolder target = this.target;
        // Guards against double unbind; target is nulled first, so a repeat call sees null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPortraitIv = null;
        target.mUserName = null;
        target.mIsAuthorTv = null;
        target.mCommentContentTv = null;
        target.mCommentLikeIv = null;
        target.mCommentLikeNumTv = null;
    }
}
