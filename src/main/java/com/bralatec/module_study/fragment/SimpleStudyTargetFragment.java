/*
 * Shows the user's study targets together with the courses of the checked target, and fetches them
 * through SimpleStudyGuideViewModel. One observer receives the combined targets-plus-courses
 * result, fills the list through the data helper and decides whether the comment icon shows.
 * Switching targets first tries the courses the view model already holds and loads them only if
 * they are missing. Payment-finished and course-play events update the page at once while the UI
 * is active. Otherwise they set mMarkRefreshData, and onResume then runs a refreshing load.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.StudyTargetEntity;
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.business.CommonEvent;
import com.bralatec.lib_base.event.entity.CoursePlayEventObj;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.module_study.R;
import com.bralatec.module_study.data.CommonItems;
import com.bralatec.module_study.data.helper.StudyGuideSimpleFragmentDataHelper;
import com.bralatec.module_study.databinding.StudyFragmentSimpleGuideBinding;
import com.bralatec.module_study.dialog.SelectPlanDialog;
import com.bralatec.module_study.vm.SimpleStudyGuideViewModel;
import com.bralatec.module_study.vm.StudyingCourseRefreshViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SimpleStudyTargetFragment extends BaseStateFragment<StudyFragmentSimpleGuideBinding, SimpleStudyGuideViewModel> {

    /**
     * Argument keys that onCreate reads back into mCheckedTargetOnStart and mShowCommentOnStart.
     */
    static final String KEY_SHOW_COMMENT_INITIAL = "_show_comment_";
    static final String KEY_CHECKED_TARGET_INITIAL = "_checked_target_";

    /**
     * When this is non-empty, the first load asks for this target's courses instead of the default
     * load.
     */
    private String mCheckedTargetOnStart;
    /**
     * The comment dialog opens at most once, after the first successful load, and only if the
     * checked target equals mCheckedTargetOnStart.
     */
    private boolean mShowCommentOnStart;

    /**
     * The full target list from the last successful load; the picker dialog does nothing while it
     * is null or empty.
     */
    private List<StudyTargetEntity> mAllTargetLabels;
    /**
     * Id of the currently checked target; the picker uses it to preselect an entry and to ignore
     * re-picking the same target.
     */
    private String mCheckedTargetLabelId;
    /**
     * Set after the first successful load; it switches lazyData and retry to loadData(false) and
     * stops the start-up comment from opening again.
     */
    private boolean mInitialDataLoaded;
    private StudyGuideSimpleFragmentDataHelper mStudyGuideSimpleFragmentDataHelper;
    /**
     * Set when an event arrives while the UI is inactive; onResume turns it into a refreshing
     * load, and lazyData skips its own load while it is set.
     */
    private boolean mMarkRefreshData = false;

    public SimpleStudyTargetFragment() {
    }

    public static SimpleStudyTargetFragment newInstance() {

        // No checked target and no comment, so the first load takes the default path in
        // loadInitialDataIfNecessary.
        Bundle bundle = SimpleStudyTargetFragment.newInstanceBundle(null, false);
        SimpleStudyTargetFragment simpleStudyTargetFragment = new SimpleStudyTargetFragment();
        simpleStudyTargetFragment.setArguments(bundle);
        return simpleStudyTargetFragment;
    }

    public static SimpleStudyTargetFragment newInstance(Bundle bundle) {
        SimpleStudyTargetFragment simpleStudyTargetFragment = new SimpleStudyTargetFragment();
        simpleStudyTargetFragment.setArguments(bundle);
        return simpleStudyTargetFragment;
    }

    public static Bundle newInstanceBundle(String checkedTarget, boolean showComment) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOW_COMMENT_INITIAL, showComment);
        bundle.putString(KEY_CHECKED_TARGET_INITIAL, checkedTarget);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            mCheckedTargetOnStart = getArguments().getString(KEY_CHECKED_TARGET_INITIAL);
            mShowCommentOnStart = getArguments().getBoolean(KEY_SHOW_COMMENT_INITIAL, false);
        }

        // These bus observers are tied to the fragment's lifecycle, not the view's, so onCreate
        // registers them once per fragment instance.
        registerListenerCross();
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_simple_guide;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The helper must exist before the result observer below runs, because populateData and
        // the click handlers all go through it.
        mStudyGuideSimpleFragmentDataHelper = new StudyGuideSimpleFragmentDataHelper();
        mStudyGuideSimpleFragmentDataHelper.init(binding.recyclerView, new StudyGuideSimpleFragmentDataHelper.SimpleStudyTargetPageClickListener() {
            @Override
            public void onStudyTargetToggleClick(CommonItems.StudyTargetHeaderContainerItem studyTargetItems) {
                showStudyTargetPickerDialog(studyTargetItems);
            }

            @Override
            public void onStudyTargetClick(CommonItems.StudyTargetHeaderContainerItem studyTargetItems, CommonItems.StudyTargetHeaderItemEntity checkedTarget) {
                handleStudyTargetChecked(studyTargetItems, checkedTarget);
            }
        });

        // Only pull-to-refresh is used; onLoadMore is left empty because load-more is off.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cached target courses are dropped before the full reload, so later target
                // switches fetch fresh courses.
                viewModel.clearAllStudyTargetCourses();
                loadData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        binding.ivActionStudyTargetComment.setOnClickListener(v -> {

            // The comment icon acts only when a target is checked and the view model holds valid
            // courses for it; anyBoughtCourse goes to the dialog along with those courses.
            CommonItems.StudyTargetHeaderItemEntity checkedTarget = mStudyGuideSimpleFragmentDataHelper.getCheckedStudyTarget();
            if (checkedTarget == null) {
                return;
            }

            TargetStudyPlanEntity targetContentEntity = viewModel.getStudyTargetCourses(checkedTarget.getId());
            if (targetContentEntity == null || !targetContentEntity.isValid()) {
                return;
            }

            boolean anyBoughtCourse = targetContentEntity.hasAnyBoughtCourse();
            mStudyGuideSimpleFragmentDataHelper.showStudyTargetComment(getChildFragmentManager(), targetContentEntity.id, targetContentEntity, anyBoughtCourse);
        });

        viewModel.observeLoadAllUserTargetsAndTargetCourses(getViewLifecycleOwner(), new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>, BusinessErrorException> dispatchResult) {

                // Closed before branching, so the refresh animation stops on success and on
                // failure alike.
                binding.smartRefreshLayout.closeHeaderOrFooter();

                if (dispatchResult.second) {
                    showPageContent();

                    String checkedTargetLabelId = dispatchResult.forth.third;

                    // Example: with arguments "A" and showComment true, the first successful
                    // result with checked id "A" gives true. A later result gives false because
                    // mInitialDataLoaded is set, and a checked id of "B" also gives false.
                    boolean showStudyTargetCommentForInitial = mShowCommentOnStart && !mInitialDataLoaded && mCheckedTargetOnStart != null && mCheckedTargetOnStart.equals(checkedTargetLabelId);

                    // Stored so the picker dialog can list every target and mark the current one.
                    mAllTargetLabels = dispatchResult.forth.second;
                    mCheckedTargetLabelId = dispatchResult.forth.third;
                    mStudyGuideSimpleFragmentDataHelper.populateData(dispatchResult.forth.second, dispatchResult.forth.third, dispatchResult.forth.forth);

                    boolean isRefreshAfterLoaded = dispatchResult.third.isRefreshAfterLoaded;
                    TargetStudyPlanEntity targetContentEntity = dispatchResult.forth.forth;

                    updateStudyTargetCommentVisibility(showStudyTargetCommentForInitial, targetContentEntity);

                    // Set only after the visibility call, so the start-up comment check above
                    // still sees this as the first load.
                    mInitialDataLoaded = true;
                } else {
                    // A failed load shows the error page, and its retry goes through
                    // onPageErrorRetryClick.
                    showPageError(null, null);
                }
            }
        });
    }

    /**
     * Cached courses update the list at once. Otherwise they are loaded and applied in the
     * observer, and mCheckedTargetLabelId changes only on success, so a failed load keeps the
     * previous checked id.
     */
    private void handleStudyTargetChecked(CommonItems.StudyTargetHeaderContainerItem studyTargetItems, CommonItems.StudyTargetHeaderItemEntity checkedTarget) {
        TargetStudyPlanEntity targetContentEntity = viewModel.getStudyTargetCourses(checkedTarget.getId());
        if (targetContentEntity != null) {
            mStudyGuideSimpleFragmentDataHelper.updateUserTargetItems(studyTargetItems, checkedTarget, targetContentEntity);
            mCheckedTargetLabelId = checkedTarget.getId();
            updateStudyTargetCommentVisibility(targetContentEntity);
        } else {
            Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>> targetCourseObserver = new Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException> dispatchResult) {
                    if (dispatchResult.second) {
                        TargetStudyPlanEntity loadResult = dispatchResult.forth;
                        mCheckedTargetLabelId = checkedTarget.getId();
                        mStudyGuideSimpleFragmentDataHelper.updateUserTargetItems(studyTargetItems, checkedTarget, loadResult);

                        updateStudyTargetCommentVisibility(loadResult);
                    }
                }
            };

            // The observer is bound to the view lifecycle, so a result that arrives after the view
            // is destroyed is not applied.
            viewModel.loadStudyTargetCourses(true, checkedTarget.getId(), true, getViewLifecycleOwner(), targetCourseObserver);
        }
    }

    /**
     * Same flow as the overload above, but it takes a plain target id, as returned by the picker
     * dialog.
     */
    private void handleStudyTargetChecked(CommonItems.StudyTargetHeaderContainerItem studyTargetItems, String targetId) {
        TargetStudyPlanEntity targetContentEntity = viewModel.getStudyTargetCourses(targetId);
        if (targetContentEntity != null) {
            mStudyGuideSimpleFragmentDataHelper.updateUserTargetItems(studyTargetItems, targetId, targetContentEntity);
            mCheckedTargetLabelId = targetId;
            updateStudyTargetCommentVisibility(targetContentEntity);
        } else {
            Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>> targetCourseObserver = new Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException> dispatchResult) {
                    if (dispatchResult.second) {
                        TargetStudyPlanEntity loadResult = dispatchResult.forth;
                        mCheckedTargetLabelId = targetId;
                        mStudyGuideSimpleFragmentDataHelper.updateUserTargetItems(studyTargetItems, targetId, loadResult);

                        updateStudyTargetCommentVisibility(loadResult);
                    }
                }
            };

            viewModel.loadStudyTargetCourses(true, targetId, true, getViewLifecycleOwner(), targetCourseObserver);
        }
    }

    /**
     * The icon shows only for valid course data. The flag additionally opens the comment dialog
     * for the checked target, using the courses the view model currently holds for it.
     */
    private void updateStudyTargetCommentVisibility(boolean initialAndShowCommentVisible, TargetStudyPlanEntity targetContentEntity) {

        if (targetContentEntity == null || !targetContentEntity.isValid()) {
            binding.ivActionStudyTargetComment.setVisibility(View.GONE);
        } else {
            binding.ivActionStudyTargetComment.setVisibility(View.VISIBLE);
        }

        if (initialAndShowCommentVisible) {
            CommonItems.StudyTargetHeaderItemEntity checkedTarget = mStudyGuideSimpleFragmentDataHelper.getCheckedStudyTarget();
            if (checkedTarget == null) {
                return;
            }

            TargetStudyPlanEntity targetContentEntityLatest = viewModel.getStudyTargetCourses(checkedTarget.getId());
            if (targetContentEntityLatest == null || !targetContentEntityLatest.isValid()) {
                return;
            }

            boolean anyBoughtCourse = targetContentEntity.hasAnyBoughtCourse();
            mStudyGuideSimpleFragmentDataHelper.showStudyTargetComment(getChildFragmentManager(), targetContentEntityLatest.id, targetContentEntityLatest, anyBoughtCourse);
        }
    }

    /**
     * Later target switches pass false, so they only change icon visibility and never open the
     * dialog.
     */
    private void updateStudyTargetCommentVisibility(TargetStudyPlanEntity targetContentEntity) {
        updateStudyTargetCommentVisibility(false, targetContentEntity);
    }

    /**
     * While a reload is pending for onResume, the lazy load is skipped so the data is not fetched
     * twice.
     */
    @Override
    public void lazyData() {
        super.lazyData();

        if (!mMarkRefreshData) {

            showPageLoading(null);

            // Once initial data has loaded, the start-up target is no longer forced and the
            // default load is used.
            if (mInitialDataLoaded) {
                loadData(false);
            } else {
                loadInitialDataIfNecessary(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMarkRefreshData) {
                // A refreshing load catches up on events missed while inactive; the flag is then
                // cleared so the next resume does not reload again.
                loadData(true);
            mMarkRefreshData = false;
        }
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();

        showPageLoading(null);
        // Retry follows the same initial-versus-default choice as lazyData.
        if (mInitialDataLoaded) {
            loadData(false);
        } else {
            loadInitialDataIfNecessary(false);
        }
    }

    private void loadInitialDataIfNecessary(boolean refresh) {

        // TextUtils.isEmpty treats null and "" alike, so a fragment built by newInstance() always
        // falls back to loadData.
        if (!TextUtils.isEmpty(mCheckedTargetOnStart)) {
            viewModel.getOrLoadAllUserTargetsAndTargetCourses(refresh, mCheckedTargetOnStart);
        }else {
            loadData(refresh);
        }
    }

    private void loadData(boolean refresh) {
        viewModel.getOrLoadAllUserTargetsAndFirstCourses(refresh);
    }

    private void registerListenerCross() {

        // The cached courses are cleared in every case. An active UI reloads only the checked
        // target's courses, while an inactive one defers a full refresh to onResume.
        LiveEventBus.get("order_payment_finish").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object event) {
                viewModel.clearAllStudyTargetCourses();

                if (isUiActive(true)) {
                    CommonItems.StudyTargetHeaderItemEntity checkedTarget = mStudyGuideSimpleFragmentDataHelper.getCheckedStudyTarget();
                    CommonItems.StudyTargetHeaderContainerItem studyTargetItems = mStudyGuideSimpleFragmentDataHelper.getAllStudyTargets();
                    // Before the list is populated there is nothing to reload; the cache clear
                    // above still applies.
                    if (studyTargetItems == null || checkedTarget == null) {
                        return;
                    }

                    Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>> targetCourseObserver = new Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>>() {
                        @Override
                        public void onChanged(Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException> dispatchResult) {
                            if (dispatchResult.second) {
                                TargetStudyPlanEntity loadResult = dispatchResult.forth;
                                // The checked target does not change here, so
                                // mCheckedTargetLabelId is left as it is.
                                mStudyGuideSimpleFragmentDataHelper.updateUserTargetItems(studyTargetItems, checkedTarget, loadResult);

                                updateStudyTargetCommentVisibility(loadResult);
                            }
                        }
                    };

                    viewModel.loadStudyTargetCourses(true, checkedTarget.getId(), true, getViewLifecycleOwner(), targetCourseObserver);
                } else {
                    mMarkRefreshData = true;
                }
            }
        });

        // Only a course found among the view model's target courses triggers a reload of that
        // single course; an inactive UI instead schedules a full refresh.
        CommonEventHelper.observeCoursePlayChanged(this, new Observer<CommonEvent<CoursePlayEventObj>>() {
            @Override
            public void onChanged(CommonEvent<CoursePlayEventObj> value) {
                if (isUiActive(true)) {

                    CourseEntity course = viewModel.findCourseInStudyTargetCourses(value.eventObject.courseId);
                    if (course != null) {
                        refreshCourse(value.eventObject.courseId);
                    }

                } else {
                    mMarkRefreshData = true;
                }
            }
        });
    }

    private void refreshCourse(String courseId) {

        // The shared view model is observed first and then asked to load, and a successful result
        // replaces just that course's item in the list.
        StudyingCourseRefreshViewModel refreshViewModel = StudyingCourseRefreshViewModel.getSharedViewModel(getContext(), getViewLifecycleOwner());
        refreshViewModel.observeCourseDetail(courseId, getViewLifecycleOwner(), new Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CourseEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<String>, CourseEntity, BusinessErrorException> dispatchResult) {
                if (dispatchResult.second) {
                    CourseEntity course = dispatchResult.forth;
                    mStudyGuideSimpleFragmentDataHelper.updateStudyingCourseItem(course);
                }
            }
        }, true, true);
        refreshViewModel.loadCourseDetail(false, courseId, true, null, null);
    }

    private void showStudyTargetPickerDialog(CommonItems.StudyTargetHeaderContainerItem studyTargetItems) {
        List<StudyTargetEntity> targets = mAllTargetLabels;
        if (targets == null || targets.size() <= 0) {
            return;
        }

        SelectPlanDialog selectPlanDialog = new SelectPlanDialog(targets, mCheckedTargetLabelId);
        selectPlanDialog.setOnSelectListener((new Function1<StudyTargetEntity, Unit>() {
            @Override
            public Unit invoke(StudyTargetEntity studyTargetEntity) {
                // Choosing nothing, or the target that is already checked, does nothing. The
                // Kotlin Function1 callback must return Unit, so null is returned from Java.
                if (studyTargetEntity != null && !studyTargetEntity.id.equals(SimpleStudyTargetFragment.this.mCheckedTargetLabelId)) {
                    handleStudyTargetChecked(studyTargetItems, studyTargetEntity.id);
                }
                return null;
            }
        }));
        // showNow commits the dialog under the child fragment manager at once, with the tag
        // "SelectPlanDialog".
        selectPlanDialog.showNow(getChildFragmentManager(), "SelectPlanDialog");
    }
}
