/*
 * Pages through top-level comments on a subject and the replies under each comment, wraps the
 * results as CommentEntityWrapperV2 for an expandable list, and sends likes. The top-level page
 * counter and a per-comment reply page map advance only after a successful load, and a refresh
 * resets both. Replies come in two forms that share the same page map: one is keyed by list
 * position and the other by comment id.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.base.PageResult
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2

class Study1v1PersonalCommentFragmentViewModel2 : BaseViewModel() {
    /**
     * Zero-based: the first load asks for page 0 and the next for page 1.
     */
    private var commentPage: Int = 0
    private var pageSize: Int = 10
    private val oneComment = MutableLiveData<PageResult<List<CommentEntityWrapperV2>>>()
    private val twoComment = MutableLiveData<Pair<Int, List<CommentEntityWrapperV2>>>()
    private val twoCommentV2 = MutableLiveData<Pair<String, List<CommentEntityWrapperV2>>>()

    /**
     * Holds the next reply page for each comment id. A missing entry means page 1, and a refresh
     * clears all entries.
     */
    private val childCommentPage = mutableMapOf<String, Int>()

    fun getOneComment(): MutableLiveData<PageResult<List<CommentEntityWrapperV2>>> {
        return oneComment
    }

    fun getTwoComment(): MutableLiveData<Pair<Int, List<CommentEntityWrapperV2>>> {
        return twoComment
    }

    fun getTwoCommentV2(): MutableLiveData<Pair<String, List<CommentEntityWrapperV2>>> {
        return twoCommentV2
    }

    fun configurePageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun getComment(subjectId: String, subject: String, isRefresh: Boolean = false) {
        // Resetting before the request makes a refresh fetch page 0 again and restart every reply
        // thread from page 1.
        if (isRefresh) {
            commentPage = 0
            childCommentPage.clear()
        }
        model.loadComments(commentPage, pageSize, subjectId, subject)
            .lifeOnMain(this)
            .netCallback({ it: CommentCollectionEntity ->
                oneComment.value = PageResult(
                    isRefresh,
                    false,
                    CommentEntityWrapperV2.wrapExpandableComments(it.dataList())
                )
                // Advanced only on success, so a failed load is retried with the same page. A
                // second call made before the first returns also requests the same page.
                commentPage++
            })
    }

    fun getChildComment(pos: Int, commentId: String) {
        val page = childCommentPage[commentId] ?: 1
        model.getCommentReplies(page, commentId)
            .lifeOnMain(this)
            .netCallback({ it: List<CommentEntity> ->
                twoComment.value = Pair(pos, CommentEntityWrapperV2.wrapExpandableComments(it))
                childCommentPage[commentId] = page + 1
            })
    }

    fun getChildCommentV2(commentId: String) {
        val page = childCommentPage[commentId] ?: 1
        model.getCommentReplies(page, commentId)
            .lifeOnMain(this)
            .netCallback({ it: List<CommentEntity> ->
                twoCommentV2.postValue(
                    Pair(
                        commentId,
                        CommentEntityWrapperV2.wrapExpandableComments(it)
                    )
                )
                childCommentPage[commentId] = page + 1
            })
    }

    fun likeStatus(status: Boolean, subjectId: String) {
        model.doLikeOrCancel(status, subjectId, "COMMENT")
            .lifeOnMain(this)
            .netCallback({
            })
    }


}
