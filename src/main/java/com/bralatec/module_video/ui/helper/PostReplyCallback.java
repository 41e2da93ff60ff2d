/*
 * Adapts a one-argument text callback to CommentHelper.postReplyComment: it keeps the comment
 * being replied to and whether the clicked row is a second-level reply, and posts the text with no
 * mentioned users once a film is current.
 */
package com.bralatec.module_video.ui.helper;

import android.util.Log;

import com.bralatec.lib_common.vm.data.CommentEntityWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class PostReplyCallback implements Function1<String, Unit> {

    final CommentHelper helper;
    final CommentEntityWrapper commentEntityWrapper;
    /**
     * Passed on as reLayLevel2Comment; when true, the reply is filed under the clicked comment's
     * parentId rather than its own id.
     */
    final boolean replyToChild;

    PostReplyCallback(CommentHelper helper, CommentEntityWrapper wrapper, boolean clickedItemLevelTwo) {
        this.helper = helper;
        this.commentEntityWrapper = wrapper;
        this.replyToChild = clickedItemLevelTwo;
    }

    @Override
    public Unit invoke(String msg) {

        String currentFilmId = helper.getCurrentFilmId();

        if (currentFilmId == null) {
            Log.e("CommentHelper", "postReplyComment but getCurrentFilmId is NULL");
            return null;
        }

        helper.postReplyComment(commentEntityWrapper, replyToChild, msg, null);
        return null;
    }
}
