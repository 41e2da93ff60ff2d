/*
 * Backs a course picker: it loads course categories, searches courses by keyword, pages through
 * recommended courses and posts a request that adds a course to a room. Each operation keeps its
 * result under a string tag, and the matching observe method must rebuild that tag the same way.
 * Each of the two paged searches has a request code that cancels its earlier requests before the
 * new page number is worked out. Results from both searches are wrapped in
 * CourseCollectionWrapper, whose fromRecommended flag tells observers which search filled the
 * list.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.base.ResultCollectionInterface;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.label.CommonCategoryEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class PublishCoursePickerViewModel extends BasePagedViewModel {

    /**
     * Separate request codes keep keyword and recommended searches apart, so
     * cancelSearchCourseRequest cancels only keyword searches.
     */
    private int mCategorySearchCourse = 100;
    private int mRecommendSearchCourse = 101;

    private Object retrieveCourseCategoryTag() {
        return String.format("course_cate");
    }

    private Object retrieveCategoryCourseTag(String category) {
        return String.format("course_c_%s", category);
    }

    public void loadCourseCategories(boolean showLoading) {
        Object tag = retrieveCourseCategoryTag();
        requestOrLoadData(new Function0<Observable<List<CommonCategoryEntity>>>() {
            @Override
            public Observable<List<CommonCategoryEntity>> invoke() {
                return getModel().getCoursesCategories();
            }
        }, showLoading, tag, null, true, true, true, null);

    }

    public void observeRecommendCourse(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, CourseCollectionWrapper, BusinessErrorException>> observer) {
        // Rebuilds the tag searchRecommendCourse writes, so both must use the same category
        // string.
        observe(retrieveRecommendCourseSearchTag(""), owner, observer);
    }

    public void observeCourseCategories(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, List<CommonCategoryEntity>, BusinessErrorException>> observer) {
        observe(retrieveCourseCategoryTag(), owner, observer);
    }

    /**
     * Returns the categories cached under the tag loadCourseCategories writes; it starts no
     * request.
     */
    public List<CommonCategoryEntity> getCourseCategories() {
        return getCurrentData(retrieveCourseCategoryTag());
    }

    /**
     * Must be given the same keyword text as searchCourse, since both build the tag from that
     * keyword's hashCode.
     */
    public void observeSearchCourses(String keyword, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapperExt<String>, CourseCollectionWrapper, BusinessErrorException>> observer) {
        observe(retrieveCourseSearchTag(keyword), owner, observer);
    }

    public void searchCourse(String keyword, int searchCase) {
        searchCourseInternal(keyword, searchCase, true);
    }

    public void cancelSearchCourseRequest() {
        cancelRequests(mCategorySearchCourse);
    }

    public void searchRecommendCourse(int searchCase) {
        Object tag = retrieveRecommendCourseSearchTag("");

        int requestCode = mRecommendSearchCourse;
        cancelRequests(requestCode);

        // actions 1 and 2 start from the first page, anything else loads the next one
        int page = (searchCase == 1 || searchCase == 2) ? firstPageNo(tag, requestCode) : nextPage(tag, requestCode, false);
        int pageSize = pageSize(tag, requestCode);

        loadPagedCollectionData(new Function0<Observable<ResultCollectionInterface<CourseEntity>>>() {
            @Override
            public Observable<ResultCollectionInterface<CourseEntity>> invoke() {
                // Every page is wrapped with fromRecommended set to true, so observers can tell it
                // from a keyword result.
                return getModel().getRecommendedCourses("", page, 10).map(new Function<List<CourseEntity>, ResultCollectionInterface<CourseEntity>>() {
                    @Override
                    public ResultCollectionInterface<CourseEntity> apply(List<CourseEntity> courseEntities) throws Throwable {
                        return new CourseCollectionWrapper(courseEntities, true);
                    }
                });
            }
        }, false, tag, requestCode, page, pageSize, "", searchCase, false, null, true, null);
    }

    private Object retrieveCourseSearchTag(String keyword) {
        return String.format("tag_course_search_%s", keyword.hashCode());
    }

    private Object retrieveRecommendCourseSearchTag(String category) {
        return String.format("tag_course_recommend_search_%s", category.hashCode());
    }

    private void searchCourseInternal(String keyword, int searchCase, boolean loadRecommendedWhenEmpty) {
        Object tag = retrieveCourseSearchTag(keyword);

        int requestCode = mCategorySearchCourse;
        cancelRequests(requestCode);

        // actions 1 and 2 start from the first page, anything else loads the next one
        int page = (searchCase == 1 || searchCase == 2) ? firstPageNo(tag, requestCode) : nextPage(tag, requestCode, false);
        int pageSize = pageSize(tag, requestCode);

        loadPagedCollectionData(new Function0<Observable<ResultCollectionInterface<CourseEntity>>>() {
            @Override
            public Observable<ResultCollectionInterface<CourseEntity>> invoke() {

                // Searches the course type by word, using the page and pageSize computed before
                // the request was built.
                return getModel().searchCommon(keyword, "WORD", page, pageSize, "COURSE")
                        .concatMap(new Function<List<CommonSearchResultWrapperEntityV2>, ObservableSource<ResultCollectionInterface<CourseEntity>>>() {
                            @Override
                            public ObservableSource<ResultCollectionInterface<CourseEntity>> apply(List<CommonSearchResultWrapperEntityV2> commonSearchResultEntities) throws Throwable {

                                // Only the first result entry is read. For example, with two
                                // entries where the first holds three courses, those three are
                                // returned and the second entry is ignored. An empty result list,
                                // or a first entry with null or no courses, yields an empty
                                // wrapper, so observers still get a successful empty page.
                                if (commonSearchResultEntities.size() > 0 && commonSearchResultEntities.get(0).getCourses() != null && commonSearchResultEntities.get(0).getCourses().size() > 0) {
                                    return Observable.just(new CourseCollectionWrapper(commonSearchResultEntities.get(0).getCourses()));
                                } else {
                                    return Observable.just(new CourseCollectionWrapper(Collections.emptyList()));
                                }
                            }
                        });
            }
        }, false, tag, requestCode, page, pageSize, keyword, searchCase, false, null, true, null);
    }

    public void postAddRoomCourseRequest(boolean showLoading, String roomId, String courseId) {
        Object tag = "room_add_course";

        requestOrLoadData(new Function0<Observable<Object>>() {
            @Override
            public Observable<Object> invoke() {
                // The double cast changes only the generic type and is not checked at runtime, so
                // whatever the request emits passes as Object.
                return (Observable<Object>) (Observable) getModel().postAddRoomCourse(roomId, courseId);
            }
        }, showLoading, tag, null, false, false, true, null);

    }

    public void observeAddRoomCourseRequest(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer) {
        // Uses the same literal tag as postAddRoomCourseRequest; the two strings must stay equal
        // for this observer to receive that request's result.
        observe("room_add_course", owner, observer, true);
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    /**
     * Adapts a plain course list to ResultCollectionInterface so both searches can feed
     * loadPagedCollectionData.
     */
    public static class CourseCollectionWrapper implements ResultCollectionInterface<CourseEntity> {

        public List<CourseEntity> list;
        public boolean fromRecommended;

        /**
         * Leaves fromRecommended false; keyword search results are built with this constructor.
         */
        public CourseCollectionWrapper(List<CourseEntity> list) {
            this.list = list;
        }

        public CourseCollectionWrapper(List<CourseEntity> list, boolean fromRecommended) {
            this.list = list;
            this.fromRecommended = fromRecommended;
        }

        @Override
        public int dataCount() {
            // A null list counts as zero entries; dataList then returns a new empty ArrayList on
            // each call instead of null.
            return list == null ? 0 : list.size();
        }

        @Override
        public List<CourseEntity> dataList() {
            return list == null ? new ArrayList<>() : list;
        }

        @Override
        public int totalCount() {
            // The list alone gives no total, so -1 is returned instead of a count.
            return -1;
        }
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
