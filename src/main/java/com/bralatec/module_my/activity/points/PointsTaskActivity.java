/*
 * Shows the points tasks of one category as a list and sends the user to the page that completes a
 * tapped, unfinished task. initView builds the list and starts the first load through the view
 * model. A tap turns the task's target path into a numeric code for navigateTask, and falls back
 * to ARouter on the raw path when the code is not positive or not handled. After a navigation
 * attempt mShouldReloadTasks is set, so the next onResume re-fetches the list after a short delay.
 * Tasks that need the user's profile (avatar, signature, school, share) first fetch it through
 * ensureUserDataLoaded.
 */
package com.bralatec.module_my.activity.points;

import android.content.Context;
import android.content.Intent;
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
import com.blankj.utilcode.util.BarUtils;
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
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.common.TaskSuccessDialog;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.share.dialog.UserCenterShareDialog;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.TaskRouterHelper;
import com.bralatec.lib_common.utils.UserDataHelper;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LayoutItemPointsTaskBinding;
import com.bralatec.module_login.databinding.MyActivityPointsTaskV3Binding;
import com.bralatec.module_login.ui.activity.UserLabelsUpdateActivity;
import com.bralatec.module_my.activity.AppSettingsActivity;
import com.bralatec.module_my.activity.UserAccountActivity;
import com.bralatec.module_my.activity.UserInformationSettingsActivity;
import com.bralatec.module_my.activity.points.vm.PointsTaskViewModel;

import java.util.ArrayList;
import java.util.List;

public class PointsTaskActivity extends BaseStateActivity<MyActivityPointsTaskV3Binding, PointsTaskViewModel> {

    /**
     * Category taken from the "_tasks_cate_" extra, or -1 when absent. Only 1 to 4 get a title and
     * hint in setupUi; any other value is still passed unchanged to loadTasks.
     */
    int mTaskCategory;
    /**
     * Set once navigation has been attempted and consumed on the next onResume, so returning from
     * a task page triggers one refresh.
     */
    private boolean mShouldReloadTasks;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent getLaunchIntent(Context context, int taskCategory) {
        Intent intent = new Intent(context, PointsTaskActivity.class);
        intent.putExtra("_tasks_cate_", taskCategory);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before calling super so the category is already set when later setup reads it.
        mTaskCategory = getIntent().getIntExtra("_tasks_cate_", -1);
        super.onCreate(savedInstanceState);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.recyclerView;
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // A full load (onlyRefresh false), so a second failure shows the error page again instead
        // of staying silent.
        showPageLoading(null);
        loadOrRefreshData(false);
    }

    @Override
    public int layoutId() {
        return R.layout.my_activity_points_task_v3;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupUi();
        showPageLoading(null);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before the refresh is scheduled, so repeated resumes without a new
        // navigation queue no extra refreshes.
        if (this.mShouldReloadTasks) {
            this.mShouldReloadTasks = false;
            //延时刷新
            refreshDataDelay();
        }

        // Starts a timed stat event that is closed by the matching trackEventEnd in onPause.
        StatManager.getInstance(getApplicationContext()).trackEventStart("KKKK-1");
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatManager.getInstance(getApplicationContext()).trackEventEnd("KKKK-1");
    }

