/*
 * Pages two lists for a user's profile: the user's own moments and the moments they liked. Each
 * list is mapped between a public page type (1 or 2), a private request tag and a category number
 * used by the shared paged base. The draft count is read from the local publish DAO on a
 * background task. Deletion is forwarded to the model and the outcome is posted to a LiveData.
 * When another user's moments load, each page is zipped with that user's profile, hidden entries
 * are flagged, and onRequestSuccess removes them after the base success handling.
 */
package com.bralatec.module_dynamic.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.DynamicDataHelper;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.vm.CommonUserViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.module_publish.bean.PublishBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public class UserMomentsViewModel extends CommonUserViewModel {

    /**
     * Posts 0 when no signed-in user id above 0 exists.
     */
    private MutableLiveData<Integer> userDraftStats = new MutableLiveData<>();

    /**
     * Used both as the reported page size for page types 1 and 2 and as the size sent in each
     * request.
     */
    private int mPageSize = 10;

    /**
     * Request tags keying the base class's per-list state; requestTagToPageType maps them to page
     * types 1 and 2 by equals.
     */
    Object mTagMoments = "user_moments";
    Object mTagLikedMoments = "user_liked_moments";

    /**
     * These categories route firstPageNo and pageSize through the page-type lookups; any other
     * category falls back to the base.
     */
    protected int mCategoryMoments = 21;
    protected int mCategoryLikes = 22;

    /**
     * Receives the deleted moment's id on success, or null on failure.
     */
    public MutableLiveData<String> deleteMoment = new MutableLiveData<>();

    /**
     * For the two categories here a tag other than the two request tags throws
     * IllegalArgumentException.
     */
    @Override
    protected int firstPageNo(Object tag, int category) {
        if (mCategoryMoments == category || mCategoryLikes == category) {
            return firstPageNo(requestTagToPageType(tag));
        }

        return super.firstPageNo(tag, category);
    }

    @Override
    protected int pageSize(Object tag, int category) {
        if (mCategoryMoments == category || mCategoryLikes == category) {
            return getPageSize(requestTagToPageType(tag));
        }

        return super.pageSize(tag, category);
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    /**
     * Both page types start at 1; any other value takes the base default.
     */
    public int firstPageNo(int pageType){
        if (pageType == 1) {
            return 1;
        } else if (pageType == 2) {
            return 1;
        } else {
            return getDefaultFirstPageNo();
        }
    }

    /**
     * Both page types get mPageSize, 10; others take the base default.
     */
    public int getPageSize(int pageType) {
        if (pageType == 1) {
            return mPageSize;
        } else if (pageType == 2) {
            return mPageSize;
        } else {
            return getDefaultPageSize();
        }
    }

    /**
     * Page types other than 1 and 2 throw IllegalArgumentException through pageTypeToRequestTag.
     */
    public int getMomentsLoadedPage(int pageType) {
        return currentPage(pageTypeToRequestTag(pageType));
    }

    private Object pageTypeToRequestTag(int pageType) {
        Object tag;
        if (pageType == 1) {
            tag = mTagMoments;
        } else if (pageType == 2) {
            tag = mTagLikedMoments;
        } else {
            throw new IllegalArgumentException("Unknown pageType=" + pageType);
        }
        return tag;
    }

    private int requestTagToPageType(Object tag) {
        int pageType;
        if (mTagMoments.equals(tag)){
            pageType = 1;
        } else if (mTagLikedMoments.equals(tag)) {
            pageType = 2;
        } else {
            throw new IllegalArgumentException("Unknown tag=" + tag);
        }
        return pageType;
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, PagedArgsWrapper, List<DynamicWrapperEntity>, BusinessErrorException>>

    getMomentDataNotifier(int pageType) {
        // The cast through raw UnPeekLiveData lets the per-tag notifier be returned with its tuple
        // type; generic element types are not checked at runtime.
        return (UnPeekLiveData<Tuple5<Object, Boolean, PagedArgsWrapper, List<DynamicWrapperEntity>, BusinessErrorException>>) (UnPeekLiveData) getNotifier(pageTypeToRequestTag(pageType));
    }

    public boolean checkPageDataEnd(int pageType) {
        return checkPageDataEnd(pageTypeToRequestTag(pageType));
    }

    @Override
    protected void checkPageDataEndInternal(Object tag, int category,
                                            List<?> pagedDataResponse, PagedArgsWrapper<?> pagedArgsWrapper) {
        // After the base check, any non-empty response sets this tag's end-hint entry to false,
        // overriding what the base stored.
        super.checkPageDataEndInternal(tag, category, pagedDataResponse, pagedArgsWrapper);
        if (pagedDataResponse.size() > 0) {
            pageDataEndHintContainer(true).put(tag, false);
        }
    }

    // Draft

    public MutableLiveData<Integer> getUserDraftStatsNotifier() {
        return userDraftStats;
    }

    public void loadDraftStats() {
            RxJavas.executeTask(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int allCount = 0;
                // The count stays 0 unless a user id above 0 is set; the callback posts the result
                // whatever isForSuccess says.
                if (UserManager.getInstance().getUserId() > 0) {
                    long userId = UserManager.getInstance().getUserId();
                    allCount = PublishBean.getDao().getAllCount(userId);
                }
                return allCount;
            }
        }, new RxJavas.TaskCallback<Integer>() {

            @Override
            public void onTaskFinished(boolean isForSuccess, Integer result, Throwable throwable) {
                userDraftStats.postValue(result);
            }
        }, true);
    }

    /**
     * A null userId or the signed-in user's own id loads directly with no visibility marking; any
     * other id takes the zipped path.
     */
    public void loadUserMoments(final String userId, boolean initialLaunch, boolean reset) {
        Object tag = mTagMoments;
        int category = mCategoryMoments;

        // Page and size are computed once, before the request is built, and passed to
        // loadPagedData alongside it.
        int page = nextPage(tag, category, reset);
        int pageSize = pageSize(tag, category);

        loadPagedData(new Function0<Observable<List<DynamicWrapperEntity>>>() {
            @Override
            public Observable<List<DynamicWrapperEntity>> invoke() {
                if (userId == null || UserManager.getInstance().isMe(userId)) {
                    // mPageSize is sent, not pageSize; both are 10 for this category.
                    return getModel().loadUserMoments(page, mPageSize, userId);
                } else {
                    // Each page is zipped with the user's profile, and the moments this viewer may
                    // not see are marked, so onRequestSuccess removes them.
                    return Observable.zip(getUserInf(userId),
                            getModel().loadUserMoments(page, mPageSize, userId),
                            new MarkInvisibleFunction(UserMomentsViewModel.this));
                }
            }
        }, initialLaunch, tag, category, page, pageSize, 1, reset, null, true, null);
    }

    @Override
    protected void onRequestSuccess(boolean disposed, Object tag, int category, Object data, Object args) {
        // Base handling runs first; only the moments tag is then filtered, in place on the same
        // list object, so liked moments keep every entry.
        super.onRequestSuccess(disposed, tag, category, data, args);
        if (mTagMoments.equals(tag) && data instanceof List) {
            filterInvisibleItems((List<DynamicWrapperEntity>) data);
        }
    }

    /**
     * Flags without removing. MOMENT entries are flagged when open type is PRIVATE, or FRIEND with
     * relation other than 4: relation 2 is flagged, relation 4 kept. Other subjects and open types
     * stay unflagged. A null list is ignored, and user must be non-null once a FRIEND moment
     * appears.
     */
    final void markInvisibleItems(List<DynamicWrapperEntity> all, UserProfileEntity user) {
        if (all == null) {
            return;
        }

        ListIterator<DynamicWrapperEntity> ite = all.listIterator();
        while (ite.hasNext()) {
            DynamicWrapperEntity current = ite.next();
            String subject = DynamicDataHelper.extractMomentSubject(current);
            if ("MOMENT".equals(subject)) {
                String openType = current.moment.getOpenType();
                if ("PRIVATE".equals(openType)) {
                    current.setMarkedInvisible(true);
                } else if ("FRIEND".equals(openType)) {
                    // relation 4: friends
                    if (4 != user.getUserRelation()) {
                        current.setMarkedInvisible(true);
                    }
                }
            }
        }
    }

    /**
     * Removal goes through the iterator so iteration stays valid as the list shrinks; the list
     * must support remove.
     */
    private void filterInvisibleItems(List<DynamicWrapperEntity> all) {
        if (all == null) {
            return;
        }

        ListIterator<DynamicWrapperEntity> ite = all.listIterator();
        while (ite.hasNext()) {
            DynamicWrapperEntity current = ite.next();
            if (current.isMarkedInvisible()) {
                ite.remove();
            }
        }
    }

    /**
     * Applies the same rules as markInvisibleItems but removes matching entries at once rather
     * than flagging them.
     */
    private void filterInvisibleItems(List<DynamicWrapperEntity> all, UserProfileEntity user) {
        if (all == null) {
            return;
        }

        ListIterator<DynamicWrapperEntity> ite = all.listIterator();
        while (ite.hasNext()) {
            DynamicWrapperEntity current = ite.next();
            String subject = DynamicDataHelper.extractMomentSubject(current);
            if ("MOMENT".equals(subject)) {
                String openType = current.moment.getOpenType();
                if ("PRIVATE".equals(openType)) {
                    ite.remove();
                } else if ("FRIEND".equals(openType)) {
                    if (4 != user.getUserRelation()) {
                        ite.remove();
                    }
                }
            }
        }
    }

    /**
     * Liked moments always load without profile zipping or visibility marking.
     */
    public void loadUserLikedMoments(final String userId, boolean initialLaunch, boolean reset) {
        Object tag = mTagLikedMoments;
        int category = mCategoryLikes;

        int page = nextPage(tag, category, reset);
        int pageSize = pageSize(tag, category);

        loadPagedData(new Function0<Observable<List<DynamicWrapperEntity>>>() {
            @Override
            public Observable<List<DynamicWrapperEntity>> invoke() {
                return getModel().loadUserLikedMoments(page, mPageSize, userId);
            }
        }, initialLaunch, tag, category, page, pageSize, 2, reset, null, true, null);
    }

    /**
     * Page types other than 1 and 2 do nothing here, whereas the tag lookups throw.
     */
    public void loadMomentsData(String userId, int pageType, boolean initialLaunch, boolean reset) {
        if (pageType == 1) {
            loadUserMoments(userId, initialLaunch, reset);
        } else if (pageType == 2) {
            loadUserLikedMoments(userId, initialLaunch, reset);
        }
    }

    /**
     * The cache is looked up with the page type number itself; the raw List cast lets the untyped
     * result be returned as moment wrappers.
     */
    public List<DynamicWrapperEntity> getMomentsCacheData(int pageType) {
        return (List) getCurrentData(pageType);
    }

    public void removeMomentsCacheData(int pageType) {
        removeCacheData(pageTypeToRequestTag(pageType));
    }

    public boolean removeMomentsCacheData(int pageType, DynamicWrapperEntity dynamic) {
        return removePagedCacheData(pageTypeToRequestTag(pageType), dynamic);
    }

    /**
     * Removes only the first entry whose subject id matches and returns true. It returns false
     * when there is no cached page data or no match. subjectId must be non-null since equals is
     * called on it.
     */
    public boolean removeMomentsCacheData(int pageType, String subjectId) {
        List cacheData =
                getCurrentPageData(pageTypeToRequestTag(pageType));
        if (cacheData != null) {
            ListIterator iterator = cacheData.listIterator();
            while (iterator.hasNext()) {
                DynamicWrapperEntity next = (DynamicWrapperEntity) iterator.next();
                if (subjectId.equals(DynamicDataHelper.extractMomentSubjectId(next))) {
                    iterator.remove();
                    return true;
                }
            }
        }

        return false;
    }

    public void deleteMoment(String momentId){
        // RxLife.toMain ties the subscription to this view model and delivers results on the main
        // thread.
        getModel().deleteMoment(momentId,0L).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                deleteMoment.postValue(momentId);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // Posting null after showing the error lets observers tell a failure apart from
                // the id of a deleted moment.
                ErrorHandler.showErrorMessage(e);
                deleteMoment.postValue(null);
            }
        });
    }
}
