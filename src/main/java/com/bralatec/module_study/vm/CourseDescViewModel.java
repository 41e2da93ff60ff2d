/*
 * Loads and caches a course's study targets and study plans for a course description screen, using
 * string tags that the inherited request, cache and observer methods share. One load pairs every
 * plan that contains a course with a minimal target built from it, and caches that list under its
 * own tag. The other load fetches the user's targets plus the plan of the first target only, and
 * caches the target list and that plan under two other tags. Per-target plans share one tag
 * prefix, so both loads and getStudyTargetCourses use the same cache entry for a given target id.
 * Getters return only what a finished load has cached.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.StudyTargetEntity;
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.vm.ArgsWrapper;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class CourseDescViewModel extends CommonCourseViewModelV2 {

    /**
     * Each tag names one publish and cache slot in the parent class, and observers must use the
     * same tag that a load publishes on.
     */
    private String mTagLoadAllCourseTargetsAllCourses = "tag_course_targets_all_courses";
    private String mTagLoadAllCourseTargetsFirstCourses = "tag_course_targets_first_courses";
    /**
     * The first-courses load caches its target list here, while its observers listen on the
     * first-courses tag.
     */
    private String mTagLoadAllCourseTargets = "tag_all_course_targets";
    private String mTagPrefixLoadStudyTargetCourses = "tag_target_course";

    /**
     * The prefix and id are joined with no separator, so target id "42" gives
     * "tag_target_course42".
     */
    private String retrieveStudyTargetCourseTag(String studyTargetId) {
        return String.format("%s%s", mTagPrefixLoadStudyTargetCourses, studyTargetId);
    }

    /**
     * The request lambda and the result callback both use the same tag, so a result cached by one
     * call is what the next call without forceRefresh returns at once.
     */
    public void getOrLoadAllCourseTargetsAndAllCourses(boolean forceRefresh, String courseId) {
        final String tag = mTagLoadAllCourseTargetsAllCourses;
        ArgsWrapper<Object> args = new ArgsWrapper<>(courseId, forceRefresh);
        requestOrLoadData(
                () -> {
                    // A forced refresh skips the cache, and so does an empty cache, since
                    // getCurrentData then gives null.
                    List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>> cacheData = !forceRefresh ? getContainingCourseTargetsAndAllCourses() : null;
                    if (cacheData != null) {
                        return Observable.just(cacheData);
                    }

                    return getModel().getContainingCourseStudyPlan(courseId).map(courseStudyPlans -> {

                        List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>> results = new ArrayList<>(courseStudyPlans.size());
                        for (TargetStudyPlanEntity courseStudyPlan : courseStudyPlans) {
                            String studyTargetName = courseStudyPlan.getStudyTargetName();
                            // Only the name, used for both name fields, and the label id set next
                            // are filled in, and findTargetPlan matches on that label id.
                            StudyTargetEntity studyTargetEntity = new StudyTargetEntity(0, null, 0, 0, studyTargetName, studyTargetName, 0, null, null);
                            studyTargetEntity.setIdString(courseStudyPlan.getStudyTargetLabelId());
                            results.add(new Tuple2<>(studyTargetEntity, courseStudyPlan));
                        }
                        return results;
                    });
                },
                false,
                tag,
                0,
                args,
                false,
                false,
                (callbackTag, page, callbackArgs, result) -> {
                    // Caching the result here is what lets later non-forced calls and
                    // getContainingCourseTargetsAndAllCourses skip the network; the callback
                    // returns false.
                    cacheData(mTagLoadAllCourseTargetsAllCourses, 0, result, null, true);
                    return false;
                },
                true,
                null);
    }


    /**
     * A null observer does nothing. With a null owner the observer stays registered until it is
     * removed from this tag.
     */
    public void observeLoadAllCourseTargetsAndAllCourses(boolean removePreviousObserver,
                                                         LifecycleOwner owner,
                                                         Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>>, BusinessErrorException>> observer) {
        String tag = mTagLoadAllCourseTargetsAllCourses;

        if (observer != null) {
            if (removePreviousObserver) {
                removeObservers(tag);
            }
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }
    }

    public List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>> getContainingCourseTargetsAndAllCourses() {
        return getCurrentData(mTagLoadAllCourseTargetsAllCourses);
    }

    /**
     * Gives null when no target list has been cached yet, and also when no target matches.
     */
    public TargetStudyPlanEntity findTargetPlan(String studyTargetId) {
        List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>> containingCourseTargetsAndAllCourses = getContainingCourseTargetsAndAllCourses();
        return containingCourseTargetsAndAllCourses != null ? findTargetPlan(containingCourseTargetsAndAllCourses, studyTargetId) : null;
    }

    /**
     * Does a linear scan where the first target whose id string equals targetLabelId wins.
     * targetLabelId must not be null, or equals throws.
     */
    public static TargetStudyPlanEntity findTargetPlan(List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>> containingCourseTargetsAndAllCourses, String targetLabelId) {
        for (Tuple2<StudyTargetEntity, TargetStudyPlanEntity> tuple2 : containingCourseTargetsAndAllCourses) {
            if (targetLabelId.equals(tuple2.first.getIdString())) {
                return tuple2.second;
            }
        }

        return null;
    }

    public void getOrLoadAllCourseTargetsAndFirstCourses(boolean forceRefresh) {
        final String tag = mTagLoadAllCourseTargetsFirstCourses;
        ArgsWrapper<Object> args = new ArgsWrapper<>(null, forceRefresh);
        requestOrLoadData(
                () -> {
                    // The cached list is reused only when no refresh is forced; otherwise the
                    // targets come from a fresh user profile request.
                    List<StudyTargetEntity> cacheData = !forceRefresh ? getContainingCourseTargets() : null;
                    Observable<List<StudyTargetEntity>> observable = cacheData != null ? Observable.just(cacheData) : getModel().getUserProfile(null, true, null).map(userProfile -> {

                        return userProfile.getUserEntity().getStudyTargetLabels();
                    });
                    // concatMap makes the plan request for the first target wait until the target
                    // list is known, and each result carries the list, the first id and its plan.
                    return observable.concatMap(targets -> {

                        String firstStudyTargetId = null;
                        TargetStudyPlanEntity reuse = null;
                        if (targets != null && targets.size() > 0) {
                            firstStudyTargetId = targets.get(0).getIdString();

                            String tag1 = retrieveStudyTargetCourseTag(firstStudyTargetId);
                            // The first target's cached plan is reused unless a refresh is forced.
                            reuse = !forceRefresh ? getCurrentData(tag1) : null;

                            if (reuse == null) {
                                String fid = firstStudyTargetId;
                                return getModel().getStudyPlanInfo("", fid).map(response -> {

                                    return new Tuple3<>(targets, fid, response);

                                }).onErrorResumeNext(throwable -> {

                                    // A "not found" business error means the target has no plan yet
                                    BusinessErrorException be = ExceptionHandel.INSTANCE.handleException(throwable);
                                    // Emitting a null plan here lets the load still succeed with
                                    // the target list, and every other error is passed on to the
                                    // observers.
                                    if (be.isBusinessCodeError() && be.getMsg() != null && be.getMsg().contains("找不到")) {
                                        return Observable.just(new Tuple3<>(targets, fid, null));
                                    }

                                    return Observable.error(throwable);
                                });
                            }

                            // Only reached when a cached plan was found for the first target.
                            return Observable.just(new Tuple3<>(targets, firstStudyTargetId, reuse));
                        } else {
                            // A null or empty target list gives no id and no plan.
                            return Observable.just(new Tuple3<>(targets, null, null));
                        }
                    });
                },
                false,
                tag,
                0,
                args,
                false,
                false,
                (callbackTag, page, callbackArgs, result) -> {
                    // The target list is cached even when it is null.
                    cacheData(mTagLoadAllCourseTargets, 0, result.first, null, true);

                    // A null plan from the not-found case is not cached, so getStudyTargetCourses
                    // keeps returning null for that target.
                    if (result.second != null && result.third != null) {
                        String tag1 = retrieveStudyTargetCourseTag((String) result.second);
                        cacheData(tag1, 0, result.third, null, true);
                    }
                    return false;
                },
                true,
                null);
    }

    /**
     * Unlike observeLoadAllCourseTargetsAndAllCourses, every observer already on the tag is always
     * removed first.
     */
    public void observeLoadAllCourseTargetsAndFirstCourses(
            LifecycleOwner owner,
            Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple3<List<StudyTargetEntity>, String, TargetStudyPlanEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadAllCourseTargetsFirstCourses;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }
    }

    public List<StudyTargetEntity> getContainingCourseTargets() {
        return getCurrentData(mTagLoadAllCourseTargets);
    }

    public TargetStudyPlanEntity getStudyTargetCourses(String studyTargetId) {
        return getCurrentData(retrieveStudyTargetCourseTag(studyTargetId));
    }

    public void loadStudyTargetCourses(boolean showLoading,
                                       String studyTargetId,
                                       boolean autoRemoveObserver,
                                       LifecycleOwner owner,
                                       Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>> observer) {

        // The wrap comes before registration, so the wrapper is what gets observed on the tag.
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = retrieveStudyTargetCourseTag(studyTargetId);
        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        // Always asks the network, with no cache check. The result is published on the per-target
        // tag that getStudyTargetCourses reads, and the ArgsWrapper carries the target id to
        // observers.
        requestDataInternal(getModel().getStudyPlanInfo("", studyTargetId), showLoading, tag, 0, new ArgsWrapper<>(studyTargetId, false), true, null, true, null);
    }

    /**
     * Matches either the target's id or the plan's id string and returns the list position, so a
     * match in the second tuple gives 1. Gives -1 for a null id or no match, and every tuple
     * reached needs a non-null plan.
     */
    public static int extractInitialCheckIndex(String initialCheckedTargetPlanId, List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>> allTargetPlans) {
        if (initialCheckedTargetPlanId != null) {
            int index = 0;
            for (Tuple2<StudyTargetEntity, TargetStudyPlanEntity> allTargetPlan : allTargetPlans) {
                if (initialCheckedTargetPlanId.equals(allTargetPlan.first.id) || initialCheckedTargetPlanId.equals(allTargetPlan.second.getIdString())) {
                    return index;
                }

                index++;
            }
        }

        return -1;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object s, Object o, int targetPage, boolean forceLoad) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object s, Object o) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
