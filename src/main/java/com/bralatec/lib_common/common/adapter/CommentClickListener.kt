/*
 * Callback contract a parent comment list uses to report taps on nested replies and their footer.
 */
package com.bralatec.lib_common.common.adapter

import android.view.View

interface CommentClickListener {

    //点击回复的评论的时候
    fun onChildCommentClick(adapter: CommentTwoAdapter, view:View, position: Int, parentPosition: Int)

    //点击查看更多回复、回复
    fun onFooterClick(adapter: CommentTwoAdapter, position: Int)
}
