/*
 * Loads, pages, adds, deletes and likes comments, translates text and collects a user's contacts,
 * then hands each result to screens through LiveData fields or a SharedFlow rather than return
 * values. Top-level comments and replies keep separate page counters that live across calls, so
 * repeated calls fetch the following pages. Most requests go through netCallback with
 * lifeOnMain(this), and their success lambdas set LiveData with .value directly. The friends
 * request instead uses its own RxJava observer.
 */
package com.bralatec.lib_common.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CommentViewModel : BaseViewModel() {
    /**
     * Page index for top-level comments. It starts at 0 and advances after every successful load,
     * even an empty one. Only a refresh resets it.
     */
    private var commentPage = 0
    val commentData = MutableLiveData<Pair<Boolean, List<CommentEntityWrapperV2>>>()
    val commentDataOnFail = MutableLiveData<Boolean>()
    /**
     * First is the list position passed to getCommentReplies, so the observer knows which comment
     * the replies belong to.
     */
    val commentChildData = MutableLiveData<Pair<Int, List<CommentEntityWrapperV2>>>()
    val addComment = MutableLiveData<CommentEntityWrapperV2>()
    val deleteComment = MutableLiveData<Int>()
    val allFriends = MutableLiveData<ArrayList<ImUserEntity>>()
    val translateResult = MutableLiveData<Pair<Int, String>>() // 翻译结果

    /**
     * Receives a result only when translate(content, to) gets a translation that is non-blank and
     * differs from the input.
     */
    val postTranslateResult2 = MutableSharedFlow<String>()


    /**
     * Reply page per commentId. A missing key means page 1, so replies start at 1 while top-level
     * comments start at 0. Entries are never removed or reset.
     */
    private var childCommentPage = mutableMapOf<String, Int>()

    fun getComments(
        subjectId: String, subject: String, isRefresh: Boolean = false
    ) {
        // The reset must come before the request so that a refresh asks for page 0.
        if (isRefresh) {
            commentPage = 0
        }

        netCallback(model.loadComments(commentPage, 10, subjectId, subject)
            .lifeOnMain(this), {
            // A null list still emits an empty list and advances the page. The observer then gets,
            // for example, Pair(false, []) when paging past the end.
            if (it.dataList() != null) {
                commentData.value =
                    Pair(isRefresh, CommentEntityWrapperV2.wrapExpandableComments(it.dataList()))
                commentPage++
            } else {
                commentData.value = Pair(isRefresh, ArrayList())
                commentPage++
            }
        }, {
            // The page is not advanced on failure, so a retry asks for the same page. The flag
            // tells the observer whether a refresh or a load-more failed.
            commentDataOnFail.postValue(isRefresh)
        })
    }

    fun getCommentReplies(
        pos: Int,
        commentId: String,
    ) {
        // Example: the first call for "c1" requests page 1, and success stores 2. A failed call
        // leaves the stored page unchanged.
        val page = childCommentPage[commentId] ?: 1
        netCallback(model.getCommentReplies(page, commentId)
            .lifeOnMain(this), {
            commentChildData.value =
                Pair(pos, CommentEntityWrapperV2.wrapExpandableComments(it))
            childCommentPage[commentId] = page + 1
        })
    }

    fun addComment(
        content: String,
        subject: String,
        subjectId: String,
        parentId: String? = null,
        replyUserId: Long? = null,
        atUserIds: List<Long>? = null,
    ) {
        // Passing seven positional arguments with null for replyCommentId selects the overload
        // below.
        addComment(content, subject, subjectId, parentId, null, replyUserId, atUserIds)
    }

    /**
     * 新增评论
     *
     * @param content 评论内容
     * @param subject 评论类型
     * @param subjectId 主体ID
     * @param parentId 父评论
     * @param replyCommentId 评论回复(用于二级评论回复)
     * @param replyUserId 用户ID
     * @param atUserIds @用户ID集合
     */
    fun addComment(
        content: String,
        subject: String,
        subjectId: String,
        parentId: String? = null,
        replyCommentId: String? = null,
        replyUserId: Long? = null,
        atUserIds: List<Long>? = null,
    ) {
        val params = HashMap<String, Any>()

        // A blank input, such as only spaces, stops here with a toast and sends no request.
        if (content.isBlank()) {
            ToastUtil.showCenter("评论不能为空")
            return
        }

        params["content"] = content
        params["subjectId"] = subjectId
        params["subject"] = subject

        // Optional fields are added only when non-null, so the request leaves out those keys
        // instead of sending null values.
        parentId?.run {
            params["parentId"] = this
        }

        replyCommentId?.run {
            params["replyCommentId"] = this
        }

        replyUserId?.run {
            params["replyUserId"] = this
        }

        atUserIds?.run {
            params["atUserIds"] = this
        }

        netCallback(model.addComment(params).lifeOnMain(this), {
            addComment.value = CommentEntityWrapperV2.wrapExpandableComment(it)
        })
    }

    fun deleteComment(
        pos: Int,
        commentId: String,
    ) {
        // Emits the caller's position, not the id, so the observer removes the row by index.
        netCallback(model.deleteComment(commentId).lifeOnMain(this), {
            deleteComment.value = pos
        })
    }

    fun likeStatus(
        status: Boolean, subjectId: String,
    ) {
        // Sends the like or unlike with subject type "COMMENT" and ignores the result.
        netCallback(model.doLikeOrCancel(status, subjectId, "COMMENT")
            .lifeOnMain(this), {
        })
    }

    fun likeStatus(
        status: Boolean, subjectId: String,
        onSuc: (Boolean) -> Unit
    ) {
        netCallback(model.doLikeOrCancel(status, subjectId, "COMMENT")
            .lifeOnMain(this), {
            // The callback runs only on success, and always with true.
            onSuc(true)
        })
    }

    fun translate(pos: Int, content: String, to: String = "zh") {
        // The map ignores the emitted value and calls model.translate with the captured content on
        // the io scheduler.
        val observable = Observable.just(content)
            .subscribeOn(Schedulers.io())
            .map {
                model.translate(content, to)
            }
        netCallback(observable.lifeOnMain(this), {
            // A missing result becomes an empty string, paired with the item's position.
            val result = it.transResult?.firstOrNull()?.dst ?: ""
            translateResult.value = Pair(pos, result)
        }, {
            ToastUtil.showCenter("网络不给力，请检查网络连接")
        })
    }

    fun translate(content: String, to: String = "zh") {
        val observable = Observable.just(content)
            .subscribeOn(Schedulers.io())
            .map {
                model.translate(content, to)
            }
        netCallback(observable.lifeOnMain(this), {
            val result = it.transResult?.firstOrNull()?.dst
            // A null, blank or unchanged result, such as "hello" coming back as "hello", is
            // treated as an unsupported language pair.
            if (result.isNullOrBlank() || result == content) {
                ToastUtil.showCenter("译文语言方向不支持")
            } else {
                // emit is a suspend function, so it is launched in viewModelScope.
                viewModelScope.launch {
                    postTranslateResult2.emit(it.getResultString())
                }
            }
        }, {
            ToastUtil.showCenter("网络不给力，请检查网络连接")
        })
    }


    fun getAllFriends(userId: Long) {
        model.getAllFriends(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                RxJavas.ObserverAdapter<UserAllFriendsWrapperEntity>() {
                override fun onNext(t: UserAllFriendsWrapperEntity) {
                    super.onNext(t)
                    val fansResponses = t.fansResponses
                    val followersResponses = t.followersResponses
                    val friendsResponses = t.friendsResponses
                    val recentContactsResponses = t.recentContactsResponses
                    // The HashSet merges users who appear in several of the four lists, using
                    // ImUserEntity equality. Order is not kept, so the listing order below does
                    // not matter.
                    val allSet = HashSet<ImUserEntity>()
                    listOf<List<RelationUserEntity>?>(
                        recentContactsResponses,
                        friendsResponses,
                        followersResponses,
                        fansResponses
                    ).forEach { list ->
                        list?.forEach { data ->
                            data.otherUser?.let { entity ->
                                allSet.add(entity)
                            }
                        }
                    }
                    allFriends.postValue(ArrayList(allSet))
                }

                // Errors go only to the adapter's handling, and allFriends keeps its previous
                // value.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })

    }
}
