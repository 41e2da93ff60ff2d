/*
 * Loads course categories, pages through the courses of one category, pages keyword search results
 * as course collections, and sends a one-shot request that adds a course to a room. Each stream
 * has a string tag built from its inputs, and the observe* method and the matching load or search
 * method build the same tag, so an observer registered for a category id or keyword receives what
 * was loaded for it. Requests are created lazily inside Function0 factories that call getModel().
 * The inherited paging helpers compute the page number and page size from the tag before each
 * load.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.base.ResultCollectionInterface;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.label.CommonCategoryEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.CourseListEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class CoursePickerViewModel extends BasePagedViewModel {

    /**
     * Fits a plain course list to ResultCollectionInterface for the search path. totalCount is
     * always -1, and fromRecommended stays false unless the two-argument constructor sets it; the
     * search code below uses the one-argument form.
     */
    public static class CourseCollectionWrapper implements ResultCollectionInterface<CourseEntity> {

        public List<CourseEntity> list;
        public boolean fromRecommended;

        public CourseCollectionWrapper(List<CourseEntity> list) {
            this.list = list;
        }

        public CourseCollectionWrapper(List<CourseEntity> list, boolean fromRecommended) {
            this.list = list;
            this.fromRecommended = fromRecommended;
        }

        @Override
        public int totalCount() {
            return -1;
        }

        /**
         * A null list counts as 0 items and dataList then returns a new empty ArrayList, so
         * callers of dataList never get null.
         */
        @Override
        public int dataCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public List<CourseEntity> dataList() {
            return list == null ? new ArrayList<>() : list;
        }
    }

    /**
     * Request tag shared by searchCourseInternal and cancelSearchCourseRequest; category loads
     * pass request tag 0 instead.
     */
    private int mCategorySearchCourse = 100;

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    /**
     * There are no format arguments, so the tag is the literal text and one tag covers the whole
     * category list.
     */
    private Object retrieveCourseCategoryTag() {
        return String.format("course_cate");
    }

    /**
     * One tag per category id, e.g. id 7 gives course_c_7, so each category keeps its own paging
     * state and its own observers.
     */
    private Object retrieveCategoryCourseTag(String categoryId) {
        return String.format("course_c_%s", categoryId);
    }

    public void observeCategoryCourses(String categoryId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CourseEntity>, BusinessErrorException>> observer) {
        observe(retrieveCategoryCourseTag(categoryId), owner, (Observer)observer);
    }

    /**
     * refresh is passed to nextPage to choose the page for this category's tag. page and pageSize
     * are read once here and captured by the factory below.
     */
    public void loadCategoryCourses(final String categoryId, boolean showLoading, boolean refresh) {

        Object tag = retrieveCategoryCourseTag(categoryId);
        int page = nextPage(tag, 0, refresh);
        int pageSize = pageSize(tag, 0);

        loadPagedData(new Function0<Observable<List<CourseEntity>>>() {
            @Override
            public Observable<List<CourseEntity>> invoke() {
                return getModel()
                        .getCategoryCourses(page, pageSize, categoryId)
                        .map(new Function<CourseListEntity, List<CourseEntity>>() {
                            @Override
                            public List<CourseEntity> apply(CourseListEntity courseListEntity) throws Throwable {

                                // A null or empty list becomes Collections.emptyList(), which is
                                // immutable, so consumers must not add to that page.
                                List<CourseEntity> list = courseListEntity.getList();
                                return list != null && list.size() > 0 ? list : Collections.emptyList();
                            }
                        });
            }
        }, showLoading, tag, 0, page, pageSize, categoryId, refresh, null, true, null);
    }

    public int getCategoryCoursesPage(String categoryId) {
        return currentPage(retrieveCategoryCourseTag(categoryId));
    }

    public List<CourseEntity> getCategoryCourses(String categoryId) {
        return getCurrentPageData(retrieveCategoryCourseTag(categoryId));
    }

    public void loadCourseCategories(boolean showLoading) {

        Object tag = retrieveCourseCategoryTag();
        requestOrLoadData(new Function0<Observable<List<CommonCategoryEntity>>>() {
            @Override
            public Observable<List<CommonCategoryEntity>> invoke() {
                return getModel()
                        .getCoursesCategories();
            }

        }, showLoading, tag, null, true, true, true, null);
    }

    public void observeCourseCategories(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, List<CommonCategoryEntity>, BusinessErrorException>> observer) {
        observe(retrieveCourseCategoryTag(), owner, (Observer)observer);
    }

    /**
     * The cast is unchecked, so the value stored under the category tag must be the list that
     * loadCourseCategories produced.
     */
    public List<CommonCategoryEntity> getCourseCategories() {
        return (List<CommonCategoryEntity>)getCurrentData(retrieveCourseCategoryTag());
    }

    public void observeSearchCourses(String keyword, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapperExt<String>, CourseCollectionWrapper, BusinessErrorException>> observer) {
        observe(retrieveCourseSearchTag(keyword), owner, (Observer)observer);
    }

    public void searchCourse(String keyword, int searchAction) {
        searchCourseInternal(keyword, searchAction, false);
    }

    /**
     * Cancels by the shared request tag 100, so it applies to whatever keyword's search is
     * pending, not to one keyword.
     */
    public void cancelSearchCourseRequest() {
        cancelRequests(mCategorySearchCourse);
    }

    /**
     * keyword must be non-null because its hashCode is taken; two keywords with equal hash codes
     * share one tag and so one paging state.
     */
    private Object retrieveCourseSearchTag(String keyword) {

        return String.format("tag_course_search_%s", keyword.hashCode());
    }

    private void searchCourseInternal(final String keyword, int searchAction, boolean loadRecommendedWhenEmpty) {

        Object tag = retrieveCourseSearchTag(keyword);
        int requestTag = mCategorySearchCourse;

        // Cancels any search still pending under the shared request tag before this one is set up.
        cancelRequests(requestTag);

        int page;

        // search actions 1 and 2 restart from the first page, others load the next one
        if (searchAction == 1 || searchAction == 2) {
            page = firstPageNo(tag, requestTag);
        } else {
            page = nextPage(tag, requestTag, false);
        }

        int pageSize = pageSize(tag, requestTag);

        loadPagedCollectionData(new Function0<Observable<ResultCollectionInterface<CourseEntity>>>() {
            @Override
            public Observable<ResultCollectionInterface<CourseEntity>> invoke() {
                return getModel()
                        .searchCommon(keyword, "WORD", page, pageSize, "COURSE")
                        .concatMap(new Function<List<CommonSearchResultWrapperEntityV2>, ObservableSource<ResultCollectionInterface<CourseEntity>>>() {
                            @Override
                            public ObservableSource<ResultCollectionInterface<CourseEntity>> apply(List<CommonSearchResultWrapperEntityV2> results) throws Throwable {

                                // Only the first result wrapper is read. An empty results list, or
                                // a null or empty course list in it, gives an empty wrapper
                                // (dataCount 0) rather than an error.
                                if (results.size() > 0 && results.get(0).getCourses() != null && results.get(0).getCourses().size() > 0) {
                                    return Observable.just(new CourseCollectionWrapper(results.get(0).getCourses()));
                                } else {
                                    return Observable.just(new CourseCollectionWrapper(Collections.emptyList()));
                                }
                            }
                        });
            }
        }, false, tag, requestTag, page, pageSize, keyword, searchAction, false, null, true, null);
    }

    /**
     * Uses the fixed tag room_add_course, the same tag observeAddRoomCourseRequest listens on, so
     * every room and course pair reports through one stream.
     */
    public void postAddRoomCourseRequest(boolean showLoading, String roomId, String courseId) {

        requestOrLoadData(new Function0<Observable<Object>>() {
            @Override
            public Observable<Object> invoke() {

                // The cast through raw Observable widens whatever postAddRoomCourse emits to
                // Observable<Object>, the type this factory must return.
                return (Observable<Object>) (Observable) getModel().postAddRoomCourse(roomId, courseId);
            }
        }, showLoading, "room_add_course", null, false, false, true, null);
    }

    public void observeAddRoomCourseRequest(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer) {

        observe("room_add_course", owner, observer, true);
    }

    /**
     * Returns null; every load in this class passes its own Function0 factory instead of relying
     * on these two hooks.
     */
    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }
}
