/*
 * Shows one category of points tasks in a list and sends a tap on an unfinished task to that
 * task's target screen. initView builds the adapter, shows the loading state and loads the tasks
 * through PointsTaskViewModel. Each successful load fills the adapter and passes the list to a
 * PointsTaskHomeContainer host. A tap parses the task's path into an id and tries navigateTask's
 * switch first, then falls back to routing the raw path through ARouter. Leaving for a task sets
 * mShouldReloadTasks, so the next onResume reloads the list after a short delay and posts a
 * task-status event.
 */
package com.bralatec.module_my.activity.points;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.PointsTaskEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BaseUserViewModel;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.common.Fragments;
import com.bralatec.lib_common.common.TaskSuccessDialog;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.share.dialog.UserCenterShareDialog;
import com.bralatec.lib_common.utils.TaskRouterHelper;
import com.bralatec.lib_common.utils.UserDataHelper;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LayoutItemPointsTaskBinding;
import com.bralatec.module_login.databinding.MyFragmentPointsTaskBinding;
import com.bralatec.module_login.ui.activity.UserLabelsUpdateActivity;
import com.bralatec.module_my.activity.AppSettingsActivity;
import com.bralatec.module_my.activity.UserAccountActivity;
import com.bralatec.module_my.activity.UserInformationSettingsActivity;
import com.bralatec.module_my.activity.points.vm.PointsTaskViewModel;

import java.util.ArrayList;
import java.util.List;

public class PointsTasksFragment extends BaseStateFragment<MyFragmentPointsTaskBinding, PointsTaskViewModel> implements Fragments.ChildFragment {

    /**
     * Task category taken from the arguments in onCreate, or -1 when the key is absent; it is the
     * loadTasks category, the child id, and the key reported to the host activity.
     */
    int mTaskCategory;
    /**
     * Set when a tap leaves for a task's screen and consumed once by onResume, so a plain resume
     * with no task visit does not reload.
     */
    private boolean mShouldReloadTasks;

    /**
     * The category goes in under the same key that onCreate reads back, so fragments created here
     * always carry a category.
     */
    public static PointsTasksFragment newInstance(int taskCategory) {
        Bundle args = new Bundle();
        args.putInt("_tasks_cate_", taskCategory);

        PointsTasksFragment fragment = new PointsTasksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTaskCategory = getArguments().getInt("_tasks_cate_", -1);
    }

    @Override
    protected View getLoadingUiRoot() {
        // Loading and error states are drawn over the recycler view rather than the whole
        // fragment.
        return binding.recyclerView;
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();

        // Retry runs a full load (refresh false), so a second failure shows the error page again
        // instead of leaving the loading state up.
        showPageLoading(null);
        loadOrRefreshData(false);
    }

    @Override
    public int layoutId() {
        return R.layout.my_fragment_points_task;
    }

    @Override
    public void initView(Bundle state) {
        // setupUi must run before loadData because populateData casts the recycler view's adapter
        // to TaskAdapter.
        setupUi();
        showPageLoading(null);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before scheduling, so further resumes do not queue more reloads
        // until another navigation sets it again.
        if (mShouldReloadTasks) {
            mShouldReloadTasks = false;
            refreshDataDelay();
        }
    }

    private void refreshDataDelay() {
        // Waits 500 ms on the main looper before reloading; the runnable returns early when
        // isUiActive(true) is false, because the fragment may have left the screen in the
        // meantime.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isUiActive(true)) {
                    return;
                }

