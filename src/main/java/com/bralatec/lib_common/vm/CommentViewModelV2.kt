/*
 * Runs a comment list for one subject. It pages top-level comments and, for each parent comment,
 * that comment's replies, and it posts new comments, deletes them, toggles likes and translates
 * text. Each action calls the model, ties the observable to this view model with lifeOnMain, and
 * on success writes to a LiveData the UI observes. The page counters are the only shared state:
 * they advance only after a successful load, and a refresh resets them before the request is
 * built. Caller-supplied positions are sent back unchanged so the UI can find the affected row.
 */
package com.bralatec.lib_common.vm

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.base.Result
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.ToastUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class CommentViewModelV2 : BaseViewModel() {
    /**
     * The next top-level page to request, starting at 0, so the first request asks for page 0 with
     * page size 10.
     */
    private var commentPage = 0
    /**
     * Next reply page per parent comment id; an absent key means page 1 is next.
     */
    private var childCommentPage: MutableMap<String, Int> = mutableMapOf()

    val commentData = MutableLiveData<Result<List<CommentEntity>>>()
    val totalCommentCountData = MutableLiveData<Int>()
    val commentChildData = MutableLiveData<Pair<Int, List<CommentEntity>>>() //Int:parentPosition
    val addOneComment = MutableLiveData<CommentEntity>()
    val addTwoComment = MutableLiveData<Pair<Int, CommentEntity>>()
    val deleteComment = MutableLiveData<Pair<Int, Int>>() //Int, parentPosition
    val translateResult = MutableLiveData<Triple<Int, Int, String>>() //<position, parentPosition, translateContent>
    /**
     * 获取评论数据
     *
     * @param subjectId
     * @param subject
     * @param isRefresh
     */
    fun loadComments(subjectId: String, subject: String, isRefresh: Boolean = false) {
        loadCommentsInternal(subjectId, subject, isRefresh)
    }

    private fun loadCommentsInternal(subjectId: String, subject: String, isRefresh: Boolean = false) {
        // A refresh starts again from the first page
        if (isRefresh) {
            // The reset must happen before the model call below reads commentPage, or a refresh
            // would fetch a later page.
            commentPage = 0
            childCommentPage.clear()
        }
        // An extension lambda that only attaches the callbacks; it runs when applied to the
        // observable at the end of this method.
        val function: Observable<CommentCollectionEntity>.() -> Unit = {
            this.lifeOnMain(this@CommentViewModelV2)
                .netCallback({
                    val list = ArrayList<CommentEntity>()
                    // Null entries are dropped, and a null list still yields an empty Success.
                    it.dataList()?.forEach { entity ->
                        if (entity != null) {
                            list.add(entity)
                        }
                    }

                    // The same total goes to the LiveData, the "commentNum" bus and
                    // CommonEventHelper, so all three observers agree.
                    totalCommentCountData.value = it.totalCount()
                    LiveEventBus.get<Int>("commentNum").post(it.totalCount())
                    CommonEventHelper.postSheetCommentsLoadedOrRefreshed(it.totalCount(), subject, subjectId, null)
                    commentData.value = Result.Success(list, isRefresh)
                    // Advanced only on success, so after a failure the next call asks for the same
                    // page again.
                    commentPage += 1
                },
                    {
                        commentData.value = Result.Error(it)
                        ErrorHandler.showErrorMessage(it)
                    }
                )
        }

        val observable = model.loadComments(commentPage, 10, subjectId, subject)
        observable.function()
    }
    /**
     * 获取更多子评论
     *
     * @param pos
     * @param commentId
     */
    fun getCommentReplies(pos: Int, commentId: String) {
        // Replies start at page 1, unlike top-level comments. For example, the first call for an
        // id asks for page 1 and, on success, stores 2.
        val page = childCommentPage[commentId] ?: 1
        val observable = model.getCommentReplies(page, commentId)
        observable.lifeOnMain(this).netCallback(
            { data ->
                commentChildData.value = Pair(pos, data)
                childCommentPage[commentId] = page + 1
            }
        )
    }

    /**
     * 添加评论
     *
     * @param content
     * @param atUserIds
     * @param subject
     * @param subjectId
     */
    fun addComment(content: String, atUserIds: List<Long>?, subject: String, subjectId: String) {
        val data = HashMap<String, Any>()
        // Blank input shows a toast and returns before any request is made.
        if (content.isBlank()) {
            ToastUtil.showCenter("评论不能为空")
            return
        }
        data["content"] = content
        data["subjectId"] = subjectId
        data["subject"] = subject
        // The atUserIds key is added only when a list is given.
        atUserIds?.run { data["atUserIds"] = this }
        val observable = model.addComment(data)
        observable.lifeOnMain(this).netCallback({
            addOneComment.value =  it
        })
    }

    /**
     * 添加子级评论
     *
     * @param content
     * @param atUserIds
     * @param subject
     * @param subjectId
     */
    fun addChildComment(
        content: String,
        subject: String,
        subjectId: String,
        parentId: String? = null,
        replyUserId: Long? = null,
        atUserIds: List<Long>? = null,
        position: Int
    ) {
        val data = HashMap<String, Any>()
        if (content.isBlank()) {
            ToastUtil.showCenter("评论不能为空")
            return
        }
        data["content"] = content
        data["subjectId"] = subjectId
        data["subject"] = subject
        // Null optional fields are left out of the map, so the same model.addComment call handles
        // both top-level comments and replies.
        parentId?.run { data["parentId"] = this }
        replyUserId?.run { data["replyUserId"] = this }
        atUserIds?.run { data["atUserIds"] = this }
        val observable = model.addComment(data)
        observable.lifeOnMain(this).netCallback({
            addTwoComment.value = Pair(position, it)
        })
    }

    /**
     * 删除评论
     * @param commentId
     * @param pos 删除的子评论在父评论的位置
     * @param parentPos 删除的是父评论时
     */
    fun deleteComment(commentId: String, pos: Int, parentPos: Int = -1) {
        val observable = model.deleteComment(commentId)
        observable.lifeOnMain(this).netCallback({
            // Sends back the caller's indices; parentPos stays -1 unless one was given.
            deleteComment.value = Pair(pos, parentPos)
            ToastUtil.showCenter("删除成功")
        })
    }

    /**
     * 点赞/取消点赞
     *
     * @param status 点赞/取消点赞
     * @param subjectId
     */
    fun likeStatus(status: Boolean, subjectId: String) {
        val observable = model.doLikeOrCancel(status, subjectId, "COMMENT")
        // The success handler is empty, so no LiveData changes after a like or unlike.
        observable.lifeOnMain(this).netCallback({ })
    }

    /**
     * 翻译评论
     *
     * @param content
     * @param pos
     * @param parentPos
     * @param to 翻译目标语言 默认中文
     */
    fun translate(content: String, pos: Int, parentPos: Int = -1, to: String = "zh") {
        // The translation call runs inside map on the IO scheduler, so it does not block the main
        // thread.
        val observable = Observable.just(content).subscribeOn(Schedulers.io()).map {
            model.translate(content, to)
        }

        observable.lifeOnMain(this@CommentViewModelV2).netCallback({
            // Uses the first result's dst; if there is no result, an empty string is published.
            translateResult.value = Triple(pos, parentPos, it.transResult?.firstOrNull()?.dst ?: "")
        }, {
            ToastUtil.showCenter("翻译失败")
        })
    }

}
