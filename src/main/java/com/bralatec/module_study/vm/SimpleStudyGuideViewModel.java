/*
 * Loads a user's study targets and the study plan (courses grouped into stages) of one chosen
 * target, storing each result in the base view model's cache under a string tag so that observers
 * of that tag receive it. The target list lives under one fixed tag, while each target's plan
 * lives under a shared prefix followed by the target id. Because of this shared prefix, course
 * lookups and clearing can find every cached plan by scanning the cache keys. The combined loaders
 * first get a target list, pick a target, reuse its cached plan unless a refresh is asked for, and
 * otherwise fetch it. A completion callback then writes the list and the plan into their own tags.
 * Each observe method removes the tag's existing observers before adding the new one.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity;
import com.bralatec.lib_base.bean.study.StudyTargetEntity;
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.vm.ArgsWrapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public class SimpleStudyGuideViewModel extends BaseStudyViewModel {

  /**
   * Prefix of every per-target plan tag; the full tag is this prefix with the target id appended,
   * so target "42" gives "tag_pre_study_target_course42".
   */
  private String mTagPrefixLoadStudyTargetCourses = "tag_pre_study_target_course";
  /**
   * Tag that receives the combined result of target list, chosen target id and that target's plan.
   */
  private String mTagLoadAllTargetsAndFirstCourses = "tag_study_all_targets_with_courses";
  /**
   * Tag of the target list alone; besides its own loader, the completion callbacks of both
   * combined loaders also write here.
   */
  private String mTagLoadUserTarget = "tag_user_targets";

  /**
   * The format is plain concatenation of prefix and id, so a null id yields the prefix followed by
   * "null".
   */
  private String retrieveStudyTargetCourseTag(String targetLabelId) {
    return String.format("%s%s", mTagPrefixLoadStudyTargetCourses, targetLabelId);
  }

  /**
   * Matches cache keys of any type by their text form, so plan tags can be told apart from the
   * fixed tags; a null key never matches.
   */
  private boolean isStudyTargetCourseTag(Object rawTag) {
    if (rawTag == null) {
      return false;
    }

    return rawTag.toString().startsWith(mTagPrefixLoadStudyTargetCourses);
  }

  /**
   * A null owner observes without a lifecycle, and a null observer leaves the tag's current
   * observers in place.
   */
  public void observeLoadAllUserTargetsAndTargetCourses(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>, BusinessErrorException>> observer) {
    String tag = mTagLoadAllTargetsAndFirstCourses;
    if (observer != null) {
      removeObservers(tag);
      if (lifecycleOwner == null) {
        observeForever(tag, observer);
      } else {
        observe(tag, lifecycleOwner, observer);
      }
    }
  }

  /**
   * Resolves the user profile first and hands it to the first-target loader, so that loader does
   * not fetch the profile again; both one-shot hooks return true, so the listener is used for a
   * single delivery.
   */
  public void getOrLoadAllUserTargetsAndFirstCoursesV2(boolean userRefresh) {
    UserManager.getInstance().fetchUser(new UserManager.UserProfileLoaderListener() {
      @Override
      public void onUserProfileLoadedOrUpdated(UserProfileWrapperEntity data, boolean fromCache, Long cacheUpdateTimeMs) {
        getOrLoadAllUserTargetsAndFirstCoursesInternal(userRefresh, data);
      }

      @Override
      public void onUserProfileLoadedOrUpdatedError(BusinessErrorException exception, UserProfileWrapperEntity cachedUserData, Long cacheUpdateTimeMs) {
        // The error is posted to the combined tag with task index 0 and the same ArgsWrapper shape
        // the loader uses, so observers of that tag see a failure whether the profile or the plan
        // request failed.
        notifyRequestError(mTagLoadAllTargetsAndFirstCourses, 0, exception, new ArgsWrapper<>(null, userRefresh));
      }

      @Override
      public boolean isOneShot(boolean firstLoad) {
        return true;
      }

      @Override
      public boolean isOneShotOnDisposed() {
        return true;
      }
    }, 0L);
  }

  /**
   * Unless userRefresh is set, the list already cached under the target-list tag is emitted
   * directly. Otherwise the list is read from the given profile, or from a freshly fetched profile
   * when user is null, through its user entity's study target labels.
   */
  private void getOrLoadAllUserTargetsInternal(boolean showLoading, boolean userRefresh, UserProfileWrapperEntity user) {
    String tag = mTagLoadUserTarget;

    requestOrLoadData(new Function0<Observable<List<StudyTargetEntity>>>() {
      @Override
      public Observable<List<StudyTargetEntity>> invoke() {
        // A refresh ignores the cache by treating it as a miss; a non-refresh run with nothing
        // cached also falls through to the profile.
        List<StudyTargetEntity> cachedValue = userRefresh ? null : getUserAllTargets();
        Observable<List<StudyTargetEntity>> hotUserProfileObservable;
        if (cachedValue == null) {
          hotUserProfileObservable = (user == null ? getModel().getUserProfile(null, true, null) : Observable.just(user))
                  .map(new Function<UserProfileWrapperEntity, List<StudyTargetEntity>>() {
            @Override
            public List<StudyTargetEntity> apply(UserProfileWrapperEntity userProfileWrapperEntity) throws Throwable {
              return userProfileWrapperEntity.getUserEntity().getStudyTargetLabels();
            }
          });
        } else {
          hotUserProfileObservable = Observable.just(cachedValue);
        }

        return hotUserProfileObservable;
      }
    }, showLoading, tag, 0, new ArgsWrapper<>(null, userRefresh), true, true, null, true, null);
  }

  /**
   * 在读取用户目标的基础上，读取目标下的第一个课程，适用于目标课程页面
   *
   * @param userRefresh 是否刷新缓存
   * @param user        用户，null 时重新读取
   */
  private void getOrLoadAllUserTargetsAndFirstCoursesInternal(boolean userRefresh, UserProfileWrapperEntity user) {
    // The result lands on the combined tag, while the completion callback below additionally fills
    // the target-list tag and the chosen target's plan tag.
    String tag = mTagLoadAllTargetsAndFirstCourses;

    requestOrLoadData(new Function0<Observable<Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>>>() {
      @Override
      public Observable<Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>> invoke() {
        // When the cached list is reused, no profile is at hand, so the pair built below carries
        // null as its profile and every emitted tuple does too.
        List<StudyTargetEntity> cachedValue = userRefresh ? null : getUserAllTargets();
        Observable<Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>>> hotUserProfileObservable;
        if (cachedValue == null) {
          hotUserProfileObservable = (user == null ? getModel().getUserProfile(null, true, null) : Observable.just(user))
                  .map(new Function<UserProfileWrapperEntity, Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>>>() {
                    @Override
                    public Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>> apply(UserProfileWrapperEntity r) throws Throwable {
                      return new Tuple2<>(r, r.getUserEntity().getStudyTargetLabels());
                    }
                  });
        } else {
          hotUserProfileObservable = Observable.just(new Tuple2<>(null, cachedValue));
        }

        // concatMap runs the plan step after the target list arrives; the emitted Tuple4 holds
        // profile, target list, chosen target id and plan.
        return hotUserProfileObservable.concatMap(new Function<Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>>,
            ObservableSource<Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>>>() {
          @Override
          public ObservableSource<Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>> apply(Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>> r) throws Throwable {
            List<StudyTargetEntity> studyTargetLabels = r.second;

            // Only the first target is used here; a null or empty list skips the plan request and
            // emits null for both id and plan.
            if (studyTargetLabels != null && studyTargetLabels.size() > 0) {
              String targetLabelId = studyTargetLabels.get(0).getIdString();
              String tag = retrieveStudyTargetCourseTag(targetLabelId);
              // Unless refreshing, a plan already cached under this target's tag is emitted as is,
              // and no request is made.
              TargetStudyPlanEntity pageData = userRefresh ? null : (TargetStudyPlanEntity) getCurrentData(tag);
              if (pageData == null) {
                return getModel().getStudyPlanInfo("", targetLabelId)
                        .map(new Function<TargetStudyPlanEntity, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>>() {
                          @Override
                          public Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity> apply(TargetStudyPlanEntity targetStudyPlanEntity) throws Throwable {
                            return new Tuple4<>(r.first, studyTargetLabels, targetLabelId, targetStudyPlanEntity);
                          }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>>>() {
                          @Override
                          public ObservableSource<? extends Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>> apply(Throwable throwable) throws Throwable {
                            // A business error whose message contains the not-found text becomes a
                            // result with a null plan, so the target list is still delivered. Any
                            // other error propagates and fails the whole combined load.
                            BusinessErrorException exception = ExceptionHandel.INSTANCE.handleException(throwable);
                            if (exception.isBusinessCodeError() && exception.getMsg() != null && exception.getMsg().contains("找不到")) {
                              //没有数据
                              return Observable.just(new Tuple4<>(r.first, studyTargetLabels, targetLabelId, null));
                            }

                            return Observable.error(throwable);
                          }
                        });
              }

              return Observable.just(new Tuple4<>(r.first, studyTargetLabels, targetLabelId, pageData));
            }

            return Observable.just(new Tuple4<>(r.first, studyTargetLabels, null, null));
          }
        });
      }
    }, false, tag, 0, new ArgsWrapper<>(null, userRefresh), false, false, new Function4<Object, Integer, Object, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>, Boolean>() {
      @Override
      public Boolean invoke(Object arg1, Integer taskIndex, Object arg3, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity> result) {
        // On success, the list is cached under the target-list tag so getUserAllTargets and later
        // non-refresh loads see it, which keeps the two tags consistent.
        List<StudyTargetEntity> allUserTargets = result.second;
        cacheData(mTagLoadUserTarget, 0, allUserTargets, null, true);
        // The plan is cached only when a target was chosen; a null plan from the not-found path is
        // passed to cacheData as null under that target's tag.
        if (result.second != null && result.third != null) {
          String tag = retrieveStudyTargetCourseTag(result.third);
          TargetStudyPlanEntity pageData = result.forth;
          cacheData(tag, 0, pageData, null, true);
        }

        return false;
      }
    }, true, null);
  }

  /**
   * 读取所有学习目标的子目标，并读取第一个目标下的课程，适用于目标课程页面
   *
   * @param userRefresh 是否刷新缓存
   */
  public void getOrLoadAllUserTargetsAndFirstCourses(boolean userRefresh) {
    // Passes no initial target, so the sub-target loader falls back to the first sub-target.
    getOrLoadAllUserTargetsAndTargetCourses(userRefresh, null);
  }

  /**
   * Returns the position of the first entry whose id equals the given id, or -1 when the id is
   * null or absent; for example, id "b" in [a, b, c] gives 1. A non-null id with a null list
   * throws NullPointerException.
   */
  public static int extractInitialCheckIndex(String initCheckedStudyTargetId, List<StudyTargetEntity> studyTargetLabelArray) {
    int checkIndex = -1;
    if (initCheckedStudyTargetId != null) {
      int index = 0;
      for (StudyTargetEntity studyTargetEntity : studyTargetLabelArray) {
        if (initCheckedStudyTargetId.equals(studyTargetEntity.id)) {
          checkIndex = index;
          break;
        }
        index++;
      }
    }
    return checkIndex;
  }

  /**
   * @param lifecycleOwner UI 所在组件实例，null 表示永久观察
   * @param observer       观察者实例
   */
  public void observeLoadAllUserTargets(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<StudyTargetEntity>, BusinessErrorException>> observer) {
    // Receives the target list whether it was loaded on its own or written by a combined loader's
    // callback.
    String tag = mTagLoadUserTarget;
    if (observer != null) {
      removeObservers(tag);
      if (lifecycleOwner == null) {
        observeForever(tag, observer);
      } else {
        observe(tag, lifecycleOwner, observer);
      }
    }
  }

  /**
   * Never forces a refresh and passes no profile, so a cache miss triggers a profile fetch.
   */
  public void getOrLoadAllUserTargets(boolean showLoading) {
    getOrLoadAllUserTargetsInternal(showLoading, false, null);
  }

  /**
   * 读取所有学习目标的子目标，并读取初始选中目标（默认第一个）下的课程，适用于目标课程页面
   *
   * @param userRefresh 是否刷新缓存
   */
  public void getOrLoadAllUserTargetsAndTargetCourses(boolean userRefresh, String initialTarget) {
    String tag = mTagLoadAllTargetsAndFirstCourses;

    requestOrLoadData(new Function0<Observable<Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>>>() {
      @Override
      public Observable<Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>> invoke() {
        Observable<Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>>> hotUserProfileObservable;

        // Targets come from getStudyPlanTarget on every call, whatever userRefresh is. The list is
        // flattened to the children of all top-level targets, in order. Top-level entries
        // themselves are left out, and entries with null children add nothing.
        hotUserProfileObservable = getModel().getStudyPlanTarget()
                                             .map(new Function<List<StudyTargetEntity>, Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>>>() {
                                               @Override
                                               public Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>> apply(List<StudyTargetEntity> r) throws Throwable {
                                                 List<StudyTargetEntity> subTargetLabels = new ArrayList<>();

                                                 if (r != null) {
                                                   for (StudyTargetEntity targetEntity : r) {
                                                     if (targetEntity.getChildren() != null) {
                                                       subTargetLabels.addAll(targetEntity.getChildren());
                                                     }
                                                   }
                                                 }
                                                 // No profile is involved in this path, so the first
                                                 // element is always null, and the list is never
                                                 // null, at worst empty.
                                                 return new Tuple2<>(null, subTargetLabels);
                                               }
                                             });

        return hotUserProfileObservable.concatMap(new Function<Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>>,
            ObservableSource<Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>>>() {
          @Override
          public ObservableSource<Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>> apply(Tuple2<UserProfileWrapperEntity, List<StudyTargetEntity>> r) throws Throwable {
            List<StudyTargetEntity> studyTargetLabels = r.second;

            if (studyTargetLabels != null && studyTargetLabels.size() > 0) {
              // The initial target chooses the position, and index 0 is used when it is null or
              // not found. For example, initialTarget "b" among sub-targets [a, b] loads the plan
              // of b.
              int checkIndex = extractInitialCheckIndex(initialTarget, studyTargetLabels);
              String targetLabelId = studyTargetLabels.get(checkIndex == -1 ? 0 : checkIndex).getIdString();
              String tag = retrieveStudyTargetCourseTag(targetLabelId);
              // A cached plan for the chosen sub-target is reused unless refreshing, which saves
              // the request.
              TargetStudyPlanEntity pageData = userRefresh ? null : (TargetStudyPlanEntity) getCurrentData(tag);
              if (pageData == null) {
                return getModel().getStudyPlanInfo("", targetLabelId)
                        .map(new Function<TargetStudyPlanEntity, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>>() {
                          @Override
                          public Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity> apply(TargetStudyPlanEntity targetStudyPlanEntity) throws Throwable {
                            return new Tuple4<>(r.first, studyTargetLabels, targetLabelId, targetStudyPlanEntity);
                          }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>>>() {
                          @Override
                          public ObservableSource<? extends Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>> apply(Throwable throwable) throws Throwable {
                            // This uses the same not-found handling as the first-target loader:
                            // the sub-target list still arrives, with a null plan; other errors
                            // fail the load.
                            BusinessErrorException exception = ExceptionHandel.INSTANCE.handleException(throwable);
                            if (exception.isBusinessCodeError() && exception.getMsg() != null && exception.getMsg().contains("找不到")) {
                              //没有数据
                              return Observable.just(new Tuple4<>(r.first, studyTargetLabels, targetLabelId, null));
                            }

                            return Observable.error(throwable);
                          }
                        });
              }

              return Observable.just(new Tuple4<>(r.first, studyTargetLabels, targetLabelId, pageData));
            }

            // With no sub-targets, the empty list is emitted with null id and plan, so only the
            // target-list tag gets written.
            return Observable.just(new Tuple4<>(r.first, studyTargetLabels, null, null));
          }
        });
      }
    }, false, tag, 0, new ArgsWrapper<>(null, userRefresh), false, false, new Function4<Object, Integer, Object, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>, Boolean>() {
      @Override
      public Boolean invoke(Object arg1, Integer taskIndex, Object arg3, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity> result) {
        // Caching works as in the first-target loader. An empty sub-target list still overwrites
        // the target-list tag, replacing any list the profile-based loaders stored there.
        List<StudyTargetEntity> allUserTargets = result.second;
        cacheData(mTagLoadUserTarget, 0, allUserTargets, null, true);
        if (result.second != null && result.third != null) {
          String tag = retrieveStudyTargetCourseTag(result.third);
          TargetStudyPlanEntity pageData = result.forth;
          cacheData(tag, 0, pageData, null, true);
        }
        return false;
      }
    }, true, null);
  }

  /**
   * This is an unchecked cast of whatever is cached under the target-list tag; the loaders treat
   * null as a cache miss.
   */
  public List<StudyTargetEntity> getUserAllTargets() {
    return (List<StudyTargetEntity>) getCurrentData(mTagLoadUserTarget);
  }

  /**
   * Plan tags are collected from the cache keys first, and then each plan is searched until one
   * contains the course. If two targets hold the same course id, the match returned depends on the
   * key set's iteration order.
   */
  public CourseEntity findCourseInStudyTargetCourses(String courseId) {
    Set<Object> keys = getDataCacheInternal().keySet();
    List<Object> tags = new ArrayList<>();
    for (Object key : keys) {
      if (isStudyTargetCourseTag(key)) {
        tags.add(key);
      }
    }

    for (Object tag : tags) {
      CourseEntity courseEntity = findCourseInStudyTargetCourses(courseId, tag);
      if (courseEntity != null) {
        return courseEntity;
      }
    }

    return null;
  }

  /**
   * Walks the plan's stages in order and returns the first course with an equal id. A missing
   * plan, a null stage list or null course lists yield null. courseId must not be null, since
   * equals is called on it.
   */
  public CourseEntity findCourseInStudyTargetCourses(String courseId, Object tag) {
    TargetStudyPlanEntity targetStudyPlanEntity = getStudyTargetCoursesForRawTag(tag);
    if (targetStudyPlanEntity != null) {
      List<StudyPlanStageEntity> courseStudyPlanStages = targetStudyPlanEntity.getCourseStudyPlanStages();
      if (courseStudyPlanStages == null) {
        return null;
      }

      for (StudyPlanStageEntity studyPlanStageEntity : courseStudyPlanStages) {
        ArrayList<CourseEntity> list = studyPlanStageEntity.getCourses();
        if (list != null) {
          for (CourseEntity courseEntity : list) {
            if (courseId.equals(courseEntity.getId())) {
              return courseEntity;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Builds the tag the same way the loaders do, so it returns the plan they cached for that
   * target, or whatever getCurrentData gives for an unknown tag.
   */
  public TargetStudyPlanEntity getStudyTargetCourses(String targetId) {
    return (TargetStudyPlanEntity) getCurrentData(retrieveStudyTargetCourseTag(targetId));
  }

  private TargetStudyPlanEntity getStudyTargetCoursesForRawTag(Object tag) {
    return (TargetStudyPlanEntity) getCurrentData(tag);
  }

  /**
   * Matching keys are copied into a separate list first, so removing entries does not alter the
   * key set while it is being iterated; the target-list and combined tags are kept.
   */
  public void clearAllStudyTargetCourses() {
    Set<Object> keys = getDataCacheInternal().keySet();
    List<Object> tags = new ArrayList<>();
    for (Object key : keys) {
      if (isStudyTargetCourseTag(key)) {
        tags.add(key);
      }
    }

    for (Object tag : tags) {
      removeCacheData(tag);
    }
  }

  /**
   * Existing observers of this target's tag are removed even when observer is null, and the
   * observer is then passed on as given.
   */
  public void observeLoadStudyTargetCourses(String targetId, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>> observer) {
    String tag = retrieveStudyTargetCourseTag(targetId);
    removeObservers(tag);
    if (lifecycleOwner == null) {
      observeForever(tag, observer);
    } else {
      observe(tag, lifecycleOwner, observer);
    }
  }

  /**
   * Registers the observer, optionally wrapped by AutoRemoveObserver with this view model, and
   * then always requests the plan into the target's tag. The cache is bypassed, and the
   * ArgsWrapper carries targetId so observers can tell which target answered.
   */
  public void loadStudyTargetCourses(boolean showLoading, String targetId, boolean autoRemoveObserver, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>> observer) {
    if (autoRemoveObserver && observer != null) {
      observer = AutoRemoveObserver.wrap(this, observer);
    }

    String tag = retrieveStudyTargetCourseTag(targetId);
    if (observer != null) {
      removeObservers(tag);
      if (lifecycleOwner == null) {
        observeForever(tag, observer);
      } else {
        observe(tag, lifecycleOwner, observer);
      }
    }

    requestDataInternal(getModel().getStudyPlanInfo("", targetId).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends TargetStudyPlanEntity>>() {
      @Override
      public ObservableSource<? extends TargetStudyPlanEntity> apply(Throwable throwable) throws Throwable {
        BusinessErrorException exception = ExceptionHandel.INSTANCE.handleException(throwable);
        // Unlike the combined loaders, a not-found business error yields an empty plan from
        // createEmptyTargetStudyPlan rather than null, so observers get an object to render.
        if (exception.isBusinessCodeError() && exception.getMsg() != null && exception.getMsg().contains("找不到")) {
          //没有数据
          return Observable.just(TargetStudyPlanEntity.Companion.createEmptyTargetStudyPlan());
        }
        return Observable.error(throwable);
      }
    }), showLoading, tag, 0, new ArgsWrapper<>(targetId, false), true, null, true, null);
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

  @Override
  protected void removeObserver(Object identifier, Observer<?> observer) {
    super.removeObserver(identifier, observer);
  }

  @Override
  protected void removeObservers(Object identifier) {
    super.removeObservers(identifier);
  }

  @Override
  public void removeObserver(Observer<?> observer) {
    super.removeObserver(observer);
  }

  @Override
  protected void observe(Object identifier, LifecycleOwner lifecycleOwner, Observer<?> observer) {
    super.observe(identifier, lifecycleOwner, observer);
  }

  @Override
  protected void observe(Object identifier, LifecycleOwner lifecycleOwner, Observer<?> observer, boolean alwaysActive) {
    super.observe(identifier, lifecycleOwner, observer, alwaysActive);
  }
}
