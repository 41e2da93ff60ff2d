/*
 * Loads comments for a subject page by page and publishes them through LiveData: top-level
 * comments to oneComment, and replies to one comment to twoComment. Page counters advance only
 * after a successful response, so a failed load retries the same page.
 */
package com.bralatec.module_dynamic.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.base.PageResult
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2

class DynamicCommentViewModel : BaseViewModel() {

    /**
     * Next top-level page; it starts at 0, while reply pages start at 1.
     */
    private var commentPage: Int = 0
    val oneComment = MutableLiveData<PageResult<List<CommentEntityWrapperV2>>>()
    val twoComment = MutableLiveData<Pair<Int, List<CommentEntityWrapperV2>>>()
    private var childCommentPage: MutableMap<String, Int> = mutableMapOf()

    // 一级评论，按点赞数倒序
    fun getComment(
        subjectId: String,
        subject: String,
        isRefresh: Boolean = false,
    ) {
        if (isRefresh) {
            commentPage = 0
            childCommentPage.clear()
        }

        model.getComments(commentPage, subjectId, subject)
            .lifeOnMain<List<CommentEntity>>(this)
            .netCallback({
                // Sorting by likes applies only within the page just loaded, not across pages.
                val data = it.sortedByDescending { c -> c.likeCount }
                oneComment.value = PageResult(
                    isRefresh,
                    data = CommentEntityWrapperV2.wrapExpandableComments(data)
                )
                commentPage++
            })
    }

    // 子评
     fun getChildComment(pos: Int, commentId: String) {
        val page = childCommentPage[commentId] ?: 1
        model.getCommentReplies(page, commentId)
            .lifeOnMain<List<CommentEntity>>(this)
            .netCallback({
                // pos tells the observer which row the replies belong to. For example, the first
                // call for an id requests page 1 and stores 2.
                twoComment.value = Pair(pos, CommentEntityWrapperV2.wrapExpandableComments(it))
                childCommentPage[commentId] = page + 1
            })
    }

    // 点赞评论
    fun likeStatus(status: Boolean, subjectId: String, suc: Runnable?) {
        // suc runs only when the request succeeds.
        model.doLikeOrCancel(status, subjectId, "COMMENT").lifeOnMain(this)
            .netCallback({ suc?.run() })
    }

}
