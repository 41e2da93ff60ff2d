/*
 * Sends follow/unfollow, like/unlike, comment-post and comment-delete requests through the base
 * view model, each keyed by a string tag built from hash codes of its arguments. Each public
 * method builds the tag and, if given an observer, attaches it to that tag: bound to the owner's
 * lifecycle when an owner is passed, forever otherwise. It then wraps a model call in a fetch
 * lambda and hands it to requestDataInternal or requestOrLoadData. Follow and like calls return
 * early while a request with the same tag is in flight. Their category numbers let the cancel
 * methods drop every request of one kind at once.
 */
package com.bralatec.lib_base.vm

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.ToastUtil
import io.reactivex.rxjava3.core.Observable

open class CommonUserViewModel : BaseUserViewModel() {

    /**
     * Category ids passed with each request and used by cancelRequests. They differ from each
     * other and from the 0 given to comment removal, so each cancel method targets one kind only.
     */
    private val mCategoryLikeOrUnlike: Int = 10
    private val mCategoryFollowOrUnfollow: Int = 11

    /**
     * The false flag gives a tag ending in 0, while following the same user ends in 1, so follow
     * and unfollow of one user are not treated as duplicates of each other.
     */
    fun unfollowUser (
        showLoading: Boolean,
        followUserId: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>>?
    ) {
        followUserInternal(showLoading, false, followUserId, owner, observer)
    }
    fun followUser (
        showLoading: Boolean,
        followUserId: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>>?
    ) {
        followUserInternal(showLoading, true, followUserId, owner, observer)
    }

    /**
     * Cancels every pending follow and unfollow request, whatever the user.
     */
    fun cancelFollowUserRequest() {
        cancelRequests(mCategoryFollowOrUnfollow)
    }

    private fun followUserInternal(
        showLoading: Boolean,
        followUser: Boolean,
        followUserId: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>>?
    ) {
        val tag = createFollowUserTag(followUserId, followUser)
        // A repeat call for the same user and direction returns before its observer is registered,
        // so that caller's observer is never attached.
        if (isInRequest(tag)) {
            Log.e("CommonViewModel", "[followUserInternal]isInRequest for same args")
            return
        }

        val category = mCategoryFollowOrUnfollow
        // The lambda is invoked right away at the request call, so toLong runs there; a
        // non-numeric id throws NumberFormatException before any request starts.
        val fetch: () -> Observable<RelationUserEntity> = {

            if (followUser) {
                model.followUser(followUserId.toLong())
            } else {
                // The cancel response is mapped to a stub user so both branches emit
                // RelationUserEntity, the type the observer's Tuple5 carries.
                model.cancelFollowUser(followUserId.toLong(), true).map {
                    RelationUserEntity.createStubUser()
                }
            }
        }

        // Shows a success toast for the chosen direction and returns false; its four parameters
        // are not read.
        val dataHandler: (Any?, Int, Any?, Any?) -> Boolean = { requestType, exceptionState, arg, data ->
            if (followUser) {
                ToastUtil.showCenter("关注成功")
            } else {
                ToastUtil.showCenter("取消关注成功")
            }
            false
        }

        if (observer != null) {
            // Earlier observers on this tag are dropped first, so calling again with a new
            // observer does not leave an old one attached.
            removeObservers(tag)
            if (owner == null) {
                observeForever(tag, observer)
            } else {
                observe(tag, owner, observer)
            }
        }

        // The ArgsWrapper carries the user id so observers can tell which user a result belongs
        // to.
        requestDataInternal(fetch(), showLoading, tag, category,
            ArgsWrapper(followUserId), false, dataHandler, true, null)
    }

    fun cancelLikeOrUnLikeRequest() {
        cancelRequests(mCategoryLikeOrUnlike)
    }

    fun markLikeOrUnLike(
        showLoading: Boolean,
        isLike: Boolean,
        id: String,
        subject: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, Boolean, BusinessErrorException>>?
    ) {
        // For example, id "42", subject "post" and isLike true give "tag_like_" followed by the
        // two hash codes and "_1".
        val tag = createLikeOrUnlikeTag(id, subject, isLike)
        if (isInRequest(tag)) {
            Log.e("CommonViewModel", "[markLikeOrUnLike]isInRequest for same args")
            return
        }

        val category = mCategoryLikeOrUnlike
        val fetch: () -> Observable<Boolean> = {
            model.doLikeOrCancel(isLike, id, subject, true)
        }

        if (observer != null) {
            removeObservers(tag)
            if (owner == null) {
                observeForever(tag, observer)
            } else {
                observe(tag, owner, observer)
            }
        }

        // No data handler is passed, so unlike following, no toast is shown.
        requestDataInternal(fetch(), showLoading, tag, category,
            ArgsWrapper(id),false, null, true, null)
    }

