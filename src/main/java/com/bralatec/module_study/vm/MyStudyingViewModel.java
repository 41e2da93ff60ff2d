/*
 * Serves the study screens with three tagged course feeds: recent studying courses, all studying
 * courses, and a combined load of studying plus recommended courses. Each observe method, load
 * method and getter uses the same tag string, so observers, requests and the cached page data line
 * up by tag. The combined load zips two model requests into a Tuple2. Its callback then writes
 * each half into the studying and recommended caches, which getAllStudyCourses and
 * getAllStudyCoursesWithRecommendedCourses read later. Registration calls removeObservers for the
 * tag before adding the new observer, either lifecycle-bound or with observeForever when no owner
 * is given.
 */
package com.bralatec.module_study.vm;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

public class MyStudyingViewModel extends BaseStudyViewModel {

    /**
     * Tag for the recent-course page cache and its observers; getRecentStudyCourses and
     * findCourseInStudyingInRecentStudyCourses both read under it.
     */
    private String mTagLoadRecentStudyCourses = "tag_recent_courses";
    /**
     * Tag for the all-studying-courses cache; it is written both by loadAllStudyCourses and by the
     * combined load's callback, so either load updates getAllStudyCourses.
     */
    private String mTagLoadAllStudyCourses = "tag_all_courses";
    /**
     * Tag used only to deliver the combined load to its observers; the callback stores the two
     * lists under other tags instead.
     */
    private String mTagLoadAllStudyCoursesWithRecommended = "tag_all_courses_with_recommended";

    public List<CourseEntity> getRecentStudyCourses() {
        return getCurrentPageData(mTagLoadRecentStudyCourses);
    }

    /**
     * A null owner selects observeForever, otherwise observation is bound to the given owner.
     */
    public void observeLoadRecentStudyCourses(@Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadRecentStudyCourses;

        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void observeLoadAllStudyCoursesWithRecommendedCourses(@Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple2<List<CourseEntity>, List<CourseEntity>>, BusinessErrorException>> observer) {
        String tag = mTagLoadAllStudyCoursesWithRecommended;

        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * Returns a pair only when both caches hold a list; if either is null, for example before the
     * combined load has completed, the result is null rather than a pair with one null half.
     */
    public Tuple2<List<CourseEntity>, List<CourseEntity>> getAllStudyCoursesWithRecommendedCourses() {
        List<CourseEntity> allStudyCourses = getAllStudyCourses();
        List<CourseEntity> recommendedCourses = getRecommendedCourses();

        if (allStudyCourses != null && recommendedCourses != null) {
            return new Tuple2<>(allStudyCourses, recommendedCourses);
        }

        return null;
    }

    /**
     * Linear scan of the recent-course cache comparing courseId.equals(entity.getId()), so
     * courseId must be non-null; returns the first match, or null when nothing is cached or
     * nothing matches.
     */
    @Nullable
    public CourseEntity findCourseInStudyingInRecentStudyCourses(String courseId) {
        List<CourseEntity> recentStudyCourses = getRecentStudyCourses();

        if (recentStudyCourses != null) {
            for (CourseEntity entity : recentStudyCourses) {
                if (courseId.equals(entity.getId())) {
                    return entity;
                }
            }
        }

        return null;
    }

    /**
     * Same scan over the all-studying cache, which the combined load also fills.
     */
    @Nullable
    public CourseEntity findCourseInStudyingInAllStudyingCourses(String courseId) {
        List<CourseEntity> allStudyCourses = getAllStudyCourses();

        if (allStudyCourses != null) {
            for (CourseEntity entity : allStudyCourses) {
                if (courseId.equals(entity.getId())) {
                    return entity;
                }
            }
        }

        return null;
    }

    public List<CourseEntity> getAllStudyCourses() {
        return getCurrentPageData(mTagLoadAllStudyCourses);
    }

    /**
     * Zip emits only once both requests have emitted, pairing their results: studying courses from
     * page 0 with size 400, and recommendations from page 0 with size 20 and an empty first
     * argument.
     */
    public void loadAllStudyCoursesWithRecommendedCourses(boolean userRefresh) {
        String tag = mTagLoadAllStudyCoursesWithRecommended;

        ArgsWrapper args = new ArgsWrapper(null, userRefresh);

        requestDataInternal(Observable.zip(
                        getModel().getMyStudyingCourses(0, 400),
                        getModel().getRecommendedCourses("", 0, 20),
                        new BiFunction<List<CourseEntity>, List<CourseEntity>, Tuple2<List<CourseEntity>, List<CourseEntity>>>() {

                            @Override
                            public Tuple2<List<CourseEntity>, List<CourseEntity>> apply(List<CourseEntity> studyingCourses, List<CourseEntity> recommendedCourses) throws Throwable {
                                return new Tuple2<>(studyingCourses, recommendedCourses);
                            }
                        }),

                false,
                tag, 0, args,
                false,

                (theTag, theIndex, theArgs, tuple) -> {
                    // Split the combined result into the studying and recommended course caches
                    if (tuple.first != null) {
                        // The studying half is stored as page 0 of the all-studying tag with null
                        // paging args.
                        cacheData(mTagLoadAllStudyCourses, 0, tuple.first, null, true);
                    }

                    if (tuple.second != null) {
                        // Paging args record page 0 and size 20, matching the recommendation
                        // request above, along with userRefresh.
                        PagedArgsWrapper dataArgs = new PagedArgsWrapper<>(null, 0, 20, userRefresh, true);

                        // The recommended tag is cleared before page 0 is written; the studying
                        // tag above is written without clearing.
                        clearCacheData(mTagRecommendedCourses);
                        cacheData(mTagRecommendedCourses, 0, tuple.second, dataArgs, true);
                    }

                    return false;
                },

                true, null
        );
    }

    /**
     * The observer is optional: when null, nothing is registered and no observers are removed, and
     * only the load starts.
     */
    public void loadAllStudyCourses(boolean userRefresh, @Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadAllStudyCourses;

        if (observer != null) {
            removeObservers(tag);

            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        // Pages come from getMyStudyingCourses using theArgs.page and theArgs.pageSize rather than
        // the lambda's page parameter; 200 here versus 10 in loadRecentStudyCourses is the only
        // numeric difference between the two loads.
        loadPagedDataAuto(
                (theTag, page, theArgs) -> getModel().getMyStudyingCourses(theArgs.page, theArgs.pageSize),

                false,
                tag, 0, null,

                userRefresh,
                null,
                null,
                200,

                true,
                null,

                true, null

        );
    }

    /**
     * Same flow as loadAllStudyCourses, but it fetches through getHomePageStudyingCourses under
     * the recent tag.
     */
    public void loadRecentStudyCourses(boolean userRefresh, @Nullable LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadRecentStudyCourses;

        if (observer != null) {
            removeObservers(tag);

            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        loadPagedDataAuto(
                (theTag, page, theArgs) -> getModel().getHomePageStudyingCourses(theArgs.page, theArgs.pageSize),

                false,
                tag, 0, null,

                userRefresh,
                null,
                null,
                10,

                true,
                null,

                true, null

        );
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
