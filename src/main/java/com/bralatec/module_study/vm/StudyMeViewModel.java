/*
 * Supplies the data behind a study profile screen: statistics, banner, app settings, news, word
 * tasks, a VIP card, study targets, sign-in info and target comments. Each kind of data is loaded
 * and published under its own string tag, and observers registered on that tag receive it. Course
 * and study-target calls are forwarded to MyStudyingViewModel and SimpleStudyGuideViewModel. Those
 * come from the ViewModelStore given to the constructor, or, when no store was given, are created
 * directly, cached in mViewModels and destroyed in onCleared.
 */
package com.bralatec.module_study.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.bralatec.lib_base.base.AppViewModelFactory;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.app.AppSettingsEntity;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.member.VipCardEntity;
import com.bralatec.lib_base.bean.news.NewsEntryEntity;
import com.bralatec.lib_base.bean.points.UserCheckInInfoEntity;
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity;
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.bean.study.StudyTargetCommentEntity;
import com.bralatec.lib_base.bean.study.StudyTargetEntity;
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BaseUserViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class StudyMeViewModel extends BaseUserViewModel {

    /**
     * Child view models built without a store, keyed by simple class name; only this class fills
     * and empties it.
     */
    private final Map<String, ViewModel> mViewModels = new HashMap<>();
    /**
     * Each tag names one data channel in the base class, and an observe method and its load method
     * must use the same tag to meet.
     */
    private String mTagLoadStudyBanner = "tag_study_banner";
    private String mTagLoadChatmate = "tag_user_chatmate";
    private String mTagLoadStudyStatics = "tag_study_statics";
    private String mTagLoadStudyTargetComments = "tag_study_target_comments";
    private String mTagLoadAppSettings = "tag_app_settings";
    private String mTagLoadNews = "tag_news";
    private String mTagStudyingCourse = "tag_studying_course";
    private String mTagWordTasks = "tag_word_tasks";
    private String mTagVipCardRecommend = "tag_vip_card_recommend";
    private String mTagAvailableStudyTarget = "tag_available_study_target";
    private String mTagLoadSignIn = "tag_load_sign_in";

    /**
     * Stays null when the no-argument constructor is used, which sends child lookups down the
     * direct-instantiation path.
     */
    private ViewModelStore mViewModelStore;

    public StudyMeViewModel() {
    }

    /**
     * ViewModelWithStoreFactory calls this constructor reflectively, so its single ViewModelStore
     * parameter must stay as it is.
     */
    public StudyMeViewModel(ViewModelStore store) {
        mViewModelStore = store;
    }

    /**
     * With a store, ViewModelProvider returns the instance already held in that store for the
     * class, or creates one through AppViewModelFactory. Without a store, a new instance comes
     * from the no-argument constructor on every call.
     */
    public static <T extends ViewModel> T getViewModelInstance(ViewModelStore viewModelStore, Class<T> instanceType) {
        if (viewModelStore == null) {
            try {
                return (T) instanceType.newInstance();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return new ViewModelProvider(viewModelStore, AppViewModelFactory.Companion.getInstance()).get(instanceType);
    }

    /**
     * The cache is checked before anything is created, so the first instance built without a store
     * is reused for the life of this view model. Two classes with the same simple name would share
     * a cache entry.
     */
    private <T extends ViewModel> T getViewModelInstanceInternal(ViewModelStore viewModelStore, Class<T> instanceType) {
        Object viewModel = mViewModels.get(instanceType.getSimpleName());
        if (viewModel != null) {
            return (T) viewModel;
        }

        T instance = getViewModelInstance(viewModelStore, instanceType);
        if (instance != null) {
            // Only instances not owned by a ViewModelStore are cached and destroyed here
            if (viewModelStore == null) {
                mViewModels.put(instanceType.getSimpleName(), instance);
            }
        }
        return instance;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Only children that extend BaseViewModel get onDestroy, because plain ViewModels expose
        // no equivalent hook here.
        for (Map.Entry<String, ViewModel> entry : mViewModels.entrySet()) {
            ViewModel value = entry.getValue();
            if (value instanceof BaseViewModel) {
                ((BaseViewModel) value).onDestroy();
            }
        }
        // After clearing, any later lookup without a store builds fresh children rather than
        // returning destroyed ones.
        mViewModels.clear();
    }

    /**
     * Recent studying courses are searched first, so a course found there wins over the same id in
     * the study-target courses. Null comes back only when both lookups miss.
     */
    public CourseEntity findCourseInStudyTargetCourses(String courseId) {
        CourseEntity entity = getViewModelInstanceInternal(mViewModelStore, MyStudyingViewModel.class).findCourseInStudyingInRecentStudyCourses(courseId);

        if (entity != null) {
            return entity;
        }

        entity = getViewModelInstanceInternal(mViewModelStore, SimpleStudyGuideViewModel.class).findCourseInStudyTargetCourses(courseId);
        if (entity != null) {
            return entity;
        }

        return null;
    }

    public void loadCourseDetail(boolean showLoading, String courseId, boolean autoRemove, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CourseEntity, BusinessErrorException>> observer) {
        // The observer is handed to the child, so results arrive on the child's tag rather than
        // any tag of this class.
        getViewModelInstanceInternal(mViewModelStore, MyStudyingViewModel.class).loadCourseDetail(showLoading, courseId, autoRemove, lifecycleOwner, observer);
    }

    public List<CourseEntity> getRecentStudyCourses() {
        return getViewModelInstanceInternal(mViewModelStore, MyStudyingViewModel.class).getRecentStudyCourses();
    }

    public void observeLoadRecentStudyCourses(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        getViewModelInstanceInternal(mViewModelStore, MyStudyingViewModel.class).observeLoadRecentStudyCourses(lifecycleOwner, observer);
    }

    public List<StudyTargetCommentEntity> getTopStudyTargetComments() {
        // Returns whatever was last published under the comments tag, cast without a check to the
        // comment list type, and may be null before the first load.
        return (List) getCurrentData(mTagLoadStudyTargetComments);
    }

    public void observeLoadTopStudyTargetComments(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<StudyTargetCommentEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadStudyTargetComments;
        removeObservers(tag);

        if (lifecycleOwner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, lifecycleOwner, observer);
        }
    }

    /**
     * The request always asks for offset 0 and 10 items, whatever page the paging helper passes
     * in. The page size of 10 given to loadPagedDataAuto matches that request, and `all` decides
     * whether all comments or only the user's are fetched.
     */
    public void loadStudyTargetComments(boolean refresh, boolean all) {
        String tag = mTagLoadStudyTargetComments;
        loadPagedDataAuto(new Function3<Object, Integer, PagedArgsWrapperExt<Object>, Observable<List<StudyTargetCommentEntity>>>() {
            @Override
            public Observable<List<StudyTargetCommentEntity>> invoke(Object pagedArgs, Integer targetPage, PagedArgsWrapperExt<Object> argsObject) {
                return getModel().getStudyPlanComments(0, 10, all)
                        .doOnNext(new Consumer<List<StudyTargetCommentEntity>>() {
                            @Override
                            public void accept(List<StudyTargetCommentEntity> courseEntities) throws Throwable {
                            }
                        });
            }
        }, false, tag, 0, null, refresh, null, 0, 10, true, null, true, null);
    }

    public void loadUserStudyTargetComments(boolean refresh) {
        // Passes all = false, restricting the load to the user's own target comments.
        loadStudyTargetComments(refresh, false);
    }

    public void loadRecentStudyCourses(boolean userRefresh, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        getViewModelInstanceInternal(mViewModelStore, MyStudyingViewModel.class).loadRecentStudyCourses(userRefresh, lifecycleOwner, observer);
    }

    public void observeLoadAllUserTargetsAndFirstCourses(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>
            , BusinessErrorException>> observer) {
        // The public name says FirstCourses, but the call goes to the child's
        // observeLoadAllUserTargetsAndTargetCourses.
        getViewModelInstanceInternal(mViewModelStore, SimpleStudyGuideViewModel.class).observeLoadAllUserTargetsAndTargetCourses(lifecycleOwner, observer);
    }

    public void getOrLoadAllUserTargetsAndFirstCourses(boolean userRefresh) {
        getViewModelInstanceInternal(mViewModelStore, SimpleStudyGuideViewModel.class).getOrLoadAllUserTargetsAndFirstCourses(userRefresh);
    }

    public void loadStudyTargetCourses(boolean showLoading, String targetLabelId, boolean autoRemove, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>> observer) {
        getViewModelInstanceInternal(mViewModelStore, SimpleStudyGuideViewModel.class).loadStudyTargetCourses(showLoading, targetLabelId, autoRemove, lifecycleOwner, observer);
    }

    public TargetStudyPlanEntity getStudyTargetCourses(String targetLabelId) {
        return getViewModelInstanceInternal(mViewModelStore, SimpleStudyGuideViewModel.class).getStudyTargetCourses(targetLabelId);
    }

    public void clearAllStudyTargetCourses() {
        getViewModelInstanceInternal(mViewModelStore, SimpleStudyGuideViewModel.class).clearAllStudyTargetCourses();
    }

    public StudyStatisticsEntity getStudyStatistic() {
        // Cast to StudyStatisticsEntity is unchecked; null means no statistics have been published
        // yet for the tag.
        return (StudyStatisticsEntity) getCurrentData(mTagLoadStudyStatics);
    }

    public void observeLoadStudyStatistic(LifecycleOwner owner,
                                          Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, StudyStatisticsEntity, BusinessErrorException>> observer) {

        String tag = mTagLoadStudyStatics;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadStudyStatistic(boolean userRefresh) {
        String tag = mTagLoadStudyStatics;
        // This uses requestDataInternal instead of requestOrLoadData, so each call issues the
        // request without consulting any stored result.
        requestDataInternal(getModel().getStudyStatistic(), false, tag, 0, new ArgsWrapper(null, userRefresh), true, null, true, null);
    }

    public void observeLoadStudyBanner(LifecycleOwner owner,
                                       Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, ChallengeRulesAndPosterEntity, BusinessErrorException>> observer) {

        String tag = mTagLoadStudyBanner;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void getOrLoadStudyBanner(boolean userRefresh) {
        String tag = mTagLoadStudyBanner;
        // The argument after `true` is the negation of userRefresh: true for automatic loads and
        // false when the user refreshes, so the two cases reach requestOrLoadData differently.
        requestOrLoadData(getModel().getChallengeRulesAndPoster(), false, tag, 0, new ArgsWrapper(null, userRefresh), true, !userRefresh, null, true, null);
    }

    public void observeAppSettings(LifecycleOwner owner,
                                   Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, AppSettingsEntity, BusinessErrorException>> observer) {

        String tag = mTagLoadAppSettings;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadAppSettings(boolean userRefresh) {
        String tag = mTagLoadAppSettings;
        // Same pattern as the banner: userRefresh is carried in the ArgsWrapper, and its negation
        // is passed on to requestOrLoadData.
        requestOrLoadData(getModel().getAppSettings(), false, tag, 0, new ArgsWrapper(null, userRefresh), true, !userRefresh, null, true, null);
    }

    public void observeStudyingCourse(LifecycleOwner owner,
                                      Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        String tag = mTagStudyingCourse;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void getStudyingCourse() {
        String tag = mTagStudyingCourse;
        // The model is asked with arguments 0 and 1. The ArgsWrapper always marks this as a
        // refresh, and the flag that the user-driven loads set to !userRefresh is fixed at false
        // here.
        requestOrLoadData(getModel().getMyStudyingCourses(0, 1), false, tag, 0, new ArgsWrapper(null, true), true, false, null, true, null);
    }

    public void observeWordTasks(LifecycleOwner owner,
                                 Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, ReciteWordTaskEntity, BusinessErrorException>> observer) {

        String tag = mTagWordTasks;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void getWordTasks() {
        String tag = mTagWordTasks;
        // Unlike the other loads, the second-to-last argument is false here; the remaining flags
        // match getStudyingCourse.
        requestOrLoadData(getModel().getStudyTasksToday(), false, tag, 0, new ArgsWrapper(null, true), true, false, null, false, null);
    }

    public void observeNews(LifecycleOwner owner,
                            Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<NewsEntryEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadNews;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadNews(boolean userRefresh) {
        String tag = mTagLoadNews;
        // The model is asked with arguments 0 and 3, and the flags follow the same userRefresh
        // pattern as loadAppSettings.
        requestOrLoadData(getModel().getNewsList(0, 3), false, tag, 0, new ArgsWrapper(null, userRefresh), true, !userRefresh, null, true, null);
    }

    public void observeVipCardRecommend(LifecycleOwner owner,
                                        Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, VipCardEntity, BusinessErrorException>> observer) {
        String tag = mTagVipCardRecommend;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadVipCardRecommend() {
        String tag = mTagVipCardRecommend;
        // Uses the same fixed flags as getWordTasks, with no caller-supplied refresh flag.
        requestOrLoadData(getModel().vipCardRecommend(), false, tag, 0, new ArgsWrapper(null, true), true, false, null, false, null);
    }

    public void loadStudyTarget(boolean enableLoading) {
        // This overload takes a supplier, so the model request is built only when
        // requestOrLoadData invokes it, and enableLoading is passed through unchanged.
        requestOrLoadData(new Function0<Observable<List<StudyTargetEntity>>>() {
            @Override
            public Observable<List<StudyTargetEntity>> invoke() {
                return getModel().getStudyTargetV2();
            }
        }, enableLoading, mTagAvailableStudyTarget, null, true, false, true, null);
    }

    public void observeStudyTarget(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, List<StudyTargetEntity>
            , BusinessErrorException>> observer, boolean clean) {

        // Without clean, each call adds another observer to the tag, so repeated registrations
        // would each receive every result.
        if (clean) {
            removeObservers(mTagAvailableStudyTarget);
        }
        // No null branch exists here, so lifecycleOwner is passed to observe whatever its value.
        observe(mTagAvailableStudyTarget, lifecycleOwner, observer);
    }

    public void loadSignIn(boolean enableLoading) {
        // Mirrors loadStudyTarget with the sign-in tag and the user check-in request.
        requestOrLoadData(new Function0<Observable<UserCheckInInfoEntity>>() {
            @Override
            public Observable<UserCheckInInfoEntity> invoke() {
                return getModel().getUserCheckInInfo();
            }
        }, enableLoading, mTagLoadSignIn, null, true, false, true, null);
    }

    public void observeSignIn(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, UserCheckInInfoEntity
            , BusinessErrorException>> observer, boolean clean) {

        // Registration follows the same rule as observeStudyTarget: clean decides whether earlier
        // sign-in observers are dropped first.
        if (clean) {
            removeObservers(mTagLoadSignIn);
        }
        observe(mTagLoadSignIn, lifecycleOwner, observer);
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object newSearchField, Object args) {
        // Returns null; every request in this class is built inside its own load methods.
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        // Returning false tells the base class not to save state for this view model.
        return false;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object args, Object target, int page, boolean showLoading) {
        return null;
    }

    /**
     * Lets a ViewModelProvider build view models that take a ViewModelStore in their constructor,
     * such as StudyMeViewModel. Children created through that store are then owned by the store
     * rather than cached in mViewModels.
     */
    public static class ViewModelWithStoreFactory implements ViewModelProvider.Factory {

        private ViewModelStore viewModelStore;

        public ViewModelWithStoreFactory(ViewModelStore viewModelStore) {
            this.viewModelStore = viewModelStore;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            try {
                // The store-taking constructor is tried first; a class without one throws here,
                // the error is printed and the no-argument constructor is tried next.
                Constructor<T> declaredConstructor = modelClass.getDeclaredConstructor(ViewModelStore.class);
                return declaredConstructor.newInstance(viewModelStore);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                return modelClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Null comes back only when neither constructor could build the class.
            return null;
        }
    }

}
