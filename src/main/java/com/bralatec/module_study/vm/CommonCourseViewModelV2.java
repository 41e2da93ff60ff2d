/*
 * Drives course requests through the tag-keyed request and paging helpers of BasePagedViewModel.
 * Each operation is identified by a string tag: observers subscribe to that tag, and results are
 * kept under it. Recommended courses are loaded page by page through loadPagedDataAuto, read back
 * with getRecommendedCourses and delivered to the observer set in observeLoadRecommendedCourses,
 * so all three share mTagRecommendedCourses. Playback progress uploads get a separate tag for each
 * period and play record.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public class CommonCourseViewModelV2 extends BasePagedViewModel {

    private String mTagRecommendedCourses = "tag_course_recommended";

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    /**
     * Both request hooks return null; every request in this class is built inside its public
     * method and handed straight to the base helpers.
     */
    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    public void uploadCourseProcess(String periodId, String playRecordId, long process, long duration, long userId){
        // Keying on period and play record gives different records separate tags. For example,
        // period p1 with record r9 yields uploadCourseProcessp1r9.
        String tag = "uploadCourseProcess" + periodId + playRecordId;
        // userId is sent as a string; the callback ignores the returned study record and just
        // returns true.
        requestOrLoadData(getModel().uploadCourseProcess(periodId, playRecordId, process, duration, String.valueOf(userId)),
                false, tag, 0, null, false, false, new Function4<Object, Integer, Object, CourseStudyRecordEntity, Boolean>() {
                    @Override
                    public Boolean invoke(Object arg1, Integer arg2, Object arg3, CourseStudyRecordEntity data) {
                        return true;
                    }
                }, false, null);
    }

    public List<CourseEntity> getRecommendedCourses() {
        return getCurrentPageData(mTagRecommendedCourses);
    }

    public void observeLoadRecommendedCourses(LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        String tag = mTagRecommendedCourses;
        // Observers already registered on the tag are cleared first. With no owner, the observer
        // is registered without a lifecycle.
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadRecommendedCourses(boolean userRefresh, String courseId) {
        String tag = mTagRecommendedCourses;
        loadPagedDataAuto(new Function3<Object, Integer, PagedArgsWrapperExt<Object>, Observable<List<CourseEntity>>>() {
                    @Override
                    public Observable<List<CourseEntity>> invoke(Object arg1, Integer arg2, PagedArgsWrapperExt<Object> pagedWrapper) {
                        // Page number and page size come from the wrapper that the paging helper
                        // supplies, so the same courseId is requested for every page.
                        return getModel().getRecommendedCourses(courseId, pagedWrapper.page, pagedWrapper.pageSize);
                    }
                },
                false, tag, 0, null
                , userRefresh,  null, null, 20, true, null, true, null);
    }
}