    open fun postCommonFirstLevelComment(
        showLoading: Boolean,
        content: String,
        subjectId: String,
        subject: String
    ) {
        // Passes no owner or observer, so the result reaches only observers registered earlier
        // through observePostCommonComment with the same content and subject id.
        postCommonComment(showLoading, content, subjectId, subject,
            null, null, null, null,
            null)
    }

    open fun postCommonComment(
        showLoading: Boolean,
        content: String,
        subjectId: String,
        subject: String,
        firstLevelCommentId: String?,
        replyCommentId: String?,
        secondLevelReplyUserId: Long?,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, PagedArgsWrapper<Tuple5<String, String, String, String, Long>>, CommentEntity, BusinessErrorException>>?
    ) {
        // The content is part of the tag, so two different comments on one subject get separate
        // tags; null ids are formatted as the text "null".
        val tag = retrieveCommonCommentTag(content, subjectId, firstLevelCommentId, replyCommentId, secondLevelReplyUserId)
        val wrapper = ArgsWrapper(Tuple5(content, subjectId, firstLevelCommentId, replyCommentId, secondLevelReplyUserId))
        // No in-flight check or observer removal happens here; calling again with the same
        // arguments registers the observer again on the same tag.
        if (observer != null) {
            if (owner == null) {
                observeForever(tag, observer)
            } else {
                observe(tag, owner, observer)
            }
        }
        val fetch: () -> Observable<CommentEntity> = {
            model.postComment(content, subject, subjectId, firstLevelCommentId, replyCommentId, secondLevelReplyUserId, null)
        }
        // Unlike the follow and like paths, the fetch lambda itself is passed rather than its
        // result.
        this.requestOrLoadData(fetch, showLoading, tag, wrapper, false,
            false, true, null )
    }

    open fun observePostCommonComment(
        content: String,
        subjectId: String,
        firstLevelCommentId: String?,
        replyCommentId: String?,
        secondLevelReplyUserId: Long?,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, PagedArgsWrapper<Tuple5<String, String, String, String, Long>>, CommentEntity, BusinessErrorException>>?
    ) {
        // Rebuilds the same tag as postCommonComment, so the arguments must match the post call
        // exactly for the observer to see its result.
        val tag = retrieveCommonCommentTag(content, subjectId, firstLevelCommentId, replyCommentId, secondLevelReplyUserId)
        // Both owner and observer are forced non-null; passing null throws NullPointerException.
        observe(tag, owner!!, observer!!)
    }

    open fun removeCommonComment(
       showLoading: Boolean,
       commentId: String,
       owner: LifecycleOwner?,
       observer: AutoRemoveObserver<Tuple5<Any, Boolean, ArgsWrapper<String>, String, BusinessErrorException>>?
    ) {
        val tag = retrieveRemoveCommonCommentTag(commentId)
        if (observer?.isAutoClear() == true) {
            observer.viewModel = this
        }
        // Only a pending removal of this same comment is cancelled first, so removals of other
        // comments and other category-0 requests still in flight keep running.
        cancelRequest(tag)
        if (observer != null) {
            if (owner == null) {
                observeForever(tag, observer)
            } else {
                observe(tag, owner, observer)
            }
        }
        val wrapper = ArgsWrapper(commentId)
        val fetch: () -> Observable<String> = {
            model.deleteComment(commentId)
        }
        // Category 0 is passed, so cancelLikeOrUnLikeRequest and cancelFollowUserRequest do not
        // touch comment removals.
        this.requestOrLoadData(fetch, showLoading, tag, 0, wrapper, false,
            false, null, true, null )
    }

    private fun createFollowUserTag(followUserId: String, followUser: Boolean): Any {
        return "tag_follow_${followUserId.hashCode()}_${if (followUser) 1 else 0}"
    }

    private fun createLikeOrUnlikeTag(id: String, subject: String, like: Boolean): Any {
        return String.format("tag_like_%s_%s_%s",
            id.hashCode(), subject.hashCode(),  if (like) 1 else 0)
    }

    private fun retrieveCommonCommentTag(
        content: String,
        id: String,
        firstLevelCommentId: String?,
        replyCommentId: String?,
        secondLevelReplyUserId: Long?,
    ): Any {
        // The reply user id is formatted as its raw value, while the string arguments appear only
        // as hash codes.
        return String.format("tag_post_comment_%s_%s_%s_%s_%s",
            content.hashCode(), id.hashCode(), firstLevelCommentId?.hashCode(),
            replyCommentId?.hashCode(), secondLevelReplyUserId)
    }

    private fun retrieveRemoveCommonCommentTag(id: String): Any {
        return String.format("tag_remove_comment_%s", id.hashCode())
    }
}
