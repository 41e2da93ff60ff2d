/*
 * Runs a course detail screen with a video player, in either a normal layout (player over a tabbed
 * pager of fragments) or a portrait layout (a vertical ViewPager2 of courses whose current page
 * hosts the player). The course comes from one of three sources. It can be restored from a
 * floating-window snapshot, taken from a shared free-course list, or fetched through the view
 * model, whose courseDetailSuccessNotifier leads to initLayout and then populateUi. Chapter
 * selection arrives as LiveEventBus events that handleChapterPlay turns into switchPlayer calls,
 * and a player state listener uploads study progress and drives statistics. Views are inflated
 * through a wrapped activity context so the same video view can later be handed to a floating
 * window. When the page finishes, onPageFinishFully either records a snapshot and shows that
 * floating window, or releases the player.
 */
package com.bralatec.module_study.activity.course;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.MyViewPager2;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hyphenate.easeui.helper.ImChatGroupLoaderHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter;
import com.bralatec.lib_base.base.ImChatService;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.media.VideoMediaEntity;
import com.bralatec.lib_base.bean.payment.CouponEntity;
import com.bralatec.lib_base.bean.payment.CouponExtraObject;
import com.bralatec.lib_base.bean.payment.ShowInfoEntity;
import com.bralatec.lib_base.bean.points.UserPointsEntity;
import com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity;
import com.bralatec.lib_base.bean.study.ChallengeTaskEntity;
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.CoursePeriodEntity;
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity;
import com.bralatec.lib_base.bean.study.FreeCourseEntity;
import com.bralatec.lib_base.bean.study.IPayCourseJoinGroup;
import com.bralatec.lib_base.bean.study.OrderPrepareEntity;
import com.bralatec.lib_base.bean.study.PortraitCourseWrapperEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.CustomerServiceEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.common.notes2.ui.NotesEditorDialog;
import com.bralatec.lib_base.data.pojo.TxVideoEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.business.CommonEvent;
import com.bralatec.lib_base.event.business.CourseFavEvent;
import com.bralatec.lib_base.event.business.PlayCourseEvent;
import com.bralatec.lib_base.event.entity.CourseCartEventObj;
import com.bralatec.lib_base.event.entity.CoursePlayEventObj;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.extension.LoginKt;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.CommonDisplayUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.common.CouponDialogCallback;
import com.bralatec.lib_common.common.CouponDialogHelper;
import com.bralatec.lib_common.common.CouponDialogInterface;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.dialog.ConfirmDialogEx;
import com.bralatec.lib_common.dialog.RefundTipsDialog;
import com.bralatec.lib_common.floating.ActivityContextWrapper;
import com.bralatec.lib_common.floating.CommonFloatingHelper;
import com.bralatec.lib_common.floating.FloatWindowStarter;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.share.dialog.ShareDialogFragment;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.ui.input.InputDialog;
import com.bralatec.lib_common.ui.input.InputDialogRestoreHelper;
import com.bralatec.lib_common.ui.input.method.AtUserModelInterface;
import com.bralatec.lib_common.utils.AppGuideHelper;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.DecimalFormatUtilsKt;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.FissionHelper;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.ScreenUtils;
import com.bralatec.lib_common.utils.SecureUtils;
import com.bralatec.lib_common.utils.SpaceItemDecoration;
import com.bralatec.lib_common.widget.RecyclerViewHelperKt;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.ui.PlayerCompleteView;
import com.bralatec.lib_player.ui.PlayerErrorView;
import com.bralatec.lib_player.ui.PlayerGestureView;
import com.bralatec.lib_player.ui.PlayerPrepareView;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.CourseDetailsLabelAdapter;
import com.bralatec.module_study.adapter.CourseDetailsPortraitAdapter;
import com.bralatec.module_study.data.CommonItems;
import com.bralatec.module_study.data.args.CourseArgsHelper;
import com.bralatec.module_study.databinding.StudyActivityCoursesDetailV3Binding;
import com.bralatec.module_study.fragment.CourseChapterListFragment;
import com.bralatec.module_study.fragment.CourseChapterListFragmentExt;
import com.bralatec.module_study.fragment.CourseCommentFragmentV2;
import com.bralatec.module_study.fragment.CourseDescFragmentV2;
import com.bralatec.module_study.fragment.CourseDetailRecommendationsFragment;
import com.bralatec.module_study.fragment.HandoutFragment;
import com.bralatec.module_study.helper.BaseFloatingCourseData;
import com.bralatec.module_study.helper.CourseChatGroupHelper;
import com.bralatec.module_study.helper.CourseCouponHelper;
import com.bralatec.module_study.helper.CourseHelper;
import com.bralatec.module_study.helper.CoursePromotionHelper;
import com.bralatec.module_study.helper.CourseTimerAccumulator;
import com.bralatec.module_study.helper.CrossCoursePortraitFloatingCourseData;
import com.bralatec.module_study.helper.FloatingCourseDataProvider;
import com.bralatec.module_study.helper.GlobalFloatCourseContainer;
import com.bralatec.module_study.helper.InCoursePortraitFloatingCourseData;
import com.bralatec.module_study.helper.NormalFloatingCourseData;
import com.bralatec.module_study.helper.PayCourseJoinGroupEngineHelper;
import com.bralatec.module_study.helper.SharedFreeCoursesHolder;
import com.bralatec.module_study.helper.StudyStaticsHelper;
import com.bralatec.module_study.view.AwardFloatView;
import com.bralatec.module_study.view.CourseDetailControlView;
import com.bralatec.module_study.view.CourseExtraControlView;
import com.bralatec.module_study.view.CourseVideoCompleteView;
import com.bralatec.module_study.view.CourseVideoView;
import com.bralatec.module_study.vm.CoursesDetailModel;
import com.bralatec.module_study.vm.SimpleCourseDetailViewModel;
import com.bralatec.module_video.base.BasePlayerActivity;
import com.bralatec.module_video.controller.StandardVideoController;
import com.bralatec.module_video.widget.PlayerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Implements FloatingCourseDataProvider through getFloatingCourseData and getCurrentCourseId, both
 * near the end of the class. Most shared state lives in fields declared close to the methods that
 * use them.
 */
public class CourseDetailActivityV3 extends BasePlayerActivity<StudyActivityCoursesDetailV3Binding, CoursesDetailModel> implements FloatingCourseDataProvider {

    public static final String TAG = CourseDetailActivityV3.class.getSimpleName();

    static final boolean LOAD_FIRST_AD_ONLY = false;

    /**
     * Routing arguments. ARouter inject in initView runs before they are read for loading. A
     * sourcePage of 4 switches the page into points-exchange mode (see isExchangeIntegral). A
     * value of 2 or 3 keeps the price visible for a bought course in populateUiNormal.
     * freeCourseIndex picks the starting page when opened from the free-course list.
     */
    String courseId;
    int sourcePage;
    int freeCourseIndex;
    String sourceId;

    /**
     * Passed unchanged to CourseDescFragmentV2 each time the tab pager is rebuilt.
     */
    String initialCheckedTargetPlanId;

    /**
     * Backing list shared with courseLabelAdapter. populateUiNormal clears and refills it in
     * place, so the adapter keeps the same list instance.
     */
    private final List<LabelEntity> courseLabels = new ArrayList<>();
    private CourseDetailsLabelAdapter courseLabelAdapter;
    /**
     * The comment bar of whichever layout setCommentInput configured last. The tab pager's page
     * listener shows or hides it.
     */
    private LinearLayout llDramaCommentInput;
    /**
     * 缓存输入状态的帮助类
     */
    private InputDialogRestoreHelper inputDialogRestoreHelper = new InputDialogRestoreHelper();
    /**
     * Built lazily in getDelegate with the floating activity context, so AppCompat inflation uses
     * that context instead of the activity itself.
     */
    private AppCompatDelegate appCompatDelegate;
    private Context floatingContext = null;
    private ViewPager mViewPager;
    /**
     * Stays null until the first course is known, then keeps that course's bought flag.
     * trackPageDurationEnd uses it to pick the bought or unbought duration event.
     */
    protected Boolean isFromBoughtCourse = null;
    protected CourseEntity courseEntity;
    private Boolean isFromFloating;
    /**
     * Snapshot restored from the floating window by checkIsFromFloatingAndValid. It is also
     * exposed through getFloatingCourseData.
     */
    private BaseFloatingCourseData floatingCourseData;
    /**
     * Position written at the end of each uploadPlayingRecord, in the same unit as the uploaded
     * position. switchPlayer resets it to 0.
     */
    private long lastUploadPos = 0L;
    private IPayCourseJoinGroup mPayCourseJoinGroupBean;
    private PlayerTitleView playerTitleView;
    private CourseVideoCompleteView completeView;
    private LoadService loadService;
    /**
     * Every comment seen so far, deduplicated with contains (equals). It lets a control view
     * created later receive the full backlog.
     */
    private final List<CommentEntity> mLoadedComments = new ArrayList<>();
    /**
     * Set when comments arrive before courseExtraControlView exists.
     * displayPendingDisplayingRollingCommentIfNecessary clears it once the view is built.
     */
    private boolean mPendingDisplayingRollingComment = false;
    /**
     * Join-group action code from PayCourseJoinGroupEngineHelper. It starts at 110, which matches
     * no case used here. handleBackPressed and the join banner's click handler compare it against
     * 1001, 1002, 1003 and 2001.
     */
    private int mCheckGroupTypeAndGetEngineAction = 110;

    /**
     * Runs right after initPlayerView creates courseExtraControlView in the normal layout. It
     * flushes every loaded comment at once; nothing is sent when the list is empty.
     */
    private void displayPendingDisplayingRollingCommentIfNecessary() {
        if (mPendingDisplayingRollingComment) {
            mPendingDisplayingRollingComment = false;
            if (courseExtraControlView != null && !mLoadedComments.isEmpty()) {
                courseExtraControlView.appendCommentsIfNecessary(mLoadedComments, true);
            }
        }
    }

    /**
     * Keeps only entries not already loaded. For example, loaded [A, B] plus incoming [B, C] adds
     * just C. Without a control view yet, the flag is set and the whole list is sent later. An
     * empty batch is still passed on with the extra true argument rather than dropped.
     */
    public void onCourseCommentLoaded(List<CommentEntity> commentEntities) {
        if (commentEntities == null) {
            return;
        }
        List<CommentEntity> added = new ArrayList<>();
        for (CommentEntity entity : commentEntities) {
            if (!mLoadedComments.contains(entity)) {
                added.add(entity);
            }
        }
        mLoadedComments.addAll(added);
        if (courseExtraControlView == null) {
            mPendingDisplayingRollingComment = true;
            return;
        }
        if (!added.isEmpty()) {
            courseExtraControlView.appendCommentsIfNecessary(added);
        } else {
            courseExtraControlView.appendCommentsIfNecessary(added, true);
        }
    }

    @Override
    protected boolean saveFragmentState() {
        // Returning false tells the base activity not to keep fragment state; initViewPager
        // rebuilds the tab fragments from the course every time.
        return false;
    }

    /**
     * Tab requested for the normal layout. initViewPager uses it only when it falls within the
     * fragment count, otherwise it is reset to -1.
     */
    int childIndex = -1;

    /**
     * When isToZero is set, populateUiNormal first shows initialAmount and then animates the price
     * down to 0.
     */
    boolean isToZero = false;
    float initialAmount = 0.0f;

