/*
 * Shows a course's description list, built by a data helper from the course image and refund image
 * URLs in the arguments, and lets the user switch which study target it shows. initView reads the
 * arguments, gives the helper a callback that opens a target picker dialog, and subscribes to the
 * view model's combined targets-and-courses result, which is passed to the helper when it holds a
 * non-empty list. Picking a different target takes its study plan from two view model lookups
 * first and asks the view model to load it only when both return null. getModelStore hands out the
 * host activity's ViewModelStore, not the fragment's own.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.StudyTargetEntity;
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.module_study.R;
import com.bralatec.module_study.data.helper.CourseDescDataHelperV2;
import com.bralatec.module_study.databinding.StudyFragmentCoursesDetailIntroduceV2Binding;
import com.bralatec.module_study.dialog.SelectPlanDialog;
import com.bralatec.module_study.vm.CourseDescViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CourseDescFragmentV2 extends BaseFragment<StudyFragmentCoursesDetailIntroduceV2Binding, CourseDescViewModel> {

    private String courseImageUrl;
    private String courseRefundUrl;

    private CourseDescDataHelperV2 mCourseDescHelper;
    private String courseId;
    private boolean hasBought;
    private String initialCheckedTargetPlanId;
    private int source;

    /**
     * Stores each value under the key that initView reads back; targetId is later passed to the
     * helper along with the loaded targets.
     */
    public static CourseDescFragmentV2 newInstant(String courseId, String url, String refundImageUrl, boolean hasBought, String targetId) {
        CourseDescFragmentV2 fragment = new CourseDescFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("refund_url", refundImageUrl);
        bundle.putBoolean("course_bought", hasBought);
        bundle.putString("arg_id", courseId);
        bundle.putString("_target_id_", targetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the activity-scoped store, so a view model kept there outlives this fragment and can
     * be reached from the activity.
     */
    @Override
    public ViewModelStore getModelStore() {
        return getActivity().getViewModelStore();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return super.getViewModelStore();
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_courses_detail_introduce_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        courseImageUrl = arguments.getString("url");
        courseRefundUrl = arguments.getString("refund_url");
        courseId = arguments.getString("arg_id");
        hasBought = arguments.getBoolean("course_bought");
        // Source is 9 for a bought course and 10 otherwise, and the helper is given it before
        // init.
        source = hasBought ? 9 : 10;
        initialCheckedTargetPlanId = arguments.getString("_target_id_");

        mCourseDescHelper = new CourseDescDataHelperV2();
        mCourseDescHelper.setSource(source);
        // The helper renders into the recycler view and, when a target is tapped, calls back with
        // the full target list and the current target id.
        mCourseDescHelper.init(binding.recyclerView, courseImageUrl, courseRefundUrl, new CourseDescDataHelperV2.StudyTargetCheckListenerInternal() {
            @Override
            public void onTargetClick(List<StudyTargetEntity> targetList, String currentTargetId) {
                showSelectPlanDialog(targetList, currentTargetId);
            }
        });

        // Both gestures are switched off here; the listener is still attached, so onRefresh runs
        // loadData(true) only if refresh is enabled.
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        // The observer is tied to the view lifecycle owner; the header or footer is closed on
        // every result, and failures need no other handling.
        viewModel.observeLoadAllCourseTargetsAndAllCourses(false, getViewLifecycleOwner(), new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>>, BusinessErrorException> result) {
                final boolean success = result.second;
                binding.smartRefreshLayout.closeHeaderOrFooter();

                if (success) {
                    List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>> targetCourses = result.forth;
                    // A null or empty list leaves the helper's current targets as they are;
                    // otherwise the targets go to the helper together with the target id from the
                    // arguments.
                    if (targetCourses != null && !targetCourses.isEmpty()) {
                        mCourseDescHelper.insertOrUpdateStudyTargets(initialCheckedTargetPlanId, targetCourses);
                    }
                }
            }
        });
    }

    /**
     * Checks getStudyTargetCourses, then findTargetPlan, for the target's plan; only when both
     * return null does it call loadStudyTargetCourses, and the helper is updated from that result
     * only on success, so a failed load leaves it unchanged.
     */
    private void selectTarget(StudyTargetEntity target) {
        TargetStudyPlanEntity userItems = viewModel.getStudyTargetCourses(target.getIdString());
        if (userItems == null) {
            userItems = viewModel.findTargetPlan(target.getIdString());
        }

        if (userItems != null) {
            mCourseDescHelper.updateUserTargetItems(target.getIdString(), userItems);
        } else {

            Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>> observer = new Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException> result) {
                    boolean success = result.second;
                    if (success) {
                        TargetStudyPlanEntity items = result.forth;
                        mCourseDescHelper.updateUserTargetItems(target.getIdString(), items);
                    }
                }
            };

            // The observer updates the helper under the same target id used for the request.
            viewModel.loadStudyTargetCourses(true, target.getIdString(), true, getViewLifecycleOwner(), observer);
        }
    }

    private void showSelectPlanDialog(List<StudyTargetEntity> targetList, String currentTargetId) {
        // A null or empty target list opens no dialog.
        if (targetList != null && !targetList.isEmpty()) {

            SelectPlanDialog dialog = new SelectPlanDialog(targetList, currentTargetId);
            dialog.setOnSelectListener(new Function1<StudyTargetEntity, Unit>() {
                @Override
                public Unit invoke(StudyTargetEntity studyTargetEntity) {
                    // Picking the target that is already current does nothing: with
                    // currentTargetId "A", tapping "A" returns at once and tapping "B" calls
                    // selectTarget. This check reads the id field, while selectTarget works with
                    // getIdString.
                    if (!studyTargetEntity.id.equals(currentTargetId)) {
                        selectTarget(studyTargetEntity);
                    }
                    return null;
                }
            });
            // showNow runs the dialog's transaction on the child fragment manager at once, not
            // later.
            dialog.showNow(getChildFragmentManager(), "SelectPlanDialog");
        }
    }

    @Override
    public void lazyData() {
        super.lazyData();
        loadData(true);
    }

    private void loadData(boolean refresh) {
        isVip();
    }

    /**
     * Reads the VIP flag from the UserManager singleton.
     */
    private boolean isVip() {
        return UserManager.getInstance().isVip();
    }
}
