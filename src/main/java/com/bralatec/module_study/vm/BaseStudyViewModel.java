/*
 * Manages two request flows keyed by string tags on top of BasePagedViewModel: a paged list of
 * recommended courses and per-course detail loads. Callers register observers on a tag, either
 * bound to a lifecycle or forever, and then trigger the load. Results arrive as Tuple5 values on
 * that tag. Each course detail is also re-published to one shared tag, so observeAllCourseDetail
 * sees every course loaded through loadCourseDetail.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public class BaseStudyViewModel extends BasePagedViewModel {

    /**
     * Prefix that is joined with a course id to give each course its own tag; see
     * retrieveLoadCourseDetailTag.
     */
    private String mTagPrefixLoadCourseDetail = "tag_pre_study_course_detail";
    /**
     * Shared tag to which every loaded course detail is also forwarded by the data handler in
     * loadCourseDetail.
     */
    private String mTagLoadCourseDetailCommon = "tag_study_course_detail_common";

    /**
     * Protected, so subclasses can reach the recommended-courses tag.
     */
    protected String mTagRecommendedCourses = "tag_recommended";

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object pagedArgs) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object pagedArgs, int page, boolean forLoadMore) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    /**
     * Returns whatever getCurrentPageData currently holds for the recommended-courses tag.
     */
    public List<CourseEntity> getRecommendedCourses() {
        return getCurrentPageData(mTagRecommendedCourses);
    }

    public void observeLoadRecommendedCourses(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        observeLoadRecommendedCourses(lifecycleOwner, false, observer);
    }

    /**
     * Calls removeObservers on the recommended tag before registering the new observer. A null
     * lifecycleOwner uses observeForever. When observeOnlyOnce is set, a non-null observer is
     * first wrapped with AutoRemoveObserver.
     */
    public void observeLoadRecommendedCourses(LifecycleOwner lifecycleOwner, boolean observeOnlyOnce, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {

        String tag = mTagRecommendedCourses;
        removeObservers(tag);

        if (observeOnlyOnce && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        if (lifecycleOwner == null) {
            observeForever(tag, observer);
        }else{
            observe(tag, lifecycleOwner, observer);
        }
    }

    public void loadRecommendedCourses(boolean showLoadingDialog) {

        String tag = mTagRecommendedCourses;

        // The supplier ignores its first two arguments and builds the request from paged.page and
        // paged.pageSize, with an empty string as the first model argument.
        loadPagedDataAuto(new Function3<Object, Integer, PagedArgsWrapperExt<Object>, Observable<List<CourseEntity>>>() {
            @Override
            public Observable<List<CourseEntity>> invoke(Object obj, Integer ignore, PagedArgsWrapperExt<Object> paged) {
                return getModel().getRecommendedCourses("", paged.page, paged.pageSize);
            }
        }, false, tag,
                0, null, showLoadingDialog, null, null, 20,
                true, null, true, null);
    }

    /**
     * Concatenates the prefix and the id. For courseId 42 the tag is
     * tag_pre_study_course_detail42, and a null id appends the text null.
     */
    private String retrieveLoadCourseDetailTag(String courseId) {
        return String.format("%s%s", mTagPrefixLoadCourseDetail, courseId);
    }

    public void observeAllCourseDetail(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CourseEntity, BusinessErrorException>> observer, boolean alwaysActive) {
        observe(mTagLoadCourseDetailCommon, lifecycleOwner, observer, alwaysActive);
    }

    /**
     * Unlike loadCourseDetail, this passes the lifecycleOwner to removeObservers and forwards
     * alwaysActive to observe.
     */
    public void observeCourseDetail(String courseId, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CourseEntity, BusinessErrorException>> observer, boolean observeOnlyOnce, boolean alwaysActive) {

        String tag = retrieveLoadCourseDetailTag(courseId);
        removeObservers(tag, lifecycleOwner);

        if (observeOnlyOnce && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        observe(tag, lifecycleOwner, observer, alwaysActive);
    }

    public void loadCourseDetail(boolean showLoadingDialog, String courseId, String from, boolean observeOnlyOnce, LifecycleOwner lifeOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CourseEntity, BusinessErrorException>> observer) {

        String tag = retrieveLoadCourseDetailTag(courseId);

        if (observeOnlyOnce && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }
        // Observers are registered before the in-flight check. A caller that arrives while the
        // same course is already loading is still attached to its tag, and no second request
        // starts.
        if (observer != null) {
            removeObservers(tag);

            if (lifeOwner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, lifeOwner, observer);
            }
        }

        if (isInRequest(tag)) {
            return;
        }

        Observable<CourseEntity> call = getModel().getCourseDetail(courseId, from);
        // Forwards each loaded course to the shared common tag with the same args wrapper, so
        // observeAllCourseDetail observers receive it too.
        Function4<Object, Integer, Object, CourseEntity, Boolean> dataHandler = new Function4<Object, Integer, Object, CourseEntity, Boolean>() {
            @Override
            public Boolean invoke(Object o, Integer integer, Object stringArgsWrapper, CourseEntity courseEntity) {
                notifyRequestData(mTagLoadCourseDetailCommon, 0, courseEntity, stringArgsWrapper, false);
                return false;
            }
        };

        requestDataInternal(call, showLoadingDialog, tag,
                0, new ArgsWrapper<>(courseId, false),
                false, dataHandler, true, null);
    }

    /**
     * Convenience overload that passes a null from value.
     */
    public void loadCourseDetail(boolean showLoadingDialog, String courseId, boolean observeOnlyOnce, LifecycleOwner lifeOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CourseEntity, BusinessErrorException>> observer) {
        loadCourseDetail(showLoadingDialog, courseId, null, observeOnlyOnce, lifeOwner, observer);
    }
}