    /**
     * Creation time in milliseconds. signUpV2 reports the time since then as the duration on the
     * page before ordering.
     */
    private long start = -1L;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        start = System.currentTimeMillis();
        // Applied to the window before super.onCreate, which sets up the content.
        SecureUtils.addSecureFlag(getWindow());

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so it reports sourcePage, sourceId and courseId as they stand
        // once creation has finished.
        trackEnterPage();
    }

    @Override
    protected boolean isPageFloatingEnable() {
        // Always true. Because of this, onPause uploads the playing record on every pause that
        // finishes the page.
        return true;
    }

    private final void trackEnterPage() {

        // The page number is sent as a string along with the source id, the target type and the
        // course id.
        String page = String.valueOf(sourcePage);
        String id = this.sourceId;

        StatManager.getInstance(getContext().getApplicationContext()).trackEvent("HH-7-9", true, page, id, "COURSE", courseId);
    }

    @Override
    public int layoutId() {
        return R.layout.study_activity_courses_detail_v3;
    }

    /**
     * Creating the delegate with the floating context makes every view AppCompat inflates for this
     * activity use that context, which is what lets the video view outlive the page inside a
     * floating window.
     */
    @Override
    public AppCompatDelegate getDelegate() {
        if (appCompatDelegate == null) {
            appCompatDelegate = AppCompatDelegate.create(getViewContext(), this, this);
        }
        return appCompatDelegate;
    }

    /**
     * Both onCreateView overloads pass the context through wrapContext before inflation.
     */
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {

        return super.onCreateView(name, wrapContext(context), attrs);
    }

    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {

        return super.onCreateView(parent, name, wrapContext(context), attrs);
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    /**
     * A context that is already a wrapper is returned as is. The activity itself maps to the
     * single shared floating context. Any other context gets a fresh wrapper from
     * FloatWindowStarter.
     */
    private Context wrapContext(Context context) {
        if (context instanceof ActivityContextWrapper) {
            return context;
        }

        if (context == this) {
            return getViewContext();
        }

        return FloatWindowStarter.INSTANCE.makeContext(context);
    }

    private Context getViewContext() {
        return getFloatingContext();
    }

    /**
     * Created once and cached, so every view inflated for this page shares the same context
     * object.
     */
    private Context getFloatingContext() {
        if (floatingContext == null) {
            floatingContext = FloatWindowStarter.INSTANCE.makeActivityContext(this);
        }
        return floatingContext;
    }

    @Override
    protected void initViewDataBinding() {
        super.initViewDataBinding();
    }

    @Override
    public void initView(Bundle bundle) {
        // Any floating player is removed on entry. The true flag is passed only when this page was
        // opened from that floating window.
        if (GlobalFloatCourseContainer.INSTANCE.isFromFloating(this)) {
            FloatWindowStarter.INSTANCE.removeFloatingView(getApplication(), true, null);
        } else {
            FloatWindowStarter.INSTANCE.removeFloatingView(getApplication(), false, null);
        }

        // Fills the routing fields; everything below reads them.
        ARouter.getInstance().inject(this);

        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        // loadService wraps the root layout, so loading, error and content states replace the
        // whole page.
        loadService = LoadSirHelper.inject(binding.layoutRoot);

        // The floating check must run first. Besides returning a result, it sets courseEntity,
        // currentPlayingPeriod and mPlayCourseEvent, and may overwrite courseId. The floating and
        // free-course paths already have a course and only fetch the challenge task; loadData
        // fetches both.
        if (courseId != null) {
            if (checkIsFromFloatingAndValid()) {
                initFromFloating();
                loadCourseChallengeTaskInfo();
            } else if (isFromFreeCourses) {
                initFromFreeCourses();
                loadCourseChallengeTaskInfo();
            } else {
                loadData();
            }

            // getCurrentCourseId falls back to courseId while courseEntity is still null, so notes
            // can be preloaded before details arrive.
            preloadNotes();
        } else {
            // Without a course id nothing can load, so the off-shelf error is shown with a back
            // action that closes the page.
            LoadSirHelper.showError(
                    loadService,
                    getString(R.string.study_course_off_the_shelf),
                    getString(R.string.study_text_btn_back),
                    R.mipmap.common_layout_empty, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishPage();
                        }
                    });
        }
    }

    /**
     * Shows one layout and hides the other, builds the chosen layout, then places the award float
     * view. In portrait it goes top right, 80dp down; in the normal layout it goes bottom right,
     * 160dp up. The isBought argument is not read in this body.
     */
    private void initLayout(boolean isPortrait, boolean isBought) {
        this.isPortrait = isPortrait;

        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) binding.awardFloatView.getLayoutParams();
        if (isPortrait) {
            binding.llPortrait.getRoot().setVisibility(View.VISIBLE);
            binding.llNormal.getRoot().setVisibility(View.GONE);
            initPortraitLayout();

            marginLayoutParams.topMargin = SizeUtils.dp2px(80);
            marginLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        } else {
            binding.llPortrait.getRoot().setVisibility(View.GONE);
            binding.llNormal.getRoot().setVisibility(View.VISIBLE);
            initNormalLayout();

            marginLayoutParams.bottomMargin = SizeUtils.dp2px(160);
            marginLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }

        binding.awardFloatView.setLayoutParams(marginLayoutParams);
    }

    /**
     * Order matters. The video view must exist before it is added to the container, and it is
     * registered with the base player activity through setMVideoView afterwards.
     */
    private void initNormalLayout() {
        initNormalLayoutListener();
        videoView = createVideoView();
        addVideoViewToContainer(binding.llNormal.flVideoContainer);
        setMVideoView(videoView);

        // The status bar is made transparent in initView, so the title bar wraps its content and
        // pads its top by the status bar height to stay clear of it.
        ViewGroup.LayoutParams layoutParams = binding.llNormal.flVideoDetailTitle.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.llNormal.flVideoDetailTitle.setLayoutParams(layoutParams);
        binding.llNormal.flVideoDetailTitle.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        binding.llNormal.flVideoDetailTitle.setBackgroundResource(R.drawable.drama_collection_top_bg);

        // Labels wrap across lines in a flexbox layout, with 4dp spacing from the item decoration.
        binding.llNormal.rvLabel.setLayoutManager(FlexboxLayoutManagerUtil.getFlexboxLayoutManager(this));
        courseLabelAdapter = new CourseDetailsLabelAdapter(R.layout.study_adapter_label, courseLabels);
        binding.llNormal.rvLabel.addItemDecoration(new SpaceItemDecoration(4f, true));
        binding.llNormal.rvLabel.setAdapter(courseLabelAdapter);

        setCommentInput(binding.llNormal.llDramaCommentInput, binding.llNormal.tvDramaCommentPost);
    }

    private void populateUiNormal(final CourseEntity courseBean) {
        // The unlock mask covers the player whenever CourseHelper says playback must wait for a
        // purchase.
        if (CourseHelper.shouldWaitBuyCourseToPlay(courseBean)) {
            binding.llNormal.layoutUnlockMask.setVisibility(View.VISIBLE);
        } else {
            binding.llNormal.layoutUnlockMask.setVisibility(View.GONE);
        }

        // The bottom bar is visible in both branches. Only bought courses also request join-group
        // info, whose result reaches joinGroupInfoSuccess or joinGroupInfoFail.
        if (courseBean.isBought()) {
            binding.llNormal.clBottom.setVisibility(View.VISIBLE);
            viewModel.getNeedJoinGroupInfo(courseBean.getId());
        } else {
            binding.llNormal.clBottom.setVisibility(View.VISIBLE);
        }
        populateBottomActions(courseBean);
        binding.llNormal.ivVideoCollection.setImageResource(
                courseBean.isLike() ? R.mipmap.study_icon_course_detail_collected : R.mipmap.study_icon_course_detail_collect);

        binding.llNormal.ivVideoCollection.setOnClickListener(new OnSingleClickListener(view -> postStarCourse(), 1000));
        binding.llNormal.tvVideoDetailTitle.setText(courseBean.getName());
        binding.llNormal.tvName.setText(courseBean.getName());
        courseLabels.clear();
        courseLabels.addAll(courseBean.getLabels());
        courseLabelAdapter.notifyDataSetChanged();

        List<ChatmateUserEntity> teachers = courseBean.getTeachers();
        if (teachers != null && !teachers.isEmpty()) {
            binding.llNormal.clTeacherInfo.setVisibility(View.VISIBLE);
            populateTeacherInfo(teachers.get(0));
        } else {
            binding.llNormal.clTeacherInfo.setVisibility(View.GONE);
        }
        CourseStatisticsEntity courseStatisticBean = courseBean.getCourseStatistic();
        binding.llNormal.tvLessonCount.setText(getString(R.string.study_class_time_number, courseStatisticBean.getPeriodCount()));
        binding.llNormal.tvApplyNumber.setText(String.format(getString(R.string.study_sign_up_number_ss_v2), StringUtil.getCommentNum(courseStatisticBean.getApplyCount())));
        // A bought course shows its price only when sourcePage is 2 or 3. An unbought course
        // always shows it.
        boolean showPriceAction = false;
        if (courseBean.isBought()) {
            if (sourcePage == 2 || sourcePage == 3) {
                showPriceAction = true;
            }
        } else {
            showPriceAction = true;
        }

        if (!showPriceAction) {
            binding.llNormal.tvPrice.setVisibility(View.GONE);
            binding.llNormal.tvOriginalPrice.setVisibility(View.GONE);
            binding.llNormal.tvLessonPrice.setVisibility(View.GONE);
        } else {
            binding.llNormal.tvPrice.setVisibility(View.VISIBLE);
            binding.llNormal.tvLessonPrice.setVisibility(View.VISIBLE);
            float price = courseBean.getPrice();
            // The animated path shows initialAmount first. After 500ms, startPriceAnimation counts
            // down to 0 over one second, using the same period count for the per-lesson price.
            if (isToZero) {
                setPriceText(binding.llNormal.tvPrice, binding.llNormal.tvLessonPrice, initialAmount, courseStatisticBean.getPeriodCount());
                binding.llNormal.tvPrice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPriceAnimation(binding.llNormal.tvPrice, binding.llNormal.tvLessonPrice, initialAmount, 0, courseStatisticBean.getPeriodCount());
                    }
                }, 500);
            } else {
                setPriceText(binding.llNormal.tvPrice, binding.llNormal.tvLessonPrice, price, courseStatisticBean.getPeriodCount());
            }

            binding.llNormal.tvOriginalPrice.setVisibility(View.GONE);
        }


        // Called after populateUi has stored courseEntity, because initViewPager builds its
        // fragments from it.
        initViewPager(binding.llNormal.viewPager, binding.llNormal.tabLayout);
        // Passing 0 for a bought course always hides the fission layout, since updateFission hides
        // anything at or below 200.
        if (courseBean.isBought()) {
            updateFission(0);
        } else {
            updateFission(courseBean.getCoin());
        }
        updateRefundTips();
    }

    /**
     * Prices up to 200 coins hide the layout without a request. For example, 150 hides at once,
     * while 300 asks FissionHelper for a reward amount. A null or non-positive amount hides the
     * layout; otherwise the price and reward are shown together.
     */
    private void updateFission(float priceCoin) {
        if (priceCoin <= 200.0F) {
            binding.llNormal.fissionLayout.setVisibility(View.GONE);
        } else {
            FissionHelper.getRewardAmount(new FissionHelper.RewardAmountCallback() {
                @Override
                public void onRewardAmount(Float amount) {
                    if (amount == null || amount <= 0.0F) {
                        binding.llNormal.fissionLayout.setVisibility(View.GONE);
                    } else {
                        binding.llNormal.fissionLayout.setVisibility(View.VISIBLE);
                        binding.llNormal.fissionLayout.setNumber(priceCoin, amount);
                    }
                }
            });
        }
    }

    private void updateRefundTips() {
        // Shown only outside points-exchange mode, for an unbought course flagged as refundable.
        // The click opens the refund image dialog.
        if (!isExchangeIntegral() && !courseEntity.isBought() && courseEntity.isRefundFee()) {
            binding.llNormal.refundTipsLayout.setVisibility(View.VISIBLE);
            binding.llNormal.refundTipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRefundTipsDialog();
                }
            });
        } else {
            binding.llNormal.refundTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each handler is debounced, most for 1000ms through OnSingleClickListener. Back goes through
     * handleBackPressed so fullscreen and the join-group prompt are handled first.
     */
    private void initNormalLayoutListener() {
        //竖屏返回按钮点击事件
        binding.llNormal.ivVideoDetailNavBack.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        }, 1000));
        binding.llNormal.ivVideoDetailMore.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                share();
            }
        });

        binding.llNormal.ivNotes.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                showNotesEditorDialog();
            }
        });
        binding.llNormal.ivCollect.setOnClickListener(new OnSingleClickListener(view -> postStarCourse(), 1000));

        //联系客服
        binding.llNormal.ivContact.setOnClickListener(new OnSingleClickListener(view -> navigateCustomerScreen(), 1000));

        //报名
        binding.llNormal.tvApply.setOnClickListener(new OnSingleClickListener(view -> {
            navigateBuyCourseScreen();
        }, 1000));

        //添加到购物车
        binding.llNormal.tvAddOrViewCart.setOnClickListener(new OnSingleClickListener(view -> {
            addOrNavigateCart();
        }, 1000));

        binding.llNormal.btnExchange.setOnClickListener(new OnSingleClickListener(view -> {
            exchangeCourse();
        }, 1000));
    }

    /**
     * Unlike the normal layout, the video view is not put into a container here. It is moved into
     * the current pager item later by addVideoViewToAdapter.
     */
    private void initPortraitLayout() {
        initPortraitLayoutListener();
        videoView = createVideoView();
        setMVideoView(videoView);

        setCommentInput(binding.llPortrait.llDramaCommentInput, binding.llPortrait.tvDramaCommentPost);

        ViewGroup.LayoutParams layoutParams = binding.llPortrait.llViewPagerParent.getLayoutParams();

        // Height is the smaller of 64% of the screen height and 520dp. For example, a 2000px
        // screen gives 1280px, which wins over 1560px for 520dp at density 3.
        layoutParams.height = Math.min((int) (ScreenUtils.screenHeight(this) / 10 * 6.4f), SizeUtils.dp2px(520));
        binding.llPortrait.llViewPagerParent.setLayoutParams(layoutParams);

        final MyViewPager2 viewPager2 = binding.llPortrait.vpVideo;
        MyViewPager2.fixViewPager2(viewPager2);

        RecyclerView recyclerView = viewPager2.getRecyclerView();

        if (recyclerView != null) {
            // When the current page's item view attaches, the player is moved into it. This covers
            // a page selected before its view existed. Views of other positions are ignored.
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    RecyclerView recyclerView = RecyclerViewHelperKt.findRecyclerView(view);
                    RecyclerView.ViewHolder viewHolder = recyclerView == null ? null : recyclerView.findContainingViewHolder(view);
                    int position = viewHolder == null ? -1 : viewHolder.getBindingAdapterPosition();

                    int currentPosition = viewPager2.getCurrentItem();
                    if (currentPosition >= 0 && position == currentPosition) {
                        addVideoViewToAdapter(currentPosition, 0);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            });
        }

        // Selecting a page can trigger paging. With 10 items, position 7 loads more because 10 - 4
        // < 7, while position 6 does not. Paging is skipped for free-course, period and exchange
        // modes.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                handlePageSelected(position, isPeriodViewPage);

                if (!isFromFreeCourses && !isPeriodViewPage && !isExchangeIntegral()) {
                    if (mPortraitAdapter.getData().size() - 4 < position) {
                        loadMore();
                    }
                }
            }
        });

        // Child clicks are debounced by AntiShakeHelper. Introduction, catalog and comment map to
        // tabs 0, 1 and 2. Recommendations map to tab 4 for bought courses and tab 3 otherwise,
        // because initViewPager inserts the handout tab at index 3 only when the course is bought.
        mPortraitAdapter = new CourseDetailsPortraitAdapter(isExchangeIntegral());
        mPortraitAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                if (view.getId() == R.id.llIntroduce) {
                    showPortraitViewPager(0);
                } else if (view.getId() == R.id.llCatalog) {
                    showPortraitViewPager(1);
                } else if (view.getId() == R.id.llComment) {
                    showPortraitViewPager(2);
                } else if (view.getId() == R.id.llWish) {
                    addOrRemoveCourseToCart();
                } else if (view.getId() == R.id.llRecommend) {
                    if (courseEntity.isBought()) {
                        showPortraitViewPager(4);
                    } else {
                        showPortraitViewPager(3);
                    }
                } else if (view.getId() == R.id.btnBuy) {
                    navigateBuyCourseScreen();
                } else if (view.getId() == R.id.btnExchange) {
                    exchangeCourse();
                } else if (view.getId() == R.id.llNotes) {
                    showNotesEditorDialog();
                } else if (view.getId() == R.id.refundTipsLayout) {
                    showRefundTipsDialog();
                }
            }
        });
        viewPager2.setAdapter(mPortraitAdapter);
        viewPager2.setOffscreenPageLimit(2);
        viewPager2.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        // Pull-down never reloads; it only shows the top-reached hint. Load-more goes through
        // loadMore. Both are disabled in points-exchange mode.
        binding.llPortrait.refreshlayout.setEnableRefresh(!isExchangeIntegral());
        binding.llPortrait.refreshlayout.setEnableLoadMore(!isExchangeIntegral());
        binding.llPortrait.refreshlayout.setEnableAutoLoadMore(false);
        binding.llPortrait.refreshlayout.setEnableOverScrollBounce(false);
        binding.llPortrait.refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        binding.llPortrait.refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toastTopHint();
            }
        });

        // Delayed by 500ms so the guide is shown after the portrait layout has been laid out.
        binding.llPortrait.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                showPortraitCourseGuide();
            }
        }, 500);
    }

    private void populateUiPortrait(CourseEntity courseBean) {
        // The purchase bar shows only for unbought courses.
        if (courseBean.isBought()) {
            binding.llPortrait.clBottom.setVisibility(View.GONE);
        } else {
            binding.llPortrait.clBottom.setVisibility(View.VISIBLE);
        }

        populateBottomActions(courseBean);
        binding.llPortrait.tvVideoDetailTitle.setText(courseBean.getName());
        CourseStatisticsEntity statistic = courseBean.getCourseStatistic();

        float price = courseBean.getPrice();

        setPriceText(binding.llPortrait.tvBottomPrice, binding.llPortrait.tvBottomLessonPrice, price, statistic.getPeriodCount());
        // The tab pager is built 300ms later and skipped if the UI is no longer active by then.
        binding.llPortrait.viewPagerPortrait.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isUiActive(true)) {
                    return;
                }

                initViewPager(binding.llPortrait.viewPagerPortrait, binding.llPortrait.tabLayout);
            }
        }, 300);
    }

    private void initPortraitLayoutListener() {
        //返回按钮点击事件
        binding.llPortrait.ivVideoDetailNavBack.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        }, 1000));

        //竖屏分享按钮点击事件
        binding.llPortrait.ivShare.setOnClickListener(new OnSingleClickListener(view -> {
            share();
        }, 1000));

        //竖屏联系客服
        binding.llPortrait.ivContact.setOnClickListener(new OnSingleClickListener(view -> {
            navigateCustomerScreen();
        }, 1000));

        //竖屏设置播放速度
        binding.llPortrait.ivSpeed.setOnClickListener(new OnSingleClickListener(view -> {
            // The speed button forwards to the player's control view, which exists only after
            // initPlayerView has run.
            if (this.vodControlView != null) {
                this.vodControlView.onSpeedButtonClick();
            }
        }, 1000));

        //竖屏下关闭监听
        binding.llPortrait.ivCloseViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePortraitViewPager();
            }
        });

        //报名
        binding.llPortrait.tvApply.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBuyCourseScreen();
            }
        }, 1000));

        //添加到购物车
        binding.llPortrait.tvAddOrViewCart.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOrNavigateCart();
            }
        }, 1000));

        binding.llPortrait.btnExchange.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchangeCourse();
            }
        }, 1000));
    }

    /**
     * Both flags choose between branches everywhere. isPortrait is set by initLayout.
     * isPeriodViewPage marks a portrait pager that lists the periods of one course instead of
     * courses.
     */
    protected boolean isPortrait = false;
    private boolean isPeriodViewPage = false;
    /**
     * Last selected portrait position. It suppresses repeat selection callbacks, and floating and
     * free-course restores set it so the first callback is ignored.
     */
    private int mCurrentItem = -1;
    /**
     * Stops any autoplay countdown, then detaches the player from its old item. In course mode it
     * shows the selected course; populateUi ignores the same instance. In period mode it switches
     * chapter only when the course matches, the caller asked for a switch, and the period differs
     * from the one playing.
     */
    private void handlePageSelected(int position, boolean switchPeriod) {
        if (mCurrentItem == position) {
            return;
        }
        if (completeView != null) {
            completeView.cancelTimer(true);
        }

        mCurrentItem = position;
        PortraitCourseWrapperEntity portraitCoursePeriodWrapperEntity = mPortraitAdapter.getItem(position);
        CourseEntity coursePeriodEntity = portraitCoursePeriodWrapperEntity.getCourse();
        CoursePeriodEntity portraitCoursePeriodEntity = portraitCoursePeriodWrapperEntity.getPeriod();

        removeVideoViewToContainer();

        if (!isPeriodViewPage) {
            populateUi(coursePeriodEntity);
        } else if (isCurrentCourse(coursePeriodEntity.getId()) && switchPeriod) {
            if (portraitCoursePeriodEntity != null && portraitCoursePeriodEntity != currentPlayingPeriod) {
                if (mCourseChapterListFragment != null) {
                    mCourseChapterListFragment.switchCoursePeriod(portraitCoursePeriodEntity, false);
                }
            }
        }
    }

    /**
     * Closes the footer after 300ms before showing the end-reached toast, so the load-more
     * animation is dismissed first.
     */
    private void toastNoMore() {
        binding.llPortrait.refreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.llPortrait.refreshlayout.closeHeaderOrFooter();
                ToastUtil.showCenter("已经到底了～");
            }
        }, 300);
    }

    /**
     * Same pattern with a 100ms delay for the header.
     */
    private void toastTopHint() {
        binding.llPortrait.refreshlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.llPortrait.refreshlayout.closeHeaderOrFooter();
                ToastUtil.showCenter("已经到顶了～");
            }
        }, 100);
    }

    private void loadMore() {
        // These modes have no further pages. Otherwise the next page is fetched while the server
        // reports more, and the loaded list repeats once paging is exhausted.
        if (isFromFreeCourses || isPeriodViewPage || isExchangeIntegral()) {
            toastNoMore();
        } else {
            if (hasMore) {
                getPortraitCourses();
            } else {
                binding.llPortrait.refreshlayout.closeHeaderOrFooter();
                cycleCourses();
            }
        }
    }

    private void getPortraitCourses() {
        // isLoadingMore is cleared, and mPortraitCoursePage advanced, only in the
        // portraitCoursesNotifier observer. A request that never answers therefore blocks further
        // loads.
        if (!isLoadingMore) {
            isLoadingMore = true;
            viewModel.getPortraitCourses(mPortraitCoursePage, CourseArgsHelper.extractCourseFromPage(sourcePage));
        }
    }

    /**
     * Appends a clone of every course in the snapshot to the adapter, so the feed keeps going
     * after the server runs out. Each appended item is a separate object from its original.
     * CloneNotSupportedException is rethrown unchecked.
     */
    private void cycleCourses() {
        if (portraitCourseList != null && !portraitCourseList.isEmpty()) {
            try {
                int size = portraitCourseList.size();
                List<CourseEntity> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    list.add((CourseEntity) portraitCourseList.get(i).clone());
                }
                mPortraitAdapter.addCourses(list, false);
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Preference order: the floating window's view when that restore is valid, then the existing
     * view, then a new CourseVideoView on the floating context.
     */
    private CourseVideoView createVideoView() {
        boolean isFromFloating = checkIsFromFloatingAndValid();
        CourseVideoView videoView = floatingVideoView;
        if (isFromFloating && videoView != null) {
            this.videoView = videoView;
        }

        CourseVideoView courseVideoView = this.videoView;
        if (courseVideoView == null) {
            Context viewContext = getViewContext();
            courseVideoView = new CourseVideoView(viewContext);
            return courseVideoView;
        }
        return courseVideoView;
    }

    /**
     * Only the portrait layout hosts the player inside pager items. The target item is found by
     * period in period mode or by the current course otherwise, and nothing happens when the index
     * is -1.
     */
    protected void handleVideoViewAttach(CoursePeriodEntity periodEntity) {
        if (isPortrait) {
            int index;
            if (isPeriodViewPage) {
                index = mPortraitAdapter.indexForPeriod(periodEntity);
            } else {
                index = mPortraitAdapter.indexForCourse(courseEntity);
            }

            if (index != -1) {
                addVideoViewToAdapter(index, 0);
            }
        }
    }

    protected boolean isVideoViewAttach() {
        CourseVideoView courseVideoView = this.videoView;
        return courseVideoView != null && courseVideoView.getParent() != null;
    }

    /**
     * Detaches the player from whatever parent holds it; nothing happens if it has none.
     */
    protected void removeVideoViewToContainer() {
        CourseVideoView courseVideoView = this.videoView;
        if (courseVideoView != null) {
            ViewParent viewParent = courseVideoView.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(this.videoView);
            }
        }
    }

    /**
     * A view can have only one parent, so the player is detached first. It is then added with -1
     * and -1 sizes, which is match_parent both ways.
     */
    protected void addVideoViewToContainer(ViewGroup container) {
        CourseVideoView courseVideoView = this.videoView;
        if (courseVideoView != null) {
            ViewParent viewParent = courseVideoView.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(this.videoView);
            }

            container.addView(videoView, -1, -1);
        }
    }

    /**
     * If the item view is not laid out yet, retries every 100ms. Starting from 0, retries run with
     * counts 1 to 4, so at most four more attempts over about 400ms. Nothing is added when the
     * player is already a child of that item.
     */
    protected void addVideoViewToAdapter(final int position, int retryCount) {
        MyViewPager2 viewPager2 = binding.llPortrait.vpVideo;
        ViewGroup view = (ViewGroup) mPortraitAdapter.getViewByPosition(position, R.id.clVideoContainer);

        if (view != null) {
            CourseVideoView courseVideoView = this.videoView;
            if (courseVideoView != null) {
                int index = view.indexOfChild(courseVideoView);
                if (index < 0) {
                    addVideoViewToContainer(view);
                }
            }
        } else if (retryCount <= 3) {
            // 列表项尚未布局完成时延迟重试
            binding.llPortrait.vpVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addVideoViewToAdapter(position, retryCount + 1);
                }
            }, 100);
        }
    }

    /**
     * Built once by initPlayerView and reused for every later period and course.
     */
    private StandardVideoController controller = null;

    protected PlayerPrepareView prepareView = null;

    private VideoView.OnStateChangeListener mOnStateChangeListener;

    /**
     * Period whose video is loaded. Progress upload, statistics, autoplay lookup and the floating
     * snapshot all read it.
     */
    protected CoursePeriodEntity currentPlayingPeriod = null;

    /**
     * Recomputed from the price in initJoinGroupUI and fed into the join-group action lookup.
     */
    private boolean isZeroRMBCourse = false;

    /**
     * Selects the tab without animation before sliding the sheet up, so the right content is
     * visible as it appears.
     */
    private void showPortraitViewPager(int childIndex) {
        binding.llPortrait.viewPagerPortrait.setCurrentItem(childIndex, false);
        showPortraitViewPager();
    }

    /**
     * Read by onKeyDown so the back key closes the sheet before leaving the page.
     */
    private boolean mPortraitViewPagerShown = false;
    private void showPortraitViewPager() {
        mPortraitViewPagerShown = true;
        // Slides the sheet up by its own height over 100ms, starting from its current offset.
        // hidePortraitViewPager animates back to 0.
        final int height = binding.llPortrait.llViewPagerParent.getHeight();
        ObjectAnimator animation = ObjectAnimator.ofFloat(binding.llPortrait.llViewPagerParent,
                "translationY", binding.llPortrait.llViewPagerParent.getTranslationY(), -height);
        animation.setDuration(100);
        animation.start();
    }

    private void hidePortraitViewPager() {
        mPortraitViewPagerShown = false;
        ObjectAnimator animation = ObjectAnimator.ofFloat(binding.llPortrait.llViewPagerParent, "translationY",
                binding.llPortrait.llViewPagerParent.getTranslationY(), 0);
        animation.setDuration(100);
        animation.start();
    }

    /**
     * The post button text is "Send", a line break, then two more characters. Characters 0 to 5
     * (the word and the line break) are sized 14sp and characters 5 to 7 are sized 10sp.
     */
    private void setCommentInput(LinearLayout llDramaCommentInput, TextView tvDramaCommentPost) {
        SpannableString spannableString = new SpannableString("Send\n发送");
        spannableString.setSpan(new AbsoluteSizeSpan(CommonDisplayUtils.sp2px(getContext(), 14)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(CommonDisplayUtils.sp2px(getContext(), 10)), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDramaCommentPost.setText(spannableString);

        this.llDramaCommentInput = llDramaCommentInput;
        llDramaCommentInput.setOnClickListener(new OnSingleClickListener(view -> {

            // Visitors are sent to login. Signed-in users get an input dialog, prefilled with the
            // saved draft and mentions when the helper reports a matching saved input.
            if (UserProfileUtils.isVisitor()) {
                RouteCenter.navigate("/login/login");
            } else {
                InputDialog dialog;
                if (inputDialogRestoreHelper.checkAndSaveMatchingLastInputForComment()) {
                    dialog = InputDialog.newInstance("", 0, false,
                            inputDialogRestoreHelper.getLastInputText(),
                            inputDialogRestoreHelper.getLastInputMentionUsers());
                } else {
                    dialog = InputDialog.newInstance("", 0, false);
                }

                dialog.setOnTextSubmitCallbackWithAt(new Function2<String, List<Long>, Unit>() {
                    @Override
                    public Unit invoke(String text, List<Long> atUsers) {
                        postCourseComment(text, atUsers);
                        return null;
                    }
                });

                // Saving on dismiss keeps a typed but unsent comment for the next open.
                dialog.setDismissCallback(new Function2<String, ArrayList<AtUserModelInterface>, Unit>() {
                    @Override
                    public Unit invoke(String text, ArrayList<AtUserModelInterface> atUserList) {
                        inputDialogRestoreHelper.saveLastInputForComment(text, atUserList);
                        return null;
                    }
                });

                dialog.show(getSupportFragmentManager(), "inputDialog");
            }
        }, 1000));
    }

    /**
     * Empty text is ignored. Old observers are removed before observing, so each post installs
     * exactly one handler. That handler clears the draft and adds the new comment to the comment
     * fragment at tab position 2 when it is attached.
     */
    private void postCourseComment(String text, List<Long> atUsers) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        viewModel.commentNotifier.removeObservers(this);
        viewModel.commentNotifier.observe(this, new Observer<Tuple2<CommentEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple2<CommentEntity, BusinessErrorException> result) {
                inputDialogRestoreHelper.clearLastInput();
                if (result.first != null && mViewPager != null) {
                    CourseCommentFragmentV2 commentFragmentV2 = (CourseCommentFragmentV2) MyViewPager2.findViewPagerFragment(getSupportFragmentManager(), mViewPager, (FragmentPagerAdapter) mViewPager.getAdapter(), 2);
                    if (commentFragmentV2 != null && commentFragmentV2.isAdded()) {
                        LogUtils.e(TAG, "添加一条评论");
                        commentFragmentV2.addComment(result.first);
                    } else {
                        LogUtils.e(TAG, "没找到fragment");
                    }
                }
            }
        });

        // The result comes back through commentNotifier; on failure first is null and nothing is
        // added.
        viewModel.addComment(courseEntity.getId(), text, atUsers);
    }

    private ChallengeTaskEntity mTaskEntity;

    /**
     * Stores the task and hides the view when it is null. The click handler goes to the main
     * screen and closes the page once the countdown has finished, otherwise it only shows a toast.
     * Both the countdown's completion and its stop upload the playing record.
     */
    private void showChallengeAwardFloatView(ChallengeTaskEntity entity) {
        mTaskEntity = entity;
        if (mTaskEntity == null) {
            binding.awardFloatView.setVisibility(View.GONE);
            return;
        }
        // Remaining time is target minus finished in milliseconds, rounded up to whole seconds.
        // For example, 2500 becomes 3, 3000 becomes 3, and anything at or below 0 becomes 0.
        long time = entity.getTaskTargetCount() - entity.getTaskFinishedCount();

        // 剩余毫秒数向上取整为秒
        long targetTime = 0L;
        if (time > 0L) {
            long seconds = time / 1000L;
            targetTime = time % 1000L != 0L ? seconds + 1L : seconds;
        }

        binding.awardFloatView.setTotalCount(targetTime);
        binding.awardFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.awardFloatView.isCountDownFinish()) {
                    RouterMain.navigateMainScreenForTab(false, 3, 33);
                    binding.awardFloatView.setVisibility(View.GONE);
                    finishPage();
                } else {
                    ToastUtil.showCenter("学习赚钱-每日学习任务");
                }

            }
        });
        binding.awardFloatView.setOnCountDownListener(new AwardFloatView.OnCountDownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCountDown(long time) {

            }

            @Override
            public void onComplete() {
                uploadPlayingRecord(false, true);
            }

            @Override
            public void onStop() {
                uploadPlayingRecord(false, true);
            }
        });

        // If playback is already running the countdown starts now; otherwise the play-state
        // listener starts it on entering the playing state.
        if (videoView != null && videoView.isPlaying()) {
            startChallengeAwardCountdown();
        }
    }

    /**
     * Both countdown helpers do nothing until a task has been received.
     */
    private void startChallengeAwardCountdown() {
        if (mTaskEntity != null) {
            binding.awardFloatView.setVisibility(View.VISIBLE);
            binding.awardFloatView.start();
        }
    }

    private void stopChallengeAwardCountdown() {
        if (mTaskEntity != null) {
            binding.awardFloatView.stop();
        }
    }

    /**
     * Rebuilds the tab pager for courseEntity. Any previous adapter's fragments are removed first
     * and the tab strip is reset to 0. The tabs are introduction, catalog, comment, a handout tab
     * for bought courses only, and related courses. Related is therefore index 4 when bought and 3
     * otherwise.
     */
    private void initViewPager(ViewPager viewPager, SlidingScaleTabLayout tabLayout) {
        if (viewPager.getAdapter() != null) {
            clearViewPager(viewPager, getSupportFragmentManager());
            tabLayout.setCurrentTab(0);
        }

        mViewPager = viewPager;

        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.study_course_tab_name_introduce));
        stringList.add(getString(R.string.study_course_tab_name_catalog));
        stringList.add(getString(R.string.study_course_tab_name_comment));

        List<Fragment> fragmentList = new ArrayList<>();

        // The refund image goes to a bought course only when the user is a refund-fee user; an
        // unbought course always gets it.
        String refundFeeImage = null;
        if (courseEntity.isBought()) {
            if (courseEntity.isRefundFeeUser()) {
                refundFeeImage = courseEntity.getRefundFeeImage();
            }
        } else {
            refundFeeImage = courseEntity.getRefundFeeImage();
        }

        fragmentList.add(CourseDescFragmentV2.newInstant(courseEntity.getId(), courseEntity.getDetail(), refundFeeImage, courseEntity.isBought(), initialCheckedTargetPlanId));

        // Kept in a field because playback control, period lookup and the floating snapshot all
        // call into the chapter list fragment.
        mCourseChapterListFragment = CourseChapterListFragmentExt.newInstance();
        mCourseChapterListFragment.setCourseEntity(courseEntity);
        fragmentList.add(mCourseChapterListFragment);
        CourseCommentFragmentV2 fragment = new CourseCommentFragmentV2();
        fragment.setCourseId(courseEntity.getId());
        fragment.setCanReply(courseEntity.isBought());
        fragmentList.add(fragment);

        if (courseEntity.isBought()) {
            stringList.add(getString(R.string.study_Lecture_notes));
            fragmentList.add(HandoutFragment.newInstant(courseEntity.getId()));
        }

        stringList.add("相关课程");
        fragmentList.add(CourseDetailRecommendationsFragment.newInstant(courseEntity.getId(), true));

        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, stringList));
        tabLayout.setViewPager(viewPager);
        tabLayout.setSnapOnTabClick(true);
        // The offscreen limit equals the fragment count, so every tab stays alive and the chapter
        // fragment keeps sending events while other tabs are shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment input shows only on the comment tab (position 2) of a bought course.
                if (courseEntity != null) {
                    if (position == 2
                            && courseEntity.isBought()) {
                        llDramaCommentInput.setVisibility(View.VISIBLE);
                    } else {
                        llDramaCommentInput.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The normal layout honors a valid requested tab and collapses the app bar. Otherwise a
        // bought course opens on the catalog tab (1).
        if (!isPortrait) {
            if (childIndex >= 0 && childIndex < fragmentList.size()) {
                viewPager.setCurrentItem(childIndex, false);
                binding.llNormal.appBarLayout.setExpanded(false, false);
            } else {
                childIndex = -1;
                if (courseEntity.isBought()) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    }

    /**
     * Removes every fragment the old adapter holds in one transaction. commitNow finishes the
     * removal before the caller installs a new adapter on the same fragment manager.
     */
    private void clearViewPager(ViewPager viewPager, FragmentManager fm) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewPager.getAdapter();

        FragmentTransaction transaction = fm.beginTransaction();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            Fragment fragment = adapter.getItem(i);
            transaction.remove(fragment);
        }
        transaction.commitNow();
    }

    private boolean isFromFloating() {
        return GlobalFloatCourseContainer.INSTANCE.isFromFloating(this);
    }

    /**
     * Relies on state that checkIsFromFloatingAndValid has already set. populateUi is called with
     * fromFloating true so the running player is not released. The normal layout reattaches the
     * controller and resumes progress. The portrait layout restores either the period list or the
     * loaded courses and page position before reattaching the player.
     */
    private void initFromFloating() {
        LoadSirHelper.showContent(loadService);
        CourseEntity courseEntity = this.courseEntity;

        initLayout(courseEntity.isPortrait(), courseEntity.isBought() || courseEntity.isOpen());
        populateUi(courseEntity, true);
        if (!isPortrait) {
            initPlayerView(currentPlayingPeriod);
            controller.startProgress();
            playCourseChapterChanged(mPlayCourseEvent);
        } else {
            if (isPeriodViewPage) {
                List<CoursePeriodEntity> chapters = ((InCoursePortraitFloatingCourseData) floatingCourseData).getChapters();
                if (chapters != null) {
                    mPortraitAdapter.setCoursePeriods(this.courseEntity, chapters);
                }

                int position = mPortraitAdapter.indexForPeriod(currentPlayingPeriod);
                if (position != -1) {
                    if (position != binding.llPortrait.vpVideo.getCurrentItem()) {
                        binding.llPortrait.vpVideo.setCurrentItem(position, false);
                    }
                }
            } else {
                CrossCoursePortraitFloatingCourseData floatData = ((CrossCoursePortraitFloatingCourseData) floatingCourseData);
                // For cross-course data the adapter is cleared and refilled with the courses
                // loaded before floating, then moved to the saved page. mCurrentItem is set too,
                // so the resulting selection callback does nothing.
                mPortraitAdapter.getData().clear();
                mPortraitAdapter.notifyDataSetChanged();
                int currentPagePosition = floatData.getCurrentPagePosition();

                if (floatData.getLoadedCourses() != null) {
                    mPortraitAdapter.addCourses(floatData.getLoadedCourses(), false);
                }
                binding.llPortrait.vpVideo.setCurrentItem(currentPagePosition, false);
                mCurrentItem = currentPagePosition;
            }

            playCourseChapterChanged(mPlayCourseEvent);
            handleVideoViewAttach(currentPlayingPeriod);
            initPlayerView(currentPlayingPeriod);
            controller.startProgress();
        }

        trackPageDurationStart(false);
    }

    /**
     * Reads the target and the full list from SharedFreeCoursesHolder. The start index is
     * freeCourseIndex when in range, else the target's index, else 0. For example, index 5 with 3
     * courses falls back to indexOf, and a target not in the list gives 0.
     */
    private void initFromFreeCourses() {
        LoadSirHelper.showContent(loadService);
        FreeCourseEntity freeCourseEntity = SharedFreeCoursesHolder.INSTANCE.findTargetCourse(courseId);

        initLayout(freeCourseEntity.isPortrait(), freeCourseEntity.isBought() || freeCourseEntity.isOpen());
        populateUi(freeCourseEntity, false);
        List<FreeCourseEntity> freeCourseEntities = SharedFreeCoursesHolder.INSTANCE.getAllFreeCourses();
        mPortraitAdapter.addCourses(freeCourseEntities, false);

        int itemIndex;
        if (freeCourseIndex >= 0 && freeCourseIndex < freeCourseEntities.size()) {
            itemIndex = freeCourseIndex;
        } else {
            itemIndex = freeCourseEntities.indexOf(freeCourseEntity);
        }
        if (itemIndex < 0) {
            itemIndex = 0;
        }

        mPortraitAdapter.notifyDataSetChanged();
        binding.llPortrait.vpVideo.setCurrentItem(itemIndex, false);
        mCurrentItem = itemIndex;

        // The first playable chapter becomes the current period, and an event with no previous or
        // next period is recorded before starting the player.
        CoursePeriodEntity playableChapter = freeCourseEntity.getPlayableChapter();
        this.currentPlayingPeriod = playableChapter;
        this.mPlayCourseEvent = new PlayCourseEvent(playableChapter, null, null, 2);

        playCourseChapterChanged(mPlayCourseEvent);
        handleVideoViewAttach(currentPlayingPeriod);
        // Starts playback unless the course must be bought first; init true seeks to the saved
        // progress.
        switchPlayer(!CourseHelper.shouldWaitBuyCourseToPlay(freeCourseEntity), true);
        trackPageDurationStart(false);
    }

    /**
     * The result is cached in isFromFloating, so the checks run once. A valid restore needs a
     * floating video view, a snapshot, a current course and a current item. On success it copies
     * the current period, course and a PlayCourseEvent with previous and next periods from the
     * matching snapshot type. The cross-course type restores the page position and loaded page
     * count, not courseId.
     */
    private boolean checkIsFromFloatingAndValid() {
        Boolean floating = isFromFloating;
        if (floating != null) {
            return floating;
        }

        if (!GlobalFloatCourseContainer.INSTANCE.isFromFloating(this)) {
            isFromFloating = false;
            return false;
        }

        CourseVideoView videoView = this.floatingVideoView;
        if (videoView == null) {
            // Fetched from the global container only once; the view is then held in
            // floatingVideoView.
            videoView = GlobalFloatCourseContainer.INSTANCE.fetchFloatingVideoView(this, true);
            this.floatingVideoView = videoView;
        }

        if (videoView == null) {
            isFromFloating = false;
            return false;
        }

        BaseFloatingCourseData floatingCourseData = GlobalFloatCourseContainer.INSTANCE.getCurrentCourseData(true);
        if (floatingCourseData == null || floatingCourseData.getCurrentCourse() == null || floatingCourseData.getCurrentPlayingItem() == null) {
            isFromFloating = false;
            return false;
        }

        // Points the reused player at this page's view context.
        CommonFloatingHelper.replaceContextIfNecessary(videoView, getViewContext());

        if (!floatingCourseData.isPortraitPage()) {
            NormalFloatingCourseData floatData = ((NormalFloatingCourseData) floatingCourseData);
            mPlayCourseEvent = new PlayCourseEvent(floatData.getCurrentPlayingItem(), floatData.getPrevPlayingItem(), floatData.getNextPlayingItem(), 1);
            this.currentPlayingPeriod = floatData.getCurrentPlayingItem();
            courseEntity = floatData.getCurrentCourse();
            if (courseEntity != null && isFromBoughtCourse == null) {
                isFromBoughtCourse = courseEntity.isBought();
            }
            this.courseId = courseEntity.id;
        } else {
            if (floatingCourseData.isPortraitInCourse()) {
                InCoursePortraitFloatingCourseData floatData = ((InCoursePortraitFloatingCourseData) floatingCourseData);
                mPlayCourseEvent = new PlayCourseEvent(floatData.getCurrentPlayingItem(), floatData.getPrevPlayingItem(), floatData.getNextPlayingItem(), 1);
                this.currentPlayingPeriod = floatData.getCurrentPlayingItem();
                courseEntity = floatData.getCurrentCourse();
                if (courseEntity != null && isFromBoughtCourse == null) {
                    isFromBoughtCourse = courseEntity.isBought();
                }
                this.courseId = courseEntity.id;
            } else {
                CrossCoursePortraitFloatingCourseData floatData = ((CrossCoursePortraitFloatingCourseData) floatingCourseData);
                mPlayCourseEvent = new PlayCourseEvent(floatData.getCurrentPlayingItem(), floatData.getPrevPlayingItem(), floatData.getNextPlayingItem(), 1);
                this.currentPlayingPeriod = floatData.getCurrentPlayingItem();
                courseEntity = floatData.getCurrentCourse();
                if (courseEntity != null && isFromBoughtCourse == null) {
                    isFromBoughtCourse = courseEntity.isBought();
                }
                mCurrentItem = floatData.getCurrentPagePosition();
                mPortraitCoursePage = floatData.getLoadedPage();
            }
        }

        this.floatingCourseData = floatingCourseData;
        isFromFloating = true;
        return true;
    }

    private List<CourseEntity> portraitCourseList;

    /**
     * An empty id only shows a toast. Otherwise the loading state is shown and details and
     * challenge task are requested together; details come back through courseDetailSuccessNotifier
     * or courseDetailFailureNotifier.
     */
    private void loadData() {
        if (TextUtils.isEmpty(courseId)) {
            ToastUtil.showCenter("课程id无效");
            return;
        }

        LoadSirHelper.showLoading(loadService);
        viewModel.getCoursesDetail(courseId, CourseArgsHelper.extractCourseFromPage(sourcePage));

        loadCourseChallengeTaskInfo();
    }

    private void loadCourseChallengeTaskInfo() {
        viewModel.getCourseChallengeTaskInfo();
    }

    @Override
    public void initViewObservable() {
        // Maps the failure text to a screen. Text starting with 404 shows the off-shelf error.
        // Text containing "fail to connect" (any case) shows a network error whose button reloads.
        // Any other text shows the network tip with a back button. Null shows the off-shelf error.
        viewModel.courseDetailFailureNotifier.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                if (!isUiActive(true)) {
                    return;
                }

                if (text != null) {
                    if (text.startsWith("404")) {
                        com.bralatec.lib_common.utils.ToastUtil.getInstance().showToast("该课程已下架");
                        LoadSirHelper.showError(
                                loadService,
                                getString(R.string.study_course_off_the_shelf),
                                getString(R.string.study_text_btn_back),
                                R.mipmap.common_layout_empty, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finishPage();
                                    }
                                });
                    } else if (text.toLowerCase().contains("fail to connect")) {
                        LoadSirHelper.showError(
                                loadService,
                                getString(R.string.no_network_tip),
                                getString(R.string.study_text_btn_back),
                                R.mipmap.common_net_error, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadData();
                                    }
                                });
                    } else {
                        LoadSirHelper.showError(
                                loadService,
                                getString(R.string.no_network_tip),
                                getString(R.string.study_text_btn_back),
                                R.mipmap.common_layout_empty, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finishPage();
                                    }
                                });
                    }
                } else {
                    LoadSirHelper.showError(
                            loadService,
                            getString(R.string.study_course_off_the_shelf),
                            getString(R.string.study_text_btn_back),
                            R.mipmap.common_layout_empty, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finishPage();
                                }
                            });

                }
            }
        });

        // Each success rebuilds the layout before populating it. In portrait course mode the
        // adapter is reset to just this course and moved to page 0.
        viewModel.courseDetailSuccessNotifier.observe(this, new Observer<CourseEntity>() {
            @Override
            public void onChanged(CourseEntity courseBean) {
                if (!isUiActive(true)) {
                    return;
                }
                LogUtils.e(TAG, "获取课程详情成功了！！！！");
                initLayout(courseBean.isPortrait(), courseBean.isBought() || courseBean.isOpen());
                populateUi(courseBean);
                if (isPortrait && !isPeriodViewPage) {
                    mPortraitAdapter.getData().clear();
                    mPortraitAdapter.addCourse(courseBean);
                    mPortraitAdapter.notifyDataSetChanged();
                    binding.llPortrait.vpVideo.setCurrentItem(0, false);
                }
            }
        });

        // The notifier carries no new state, so the local like flag is flipped. The like count
        // changes by one in the matching direction, a favorite event is posted, and every like
        // icon is updated.
        viewModel.likesStatusSuccess.observe(this, s -> {
            if (!isUiActive(true)) {
                return;
            }
            courseEntity.setLike(!courseEntity.isLike());
            if (courseEntity.isLike()) {
                ToastUtil.showCenter("收藏成功");
                courseEntity.getCourseStatistic().likeCount = courseEntity.getCourseStatistic().likeCount + 1;
                LiveEventBus.get(CourseFavEvent.KEY_CHANGE_FAV_COURSE, CourseFavEvent.class).post(new CourseFavEvent(CourseFavEvent.TYPE_ADD, courseEntity));
            } else {
                courseEntity.getCourseStatistic().likeCount = courseEntity.getCourseStatistic().likeCount - 1;
                LogUtils.e(TAG, "取消收藏成功 courseBean..likeCount=" + courseEntity.getCourseStatistic().likeCount + " isLike=" + courseEntity.isLike());
                LiveEventBus.get(CourseFavEvent.KEY_CHANGE_FAV_COURSE, CourseFavEvent.class).post(new CourseFavEvent(CourseFavEvent.TYPE_REMOVE, courseEntity));
            }
            binding.llNormal.ivCollect.setImageResource(courseEntity.isLike() ? R.mipmap.study_icon_course_detail_collected : R.mipmap.study_icon_course_detail_collect);
            binding.llNormal.ivVideoCollection.setImageResource(courseEntity.isLike() ? R.mipmap.study_icon_course_detail_collected : R.mipmap.study_icon_course_detail_collect);
            if (playerTitleView != null) {
                playerTitleView.setLikeStatus(courseEntity.isLike());
            }
        });
        viewModel.orderPrepareSuccessNotifier.observe(this, new Observer<OrderPrepareEntity>() {
            @Override
            public void onChanged(OrderPrepareEntity bean) {
                handlePrepareOrderSuccess(bean);
            }
        });

        LiveEventBus.get("order_payment_finish").observe(this, o -> finishPage());

        // The period list and current-period events steer the portrait pager only in period mode.
        // handleChapterPlay always runs.
        LiveEventBus.get("get_course_chapter", Tuple2.class).observe(this, event -> {
            if (isPortrait && isPeriodViewPage) {
                handleCoursePeriods(event);
            }
        });
        LiveEventBus.get("play_target_course", Tuple2.class).observe(this, event -> {
            if (isPortrait && isPeriodViewPage) {
                handlePeriodItem(event);
            }
            handleChapterPlay(event);
        });
        viewModel.joinGroupInfoSuccess.observe(this, e -> {
            joinGroupEngine(e);
        });
        viewModel.joinGroupInfoFail.observe(this, errorCode -> {
            changeLayoutJoinGroupVisibility(false);
        });
        viewModel.challengeTaskInfoSuccess.observe(this, taskEntity -> {
            showChallengeAwardFloatView(taskEntity);
        });

        registerCartChanged();

        // Only answers for the displayed course are used, and only the first coupon drives the
        // hint.
        viewModel.availableCouponsV2.observe(this, tuple2 -> {
            if (isCurrentCourse(tuple2.first)) {
                List<CouponEntity> coupons = tuple2.second;

                if (coupons != null && !coupons.isEmpty()) {
                    setCouponHint(coupons.get(0));
                } else {
                    setCouponHint(null);
                }
            }
        });

        // An empty page ends paging; otherwise the adapter reports whether more pages exist. Once
        // paging is over, the current course list is saved and cycling begins. The page counter
        // advances and the loading guard clears on every answer.
        viewModel.portraitCoursesNotifier.observe(this, courseEntities -> {
            if (courseEntities.isEmpty()) {
                hasMore = false;
            } else {
                hasMore = mPortraitAdapter.addCourses(courseEntities);
            }
            if (!hasMore) {
                portraitCourseList = mPortraitAdapter.getCourses();
                cycleCourses();
            }
            binding.llPortrait.refreshlayout.closeHeaderOrFooter();
            mPortraitCoursePage++;
            isLoadingMore = false;
        });

        viewModel.userPointsNotifier.observe(this, userPointsEntity -> {
            mUserPointsEntity = userPointsEntity;
        });

        // In points-exchange mode the point balance is reloaded after sign-in and daily-task
        // events, so the exchange button sees fresh points.
        if (isExchangeIntegral()) {
            LiveEventBus.get("sign_in", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    getMyPoints();
                }
            });
            LiveEventBus.get("daily_task_finish", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    getMyPoints();
                }
            });
        }
    }

    /**
     * The flag is read by onPageFinish right here and again by onPageFinishFully from onPause or
     * onDestroy. true stops the floating handoff.
     */
    private void finishPage(boolean disableFloatingWindow) {
        this.disableFloatingWindow = disableFloatingWindow;
        finish();

        onPageFinish();
    }

    /**
     * The default finish disables the floating window; only the back path passes false.
     */
    private void finishPage() {
        finishPage(true);
    }

    /**
     * Opens the order page and requests the course message; a null result shows a network toast.
     */
    private void handlePrepareOrderSuccess(OrderPrepareEntity e) {
        if (!isUiActive(true)) {
            return;
        }
        if (e != null) {
            RouterStudy.navigateOrderPreparePage(e, sourcePage, courseEntity.isOpen());
            requestSendCourseMessage();
        } else {
            ToastUtil.showCenter("网络不给力，请检查网络连接");
        }
    }

    /**
     * Ignores period lists that belong to other courses.
     */
    private void handleCoursePeriods(Tuple2<String, List<CoursePeriodEntity>> tuple2) {
        if (!isCurrentCourse(tuple2.first)) {
            return;
        }
        mPortraitAdapter.setCoursePeriods(courseEntity, tuple2.second);
    }

    /**
     * Only a bought or open course can switch periods by swiping. If the adapter is still empty,
     * it is filled from the chapter fragment before the period's position is looked up and
     * selected.
     */
    private void handlePeriodItem(Tuple2<String, PlayCourseEvent> event) {
        String courseId = event.first;
        if (!isCurrentCourse(courseId)) {
            return;
        }

        if (!(courseEntity.isBought() || courseEntity.isOpen())) {
            return;
        }

        if (mPortraitAdapter.isEmpty()) {
            mPortraitAdapter.setCoursePeriods(courseEntity, mCourseChapterListFragment.getPeriods());
        }

        PlayCourseEvent playCourseEvent = event.second;
        int position = mPortraitAdapter.indexForPeriod(playCourseEvent.getCurPeriod());
        if (position != -1) {
            if (position != binding.llPortrait.vpVideo.getCurrentItem()) {
                binding.llPortrait.vpVideo.setCurrentItem(position, false);
            }
        }
    }

    private void handleChapterPlay(Tuple2<String, PlayCourseEvent> tuple2) {
        if (!isUiActive(true)) {
            return;
        }

        if (!isCurrentCourse(tuple2.first)) {
            return;
        }

        handleChapterPlay(tuple2.second);
    }

    /**
     * The ad-message observer marks the message as sent. The chat-group helper is created and
     * started once; its browse timeout requests the message.
     */
    private void startFreeCourseCountDown() {
        viewModel.adMessageSenderNotifier.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean handled) {
                isAdMessageSent = true;
            }
        });

        if (courseChatGroupHelper == null) {
            courseChatGroupHelper = new CourseChatGroupHelper();
            courseChatGroupHelper.setCallback(new CourseChatGroupHelper.Callback() {
                @Override
                public void onFreeCourseBrowseTimeout() {
                    requestSendCourseMessage();
                }
            });
            courseChatGroupHelper.start();
        }
    }

    private void requestSendCourseMessage() {
        if (!isUiActive()) {
            return;
        }

        // Skips the request once the ad-message notifier has fired.
        if (isAdMessageSent) {
            return;
        }

        viewModel.requestSendCourseMessage();
    }

    private boolean isPageVisible = false;
    private boolean isFirstVideoInfoReceive = true;
    private void handleChapterPlay(PlayCourseEvent event) {
        if (!isUiActive(true)) {
            return;
        }

        // An event equal to the cached free-course or floating event only refreshes the previous
        // and next buttons. The player already holds that period, so restarting it would break
        // continuous playback.
        if (mPlayCourseEvent != null && mPlayCourseEvent.isContentEquals(event, false) && mPlayCourseEvent.isFromFreeCourseCache()) {
            playCourseChapterChanged(event);
            return;
        }
        if (mPlayCourseEvent != null && mPlayCourseEvent.isContentEquals(event) && mPlayCourseEvent.isFromFloatCache()) {
            playCourseChapterChanged(event);
            return;
        }

        playCourseChapterChanged(event);

        CoursePeriodEntity period = event.getCurPeriod();
        handleVideoViewAttach(period);
        LogUtils.e(TAG, "自动播放：" + period.getName() + " isFirstVideoInfoReceive=" + isFirstVideoInfoReceive);

        // Leaving a different period ends its playback tracking, uploads its progress and stops
        // the play clock.
        if (currentPlayingPeriod != null && !currentPlayingPeriod.equals(period)) {
            trackPlayerEnd();
            uploadPlayingRecord(false, false);
            mPlayStartTime = -1;
        }

        // The first event sets the period and starts with saved progress when it may play;
        // otherwise it only loads the cover. A free period of a paid, unbought, non-open course
        // also starts the free-browse countdown.
        if (isFirstVideoInfoReceive) {
            this.currentPlayingPeriod = period;
            isFirstVideoInfoReceive = false;
            if (period.isFree() || courseEntity.isBought() || courseEntity.isOpen()) {
                switchPlayer(!CourseHelper.shouldWaitBuyCourseToPlay(courseEntity), true);
            } else {
                LogUtils.e(TAG, "要设置显示视频内容封面信息, 第一次接收到消息");
                switchPlayer(false, false);
            }

            if (courseEntity != null && !courseEntity.isOpen()) {
                if (courseEntity.getPrice() > 0
                        && !courseEntity.isBought()) {
                    if (period.isFree()) {
                        startFreeCourseCountDown();
                    }
                }
            }
        } else if (currentPlayingPeriod != null
                && period != null
                && period.getVideo() != null
                && currentPlayingPeriod.getVideo() != null
                && period.getVideo().getId().equals(currentPlayingPeriod.getVideo().getId())) {
            // Same video id: the reference is updated without restarting the player.
            currentPlayingPeriod = period;
        } else {
            currentPlayingPeriod = period;

            // Any other period is switched when playable. A log at 100% is reset to 0 and init is
            // forced, so switchPlayer seeks back to the start.
            if (period.isFree() || courseEntity.isBought() || courseEntity.isOpen()) {
                boolean restoreProgress = false;
                CourseStudyRecordEntity log = currentPlayingPeriod.getCourseStudyLog();
                // Set the progress to 0 if it has been watched to the end
                if (log != null && log.getProcessPercentage() == 100) {
                    log.setProcessPercentage(0);
                    log.setProcess(0);
                    restoreProgress = true;
                }

                switchPlayer(!CourseHelper.shouldWaitBuyCourseToPlay(courseEntity), restoreProgress);
            }
        }
    }

    private CourseChapterListFragment mCourseChapterListFragment;
    private void addOrRemoveCourseToCart() {
        if (checkCourseValid()) {
            // Sends the opposite of the current cart flag. The response is the new membership,
            // stored before the buttons are redrawn.
            viewModel.addOrRemoveCourseToCart(courseEntity.getId(), !courseEntity.isInCourseCart(), new NetCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    courseEntity.setInCourseCart(response);
                    if (response) {
                        ToastUtil.showCenter("添加成功");
                    } else {
                        ToastUtil.showCenter("移除成功");
                    }

                    populateBottomActions(courseEntity);
                }
            });
        }
    }

    /**
     * Opens the cart when the course is already in it; otherwise adds it.
     */
    private void addOrNavigateCart() {
        if (checkCourseValid()) {
            if (courseEntity.isInCourseCart()) {
                RouteCenter.navigate("/study/course-cart");
            } else {
                addOrRemoveCourseToCart();
            }
        }
    }

    private void navigateCustomerScreen() {
        if (checkCourseValid()) {
            if (UserProfileUtils.isVisitor()) {
                RouteCenter.navigate("/login/login");
            } else {
                loadCustomerServiceAndChat();
            }
        }
    }

    private PlayCourseEvent mPlayCourseEvent;
    /**
     * Stores the event for prev/next clicks, autoplay and the floating snapshot, then updates the
     * control buttons.
     */
    private void playCourseChapterChanged(PlayCourseEvent event) {
        this.mPlayCourseEvent = event;

        refreshPrevAndNextStatus(event);
    }

    private void refreshPrevAndNextStatus(PlayCourseEvent playCourseEvent) {
        if (vodControlView != null) {
            // Each button is enabled only when the event has a neighbor on that side.
            vodControlView.setPrevEnabled(playCourseEvent.getPrev() != null);
            vodControlView.setNextEnabled(playCourseEvent.getNext() != null);
        }
    }

    private void registerCartChanged() {
        CommonEventHelper.observeCourseCartChanged(this, new Observer<CommonEvent<CourseCartEventObj>>() {
            @Override
            public void onChanged(CommonEvent<CourseCartEventObj> courseCartEventObjCommonEvent) {
                // Cart changes from any page are applied here through syncCourseCartStatus.
                syncCourseCartStatus(courseCartEventObjCommonEvent.eventObject.cartCourseEntities);
            }
        }, false, false, false);
    }

    private void postStarCourse() {
        if (UserProfileUtils.isVisitor()) {
            RouteCenter.navigate("/login/login");
        } else {
            if (checkCourseValid()) {
                LogUtils.e(TAG, "点击收藏或者取消收藏，当前状态 courseBean..likeCount=" + courseEntity.getCourseStatistic().likeCount + " isLike=" + courseEntity.isLike());
                // Requests the opposite of the current like state; the local flag flips only when
                // likesStatusSuccess fires.
                viewModel.postStarCourse(!courseEntity.isLike(), courseEntity.getId(), "COURSE");
            }
        }
    }

    private void exchangeCourse() {
        if (checkCourseValid()) {
            // Points not loaded yet (null) count as not enough, so the dialog offering to earn
            // points is shown.
            if (mUserPointsEntity != null
                    && mUserPointsEntity.getPoints() >= courseEntity.getIntegral()) {
                navigateBuyCourseScreen();
            } else {
                new ConfirmDialogEx.IntentBuilder(this)
                        .setCancelButtonText("取消", null)
                        .setConfirmButtonText("赚积分", null)
                        .setCancelable(false)
                        .setContent("")
                        .setTitle("您的积分不足")
                        .setHasCloseView(true)
                        .setTitleIcon(R.mipmap.ic_dialog_title_alert)
                        .setIsFullCircleStyleButton(true)
                        .setCallback(new ConfirmDialog.OnYesOrNoClickListener() {
                            @Override
                            public void confirm() {
                                RouteCenter.navigate("/user/points/task-home");
                            }

                            @Override
                            public void cancel() {

                            }
                        })
                        .show(getSupportFragmentManager(), "ConfirmDialog");
            }
        }
    }

    private void navigateBuyCourseScreen() {
        if (checkCourseValid()) {
            if (UserProfileUtils.isVisitor()) {
                RouteCenter.navigate("/login/login");
            } else {
                signUpV2();
            }
        }
    }

    /**
     * Requests an order for the course with the source page and id. It also reports the
     * milliseconds since onCreate and the course id; the result arrives in
     * handlePrepareOrderSuccess.
     */
    private void signUpV2() {
        if (checkCourseValid()) {
            if (UserProfileUtils.isVisitor()) {
                RouteCenter.navigate("/login/login");
                return;
            }
            if (courseEntity != null) {
                viewModel.prepareCourseOrder("", courseEntity.getId(), sourcePage, sourceId);

                long duration = System.currentTimeMillis() - start;

                String page = String.valueOf(sourcePage);
                String fromId = this.sourceId;

                Map<String, Object> params = new HashMap<>();
                params.put("COURSE", courseEntity.getId());

                params.put("duration", duration);
                params.put("courseId", courseEntity.getId());

                StatManager.getInstance(getContext().getApplicationContext()).trackEvent("HH-7-3", true, page, fromId, params);

            }
        }
    }

    /**
     * A cached customer-service result opens the chat directly. Otherwise a single observer is
     * installed and the data is fetched. Both paths open the chat only when the user and a
     * non-empty conversation id are present.
     */
    private void loadCustomerServiceAndChat() {
        CustomerServiceEntity value = viewModel.customerServiceSuccessNotifier.getValue();
        if (value != null) {
            onCustomerServiceLoadedAndChat(value);
        } else {
            viewModel.customerServiceSuccessNotifier.removeObservers(this);
            viewModel.customerServiceSuccessNotifier.observe(this, new Observer<CustomerServiceEntity>() {
                @Override
                public void onChanged(CustomerServiceEntity customServiceEntity) {
                    if (customServiceEntity.getUser() != null) {
                        LogUtils.e(TAG, "获取客服信息成功！！！！！");
                        if (TextUtils.isEmpty(customServiceEntity.getUser().getRongYunId())) {
                            com.bralatec.lib_common.utils.ToastUtil.getInstance().showToast("获取客服信息失败！");
                        } else {
                            ImUserEntity userEntity = customerToUserEntity(customServiceEntity);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_conversation_id", customServiceEntity.getUser().getRongYunId());
                            bundle.putInt("key_chat_type", 1);
                            bundle.putBoolean("key_is_customer_service", true);
                            bundle.putSerializable("key_chat_object", userEntity);
                            RouteCenter.navigate("/message/chat-page", bundle);
                        }

                    } else {
                        com.bralatec.lib_common.utils.ToastUtil.getInstance().showToast("获取客服id失败");
                    }
                }
            });
            viewModel.getCourseCustomer();
        }
    }

    private void onCustomerServiceLoadedAndChat(CustomerServiceEntity customServiceEntity) {
        if (customServiceEntity.getUser() != null) {
            LogUtils.e(TAG, "获取客服信息成功！！！！！");
            if (TextUtils.isEmpty(customServiceEntity.getUser().getRongYunId())) {
                com.bralatec.lib_common.utils.ToastUtil.getInstance().showToast("获取客服信息失败！");
            } else {
                ImUserEntity userEntity = customerToUserEntity(customServiceEntity);
                Bundle bundle = new Bundle();
                bundle.putString("key_conversation_id", customServiceEntity.getUser().getRongYunId());
                bundle.putInt("key_chat_type", 1);
                bundle.putBoolean("key_is_customer_service", true);
                bundle.putSerializable("key_chat_object", userEntity);
                RouteCenter.navigate("/message/chat-page", bundle);
            }

        } else {
            com.bralatec.lib_common.utils.ToastUtil.getInstance().showToast("获取客服id失败");
        }
    }

    /**
     * The customer user's getIdString value fills all three id fields of the chat object.
     */
    private ImUserEntity customerToUserEntity(CustomerServiceEntity bean) {
        ImUserEntity entity = new ImUserEntity();
        entity.setRongYunId(bean.getUser().getRongYunId());
        entity.setSex(bean.getUser().getSex());
        entity.setName(bean.getUser().getUserName());
        entity.setAvatar(bean.getUser().getAvatar());
        entity.setId(bean.getUser().getIdString());
        entity.setIdString(bean.getUser().getIdString());
        entity.setUserIdString(bean.getUser().getIdString());
        return entity;
    }

    private void populateBottomActions(CourseEntity courseBean) {
        // Bought courses hide all purchase buttons in both layouts with INVISIBLE, which keeps
        // their space.
        if (courseBean.isBought()) {
            ((StudyActivityCoursesDetailV3Binding) binding).llNormal.tvAddOrViewCart.setVisibility(View.INVISIBLE);
            ((StudyActivityCoursesDetailV3Binding) binding).llNormal.tvApply.setVisibility(View.INVISIBLE);
            ((StudyActivityCoursesDetailV3Binding) binding).llNormal.btnExchange.setVisibility(View.INVISIBLE);

            ((StudyActivityCoursesDetailV3Binding) binding).llPortrait.tvAddOrViewCart.setVisibility(View.INVISIBLE);
            ((StudyActivityCoursesDetailV3Binding) binding).llPortrait.tvApply.setVisibility(View.INVISIBLE);
            ((StudyActivityCoursesDetailV3Binding) binding).llPortrait.btnExchange.setVisibility(View.INVISIBLE);
        } else {
            populateBottomBtn(courseBean, ((StudyActivityCoursesDetailV3Binding) binding).llNormal.tvAddOrViewCart, ((StudyActivityCoursesDetailV3Binding) binding).llNormal.tvApply, ((StudyActivityCoursesDetailV3Binding) binding).llNormal.btnExchange);
            populateBottomBtn(courseBean, ((StudyActivityCoursesDetailV3Binding) binding).llPortrait.tvAddOrViewCart, ((StudyActivityCoursesDetailV3Binding) binding).llPortrait.tvApply, ((StudyActivityCoursesDetailV3Binding) binding).llPortrait.btnExchange);

        }
    }

    /**
     * Exchange mode shows only the exchange button. Otherwise apply is shown. A course already in
     * the cart gets a grey view-wishlist button. A course that cannot be added gets apply rounded
     * 19dp on all corners and the cart button hidden. An addable course rounds apply on only two
     * corners, so it joins the red add button.
     */
    private void populateBottomBtn(CourseEntity courseBean, RTextView tvAddOrViewCart, RTextView tvApply, RTextView btnExchange) {
        if (isExchangeIntegral()) {
            btnExchange.setVisibility(View.VISIBLE);
            tvAddOrViewCart.setVisibility(View.INVISIBLE);
            tvApply.setVisibility(View.INVISIBLE);
        } else {
            btnExchange.setVisibility(View.INVISIBLE);
            boolean inCourseCart = courseBean.isInCourseCart();
            tvApply.setVisibility(View.VISIBLE);
            if (inCourseCart) {
                tvAddOrViewCart.setVisibility(View.VISIBLE);
                tvAddOrViewCart.getHelper().setBorderColorNormal(ContextCompat.getColor(this, R.color.color_999));
                tvAddOrViewCart.getHelper().setTextColorNormal(ContextCompat.getColor(this, R.color.color_66));
                tvAddOrViewCart.setText("查看学习心愿");
            } else {
                if (!CommonItems.Companion.canAddToCart(courseBean)) {
                    int radius = ConvertUtils.dp2px(19);
                    tvApply.getHelper().setCornerRadius(radius, radius, radius, radius);
                    tvAddOrViewCart.setVisibility(View.INVISIBLE);
                } else {
                    int radius = ConvertUtils.dp2px(19);
                    tvApply.getHelper().setCornerRadius(0, radius, radius, 0);

                    tvAddOrViewCart.setText("添加学习心愿");
                    tvAddOrViewCart.getHelper().setTextColorNormal(ContextCompat.getColor(this, R.color.color_FF4343));
                    tvAddOrViewCart.getHelper().setBorderColorNormal(ContextCompat.getColor(this, R.color.color_FF4343));
                    tvAddOrViewCart.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Matches on course id only.
     */
    private boolean isInCourseCart(List<CourseEntity> cartCourseEntities) {
        String courseId = courseEntity.getId();
        for (CourseEntity courseEntity : cartCourseEntities) {
            if (courseId.equals(courseEntity.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The portrait adapter syncs its own items in course mode, even when no course is loaded yet;
     * the page's course flag and buttons update after that.
     */
    private void syncCourseCartStatus(List<CourseEntity> cartCourseEntities) {
        if (isPortrait && !isPeriodViewPage) {
            if (mPortraitAdapter != null) {
                mPortraitAdapter.syncCourseCartStatus(cartCourseEntities);
            }
        }

        if (courseEntity == null) {
            return;
        }

        courseEntity.setInCourseCart(isInCourseCart(cartCourseEntities));
        populateBottomActions(courseEntity);
    }

    private void populateUi(CourseEntity courseEntity) {
        populateUi(courseEntity, false);
    }

    private void populateUi(CourseEntity courseEntity, boolean fromFloating) {
        // Repeat calls with the same instance are ignored unless restoring from floating.
        if (!fromFloating && this.courseEntity == courseEntity) {
            return;
        }

        // Ends the old course's page-duration tracking. Outside a floating restore it also pauses
        // and releases the player and stops progress updates before the new course is stored.
        trackPageDurationEnd();
        if (!fromFloating) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause(true);
                }
                videoView.release(true);

                if (controller != null) {
                    controller.stopProgress();
                }
            }
        }

        this.courseEntity = courseEntity;
        if (courseEntity != null && isFromBoughtCourse == null) {
            isFromBoughtCourse = courseEntity.isBought();
        }

        LoadSirHelper.showContent(loadService);
        // Called after the new course is stored, so the ad dialog check uses the new id.
        CoursePromotionHelper.tryHideAdCourseDialog(this, extractDisplayingCourseId());
        trackPageDurationStart();
        if (isPortrait) {
            populateUiPortrait(courseEntity);
        } else {
            populateUiNormal(courseEntity);
        }

        // Non-VIP users of an unbought course get the point balance in exchange mode or the coupon
        // query otherwise.
        if (!UserManager.getInstance().isVip() && !courseEntity.isBought()) {
            if (isExchangeIntegral()) {
                getMyPoints();
            } else {
                getAvailableCoupons(courseEntity.getPrice(), courseEntity.id);
            }
        }

        preloadNotes();
        checkInCourse();
    }

    /**
     * Animates the price from start to end over 1000ms, redrawing both price texts on each frame.
     */
    private void startPriceAnimation(final TextView tvPrice, final TextView tvLessonPrice, float start, float end, final int periodCount) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float price = (float) animation.getAnimatedValue();
                setPriceText(tvPrice, tvLessonPrice, price, periodCount);
            }
        });
        animator.start();
    }

    /**
     * The currency sign is drawn at half size. The per-lesson price is the price divided by the
     * period count, or the whole price when the count is 0. For example, 200 over 8 periods gives
     * 25.
     */
    private void setPriceText(TextView tvPrice, TextView tvLessonPrice, float price, int periodCount) {
        String priceStr = "￥" + DecimalFormatUtilsKt.format(price, 0);
        SpannableString spannableString = new SpannableString(priceStr);
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);

        tvLessonPrice.setText((DecimalFormatUtilsKt.format(periodCount > 0 ? (price / periodCount) : price, 0)) + "元/课时");
    }

    private void populateTeacherInfo(ChatmateUserEntity userEntity) {
        Glide.with(getContext())
                .load(UrlUtils.getEntireAvatar(userEntity.getAvatar()))
                .placeholder(R.mipmap.common_default_avatar_big)
                .error(R.mipmap.common_default_avatar_big)
                .into(binding.llNormal.ivTeacherPhoto);

        binding.llNormal.tvTeacherName.setText(userEntity.getName());

        // The teacher's experiences are shown when present; otherwise the summary.
        String experiences = userEntity.getExperiences();
        if (!TextUtils.isEmpty(experiences)) {
            binding.llNormal.tvTeacherInfo.setText(experiences);
        } else {
            binding.llNormal.tvTeacherInfo.setText(userEntity.getSummary());
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("arg_id", userEntity.getId());
                RouteCenter.navigate("/study/teacher-home", bundle);
            }
        };
        binding.llNormal.clTeacherInfo.setOnClickListener(listener);
    }

    private boolean disableFloatingWindow = false;
    @Override
    protected void onResume() {
        // Set before super.onResume and the tracking call below, because trackPageDurationStart
        // only starts when the page is visible.
        isPageVisible = true;
        finishCalled = false;

        super.onResume();

        trackPageDurationStart(true);

        // Records this course as shown in a detail page; onPageFinish and onDestroy remove the
        // record.
        GlobalFloatCourseContainer.INSTANCE.recordDisplayingCourseInDetail(courseId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uploads only when the page is finishing. The visible flag, playback tracking and page
        // timer always stop; true keeps the timer accumulator for a later resume.
        boolean finishing = isFinishing();
        if (finishing && isPageFloatingEnable()) {
            uploadPlayingRecord(false, false);
        }
        isPageVisible = false;
        trackPlayerEnd();

        trackPageDurationEnd(true);

        // Runs the finish-time handoff once; finishCalled stops onDestroy from repeating it.
        if (finishing) {
            finishCalled = true;
            onPageFinishFully();
        }
    }

    private void onPageFinish() {
        GlobalFloatCourseContainer.INSTANCE.removeDisplayingCourseInDetailIfNecessary(this.courseId);
        // With floating disabled the ad timers for both the displayed course and the routed id are
        // dropped.
        if (disableFloatingWindow) {
            String courseId = extractDisplayingCourseId();
            if (courseId != null) {
                GlobalFloatCourseContainer.INSTANCE.removeCourseTimerAccumulator(courseId);
            }

            if (this.courseId != null) {
                GlobalFloatCourseContainer.INSTANCE.removeCourseTimerAccumulator(this.courseId);
            }
        }
    }

    private void onPageFinishFully() {
        boolean fromDetail = GlobalFloatCourseContainer.INSTANCE.isPreviousDisplayingCourseInDetail(courseId, this);
        // The player goes to a floating window only when floating is allowed, the previous detail
        // page is not showing this course, a video is loaded and the chapter fragment exists.
        // Otherwise the timers and chat helper are stopped and the player is released.
        if (!disableFloatingWindow && !fromDetail && videoView != null && videoView.getVideoEntity() != null && mCourseChapterListFragment != null) {

            BaseFloatingCourseData floatingData;
            // The snapshot type follows the layout: normal, portrait within one course, or
            // portrait across courses with page position, loaded page count and loaded courses.
            if (!isPortrait) {
                floatingData = GlobalFloatCourseContainer.makeFloatingCourseData(
                        courseEntity,
                        mCourseChapterListFragment.getPeriods(),
                        currentPlayingPeriod,
                        mPlayCourseEvent == null ? null : mPlayCourseEvent.getPrev(),
                        mPlayCourseEvent == null ? null : mPlayCourseEvent.getNext()
                );
            } else {
                if (isPeriodViewPage) {
                    floatingData = GlobalFloatCourseContainer.makeInCourseFloatingCourseData(
                            courseEntity,
                            mCourseChapterListFragment.getPeriods(),
                            currentPlayingPeriod,
                            mPlayCourseEvent == null ? null : mPlayCourseEvent.getPrev(),
                            mPlayCourseEvent == null ? null : mPlayCourseEvent.getNext()
                    );
                } else {
                    floatingData = GlobalFloatCourseContainer.makeCrossCourseFloatingCourseData(
                            courseEntity,
                            mCourseChapterListFragment.getPeriods(),
                            currentPlayingPeriod,
                            mPlayCourseEvent == null ? null : mPlayCourseEvent.getPrev(),
                            mPlayCourseEvent == null ? null : mPlayCourseEvent.getNext(),
                            mCurrentItem,
                            mPortraitCoursePage,
                            mPortraitAdapter.getCourses()
                    );
                }
            }
            floatingData.setSourceId(sourceId);
            floatingData.setSourcePage(sourcePage);

            GlobalFloatCourseContainer.INSTANCE.recordCourseData(floatingData);

            // The controller and state listeners are detached before the view moves, so this
            // finished page gets no more callbacks.
            if (controller != null) {
                controller.setPlayerProgressListener(null);
            }
            if (videoView != null) {
                videoView.clearOnStateChangeListeners();
                videoView.setVideoController(null);
            }
            GlobalFloatCourseContainer.INSTANCE.showFloatingViewDelay(this, videoView);

            // Both branches post a course-play change so other screens can refresh for this
            // course.
            if (courseEntity != null) {
                CommonEventHelper.postCoursePlayChanged(new CoursePlayEventObj(courseEntity.getId()), CourseDetailActivityV3.class.getSimpleName());
            }
        } else {
            String courseId = extractDisplayingCourseId();
            if (courseId != null) {
                GlobalFloatCourseContainer.INSTANCE.removeCourseTimerAccumulator(courseId);
            }

            if (this.courseId != null) {
                GlobalFloatCourseContainer.INSTANCE.removeCourseTimerAccumulator(this.courseId);
            }

            if (courseChatGroupHelper != null) {
                courseChatGroupHelper.setCallback(null);
                courseChatGroupHelper.stop();
            }
            if (controller != null) {
                controller.setPlayerProgressListener(null);
            }
            if (videoView != null) {
                videoView.setVideoController(null);
                videoView.clearOnStateChangeListeners();
                videoView.pause(false);
                videoView.release(true);
            }

            if (courseEntity != null) {
                CommonEventHelper.postCoursePlayChanged(new CoursePlayEventObj(courseEntity.getId()), CourseDetailActivityV3.class.getSimpleName());
            }
        }
    }

    private boolean finishCalled = false;
    private ImChatGroupLoaderHelper mImChatGroupLoaderHelper;
    private ObjectAnimator goViewAnimator = null;

    @Override
    protected void onDestroy() {
        // Frees the chat-group loader, cancels the join animation, stops comment rolling and the
        // countdown, then runs the finish handoff if onPause did not.
        super.onDestroy();
        GlobalFloatCourseContainer.INSTANCE.removeDisplayingCourseInDetailIfNecessary(this.courseId);

        if (mImChatGroupLoaderHelper != null) {
            mImChatGroupLoaderHelper.clear();
            mImChatGroupLoaderHelper = null;
        }
        if (goViewAnimator != null) {
            goViewAnimator.cancel();
            goViewAnimator = null;
        }
        if (courseExtraControlView != null) {
            courseExtraControlView.cancelMessageRolling();
        }

        stopChallengeAwardCountdown();

        if (mPortraitAdapter != null) {
            mPortraitAdapter.onDestroy();
        }

        if (!finishCalled) {
            finishCalled = true;
            onPageFinishFully();
        }
    }

    protected void switchPlayer(boolean start, boolean init) {
        // Shorthand that allows playback.
        switchPlayer(start, true, init);
    }

    protected void onPlayerPaused() {

    }

    /**
     * Does nothing without a player. Fails with a toast when the period or its video is missing.
     * The player is released and given the new video; it plays if the course is open or bought or
     * the period is free. start chooses between playing and only preparing the first frame.
     */
    protected void switchPlayer(boolean start, boolean canPlayVideo, boolean init) {
        if (videoView == null) {
            return;
        }
        LogUtils.e(TAG, "switchPlayer:" + ((currentPlayingPeriod == null) ? "null" : currentPlayingPeriod.hashCode()));
        this.lastUploadPos = 0L;

        if (currentPlayingPeriod == null || currentPlayingPeriod.getVideo() == null) {
            LogUtils.e(TAG, "mPeriodBean.getVideo() == null ==>" + (currentPlayingPeriod == null || currentPlayingPeriod.getVideo() == null));
            ToastUtil.showCenter("视频错误，请联系客服");
            return;
        }
        LogUtils.debug("switchPlayer2");
        initPlayerView(currentPlayingPeriod);
        VideoMediaEntity video = currentPlayingPeriod.getVideo();
        TxVideoEntity txVideoEntity = new TxVideoEntity(video.getFileId(), video.getpSign(), video.getVideoUrl(), video.getToken());//设置视频地址
        videoView.release(true);
        if (controller != null) {
            controller.stopProgress();
        }
        videoView.setVideoInfo(txVideoEntity);
        if (canPlayVideo) {
            if (completeView != null) {
                completeView.cancelTimer(true);
            }
            // Grouped as (course present and open or bought) or (period free).
            if (courseEntity != null
                    && (courseEntity.isOpen() || courseEntity.isBought())
                    || (currentPlayingPeriod != null
                    && currentPlayingPeriod.isFree())) {
                LogUtils.e(TAG, "买过的课程或者免费的课程 autoPlay=" + start);
                if (start) {
                    videoView.resumeFromFirstFrame();
                    controller.startProgress();
                    if (init) {
                        // The saved process is the player position times 1000, as written by
                        // uploadPlayingRecord, so dividing by 1000 gives the seek position back.
                        // For example, 90 is stored as 90000 and seeks to 90.
                        long seek;
                        CourseStudyRecordEntity courseStudyLog = currentPlayingPeriod.getCourseStudyLog();
                        if (courseStudyLog == null) {
                            seek = 0;
                        } else {
                            seek = courseStudyLog.getProcess() / 1000;
                        }
                        if (seek >= 0) {
                            videoView.seekTo(seek);
                        }
                    }
                } else {
                    videoView.startForFirstFrame();
                }
            } else {
                videoView.markStart(false);
            }
        } else {
            videoView.markStart(false);
        }
    }

    /**
     * The controller and its parts are built only on the first call and kept for later periods.
     * Every call refreshes the cover, title and click handlers. Orientation, brightness and volume
     * gestures are enabled only in the normal layout.
     */
    protected void initPlayerView(CoursePeriodEntity periodEntity) {
        Context viewContext = getViewContext();
        if (controller == null) {
            controller = new StandardVideoController(viewContext);
            // Progress is forwarded as a percentage while the UI is active and the duration is
            // positive.
            controller.setPlayerProgressListener((duration, position) -> {
                if (isUiActive()) {
                    LogUtils.e("onVideoProgressChanged", "duration : " + duration + ", position : " + position);
                    if (duration > 0L) {
                        notifyCourseChapterProgressChanged(duration, position);
                    }
                }
            });
            controller.setEnableOrientation(!isPortrait);
            controller.setEnableInNormal(true);
            controller.setCanChangeBrightness(!isPortrait);
            controller.setCanChangeVolume(!isPortrait);

            prepareView = new PlayerPrepareView(viewContext);
            prepareView.setDisplayProgress(false);
            // Tapping the prepare view posts a chapter-click event with the loaded file id, or an
            // empty string when there is none.
            prepareView.setClickStart(v -> {
                TxVideoEntity videoEntity = videoView.getVideoEntity();
                String fileId = videoEntity != null ? videoEntity.getFileId() : "";
                notifyCourseChapterClick(fileId != null ? fileId : "");
            });
            controller.addControlComponent(prepareView);

            final CourseVideoCompleteView videoCompleteView = new CourseVideoCompleteView(viewContext);
            this.completeView = videoCompleteView;
            videoCompleteView.setCompleteViewCallback(new PlayerCompleteView.CompleteViewCallback() {
                String pendingAutoPlayId;

                // Records the id of the next playable period when the countdown starts, and
                // reports whether one exists.
                @Override
                public boolean canAutoPlayNextVideoNow() {
                    if (mCourseChapterListFragment != null && currentPlayingPeriod != null) {
                        CoursePeriodEntity nextPeriod = mCourseChapterListFragment.findNextPlayableCoursePeriod(currentPlayingPeriod.getId());
                        if (nextPeriod != null) {
                            pendingAutoPlayId = nextPeriod.getId();
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public void onAutoPlayNext() {
                    if (mPlayCourseEvent != null && mCourseChapterListFragment != null) {
                        String periodId = currentPlayingPeriod.getId();
                        // Autoplay goes ahead only if the next period still has the id recorded
                        // when the countdown began; otherwise the countdown is cancelled.
                        CoursePeriodEntity nextPeriod = mCourseChapterListFragment.findNextPlayableCoursePeriod(periodId);
                        // 仅当下一课时与倒计时开始时一致才自动播放
                        if (pendingAutoPlayId != null && nextPeriod != null && pendingAutoPlayId.equals(nextPeriod.getId())) {
                            mCourseChapterListFragment.autoPlayNextCoursePeriod(periodId);
                            return;
                        }
                    }
                    if (videoCompleteView != null) {
                        videoCompleteView.cancelTimer(true);
                    }
                }

                // Replay posts a chapter-click event for the loaded file and cancels the
                // countdown.
                @Override
                public boolean onReplayClick() {
                    TxVideoEntity videoEntity = videoView.getVideoEntity();
                    String fileId = videoEntity != null ? videoEntity.getFileId() : "";
                    notifyCourseChapterClick(fileId != null ? fileId : "");
                    if (videoCompleteView != null) {
                        videoCompleteView.cancelTimer(true);
                    }
                    return false;
                }

                @Override
                public void onVideoFinished() {
                }
            });
            controller.addControlComponent(videoCompleteView);

            PlayerErrorView errorView = new PlayerErrorView(viewContext);
            ((TextView) errorView.findViewById(R.id.message)).setText(R.string.video_error_message);
            controller.addControlComponent(errorView);

            // Prev and next buttons switch through the chapter fragment using the neighbors in the
            // current PlayCourseEvent.
            vodControlView = new CourseDetailControlView(viewContext);
            vodControlView.showSwitchFullScreenViewVisibility(!isPortrait);
            vodControlView.setOpenRoomButtonVisible(false);
            vodControlView.showSwitchLineViewVisibility(false);
            vodControlView.setSpeedViewVisibility(!isPortrait);
            vodControlView.setOnPrevClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlayCourseEvent != null && mCourseChapterListFragment != null) {
                        mCourseChapterListFragment.switchCoursePeriod(mPlayCourseEvent.getPrev());
                    }
                }
            });
            vodControlView.setOnNextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlayCourseEvent != null && mCourseChapterListFragment != null) {
                        mCourseChapterListFragment.switchCoursePeriod(mPlayCourseEvent.getNext());
                    }
                }
            });
            if (mPlayCourseEvent != null) {
                refreshPrevAndNextStatus(mPlayCourseEvent);
            }

            playerTitleView = new PlayerTitleView(getContext());
            controller.addControlComponent(playerTitleView);
            controller.addControlComponent(vodControlView);
            controller.addControlComponent(new PlayerGestureView(viewContext));
            // The comment control component exists only in the normal layout, which is why
            // comments may be queued until this point.
            if (!isPortrait) {
                courseExtraControlView = new CourseExtraControlView(viewContext);
                controller.addControlComponent(courseExtraControlView);
            }

            videoView.setVideoModule("course_detail");
            videoView.setVideoController(controller);
            if (!isPortrait) {
                displayPendingDisplayingRollingCommentIfNecessary();
            }
        }

        // Portrait course mode shows the course cover fit-centered, and portrait period mode shows
        // the period's cover. The normal layout uses the period's video cover.
        prepareView.hidePlayIcon();
        if (isPortrait) {
            ImageView thumb = (ImageView) prepareView.findViewById(R.id.thumb);
            thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (isPeriodViewPage) {
                ImageViewExtKt.load(thumb, periodEntity.getVideo().getCover(), -1, -1, -1, true);
            } else {
                ImageViewExtKt.load(thumb, courseEntity.getCover(), -1, -1, -1, true);
            }
        } else {
            ImageViewExtKt.load((ImageView) prepareView.findViewById(R.id.thumb), periodEntity.getVideo().getCover(), -1, -1, -1, true);
        }

        playerTitleView.setVisibleWhenNormalPlayState(false);
        playerTitleView.setLikeViewImageResources(R.mipmap.study_icon_course_detail_collected, R.drawable.common_star_white_line);
        // Title is the period name plus a space and its summary when one exists; it goes to the
        // player title and both layouts' title bars.
        String title = periodEntity.getName();
        if (!TextUtils.isEmpty(periodEntity.getSummary())) {
            title = title + " " + periodEntity.getSummary();
        }
        playerTitleView.setTitle(title);
        binding.llNormal.tvVideoDetailTitle.setText(title);
        binding.llPortrait.tvVideoDetailTitle.setText(title);
        // The player's like and share buttons reuse the normal layout's click handlers through
        // callOnClick.
        playerTitleView.setLikeListener(v -> binding.llNormal.ivCollect.callOnClick());
        playerTitleView.setShareListener(v -> binding.llNormal.ivVideoDetailMore.callOnClick());

        // The listener is created once. Other listeners are cleared before adding it, so a reused
        // floating player does not keep old ones.
        if (mOnStateChangeListener == null) {
            mOnStateChangeListener = new VideoView.OnStateChangeListener() {
                int lastPlayStatus;

                // 播放状态：-1 出错，3 播放中，4 暂停，5 播放完成
                @Override
                public void onPlayStateChanged(int playState) {
                    LogUtils.e(TAG, "onPlayStateChanged：" + playState);
                    if (!isPageVisible && (currentPlayingPeriod == null || !currentPlayingPeriod.isFree())
                            && !courseEntity.isApply()) {
                        courseEntity.isOpen();
                    }
                    // Completion uploads with finish set. Error or pause uploads the current
                    // position.
                    if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                        LogUtils.e(TAG, "STATE_PLAYBACK_COMPLETED 播放完成，上传进度");
                        uploadPlayingRecord(true, false);
                    } else if (playState == VideoView.STATE_ERROR || playState == VideoView.STATE_PAUSED) {
                        uploadPlayingRecord(false, false);
                    }
                    if (currentPlayingPeriod != null) {
                        // Start tracking fires only on entering the playing state from another state. The
                        // play clock is set only when it is unset, so repeated playing-state events do
                        // not reset it.
                        if (playState == VideoView.STATE_PLAYING) {
                            if (lastPlayStatus != VideoView.STATE_PLAYING) {
                                trackPlayerStart();
                            }
                            startChallengeAwardCountdown();
                            if (mPlayStartTime == -1L) {
                                mPlayStartTime = System.currentTimeMillis();
                            }
                        } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED || playState == VideoView.STATE_ERROR || playState == VideoView.STATE_PAUSED) {
                            trackPlayerEnd();
                            stopChallengeAwardCountdown();
                            if (playState == VideoView.STATE_PAUSED) {
                                onPlayerPaused();
                            }
                        }
                        lastPlayStatus = playState;
                    }
                }

                @Override
                public void onPlayerStateChanged(int playerState) {
                }
            };
            videoView.clearOnStateChangeListeners();
            videoView.addOnStateChangeListener(mOnStateChangeListener);
        }
    }

    /**
     * Percentage is played over total times 100, cut to an int; for example, 45000 of 180000 gives
     * 25. One shared tuple is updated and posted each time.
     */
    private void notifyCourseChapterProgressChanged(long totalDuration, long playedDuration) {
        if (!isUiActive(true)) {
            return;
        }

        this.chapterProgressChangedValue.first = extractDisplayingCourseId();
        this.chapterProgressChangedValue.second = (int) (((double) playedDuration) * 1.0 / totalDuration * 100);
        LiveEventBus.get("course_play_progress").post(this.chapterProgressChangedValue);
    }

    private Tuple2<String, Integer> chapterProgressChangedValue = new Tuple2<>(null, -1);
    /**
     * Posts the course and video id on the shared click tuple; the prepare view and replay button
     * use it.
     */
    private void notifyCourseChapterClick(String videoId) {
        this.chapterChangedValue.first = extractDisplayingCourseId();
        this.chapterChangedValue.second = videoId;
        LiveEventBus.get("course_play_click").post(this.chapterChangedValue);
    }

    private Tuple2<String, String> chapterChangedValue = new Tuple2<>(null, null);
    /**
     * Posts the course and finished period; uploadPlayingRecord calls it with finish set.
     */
    private void notifyCourseChapterPlayFinish() {
        this.chapterPlayFinishValue.first = extractDisplayingCourseId();
        this.chapterPlayFinishValue.second = currentPlayingPeriod;
        LiveEventBus.get("course_finish_play").post(this.chapterPlayFinishValue);
    }

    private Tuple2<String, CoursePeriodEntity> chapterPlayFinishValue = new Tuple2<>(null, null);

    /**
     * Needs a current period and a player. Position is the player position times 1000. With no
     * study record id it becomes a test upload, where 0 is raised to 100. On finish the position
     * becomes the video duration when positive. Time played since mPlayStartTime is sent too.
     */
    private void uploadPlayingRecord(boolean finish, boolean updateTaskDuration) {
        if (currentPlayingPeriod == null) {
            return;
        }
        if (videoView == null) {
            return;
        }
        SimpleCourseDetailViewModel simpleCourseDetailViewModel = ViewModelProviders.of(CourseDetailActivityV3.this).get(SimpleCourseDetailViewModel.class);
        String recordId = null;
        if (currentPlayingPeriod.getCourseStudyLog() != null) {
            recordId = currentPlayingPeriod.getCourseStudyLog().getId();
        } else {
            LogUtils.e(TAG, " mPeriodBean.getCourseStudyLog()学习记录是null");
        }
        if (recordId == null) {
            recordId = "";
        }
        boolean testMode = TextUtils.isEmpty(recordId);
        long currentPos = this.videoView.getCurrentPosition() * 1000L;

        if (testMode) {
            if (currentPos == 0) {
                currentPos = 100;
            }
        }
        if (courseEntity != null) {
            if (finish) {
                if (currentPlayingPeriod.getVideo() != null) {
                    if (currentPlayingPeriod.getVideo().duration > 0) {
                        LogUtils.e(TAG, "uploadPlayingRecord 视频结束播完了，改成视频最终的进度");
                        currentPos = currentPlayingPeriod.getVideo().duration;
                    }
                }
            }
            LogUtils.e(TAG, String.format("uploadCoursePLayingProgress %s total %s isFinish %s",
                    currentPos,
                    currentPlayingPeriod.getVideo() == null ? -1L : (currentPlayingPeriod.getVideo().getDuration()),
                    finish)
            );
            long useTime = 0L;
            if (mPlayStartTime != -1) {
                useTime = System.currentTimeMillis() - mPlayStartTime;
            }
            simpleCourseDetailViewModel.uploadCoursePLayingProgress(
                    currentPlayingPeriod.getId(),
                    recordId,
                    currentPos,
                    useTime
            );
            // The play clock restarts when still playing; otherwise the countdown stops and the
            // clock is cleared to -1.
            if (videoView.isPlaying()) {
                mPlayStartTime = System.currentTimeMillis();
            } else {
                stopChallengeAwardCountdown();
                mPlayStartTime = -1;
            }
        }
        // The local record is created if missing and given the new position, so a later
        // switchPlayer resumes from here. A finished upload also marks it done and posts the
        // finish event.
        if (currentPlayingPeriod.getCourseStudyLog() == null) {
            CourseStudyRecordEntity courseStudyLog = new CourseStudyRecordEntity();
            currentPlayingPeriod.setCourseStudyLog(courseStudyLog);
        }
        currentPlayingPeriod.getCourseStudyLog().setProcess(currentPos);
        if (finish) {
            LogUtils.e(TAG, String.format("%s", "finish"));
            currentPlayingPeriod.getCourseStudyLog().setStudyFinished(true);
            notifyCourseChapterPlayFinish();
        }
        if (courseEntity != null) {
            // The course's last studied period is updated only when the period belongs to this
            // course.
            if (Objects.equals(courseEntity.getId(), currentPlayingPeriod.getCourseId())) {
                this.courseEntity.setLastStudyPeriod(currentPlayingPeriod);
            }
        }
        this.lastUploadPos = currentPos;
    }

    private boolean checkCourseValid() {
        // A missing course or empty id counts as off shelf and blocks the action with a toast.
        if (courseEntity == null || TextUtils.isEmpty(courseEntity.getId())) {
            ToastUtil.showCenter("该课程已下架");
            return false;
        } else {
            return true;
        }
    }

    private boolean isCurrentCourse(String courseId) {
        // Compares with an empty string when no course is loaded, so a null argument is always
        // false.
        String currentCourseId = extractDisplayingCourseId();
        return currentCourseId.equals(courseId);
    }

    private String extractDisplayingCourseId() {
        String courseId = "";
        if (courseEntity != null && courseEntity.getId() != null) {
            courseId = courseEntity.getId();
        }
        return courseId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the portrait sheet first, otherwise runs the page's back logic. It is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPortraitViewPagerShown) {
                hidePortraitViewPager();
            } else {
                handleBackPressed();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getActivityType() {
        return 4;
    }

    private void handleBackPressed() {
        // In landscape, back leaves fullscreen when a controller exists.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏状态下返回
            if (controller != null) {
                controller.stopFullScreen();
                return;
            }
        }
        // The join-group dialog is offered once per page, for action 1001 when the group allows
        // it, and its display is reported. Otherwise the page closes with floating allowed.
        if (!isBeenShowJoinGroupOver
                && mCheckGroupTypeAndGetEngineAction == 1001
                && mPayCourseJoinGroupBean.isCanPopAppJoinGroupDialog()) {
            showJoinGroupDialog(mCheckGroupTypeAndGetEngineAction);
            //上报弹窗次数
            if (mPayCourseJoinGroupBean != null) {
                viewModel.setStationPopTimesToService(mPayCourseJoinGroupBean.groupType(), mPayCourseJoinGroupBean.id());
            }

            isBeenShowJoinGroupOver = true;
        } else {
            finishPage(false);
        }
    }

    private boolean isBeenShowJoinGroupOver = false;
    /**
     * Null info hides the banner; otherwise it is stored and shown.
     */
    private void joinGroupEngine(IPayCourseJoinGroup payCourseJoinGroup) {
        if (payCourseJoinGroup == null) {
            changeLayoutJoinGroupVisibility(false);
            return;
        }
        this.mPayCourseJoinGroupBean = payCourseJoinGroup;

        changeLayoutJoinGroupVisibility(true);
        initJoinGroupUI(courseEntity);
    }

    /**
     * The action code comes from group type, status and whether the course price is zero. Codes
     * 1001, 1002, 1003 and 2001 show the animated banner; others hide it. Clicks open the group
     * chat for 1001, show a toast for 1003 and the dialog for 1002 or 2001.
     */
    private void initJoinGroupUI(CourseEntity courseBean) {
        if (courseBean == null) {
            return;
        }
        int engineAction;
        isZeroRMBCourse = CourseHelper.checkIsZeroRMBCourse(courseBean.getPrice());
        engineAction = PayCourseJoinGroupEngineHelper.checkGroupTypeAndGetEngineAction(mPayCourseJoinGroupBean.groupType(), mPayCourseJoinGroupBean.statusType(), isZeroRMBCourse);
        this.mCheckGroupTypeAndGetEngineAction = engineAction;
        switch (engineAction) {
            case 1001:
            case 1002:
            case 1003:
            case 2001:
                initShowJoinGroupUIForAnim();
                break;
            default:
                changeLayoutJoinGroupVisibility(false);
                break;
        }
        binding.llNormal.layoutJoinGroup.viewForJoin.setOnClickListener(new OnSingleClickListener(v -> {
            switch (mCheckGroupTypeAndGetEngineAction) {
                case 1001:
                    navigateImChatPage(mPayCourseJoinGroupBean.conversationId());
                    break;
                case 1003:
                    ToastUtil.showCenter("您已升级进入Vip服务群，请联系客服进群继续学习！");
                    break;
                case 1002:
                case 2001:
                    showJoinGroupDialog(mCheckGroupTypeAndGetEngineAction);
                    break;
                default:
                    changeLayoutJoinGroupVisibility(false);
                    break;
            }
        }, 1000));
    }

    /**
     * Shows the banner with group photos, animated background, title and subtitle. The returned
     * animator is kept so onDestroy can cancel it.
     */
    private void initShowJoinGroupUIForAnim() {
        changeLayoutJoinGroupVisibility(true);
        loadChatGroupAndUserAndNext(mPayCourseJoinGroupBean);
        binding.llNormal.layoutJoinGroup.rclRoot.getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.color_F5F5F5));
        BaseGlideRequestHelper.loadAsGifImage(this, R.drawable.study_bg_anim_join_group, binding.llNormal.layoutJoinGroup.ivAnim);
        goViewAnimator = PayCourseJoinGroupEngineHelper.getGoViewAnimationAndShow(binding.llNormal.layoutJoinGroup.tvJoin);
        PayCourseJoinGroupEngineHelper.setNotNullText(binding.llNormal.layoutJoinGroup.tvJoinGroupTitle, mPayCourseJoinGroupBean.titleForAd());
        PayCourseJoinGroupEngineHelper.setNotNullText(binding.llNormal.layoutJoinGroup.tvJoinGroupContent, mPayCourseJoinGroupBean.subTitleForAd());
    }

    /**
     * Rotation is turned off while the dialog is open and restored to the layout's setting when it
     * closes.
     */
    private void showJoinGroupDialog(int mCheckGroupTypeAndGetEngineAction) {
        if (controller != null) {
            controller.setEnableOrientation(false);
        }

        PayCourseJoinGroupEngineHelper.showJoinGroupDialog(this, mCheckGroupTypeAndGetEngineAction, mPayCourseJoinGroupBean, dialog -> {
            if (controller != null && courseEntity != null) {
                controller.setEnableOrientation(!isPortrait);
            }
        });
    }

    private void changeLayoutJoinGroupVisibility(boolean isCanShowUi) {
        if (isCanShowUi) {
            binding.llNormal.layoutJoinGroup.getRoot().setVisibility(View.VISIBLE);
            binding.llNormal.layoutJoinGroup.viewForJoin.setVisibility(View.VISIBLE);
        } else {
            binding.llNormal.layoutJoinGroup.getRoot().setVisibility(View.GONE);
        }
    }

    private void navigateImChatPage(String conversationId) {
        checkGroupAndNext(conversationId);
    }

    /**
     * Clears any earlier loader before starting a new one. Result type 1 opens the chat; type 2
     * with a group opens or joins that group.
     */
    private void checkGroupAndNext(String conversationId) {
        if (mImChatGroupLoaderHelper != null) {
            mImChatGroupLoaderHelper.clear();
        }
        mImChatGroupLoaderHelper = new ImChatGroupLoaderHelper();
        mImChatGroupLoaderHelper.loadOrRefreshChatGroupAndNext(this, conversationId, (RxJavas.RunnableEx<Tuple2<Integer, BaseChatGroupEntity>>) v -> {
            int type = v.first;
            if (type == 1) {
                PayCourseJoinGroupEngineHelper.navigateImChatPage(conversationId, getContext());
            } else if (type == 2 && v.second != null) {
                BaseChatGroupEntity entity = (BaseChatGroupEntity) v.second;
                ImChatService.getInstance().navigateOrJoinImGroupChatScreen(CourseDetailActivityV3.this, false, entity, new Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String, BusinessErrorException> tuple2ArgsWrapperStringStringBooleanBusinessErrorExceptionTuple5) {

                    }
                });
            }
            return true;
        });
    }

    void loadChatGroupAndUserAndNext(IPayCourseJoinGroup courseJoinGroupBean) {
        PayCourseJoinGroupEngineHelper.CheckAndNeedShowDefaultGroupIcon(mCheckGroupTypeAndGetEngineAction, binding.llNormal.layoutJoinGroup.ivGroupPhotoCover);
        PayCourseJoinGroupEngineHelper.loadChatGroupAndUserAndNext(
                "",
                courseJoinGroupBean.conversationId(),
                binding.llNormal.layoutJoinGroup.ivGroupPhoto,
                binding.llNormal.layoutJoinGroup.ivGroupPhotoCover,
                this);
    }

    /**
     * Writes to the visible layout's hint. A null coupon or a non-positive discount hides it.
     */
    private void setCouponHint(CouponEntity entity) {
        if (isPortrait) {
            setCouponHintForView(entity, ((StudyActivityCoursesDetailV3Binding) binding).llPortrait.llCouponHint, ((StudyActivityCoursesDetailV3Binding) binding).llPortrait.tvCouponHint);
        } else {
            setCouponHintForView(entity, ((StudyActivityCoursesDetailV3Binding) binding).llNormal.llCouponHint, ((StudyActivityCoursesDetailV3Binding) binding).llNormal.tvCouponHint);
        }
    }

    private void setCouponHintForView(CouponEntity entity, LinearLayout llCouponHint, TextView tvCouponHint) {
        if (entity != null && entity.getPriceDiscount() > 0) {
            llCouponHint.setVisibility(View.VISIBLE);

            tvCouponHint.setText("还有优惠劵可使用，现在下单立省" + DecimalFormatUtilsKt.format(entity.getPriceDiscount()) + "元～");
        } else {
            llCouponHint.setVisibility(View.GONE);
        }
    }

    private void getAvailableCoupons(float price, String courseId) {
        viewModel.getAvailableCouponsV2(price, courseId);
    }

    private void getMyPoints() {
        viewModel.getMyPoints();
    }

    private void share() {
        // Requires login, then opens the share dialog for the course.
        LoginKt.checkLoginState(this, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (checkCourseValid()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_share_raw_obj", courseEntity);

                    ShareDialogFragment shareDialogFragment = (ShareDialogFragment) RouteCenter.navigate("/share/share-dialog", bundle);
                    shareDialogFragment.show(getSupportFragmentManager(), "ShareDialogFragment");
                }
                return null;
            }
        });
    }

    boolean isFromFreeCourses;

    private boolean isAdMessageSent;

    private CourseChatGroupHelper courseChatGroupHelper;
    private CourseDetailControlView vodControlView;
    private CourseExtraControlView courseExtraControlView;
    private CourseVideoView videoView;
    private CourseVideoView floatingVideoView;
    private UserPointsEntity mUserPointsEntity;

    /**
     * Waits until the portrait guide has been shown, so the coupon dialog never covers it.
     */
    private void checkAndShowPromotionCouponDialog() {
        if (!isShowGuide) {
            return;
        }

        showPromotionCouponDialog();
    }

    private void showPromotionCouponDialogDelayed(long delayTime) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAndShowPromotionCouponDialog();
            }
        }, delayTime);
    }

    /**
     * Only for the free-course list, and at most once per course and coupon pair. Fullscreen is
     * left first. Source info is attached and the promotion style forced, with an empty show info
     * created when missing. The action button buys an unbought course and closes the dialog.
     */
    private void showPromotionCouponDialog() {
        if (!isFromFreeCourses) {
            return;
        }

        String courseId = extractDisplayingCourseId();
        if (TextUtils.isEmpty(courseId)) {
            return;
        }

        SimpleCourseDetailViewModel simpleCourseDetailViewModel = ViewModelProviders.of(this).get(SimpleCourseDetailViewModel.class);
        CourseAdContainerEntity adContainer = simpleCourseDetailViewModel.getCourseAd(courseId);
        if (adContainer != null && adContainer.getCoupon() != null) {
            CouponEntity coupon = adContainer.getCoupon();

            if (CourseCouponHelper.isCourseCouponDisplayed(courseId, coupon.id)) {
                return;
            }

            if (videoView != null && videoView.isFullScreen()) {
                vodControlView.toggleFullScreen();
            }

            CouponExtraObject couponExtraObject = new CouponExtraObject();
            couponExtraObject.setFromPage(sourcePage);
            couponExtraObject.setFromPageArgsId(sourceId);
            couponExtraObject.setFromCourseDetail(true);

            coupon.setExtraObject(couponExtraObject);
            if (coupon.getShowInfo() == null) {
                ShowInfoEntity showInfoEntity = new ShowInfoEntity("promotion", "", "", "", "", "", "", "", "", "");
                coupon.setShowInfo(showInfoEntity);
            }

            coupon.getShowInfo().setStyle("promotion");
            CouponDialogHelper.showCouponDialog(getSupportFragmentManager(), coupon, null, new CouponDialogCallback() {
                @Override
                public boolean onCouponDialogDialogNavigationClick(CouponDialogInterface dialogInterface) {
                    if (courseEntity != null && !courseEntity.isBought()) {
                        navigateBuyCourseScreen();
                    }
                    dialogInterface.dismissDialog();
                    return true;
                }

                @Override
                public boolean onCouponDialogDialogCloseClick(CouponDialogInterface dialogInterface) {
                    return false;
                }
            });

            CourseCouponHelper.markCourseCouponDisplayed(courseId, coupon.id);
            if (!coupon.isSuccessMsg()) {
                StatManager.getInstance(Utils.getApp()).trackEvent("RRR-1");
            }
        }
    }

    /**
     * Gives the portrait adapter the course's ad coupon, replacing it only when the id differs.
     */
    private void notifyFreeCourseCoupon() {
        if (!isFromFreeCourses) {
            return;
        }

        if (mPortraitAdapter == null) {
            return;
        }

        String courseId = extractDisplayingCourseId();
        if (TextUtils.isEmpty(courseId)) {
            return;
        }

        SimpleCourseDetailViewModel simpleCourseDetailViewModel = ViewModelProviders.of(this).get(SimpleCourseDetailViewModel.class);
        CourseAdContainerEntity adContainer = simpleCourseDetailViewModel.getCourseAd(courseId);
        if (adContainer != null && adContainer.getCoupon() != null) {
            CouponEntity coupon = adContainer.getCoupon();

            if (mPortraitAdapter != null && coupon != null) {
                if (mPortraitAdapter.getFreeCourseCoupon() == null || !mPortraitAdapter.getFreeCourseCoupon().id.equals(coupon.id)) {
                    mPortraitAdapter.setFreeCourseCoupon(coupon);
                }
            }
        }
    }

    /**
     * Gets or creates this course's timer accumulator, and sets its callback only when none is
     * set. On a trigger the ad dialog appears only for an active page with a bought course, when
     * the trigger's course id matches the displayed one. Tapping the ad leaves fullscreen, records
     * the click and opens the ad course.
     */
    private void onCourseAdLoaded(CourseAdContainerEntity adContainer) {
        String currentCourseId = extractDisplayingCourseId();
        if (TextUtils.isEmpty(currentCourseId)) {
            return;
        }

        if (adContainer.getAdCourse() == null || adContainer.getAdCourse().getId() == null) {
            return;
        }

        CourseTimerAccumulator timerAccumulator = GlobalFloatCourseContainer.INSTANCE.getCourseTimerAccumulator(currentCourseId, true);
        if (timerAccumulator.getCallback() == null) {
            timerAccumulator.setCallback(new CourseTimerAccumulator.Callback() {
                @Override
                public void onAppearPointTrigger(String courseId, long showAt, CourseAdContainerEntity courseAdContainerEntity) {
                    if (!isUiActive()) {
                        return;
                    }

                    if (courseEntity == null || !courseEntity.isBought()) {
                        return;
                    }

                    if (courseAdContainerEntity == null || courseAdContainerEntity.getAdCourse() == null) {
                        return;
                    }

                    String recommendCourseId = courseAdContainerEntity.getAdCourse().getId();
                    String checkCourseId = extractDisplayingCourseId();
                    boolean equals = courseId.equals(extractDisplayingCourseId());
                    String currentCourseId = extractDisplayingCourseId();

                    if (equals) {
                        StudyStaticsHelper.Companion.trackCourseAdDisplayEvent(checkCourseId, recommendCourseId, -1);

                        CoursePromotionHelper.showAdCourseDialog(CourseDetailActivityV3.this, currentCourseId, courseAdContainerEntity, CourseArgsHelper.extractCourseFromPage(sourcePage), courseEntity.isPortrait(), new CoursePromotionHelper.OnCourseClickListener() {
                            @Override
                            public void onCourseClick(CourseAdContainerEntity courseAdContainerEntity) {
                                if (videoView != null && videoView.isFullScreen()) {
                                    vodControlView.toggleFullScreen();
                                }

                                String currentCourseId = extractDisplayingCourseId();
                                String adCourseId = courseAdContainerEntity.getAdCourse().getId();
                                int sourcePage = CourseDetailActivityV3.this.sourcePage;

                                if (!TextUtils.isEmpty(currentCourseId)) {
                                    StudyStaticsHelper.Companion.trackCourseAdClickEvent(currentCourseId, adCourseId, sourcePage);
                                }

                                RouterStudy.navigateCourseDetailPageWithSourceId(adCourseId, sourcePage, false, courseEntity.getId(), 0);
                            }
                        });
                    }
                }
            });
        }

        // The first data starts the accumulator through notifyAdDataLoaded; later loads only
        // restart the timer.
        if (timerAccumulator.getAdData() == null) {
            timerAccumulator.notifyAdDataLoaded(adContainer, true);
        } else {
            timerAccumulator.startTimerIfNecessary();
        }
    }

    /**
     * A cached ad is applied at once. Otherwise a single observer is installed and the ad loaded.
     * The answer is used only if its id still matches the displayed course, while coupon checks
     * run on every answer.
     */
    private void loadCourseAd() {
        String courseId = extractDisplayingCourseId();
        if (TextUtils.isEmpty(courseId)) {
            return;
        }

        SimpleCourseDetailViewModel simpleCourseDetailViewModel = ViewModelProviders.of(this).get(SimpleCourseDetailViewModel.class);

        CourseAdContainerEntity adContainer = simpleCourseDetailViewModel.getCourseAd(courseId);
        if (adContainer == null) {
            simpleCourseDetailViewModel.courseAdNotifier.removeObservers(this);
            simpleCourseDetailViewModel.courseAdNotifier.observe(this, new Observer<Tuple2<String, CourseAdContainerEntity>>() {
                @Override
                public void onChanged(Tuple2<String, CourseAdContainerEntity> ad) {
                    if (ad.first.equals(extractDisplayingCourseId())) {
                        onCourseAdLoaded(ad.second);
                    }

                    checkAndShowPromotionCouponDialog();
                    notifyFreeCourseCoupon();
                }
            });
            simpleCourseDetailViewModel.loadCourseAd(courseId, CourseArgsHelper.extractCourseFromPage(sourcePage));
        } else {
            onCourseAdLoaded(adContainer);

            checkAndShowPromotionCouponDialog();
            notifyFreeCourseCoupon();
        }
    }

    private boolean trackPageDurationStart() {
        return trackPageDurationStart(false);
    }

    /**
     * Starts only while visible with a course set. It ensures the timer accumulator, loads the ad
     * and marks the start; fromResume changes only the order of those calls. The stat event
     * started depends on whether the course is bought. Returns whether a course is set.
     */
    private boolean trackPageDurationStart(boolean fromResume) {
        String courseId;
        if (this.isPageVisible && this.courseEntity != null) {
            courseId = extractDisplayingCourseId();
            if (!TextUtils.isEmpty(courseId)) {
                if (!fromResume) {
                    CourseTimerAccumulator courseTimerAccumulator = GlobalFloatCourseContainer.INSTANCE.getCourseTimerAccumulator(courseId, true);
                    loadCourseAd();
                    courseTimerAccumulator.markTrackStart(true);
                } else {
                    loadCourseAd();
                    CourseTimerAccumulator courseTimerAccumulator = GlobalFloatCourseContainer.INSTANCE.getCourseTimerAccumulator(courseId, true);
                    courseTimerAccumulator.markTrackStart(true);
                }
            }
        }

        if (this.isPageVisible && this.courseEntity != null) {
            if (this.courseEntity.isBought()) {
                StatManager.getInstance(getApplicationContext()).trackEventStart("HH-7-1-1");
            } else {
                StatManager.getInstance(getApplicationContext()).trackEventStart("HH-7-1-2");
            }
        }

        return this.courseEntity != null;
    }

    /**
     * Cancels the timer, drops its callback and marks the end. The accumulator is removed unless
     * fromResume is true, which onPause passes so it survives a pause. The end event's bought flag
     * comes from isFromBoughtCourse when set.
     */
    private void trackPageDurationEnd(boolean fromResume) {
        if (this.courseEntity != null) {
            String courseId = extractDisplayingCourseId();
            if (!TextUtils.isEmpty(courseId)) {
                CourseTimerAccumulator courseTimerAccumulator = GlobalFloatCourseContainer.INSTANCE.getCourseTimerAccumulator(courseId, false);
                if (courseTimerAccumulator != null) {
                    courseTimerAccumulator.cancelTimer();
                    courseTimerAccumulator.setCallback(null);
                    courseTimerAccumulator.markTrackEnd(false);

                    if (!fromResume) {
                        GlobalFloatCourseContainer.INSTANCE.removeCourseTimerAccumulator(courseId);
                    }
                }
            }
        }

        if (this.courseEntity != null) {
            boolean isBoughtCourse = isFromBoughtCourse == null ? this.courseEntity.isBought() : isFromBoughtCourse;

            String page = String.valueOf(sourcePage);
            String id = this.sourceId;

            if (isBoughtCourse) {
                StatManager.getInstance(Utils.getApp()).trackEventEnd("HH-7-1-1", true, page, id, "COURSE", this.courseEntity.getId(), null, false);
            } else {
                StatManager.getInstance(Utils.getApp()).trackEventEnd("HH-7-1-2", true, page, id, "COURSE", this.courseEntity.getId(), null, false);
            }
        }
    }

    private void trackPageDurationEnd() {
        trackPageDurationEnd(false);
    }

    /**
     * Start of the current play stretch in milliseconds, or -1 when not timing;
     * uploadPlayingRecord turns it into played time.
     */
    private long mPlayStartTime = -1;
    private void trackPlayerStart() {
        if (currentPlayingPeriod != null && currentPlayingPeriod.getVideo() != null) {
            StatManager.getInstance(Utils.getApp()).trackEventStart("HH-7-11");
        } else {
            Log.e("CoursesDetailActivity", "trackPlayerStart but currentPlayingPeriod or videoId is empty " + currentPlayingPeriod);
        }
    }

    /**
     * Reports the period and course ids with the video id. The course id comes from the period,
     * then the loaded course, then the routed id.
     */
    private void trackPlayerEnd() {
        if (currentPlayingPeriod != null && currentPlayingPeriod.getVideo() != null) {
            String page = String.valueOf(sourcePage);
            String id = this.sourceId;

            Map<String, Object> params = new HashMap<>();
            params.put("periodId", currentPlayingPeriod.getId());
            if (currentPlayingPeriod.getCourseId() != null) {
                params.put("courseId", currentPlayingPeriod.getCourseId());
            } else {
                if (courseEntity != null) {
                    params.put("courseId", courseEntity.getId());
                } else {
                    params.put("courseId", courseId);
                }
            }

            StatManager.getInstance(Utils.getApp()).trackEventEnd("HH-7-11",
                    true,
                    page,
                    id,
                    "courseChapterPeriod",
                    currentPlayingPeriod.getVideo().getId(),
                    params,
                    true
            );
        } else {
            Log.e("CoursesDetailActivity", "trackPlayerEnd but currentPlayingPeriod or videoId is empty " + currentPlayingPeriod);
        }
    }

    /**
     * Next page of portrait courses to request; it is restored from a cross-course floating
     * snapshot.
     */
    private int mPortraitCoursePage = 0;
    private CourseDetailsPortraitAdapter mPortraitAdapter;
    private boolean isLoadingMore = false;
    private boolean hasMore = true;

    /**
     * Becomes true once the portrait guide is known to be done; it gates the promotion coupon
     * dialog.
     */
    private boolean isShowGuide = false;

    /**
     * Skipped in exchange mode. If the guide was shown before, the coupon check is scheduled 10
     * seconds later. Otherwise the guide is shown, with a separate layout for bought courses, and
     * the same scheduling runs when it is removed.
     */
    private void showPortraitCourseGuide() {
        if (isExchangeIntegral()) {
            return;
        }

        boolean guideShown = AppGuideHelper.checkAppPageGuideShown(getApplicationContext(), true, "portrait_course");
        if (guideShown) {
            isShowGuide = true;
            showPromotionCouponDialogDelayed(10000);
        } else {
            OnGuideChangedListener listener = new OnGuideChangedListener() {
                @Override
                public void onShowed(Controller controller) {

                }

                @Override
                public void onRemoved(Controller controller) {
                    isShowGuide = true;
                    showPromotionCouponDialogDelayed(10000);
                }
            };

            if (courseEntity != null && courseEntity.isBought()) {
                AppGuideHelper.showActivityPageGuide(true, "portrait_course", this, Arrays.asList(R.layout.common_view_guide_portrait_course_2), listener, null);
            } else {
                AppGuideHelper.showActivityPageGuide(true, "portrait_course", this, Arrays.asList(R.layout.common_view_guide_portrait_course), listener, null);
            }
        }
    }

    private void preloadNotes() {
        // Both notes calls use getCurrentCourseId, which prefers the loaded course over the routed
        // id.
        NotesEditorDialog.preloadSubjectNotesIfNecessary("course", getCurrentCourseId());
    }

    private void showNotesEditorDialog() {
        NotesEditorDialog noteEditorDialog = NotesEditorDialog.newInstance("course", getCurrentCourseId());
        noteEditorDialog.show(getSupportFragmentManager(), "NotesEditorDialog");
    }

    private void showRefundTipsDialog() {
        // Opens only when a refund image is present.
        if (courseEntity != null && !TextUtils.isEmpty(courseEntity.getRefundFeeImage())) {
            RefundTipsDialog dialog = RefundTipsDialog.newInstance(courseEntity.getRefundFeeImage());
            dialog.show(getSupportFragmentManager(), "RefundTipsDialog");
        }
    }

    private void checkInCourse() {
        // Check-in runs only for bought courses of refund-fee users.
        if (courseEntity != null && courseEntity.isBought() && courseEntity.isRefundFeeUser()) {
            viewModel.checkInCourse(courseEntity.id);
        }
    }

    @Override
    public BaseFloatingCourseData getFloatingCourseData() {
        return floatingCourseData;
    }

    @Override
    public String getCurrentCourseId() {
        // Prefers the loaded course's id and falls back to the routed id before details load.
        if (courseEntity != null) {
            return courseEntity.getId();
        }
        return courseId;
    }

    private boolean isExchangeIntegral() {
        // Points-exchange mode is selected only by sourcePage 4.
        return sourcePage == 4;
    }
}
