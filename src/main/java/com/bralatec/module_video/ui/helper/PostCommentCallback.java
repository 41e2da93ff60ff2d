/*
 * Adapts a one-argument text callback to CommentHelper.postComment: it posts the text as a
 * top-level comment with no mentioned users, and only logs when no film is current.
 */
package com.bralatec.module_video.ui.helper;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class PostCommentCallback implements Function1<String, Unit> {

    final CommentHelper helper;
    PostCommentCallback(CommentHelper helper) {
        this.helper = helper;
    }

    @Override
    public Unit invoke(String msg) {

        String currentFilmId = helper.getCurrentFilmId();

        if (currentFilmId == null) {
            Log.e("CommentHelper", "postReplyComment but getCurrentFilmId is NULL");
            return null;
        }

        helper.postComment(msg, null);
        return null;
    }
}