    /**
     * Posts to the main looper with a 500 ms delay. When it runs it does nothing unless
     * isUiActive(true) passes. It reloads with onlyRefresh true, so a failure keeps the current
     * list, and it then broadcasts a task status change with a null payload.
     */
    private void refreshDataDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isUiActive(true)) {
                    return;
                }

                loadOrRefreshData(true);
                CommonEventHelper.postPointsTaskStatusChanged(null);
            }
        }, 500);
    }

    /**
     * Returns true when the code has a branch here. It returns false for unknown codes, or when
     * TaskRouterHelper.test() throws before navigated is set. An exception thrown inside a branch
     * leaves the result true but skips setting mShouldReloadTasks.
     */
    private boolean navigateTask(int task) {
        boolean navigated = false;

        try {
            TaskRouterHelper.test();

            // Set before the switch; only the default branch clears it.
            navigated = true;
            // Several codes share a target: 223 and 122 open main page 3, 120 and 1201 open tab
            // 1/11, 123 and 1231 open tab 2/21, and 15 and 16 open the archives page.
            switch (task) {

                case 102: {
                    startActivitySimple(UserAccountActivity.class);
                    break;
                }
                case 101: {
                    startActivitySimple(UserInformationSettingsActivity.class);
                    break;
                }
                case 100: {
                    startActivitySimple(AppSettingsActivity.class);
                    break;
                }

                case 222: {
                    // 单词
                    RouteCenter.navigate("/study/recite-words");
                    break;
                }
                case 223:
                case 122: {
                    RouterMain.navigateMainScreenForPage(false, 3);
                    break;
                }
                case 120: {
                    RouterMain.navigateMainScreenForTab(false, 1, 11);
                    break;
                }

                case 19: {
                    // 语音
                    RouteCenter.navigate("/user/profile/voice");
                    break;
                }
                case 10: {
                    // 编辑头像
                    ensureUserDataLoaded(new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity data) {
                            Bundle bundle = new Bundle();
                            PageArgsConstants.AvatarPageConstants.buildBundle(
                                    bundle,
                                    UserDataHelper.extractUserAvatar(data.userInfo, false),
                                    true,
                                    UserDataHelper.extractUserIdString(data.userInfo)
                            );
                            RouteCenter.navigate("/user/profile/avatar", bundle);
                            return true;
                        }
                    });
                    break;
                }
                case 11: {
                    // 个性签名
                    ensureUserDataLoaded(new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity data) {
                            Bundle bundle = new Bundle();
                            PageArgsConstants.UserProfileConstants.buildArgsForSignatureUpdate(
                                    bundle,
                                    UserDataHelper.retrieveUserSignature(data.userInfo)
                            );
                            RouteCenter.navigate("/user/profile/signature", bundle);
                            return true;
                        }
                    });
                    break;
                }
                case 13: {
                    // 编辑学校
                    ensureUserDataLoaded(new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity data) {
                            Bundle bundle = new Bundle();
                            PageArgsConstants.UserProfileConstants.buildArgsForSchoolDetail(
                                    bundle,
                                    data.userInfo.getUserSocialInfo()
                            );
                            RouteCenter.navigate("/user/profile/school", bundle);
                            return true;
                        }
                    });
                    break;
                }
                case 14: {
                    //編輯用戶標籤
                    startActivitySimple(UserLabelsUpdateActivity.class, false);
                    break;
                }

                // Unlike 125, this first switches the main screen and then opens the publish page.
                case 124: {
                    RouterMain.navigateMainScreenForTab(false, -1);
                    RouteCenter.navigate("/dynamic/publish/home");
                    break;
                }

                case 125: {
                    RouteCenter.navigate("/dynamic/publish/home");
                    break;
                }

                case 123: {
                    RouterMain.navigateMainScreenForTab(false, 2, 21);
                    break;
                }
                case 121: {
                    RouterMain.navigateMainScreenForPage(false, 4);
                    break;
                }
                case 1201: {
                    RouterMain.navigateMainScreenForTab(false, 1, 11);
                    break;
                }
                case 1202: {
                    RouterMain.navigateMainScreenForTab(false, 1, 12);
                    break;
                }
                case 1203: {
                    RouterMain.navigateMainScreenForTab(false, 1, 13);
                    break;
                }
                case 1204: {
                    RouterMain.navigateMainScreenForTab(false, 1, 14);
                    break;
                }
                case 1205: {
                    RouterMain.navigateMainScreenForTab(false, 1, 15);
                    break;
                }
                case 1231: {
                    RouterMain.navigateMainScreenForTab(false, 2, 21);
                    break;
                }
                case 1232: {
                    RouterMain.navigateMainScreenForTab(false, 2, 22);
                    break;
                }
                case 1233: {
                    // 英语角
                    RouteCenter.navigate("/message/english_corner");
                    break;
                }

                case 15:
                case 16: {
                    RouteCenter.navigate("/user/profile/settings/archives");
                    break;
                }
                // 分享
                case 17: {
                    ensureUserDataLoaded(new RunnableEx<UserProfileWrapperEntity>() {
                        @Override
                        public boolean run(UserProfileWrapperEntity data) {
                            // A callback is registered each time the share task runs. It
                            // unregisters itself only when a UserCenterShareDialog is destroyed.
                            // Destroying a TaskSuccessDialog also refreshes but keeps the
                            // callback. The false argument limits it to fragments managed directly
                            // by this manager.
                            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks(){
                                @Override
                                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                                    super.onFragmentDestroyed(fm, f);
                                    if (f instanceof UserCenterShareDialog) {
                                        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);

                                        refreshDataDelay();
                                    } else if(f instanceof TaskSuccessDialog) {
                                        refreshDataDelay();
                                    }
                                }
                            }, false);

                            // The action callback is empty; the list refresh is driven by the
                            // fragment lifecycle callback above.
                            UserCenterShareDialog.newInstance(data.userInfo,
                                    new UserCenterShareDialog.OnActionCallback() {
                                        @Override
                                        public void onActionCallback(int type) {
                                        }
                                    })
                                    .show(getSupportFragmentManager(), "ShareDialogFragment");
                            return true;
                        }
                    });
                    break;
                }
                default: {
                    navigated = false;
                    break;
                }
            }

            // Reached after every branch, including default, so an unhandled code still marks the
            // list for reload before the caller falls back to path routing.
            mShouldReloadTasks = true;

        } catch (Exception e) {
            Log.e("", "Navigate TargetPagePath error => " + task, e);
        }

        return navigated;
    }

    /**
     * Clears earlier observers so that only this call's callback runs, then forces a profile
     * reload. On success the callback gets the fresh profile. On failure it gets the cached
     * profile from UserManager, or is skipped when no profile is cached. The observer stays
     * attached to this activity until the next call clears it, so later emissions run the callback
     * again.
     */
    private void ensureUserDataLoaded(RunnableEx<UserProfileWrapperEntity> next) {
        BaseUserViewModel userViewModel = ViewModelProviders.of(this).get(BaseUserViewModel.class);
        userViewModel.getMyProfileNotifier().clearObservers();
        userViewModel.getMyProfileNotifier().observe(this, new Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException> tuple5) {
                if (next == null) {
                    return;
                }

                if (tuple5.second) {
                    next.run(tuple5.forth);
                } else {
                    UserProfileWrapperEntity raw = UserManager.getInstance().getUserProfile().rawData;
                    if (raw != null) {
                        next.run(raw);
                    }
                }
            }
        });
        userViewModel.loadMyProfile(true);
    }

    /**
     * Every success shows the content and replaces the whole list. A failure shows the error page
     * only when onlyRefresh is false, so background refreshes fail silently.
     */
    private void loadOrRefreshData(boolean onlyRefresh) {
       ((PointsTaskViewModel) viewModel).loadTasks(mTaskCategory, false, PointsTaskActivity.this,
                new Observer<Tuple5<Object, Boolean, Object, List<PointsTaskEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<Object, Boolean, Object, List<PointsTaskEntity>, BusinessErrorException> tuple5) {
                        if (tuple5.second) {

                            showPageContent();
                            populateData(tuple5.forth);
                        } else {
                            if (!onlyRefresh) {
                                showPageError(null, null);
                            }
                        }
                    }
                }, true);
    }

    private void loadData() {
        loadOrRefreshData(false);
    }

    private void setupUi() {
        String title = null;
        String headerHint = null;

        // Maps categories 1 to 4 to a title and header hint. Any other value, including the
        // default -1, sets both views to null text.
        if (mTaskCategory == 1) {
            title = "新手任务";
            headerHint = "新人礼遇，积分好礼~";
        } else if (mTaskCategory == 3) {
            title = "成就任务";
            headerHint = "漫长岁月，感恩有你~";
        } else if (mTaskCategory == 2) {
            title = "每日任务";
            headerHint = "日积月累，积沙成塔~";
        } else if (mTaskCategory == 4) {
            title = "限时任务";
            headerHint = "限时奖励，机不可失~";
        }

        binding.tvTitle.setText(title);
        binding.tvHeaderHint.setText(headerHint);

        // populateData later gets this adapter back by casting the recycler's adapter, so setupUi
        // must run before any load result arrives.
        TaskAdapter taskAdapter = new TaskAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(taskAdapter);
        // Row taps and child-view taps use the same guard and route. A negative position, an
        // inactive UI or a finished task makes the tap do nothing.
        taskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position < 0 || !isUiActive()) {
                    return;
                }

                PointsTaskEntity taskEntity = (PointsTaskEntity) adapter.getItem(position);
                if (taskEntity.isTaskFinished()) {
                    return;
                }

                navigateTargetPage(taskEntity);
            }
        });
        taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position < 0 || !isUiActive()) {
                    return;
                }

                PointsTaskEntity taskEntity = (PointsTaskEntity) adapter.getItem(position);
                if (taskEntity.isTaskFinished()) {
                    return;
                }

                navigateTargetPage(taskEntity);
            }
        });
    }

    private void navigateTargetPage(PointsTaskEntity taskEntity) {
        // A positive code is tried through navigateTask first; a non-positive code, or one
        // navigateTask rejects, goes through ARouter. For example, a code with no case in the
        // switch makes navigateTask return false, so the converted path and its parsed arguments
        // are used instead.
        int task = TaskRouterHelper.parseTaskPath(taskEntity.getTargetPagePath());

        boolean needOldNavShouldUseIt = task > 0 && !navigateTask(task);

        if (task <= 0 || needOldNavShouldUseIt) {
            try {
                // A null target path skips the fallback without any navigation or reload flag.
                if (taskEntity.getTargetPagePath() != null) {
                    String path = TaskRouterHelper.convertTaskPath(taskEntity.getTargetPagePath());
                    Bundle args = TaskRouterHelper.parseTaskPathArgs(taskEntity.getTargetPagePath());

                    ARouter.getInstance()
                            .build(path)
                            .with(args)
                            .navigation();

                    mShouldReloadTasks = true;
                }
            } catch (Exception e) {
                Log.e("", "Navigate error targetPagePath=> " + taskEntity.getTargetPagePath(), e);
            }
        }
    }

    private void populateData(List<PointsTaskEntity> tasks) {
        TaskAdapter taskAdapter = (TaskAdapter) binding.recyclerView.getAdapter();
        // Replaces the full list with the new result rather than merging it.
        taskAdapter.setList(tasks);
    }

    /**
     * Binds each row with data binding and caches the binding in the row view's tags, so recycled
     * views skip a new bind.
     */
    static class TaskAdapter extends BaseQuickAdapter<PointsTaskEntity, BaseViewHolder> {
        /**
         * Key under which each row's binding is stored in its item view's tags.
         */
        private int tag = 2146959361;

        public TaskAdapter() {
            super(R.layout.layout_item_points_task, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder holder, PointsTaskEntity item) {
            // The first bind of a view creates and stores the binding; later binds of the recycled
            // view reuse it.
            LayoutItemPointsTaskBinding itemBinding = (LayoutItemPointsTaskBinding) holder.itemView.getTag(tag);
            if (itemBinding == null) {
                itemBinding = DataBindingUtil.bind(holder.itemView);
                holder.itemView.setTag(tag, itemBinding);
            }

            // The same default image is passed for all three image fallback arguments.
            ImageViewExtKt.load(
                    itemBinding.ivPointsTaskImage,
                    item.getTaskImage(),
                    R.mipmap.common_default_avatar,
                    R.mipmap.common_default_avatar,
                    R.mipmap.common_default_avatar,
                    false
            );

            itemBinding.tvPointsTaskName.setText(item.getName());
            itemBinding.tvPointsTaskDesc.setText(item.getTaskDesc());
            updateTaskEntryStatus(itemBinding.btnPointsTaskAction, item);
        }

        /**
         * Status 1 shows a disabled grey "已完成" (done) button. Any other status shows an enabled
         * "去完成" (go do it) button with the resource color arrays for the normal and pressed
         * states.
         */
        private void updateTaskEntryStatus(RTextView taskEntryButton, PointsTaskEntity taskEntity) {
            int status = taskEntity.getTaskStatus();

            taskEntryButton.setTag(status);
            if (status == 1) {
                taskEntryButton.setEnabled(false);

                taskEntryButton.getHelper().setBackgroundColorNormal(0xFFE5E5E5);
                taskEntryButton.getHelper().setBackgroundColorUnable(0xFFE5E5E5);
                taskEntryButton.setTextColor(0xFF666666);
                taskEntryButton.setText("已完成");
            } else {
                // Both branches set the enabled state and colors explicitly because rows are
                // recycled; without this, a row reused from a finished task would stay disabled
                // and grey.
                taskEntryButton.setEnabled(true);

                int[] enableColors = taskEntryButton.getContext().getResources().getIntArray(R.array.color_background_task_button);
                int[] pressColors = taskEntryButton.getContext().getResources().getIntArray(R.array.color_background_task_button_pressed);

                taskEntryButton.getHelper().setBackgroundColorNormalArray(enableColors);
                taskEntryButton.getHelper().setBackgroundColorPressedArray(pressColors);
                taskEntryButton.setTextColor(0xFFFFFFFF);
                taskEntryButton.setText("去完成");
            }
        }
    }
}