                // Passes refresh true, so a failed reload keeps the current list and does not
                // switch to the error page.
                loadOrRefreshData(true);
                CommonEventHelper.postPointsTaskStatusChanged(null);
            }
        }, 500);
    }

    @Override
    public Object getChildId() {
        return mTaskCategory;
    }

    @Override
    public int getChildIndex() {
        return -1;
    }

    /**
     * Maps a parsed task id to its screen. Returning false makes navigateTargetPage also open the
     * task's path through ARouter. The default returns false. An exception also
     * returns false and leaves the reload flag unchanged.
     */
    private boolean navigateTask(int taskId) {
        // Return value for navigateTargetPage: true stops the ARouter fallback. It becomes true
        // for any case the switch handles, and it is also set directly for ids 15 and 16.
        boolean naviIt = false;
        try {
            boolean handled = true;
            // Several ids share a target. For example, 120 and 1201 both open main page 1 at
            // sub-tab 11, while 1202 opens the same page at sub-tab 12.
            switch (taskId) {
                case 19:
                    RouteCenter.navigate("/user/profile/voice");
                    break;
                case 222:
                    RouteCenter.navigate("/study/recite-words");
                    break;
                case 10:
                    // Profile-based cases navigate only after ensureUserDataLoaded delivers a
                    // profile. navigateTask still returns true at once, so when no profile arrives
                    // nothing opens and the ARouter fallback is not tried either.
                    ensureUserDataLoaded(new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity data) {
                            Bundle bundle = new Bundle();
                            PageArgsConstants.AvatarPageConstants.buildBundle(bundle, UserDataHelper.extractUserAvatar(data.userInfo, false), true, UserDataHelper.extractUserIdString(data.userInfo));

                            RouteCenter.navigate("/user/profile/avatar", bundle);
                            return true;
                        }
                    });
                    break;
                case 11:
                    ensureUserDataLoaded(new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity data) {
                            Bundle bundle = new Bundle();
                            PageArgsConstants.UserProfileConstants.buildArgsForSignatureUpdate(bundle, UserDataHelper.retrieveUserSignature(data.userInfo));

                            RouteCenter.navigate("/user/profile/signature", bundle);
                            return true;
                        }
                    });
                    break;
                case 13:
                    ensureUserDataLoaded(new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity data) {
                            Bundle bundle = new Bundle();
                            // The school screen gets the profile's social info object as it is,
                            // unlike the avatar and signature cases, which pass extracted values.
                            PageArgsConstants.UserProfileConstants.buildArgsForSchoolDetail(bundle, data.userInfo.getUserSocialInfo());

                            RouteCenter.navigate("/user/profile/school", bundle);
                            return true;
                        }
                    });
                    break;
                case 14:
                    startActivitySimple(UserLabelsUpdateActivity.class, false);
                    break;
                case 122:
                case 223:
                    RouterMain.navigateMainScreenForPage(false, 3);
                    break;
                case 100:
                    startActivitySimple(AppSettingsActivity.class);
                    break;
                case 101:
                    startActivitySimple(UserInformationSettingsActivity.class);
                    break;
                case 102:
                    startActivitySimple(UserAccountActivity.class);
                    break;
                case 121:
                    RouterMain.navigateMainScreenForPage(false, 4);
                    break;
                case 120:
                    RouterMain.navigateMainScreenForTab(false, 1, 11);
                    break;
                case 1201:
                    RouterMain.navigateMainScreenForTab(false, 1, 11);
                    break;
                case 1202:
                    RouterMain.navigateMainScreenForTab(false, 1, 12);
                    break;
                case 1203:
                    RouterMain.navigateMainScreenForTab(false, 1, 13);
                    break;
                case 1204:
                    RouterMain.navigateMainScreenForTab(false, 1, 14);
                    break;
                case 1205:
                    RouterMain.navigateMainScreenForTab(false, 1, 15);
                    break;
                case 124:
                    // Switches the main screen with tab -1 first, then opens the publish page on
                    // top of it; id 125 opens only the publish page.
                    RouterMain.navigateMainScreenForTab(false, -1);
                    RouteCenter.navigate("/dynamic/publish/home");
                    break;
                case 125:
                    RouteCenter.navigate("/dynamic/publish/home");
                    break;
                case 1231:
                case 123:
                    RouterMain.navigateMainScreenForTab(false, 2, 21);
                    break;
                case 1232:
                    RouterMain.navigateMainScreenForTab(false, 2, 22);
                    break;
                case 1233:
                    RouteCenter.navigate("/message/english_corner");
                    break;
                case 15:
                case 16:
                    RouteCenter.navigate("/user/profile/settings/archives");
                    naviIt = true;
                    break;
                case 17:
                    ensureUserDataLoaded(new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity data) {
                            // The callback is registered before the dialog is shown, so its
                            // destruction is caught. It removes itself only when the share dialog
                            // is destroyed; a destroyed TaskSuccessDialog triggers a refresh but
                            // leaves the callback in place. The false argument limits it to direct
                            // children of this fragment's child manager.
                            getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                                    super.onFragmentDestroyed(fm, f);

                                    if (f instanceof UserCenterShareDialog) {
                                        getChildFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                                        refreshDataDelay();
                                    } else if (f instanceof TaskSuccessDialog) {
                                        refreshDataDelay();
                                    }
                                }
                            }, false);

                            // The action callback ignores every action; the task list is refreshed
                            // through the lifecycle callback above instead.
                            UserCenterShareDialog.newInstance(data.userInfo, new UserCenterShareDialog.OnActionCallback() {
                                @Override
                                public void onActionCallback(int type) {
                                }
                            }).show(getChildFragmentManager(), "ShareDialogFragment");
                            return true;
                        }
                    });
                    break;
                default:
                    handled = false;
                    break;
            }

            // The default branch leaves handled false, so unknown ids return false and
            // navigateTargetPage routes the path itself.
            if (handled) {
                naviIt = true;
            }
            // unhandled tasks fall back to path navigation, which also changes task state
            mShouldReloadTasks = true;
        } catch (Exception e) {
            Log.e("", "Navigate TargetPagePath error => " + taskId, e);
        }

        return naviIt;
    }

    private void ensureUserDataLoaded(RunnableEx<UserProfileWrapperEntity> next) {
        // The view model is scoped to this fragment, so repeated taps reuse one BaseUserViewModel.
        // Each call clears the notifier's observers before adding its own callback.
        BaseUserViewModel userViewModel = ViewModelProviders.of(PointsTasksFragment.this).get(BaseUserViewModel.class);
        userViewModel.getMyProfileNotifier().clearObservers();
        userViewModel.getMyProfileNotifier().observe(PointsTasksFragment.this, new Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException> result) {
                if (next == null) return;

                // On success the fresh profile in result.forth is used. On failure the cached
                // profile from UserManager is used, and when no profile is cached, next never runs
                // and the tap does nothing.
                if (result.second) {
                    next.run(result.forth);
                } else {
                    UserManager mine = UserManager.getInstance();
                    UserProfileWrapperEntity localProfile = mine.getUserProfile().rawData;
                    if(localProfile != null) {
                        next.run(localProfile);
                    }
                }
            }
        });
        // Starts the profile request whose result reaches the observer registered just above.
        userViewModel.loadMyProfile(true);
    }

    private void loadOrRefreshData(boolean refresh) {
        // On success the list is shown and forwarded to the host. On failure only a first load or
        // retry (refresh false) shows the error page, while a background refresh fails silently
        // and keeps the old rows.
        viewModel.loadTasks(mTaskCategory, false, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, Object, List<PointsTaskEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, List<PointsTaskEntity>, BusinessErrorException> result) {
                if (result.second) {
                    showPageContent();
                    populateData(result.forth);
                    requestUpdateAvailableTask(result.forth);
                } else {
                    if (!refresh) {
                        showPageError(null, null);
                    }
                }
            }
        }, true);
    }

    private void loadData() {
        loadOrRefreshData(false);
    }

    private void requestUpdateAvailableTask(List<PointsTaskEntity> data) {
        // Only hosts that implement PointsTaskHomeContainer are told about the loaded tasks; any
        // other activity gets no callback.
        if (getActivity() instanceof PointsTaskHomeContainer) {
            PointsTaskHomeContainer pointsTaskHomeContainer = (PointsTaskHomeContainer) getActivity();
            pointsTaskHomeContainer.onPointsTasksLoadedOrUpdated(mTaskCategory, data);
        }
    }

    private void setupUi() {
        TaskAdapter taskAdapter = new TaskAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Negative positions and an inactive UI are ignored, and finished tasks do nothing
                // on tap. The child-click listener below applies the same rules to taps on the
                // item's child views.
                if (position < 0 || !isUiActive()) return;

                PointsTaskEntity pointsTaskEntity = (PointsTaskEntity) adapter.getItem(position);
                if (!pointsTaskEntity.isTaskFinished()) {
                    navigateTargetPage(pointsTaskEntity);
                }
            }
        });

        taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position < 0 || !isUiActive()) return;

                PointsTaskEntity pointsTaskEntity = (PointsTaskEntity) adapter.getItem(position);
                if (!pointsTaskEntity.isTaskFinished()) {
                    navigateTargetPage(pointsTaskEntity);
                }
            }
        });
    }

    private void navigateTargetPage(PointsTaskEntity pointsTaskEntity) {
        boolean naviSuccess = false;

        // Only positive parsed ids go to the switch. For example, a path parsing to 19 opens the
        // voice page with no ARouter call, while one parsing to an id the switch does not list
        // returns false and takes the ARouter route below. A result of 0 or less skips the switch
        // entirely.
        int taskCol = TaskRouterHelper.parseTaskPath(pointsTaskEntity.getTargetPagePath());
        if (taskCol > 0) {
            naviSuccess = navigateTask(taskCol);
        }

        if (!naviSuccess) {
            try {
                // A task with no path does nothing: it neither navigates nor sets the reload flag.
                if (pointsTaskEntity.getTargetPagePath() != null) {
                    String taskPath = TaskRouterHelper.convertTaskPath(pointsTaskEntity.getTargetPagePath());
                    Bundle args = TaskRouterHelper.parseTaskPathArgs(pointsTaskEntity.getTargetPagePath());
                    // The route comes from convertTaskPath and the extras from parseTaskPathArgs.
                    // The reload flag is set only after navigation() returns, so a thrown
                    // exception is logged and leaves the flag unchanged.
                    ARouter.getInstance().build(taskPath).with(args).navigation();
                    mShouldReloadTasks = true;
                }
            } catch (Exception e) {
                Log.e("", "Navigate error targetPagePath=> " + pointsTaskEntity.getTargetPagePath(), e);
            }
        }
    }

    private void populateData(List<PointsTaskEntity> data) {
        // Relies on setupUi having installed a TaskAdapter before any load result arrives.
        TaskAdapter adapter = (TaskAdapter) binding.recyclerView.getAdapter();
        adapter.setList(data);
    }

   /**
    * Static, so it holds no reference to the fragment; it starts with an empty list and uses one
    * row layout for every task.
    */
   static class TaskAdapter extends BaseQuickAdapter <PointsTaskEntity, BaseViewHolder> {
        /**
         * View-tag key under which each row view caches its data binding.
         */
        private int tag = 0x7FF80001;

        public TaskAdapter() {
            super(R.layout.layout_item_points_task, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, PointsTaskEntity item) {
            // The binding is created once per row view and reused when RecyclerView rebinds that
            // view to another task.
            LayoutItemPointsTaskBinding itemBinding = (LayoutItemPointsTaskBinding) helper.itemView.getTag(tag);
            if (itemBinding == null) {
                itemBinding = DataBindingUtil.bind(helper.itemView);
                helper.itemView.setTag(tag, itemBinding);
            }

            // The same default avatar resource is passed for all three fallback image arguments,
            // so a missing or failed task image shows that picture.
            ImageViewExtKt.load(itemBinding.ivPointsTaskImage, item.getTaskImage(), R.mipmap.common_default_avatar, R.mipmap.common_default_avatar, R.mipmap.common_default_avatar, false);
            itemBinding.tvPointsTaskName.setText(item.getName());
            itemBinding.tvPointsTaskDesc.setText(item.getTaskDesc());

            updateTaskEntryStatus(itemBinding.btnPointsTaskAction, item);
        }

        private void updateTaskEntryStatus(RTextView button, PointsTaskEntity item) {
            final int taskStatus = item.getTaskStatus();
            // The raw status is stored on the button as its tag before the look is chosen.
            button.setTag(taskStatus);

            // Only status 1 gets the finished look: a disabled grey button labelled "已完成". Every
            // other value, including unknown ones, gets an enabled button with the themed colour
            // arrays and the label "去完成".
            if (taskStatus == 1) {
                button.setEnabled(false);
                button.getHelper().setBackgroundColorNormal(0xffe5e5e5);
                button.getHelper().setBackgroundColorUnable(0xffe5e5e5);
                button.setTextColor(0xff666666);
                button.setText("已完成");
            } else {
                button.setEnabled(true);
                int[] taskActionBGNormals = button.getContext().getResources().getIntArray(R.array.color_background_task_button);
                int[] taskActionBGNormals_pressed = button.getContext().getResources().getIntArray(R.array.color_background_task_button_pressed);
                button.getHelper().setBackgroundColorNormalArray(taskActionBGNormals);
                button.getHelper().setBackgroundColorPressedArray(taskActionBGNormals_pressed);
                button.setTextColor(0xffffffff);
                button.setText("去完成");
            }
        }
    }
}
