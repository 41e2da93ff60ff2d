/*
 * A view model for a film detail screen that routes every request through the inherited tag-keyed
 * request and observe machinery. Each operation formats a string tag from a film or comment id,
 * and callers observe that tag to receive a Tuple5 of tag, flag, args, data and error. Integer
 * categories group requests so that a new comments, sub-comments, like or remove request can
 * cancel the previous one in the same category. Loading a comments page also caches the total
 * comment count under its own tag, and a refresh clears cached sub-comment lists for the returned
 * comments.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public class FilmDetailViewModel extends FilmListViewModel {

    private int mTagBase = 500;
    /**
     * Categories are offsets from 5000 (comments 5001, sub-comments 5002, like 5003, remove 5004);
     * firstPageNo and pageSize compare by value, so each must stay distinct.
     */
    private int mCategoryBase = 5000;
    private int mCategoryCommentsList = mCategoryBase + 1;
    private int mCategorySubCommentsList = mCategoryBase + 2;
    private int mCategoryLike = mCategoryBase + 3;
    private int mCategoryRemoveComment = mCategoryBase + 4;

    /**
     * Both comment lists are zero-based; every other category keeps the parent's numbering.
     */
    @Override
    protected int firstPageNo(Object tag, int category) {
        if (category == mCategoryCommentsList || category == mCategorySubCommentsList) {
            return 0;
        } else {
            return super.firstPageNo(tag, category);
        }
    }

    /**
     * Top-level comments come 20 per page, while sub-comments use 1000 so a comment's replies
     * normally arrive in a single request.
     */
    @Override
    public int pageSize(Object tag, int category) {
        if (category == mCategoryCommentsList) {
            return 20;
        } else if (category == mCategorySubCommentsList) {
            return 1000;
        } else {
            return super.pageSize(tag, category);
        }
    }

    /**
     * These getters pass a null tag because both overrides decide by category alone.
     */
    public int getCommentsFirstPageNo() {
        return firstPageNo(null, mCategoryCommentsList);
    }

    public int getSubCommentsFirstPageNo() {
        return firstPageNo(null, mCategorySubCommentsList);
    }

    public int getFilmCommentPageSize() {
        return pageSize(null, mCategoryCommentsList);
    }

    public int getFilmSubCommentPageSize() {
        return pageSize(null, mCategorySubCommentsList);
    }

    /**
     * For filmId "42" this yields "tag_film_detail_42"; the distinct prefixes keep detail and chat
     * group results on separate tags.
     */
    private Object retrieveFilmDetailTag(String filmId) {
        return String.format("tag_film_detail_%s", filmId);
    }

    private Object retrieveFilmChatGroupTag(String filmId) {
        return String.format("tag_film_group_%s", filmId);
    }

    public void observeFilmRelatedChatGroup(String filmId, LifecycleOwner lifecycleOwner,
                                            Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, BaseChatGroupEntity, BusinessErrorException>> observer, boolean autoRemoveObserver) {
        Object tag = retrieveFilmChatGroupTag(filmId);

        if (autoRemoveObserver) {
            observe(tag, lifecycleOwner, AutoRemoveObserver.wrap(this, observer));
        } else {
            observe(tag, lifecycleOwner, observer);
        }
    }

    public void getFilmRelatedChatGroup(String filmId, boolean showLoading, boolean dismissLoadingOnError) {
        Object tag = retrieveFilmChatGroupTag(filmId);
        ArgsWrapper<String> argsWrapper = new ArgsWrapper<>(filmId, false);

        // The chat group request passes false in the ArgsWrapper's second slot, where
        // loadFilmDetail passes its refresh flag.
        requestOrLoadData(() -> getModel().getFilmRelatedChatGroup(filmId),
                showLoading,
                tag, argsWrapper, true, true, dismissLoadingOnError, null);
    }

    public void loadFilmDetail(String filmId, boolean showLoading, boolean dismissLoadingOnError, boolean refresh) {
        Object tag = retrieveFilmDetailTag(filmId);
        ArgsWrapper<String> argsWrapper = new ArgsWrapper<>(filmId, refresh);

        requestOrLoadData(() -> getModel().getFilmDetail(filmId),
                showLoading,
                tag, argsWrapper, true, !refresh, dismissLoadingOnError, null);
    }

    public void observeFilmDetail(String filmId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserRelatedFilmDetailEntity, BusinessErrorException>> observer) {
        observe(retrieveFilmDetailTag(filmId), lifecycleOwner, observer);
    }

    /**
     * Reads whatever the last detail load stored under the film's tag; it starts no request.
     */
    public UserRelatedFilmDetailEntity getFilmDetail(String filmId) {
        return getCurrentData(retrieveFilmDetailTag(filmId));
    }

    private Object getComments(String filmId) {
        return String.format("tag_film_comments_%s", filmId);
    }

    /**
     * 评论列表
     */
    private Object retrieveFilmCommentsTag(String filmId) {
        return String.format("tag_film_comments_%s", filmId);
    }

    /**
     * 子评论列表
     */
    private Object retrieveFilmSubCommentsTag(String commentId) {
        return String.format("tag_film_subcomments_%s", commentId);
    }

    /**
     * These three read paging state held under the comments tag, so they reflect only pages
     * already loaded through loadFilmComments.
     */
    public int getFilmCommentPage(String filmId) {
        return currentPage(retrieveFilmCommentsTag(filmId));
    }

    public List<CommentEntity> getFilmComments(String filmId) {
        return getCurrentPageData(retrieveFilmCommentsTag(filmId));
    }

    public boolean checkFilmCommentsPageDataEnd(String filmId) {
        return checkPageDataEnd(retrieveFilmCommentsTag(filmId));
    }

    public void loadFilmComments(boolean showLoading, boolean refresh, String filmId) {
        loadFilmComments(showLoading, refresh, filmId, true);
    }

    public void loadFilmComments(boolean showLoading, boolean refresh, String filmId, boolean cancelLastRequest) {
        Object tag = retrieveFilmCommentsTag(filmId);
        int category = mCategoryCommentsList;

        // Only with cancelLastRequest is an in-flight comments request replaced; its loading UI is
        // dismissed before the request is cancelled.
        if (cancelLastRequest && isInRequest(category)) {
            Object oldTag = getInRequestAndLoadingTag(category);
            if (oldTag != null) {
                dismissLoadingUi(oldTag);
            }
            cancelRequests(category);
        }

        // nextPage resets to the first page on refresh, so with zero-based paging the first
        // request is page 0 and a load-more after it is page 1.
        final int page = nextPage(tag, category, refresh);
        int pageSize = pageSize(tag, category);
        // 2: refresh, 1: first page, 3: load more
        int type = refresh ? 2 : (page == firstPageNo(tag, category) ? 1 : 3);

        // doOnNext runs on the main thread before the item passes downstream to
        // loadPagedCollectionData, so the count cache and sub-comment cache clearing happen before
        // comment observers see the page.
        loadPagedCollectionData(() -> (io.reactivex.rxjava3.core.Observable) getModel().loadComments(page, pageSize, filmId, "FILM").observeOn(AndroidSchedulers.mainThread()).doOnNext(
                        new Consumer<CommentCollectionEntity>() {
                            @Override
                            public void accept(CommentCollectionEntity commentCollectionEntity) throws Throwable {
                                cacheFilmCommentCount(commentCollectionEntity, filmId);

                                List<CommentEntity> dataList = commentCollectionEntity.dataList();
                                // On refresh the cached sub-comment list of each returned comment
                                // is dropped, so expanding it later fetches fresh replies; a null
                                // list skips this.
                                if (refresh && dataList != null) {
                                    for (CommentEntity commentEntity : dataList) {
                                        Object subCommentsDataTag = retrieveFilmSubCommentsTag(commentEntity.getId());
                                        removeCacheData(subCommentsDataTag);
                                    }
                                }
                            }
                        }
                ),
                showLoading, tag, category, page, pageSize, filmId, type, true, null, true, null);
    }

    /**
     * These three overrides only delegate to the parent, so notification behaves exactly as
     * inherited.
     */
    @Override
    protected void notifyRequestData(Object tag, Object data, Object args, boolean isData) {
        super.notifyRequestData(tag, data, args, isData);
    }

    @Override
    protected void notifyRequestData(Object tag, Object data, Object args) {
        super.notifyRequestData(tag, data, args);
    }

    @Override
    protected void notifyRequestData(Object tag, int category, Object data, Object args, boolean isCached) {
        super.notifyRequestData(tag, category, data, args, isCached);
    }

    private Object retrieveFilmCommentsCountTag(String filmId) {
        return String.format("tag_film_comments_count_%s", filmId);
    }

    private void cacheFilmCommentCount(CommentCollectionEntity dataEntity, String filmId) {
        // The count is cached as page 0 under its own tag, separate from the comment pages, so
        // getFilmCommentsCount can read it without touching paging state.
        cacheData(retrieveFilmCommentsCountTag(filmId), 0, dataEntity.totalCount(), null, true);
    }

    public Integer getFilmCommentsCount(String filmId) {
        return getCurrentData(retrieveFilmCommentsCountTag(filmId));
    }

    public void observeFilmComments(String filmId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, CommentCollectionEntity, BusinessErrorException>> observer) {
        observe(retrieveFilmCommentsTag(filmId), lifecycleOwner, observer);
    }

    public void loadFilmSubComments(boolean showLoading, boolean refresh, String commentId) {
        loadFilmSubComments(showLoading, refresh, commentId, true);
    }

    public void loadFilmSubComments(boolean showLoading, boolean refresh, String commentId, boolean cancelLastRequest) {
        Object tag = retrieveFilmSubCommentsTag(commentId);
        int category = mCategorySubCommentsList;

        // Same cancel-and-dismiss step as for top-level comments, scoped to the sub-comments
        // category.
        if (cancelLastRequest && isInRequest(category)) {
            Object oldTag = getInRequestAndLoadingTag(category);
            if (oldTag != null) {
                dismissLoadingUi(oldTag);
            }
            cancelRequests(category);
        }

        final int page = nextPage(tag, category, refresh);
        // The commentId passed as tag is ignored by the override, which picks 1000 from the
        // category.
        int pageSize = pageSize(commentId, mCategorySubCommentsList);

        // Unlike the comments list, this passes the refresh flag directly instead of a computed
        // load type.
        loadPagedData(() -> getModel().loadSubComments(page, pageSize, commentId),
                showLoading, tag, category, page, pageSize, commentId, refresh, null, true, null);
    }

    public void observeFilmSubComments(String commentId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CommentEntity>, BusinessErrorException>> observer) {
        observe(retrieveFilmSubCommentsTag(commentId), lifecycleOwner, observer);
    }

    /**
     * For commentId "a" the tag is "tag_film_remove_comment_97", since the string's hashCode is
     * 97.
     */
    private Object retrieveRemoveFilmCommentTag(String commentId) {
        return String.format("tag_film_remove_comment_%s", commentId.hashCode());
    }

    private Object retrieveFilmCommentTag(String commentContent, String filmId, String commentId, Long replyUserId) {
        // commentContent and filmId must be non-null because hashCode is called on them; a null
        // commentId or replyUserId is formatted as the text "null".
        return String.format("tag_film_post_comment_%s_%s_%s_%s", commentContent.hashCode(),
                filmId.hashCode(), commentId == null ? null : commentId.hashCode(),
                replyUserId == null ? null : replyUserId);
    }

    /**
     * The observer is registered on the tag before the request starts, and any earlier remove
     * request is cancelled first.
     */
    public void removeFilmComment(boolean showLoading, String commentId, LifecycleOwner lifecycleOwner,
                                  AutoRemoveObserver<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>> observer) {
        Object tag = retrieveRemoveFilmCommentTag(commentId);
        // An auto-clearing observer is given this view model so it can take part in the view
        // model's observer handling.
        if (observer != null && observer.isAutoClear()) {
            observer.setViewModel(this);
        }

        int category = mCategoryRemoveComment;
        cancelRequests(category);
        observe(tag, lifecycleOwner, observer);

        ArgsWrapper<String> argsWrapper = new ArgsWrapper<>(commentId);
        requestOrLoadData(() -> getModel().deleteComment(commentId),
                showLoading, tag, category, argsWrapper, false, false, null, true, null);
    }

    /**
     * A first-level comment has no parent comment, reply target or reply user, so those three are
     * null.
     */
    public void postFilmFirstLevelComment(boolean showLoading, String commentContent, String filmId,
                                          List<Long> atUsers) {
        postFilmComment(showLoading, commentContent, filmId, null, null, null, atUsers);
    }

    /**
     * To receive a post's result the caller must pass the same content, film id, first-level
     * comment id and reply user id that postFilmComment used, or the tags will differ.
     */
    public void observePostFilmComment(String commentContent, String filmId, String commentId,
                                       Long replyUserId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean,
                    ArgsWrapper<Tuple4<String, String, String, Long>>, CommentEntity, BusinessErrorException>> observer) {
        observe(retrieveFilmCommentTag(commentContent, filmId, commentId, replyUserId), lifecycleOwner, observer);
    }

    public void postFilmComment(boolean showLoading, String commentContent, String filmId, String firstLevelCommentId,
                                String replyCommentId, Long replyUserId, List<Long> atUsers) {

        Object tag = retrieveFilmCommentTag(commentContent, filmId, firstLevelCommentId, replyUserId);
        // The args repeat the four values that make up the tag; replyCommentId and atUsers are in
        // neither, so two posts differing only in those share a tag.
        ArgsWrapper<Tuple4<String, String, String, Long>> args = new ArgsWrapper<>(new Tuple4<>(commentContent, filmId, firstLevelCommentId, replyUserId));

        requestOrLoadData(() -> getModel().postComment(commentContent, "FILM", filmId, firstLevelCommentId, replyCommentId, replyUserId, atUsers),
                showLoading, tag, args, false, false, true, null);
    }

    /**
     * Like works like removeFilmComment: bind an auto-clearing observer, cancel any earlier like
     * request, observe, then request.
     */
    public void likeCommentOrCancel(boolean showLoading, boolean like, String commentId, LifecycleOwner lifecycleOwner,
                                    AutoRemoveObserver<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>> observer) {

        if (observer != null && observer.isAutoClear()) {
            observer.setViewModel(this);
        }

        int category = mCategoryLike;
        cancelRequests(category);

        Object tag = retrievePostLikeTag(commentId, like);
        observe(tag, lifecycleOwner, observer);

        ArgsWrapper<String> argsWrapper = new ArgsWrapper<>(commentId, true);
        requestOrLoadData(() -> getModel().doLikeOrCancel(like, commentId, "COMMENT"), showLoading, tag, category, argsWrapper, false, false, null, true, null);
    }

    /**
     * The like flag is part of the tag, so liking gives "…_1" and cancelling gives "…_0", keeping
     * the two results on different observers.
     */
    private Object retrievePostLikeTag(String commentId, boolean like) {
        return String.format("tag_comment_like_%s_%s", commentId.hashCode(), (like ? 1 : 0));
    }
}
