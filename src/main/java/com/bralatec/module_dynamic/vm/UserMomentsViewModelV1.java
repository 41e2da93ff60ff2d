/*
 * Earlier paged view model for the same two profile lists. Lists are keyed by Integer tags in
 * BasePagedViewModelV1: 1 for own moments, 2 for liked moments. config stores the user id read by
 * every request, so it must run before any load. The explicit load methods compute the page and
 * call requestPageData directly. loadMomentsData instead hands the page type to the base
 * loadPagedData, and getPageRequestObservable builds the request for a given tag. Draft counting
 * works as in the newer view model.
 */
package com.bralatec.module_dynamic.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.vm.BasePagedViewModelV1;
import com.bralatec.module_publish.bean.PublishBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.concurrent.Callable;

@Deprecated
public class UserMomentsViewModelV1 extends BasePagedViewModelV1 {

    private MutableLiveData<Integer> userDraftStats = new MutableLiveData<>();

    /**
     * Null until config runs; passed unchanged to the model.
     */
    private String mUserId;
    private int mPageSize = 10;

    /**
     * getPageRequestObservable compares against literal 1 and 2, so these values must stay 1 and
     * 2.
     */
    public int mTypeMoments = 1;
    public int mTypeLikes = 2;

    public UserMomentsViewModelV1() {

    }


    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    public void config(String userId) {
        mUserId = userId;
    }

    public int getPageSize() {
        return mPageSize;
    }

    // Draft

    public MutableLiveData<Integer> getUserDraftStatsNotifier() {
        return userDraftStats;
    }

    /**
     * Posts 0 when no user id above 0 is set, and posts the result whatever the success flag says.
     */
    public void loadDraftStats() {
        RxJavas.executeTask(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int allCount = 0;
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

    public void loadUserMoments(boolean initialLaunch, boolean reset) {
        {
            // Autoboxing makes the tag equal to the Integer 1 tested in getPageRequestObservable.
            Integer tag = mTypeMoments;
            int page = nextPage(tag, reset);
            // The observable is built eagerly from the page computed just above and the stored
            // user id.
            requestPageData(getModel().loadUserMoments(page, mPageSize, mUserId), initialLaunch, tag, page, reset);
        }
    }

    public void loadUserLikedMoments(boolean initialLaunch, boolean reset) {
        Integer tag = mTypeLikes;
        int page = nextPage(tag, reset);
        requestPageData(getModel().loadUserLikedMoments(page, mPageSize, mUserId), initialLaunch, tag, page, reset);
    }

    /**
     * The page type itself serves as the tag, with no next-page arguments.
     */
    public void loadMomentsData(int pageType, boolean initialLaunch, boolean reset) {
        super.loadPagedData(pageType, null, initialLaunch, reset);
    }

    @Override
    protected Observable getPageRequestObservable(Object typeTag, Object nextPageArgs, boolean clearData) {
        // The page is derived again from the tag and clearData; tags other than 1 and 2 yield
        // null.
        int page = nextPage(typeTag, clearData);
        if (typeTag.equals(1)) {
            return getModel().loadUserMoments(page, mPageSize, mUserId);
        } else if (typeTag.equals(2)) {
            return getModel().loadUserLikedMoments(page, mPageSize, mUserId);
        }

        return null;
    }

    public List<DynamicWrapperEntity> getMomentsCacheData(int pageType) {
        // pageType doubles as the tag here because the tags are the page-type ints.
        return getCurrentData(pageType);
    }

    public int getMomentsPage(int pageType) {
        // Same tag convention: page type 1 or 2 reads that list's current page.
        return currentPage(pageType);
    }

    /**
     * Forwards every argument unchanged to the base implementation.
     */
    @Override
    public void loadPagedData(Object typeTag, Object nextPageArgs, boolean initialLaunch, boolean reset) {
        super.loadPagedData(typeTag, nextPageArgs, initialLaunch, reset);
    }
}
