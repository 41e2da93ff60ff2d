/*
 * Runs a study-room screen made of a shared video player, a three-tab pager (chat, playlist,
 * notice), a strip of member avatars and a card for a promoted course. onCreate gets the
 * SharedRoomViewModel before super.onCreate so the view-model factory can hand it on.
 * retrieveArgsAndSetupUi then builds the page from one of three sources: the room passed in the
 * intent, the cached global playing film, or the result of a server sync. Every path ends in
 * notifyPlayingFilmInitialized, setupUiAndPopulate and mPlayerHelper.playOrSwitchVideo. Room and
 * film state live in RoomDetailSharedData, which child fragments share. Later changes arrive
 * through RoomCommandHandlerImpl, IM event observers and keyboard listeners, and throttled
 * progress uploads go through StudyRoomDetailViewModel.
 */
package com.bralatec.module_video.ui.film;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.MyFragmentStateAdapter;
import androidx.viewpager2.widget.MyTabLayoutMediator;
import androidx.viewpager2.widget.MyViewPager2;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutEx;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.base.ActivitySharedDataProvider;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.bean.room.RoomFilmSyncResultEntity;
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.common.notes2.ui.NotesEditorDialog;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.interf.BaseImUser;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StacktraceUtils;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.common.channel.FilmRoomChannel;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.AppGuideHelper;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.DateUtil;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.KeyboardNotifier;
import com.bralatec.lib_common.utils.SpaceItemDecoration;
import com.bralatec.lib_common.utils.keyboard.ActivityKeyboardDetector;
import com.bralatec.lib_common.utils.keyboard.KeyboardDetector;
import com.bralatec.lib_common.utils.keyboard.KeyboardTransformLocker;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.lib_common.widget.keyboard.KeyboardCacheInstance;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.StudyRoomLabelAdapter;
import com.bralatec.module_video.databinding.StudyVideoActivityRoomDetailBinding;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.ui.dialog.StudyRoomAdminOperateDialog;
import com.bralatec.module_video.ui.dialog.StudyRoomCourseShoppingCartDialog;
import com.bralatec.module_video.ui.helper.StudyRoomPlayerHelper;
import com.bralatec.module_video.ui.helper.VideoRoomTimer;
import com.bralatec.module_video.vm.RoomDetailViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.StatefulFilmModel;
import com.bralatec.module_video.vm.StudyRoomDetailViewModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.bralatec.module_video.vm.SharedRoomViewModel.isMaybeInRoomAndAsAdmin;
import static com.bralatec.module_video.vm.SharedRoomViewModel.isValidAndMaybeInRoom;

/**
 * 学习房间详情页
 */
public class StudyRoomDetailActivity extends BaseStateActivity<StudyVideoActivityRoomDetailBinding, StudyRoomDetailViewModel> implements ActivitySharedDataProvider<RoomDetailSharedDataInterface>, FilmRoomChannel.FilmRoomSharedDataChannel, FilmRoomShareDialog.FilmShareCallback, StudyRoomPlayerHelper.PlayControllerCallback {

    /**
     * Log tag used by the admin branch of onRoomSynchronizedDataLoaded; most other log calls here
     * pass the class name as a literal or through getClass().
     */
    String TAG = "StudyRoomDetailActivity";

    public static void buildIntentArgs(
            Intent intent,
            String roomImId,
            String roomId,
            SimpleFilmRoomInterface room,
            boolean refreshUserRoomWhenRoomIsNull,
            boolean showInviteUser,
            Boolean isUserCreatedRoom
    ) {
        // Without a room the room_detail extra is absent, so retrieveArgsAndSetupUi skips its
        // newly-created-room branch.
        if (room != null) {
            intent.putExtra("room_detail", room);
        }
        intent.putExtra("room_im_id", roomImId);
        intent.putExtra("room_id", roomId);
        intent.putExtra("refresh_room", refreshUserRoomWhenRoomIsNull);
        intent.putExtra("invite_user", showInviteUser);

        int type;

        // null becomes TYPE_ROOM_UNKNOWN, true becomes TYPE_ROOM_MIME and false becomes
        // TYPE_ROOM_OTHER; isUserCreatedRoom reverses this mapping.
        if (isUserCreatedRoom == null) {
            type = TYPE_ROOM_UNKNOWN;
        } else if (isUserCreatedRoom) {
            type = TYPE_ROOM_MIME;
        } else {
            type = TYPE_ROOM_OTHER;
        }

        intent.putExtra("is_my_room_type", type);
    }

    /**
     * Ownership codes written by buildIntentArgs; the -1, 1 and 2 values only need to be distinct
     * from each other.
     */
    static final int TYPE_ROOM_UNKNOWN = -1;
    static final int TYPE_ROOM_MIME = 1;
    static final int TYPE_ROOM_OTHER = 2;

    /**
     * Holds one of the TYPE_ROOM_* codes. Any other value, including the int default 0, reads back
     * as unknown.
     */
    protected int mIsUserCreatedRoomType;

    /**
     * Decodes mIsUserCreatedRoomType into a tri-state Boolean. Callers that need a plain yes or no
     * wrap the result in Boolean.TRUE.equals, so unknown is treated like "not created by the
     * user".
     */
    protected Boolean isUserCreatedRoom() {
        if (mIsUserCreatedRoomType == TYPE_ROOM_MIME) {
            return true;
        }
        if (mIsUserCreatedRoomType == TYPE_ROOM_OTHER) {
            return false;
        }
        return null;
    }

    //本地缓存聊天室id
    @Autowired(name = "room_im_id")
    protected String mRoomImId;

    //本地缓存房间id
    @Autowired(name = "room_id")
    protected String mRoomId;

    /** 刚刚创建的或者加入的房间 */
    @Autowired(name = "room_detail")
    protected SimpleFilmRoomInterface mNewlyCreatedOrJoinedRoom;


    /**
     * IM channel endpoint set by provideImEnd and cleared again by onImEndInvalid.
     */
    private FilmRoomChannel.ImEnd mFilmRoomChannelImEnd;
    /**
     * Obtained in onCreate before super.onCreate, because getModelFactory reads it when the page's
     * view model is first built.
     */
    private SharedRoomViewModel mSharedViewModel;
    /**
     * Created lazily by getActivitySharedData. clearAll(true) stops it and sets it to null, so a
     * later call would build a fresh instance.
     */
    private RoomDetailSharedData mRoomDetailSharedData;


    /** 是否动父容器的 height 而非 title 的 height */
    boolean mAnimateParent = false;


    /**
     * Returns the shared room data, creating it on first use from mSharedViewModel and this page's
     * viewModel. Both must already exist, which is why onCreate sets mSharedViewModel first. The
     * boolean from isUiActive(false) is not used.
     */
    @Override
    public RoomDetailSharedData getActivitySharedData() {
        //isUiActive() 尽可能排除非正常状态
        isUiActive(false);

        if (mRoomDetailSharedData == null) {
            mRoomDetailSharedData = new RoomDetailSharedData(this, mSharedViewModel, viewModel);
        }

        return mRoomDetailSharedData;
    }

    /**
     * Created only in setupUiAndPopulate, so it stays null until the page has been populated once.
     * Most callbacks null-check it for that reason.
     */
    private StudyRoomPlayerHelper mPlayerHelper;

    /**
     * Ignores the requested class and always builds StudyRoomDetailViewModel with the shared room
     * view model, so this factory only serves that one view model type.
     */
    @Override
    public ViewModelProvider.Factory getModelFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new StudyRoomDetailViewModel(mSharedViewModel);
            }
        };
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }

    @NonNull
    @Override
    protected View getLoadingUiRoot() {
        // Loading and error overlays from the base state activity are drawn over
        // layoutContainerParent.
        return binding.layoutContainerParent;
    }

    /**
     * The helper exists only after population, so resumes that happen before that are ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayerHelper != null) {
            mPlayerHelper.onResume();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * When the activity is finishing, the heavy teardown runs here instead of waiting for
     * onDestroy. That releases the player and posts the close-page command early. When it is not
     * finishing, only the player is paused.
     */
    @Override
    protected void onPause() {
        if (isFinishing()) {
            clearAll(false);
            mOnClearCalled = true;
        } else {
            if (mPlayerHelper != null) {
                mPlayerHelper.onPause();
            }
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private boolean mOnClearCalled;

    /**
     * onDestroy always runs the second teardown phase, which drops shared data and pending sync
     * callbacks, even when onPause already ran the first phase.
     */
    @Override
    protected void onDestroy() {
        clearAll(true);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Tears the page down in two phases. destroy=false, reached only from a finishing onPause,
     * stops the timer and keyboard listeners, destroys the player, posts a close-room-page action
     * and clears the ViewModelStore. destroy=true, reached from onDestroy, stops the shared data
     * and removes queued sync callbacks.
     */
    private void clearAll(boolean destroy) {
        if (!destroy) {
            stopRoomTimer();
            unregisterKeyboardListener();

            if (mPlayerHelper != null) {
                mPlayerHelper.onDestroy();
            }

            // The close action carries whether the user's room is still valid, so whoever receives
            // it can tell a plain page close from leaving the room.
            boolean isUserRoom = isValidAndMaybeInRoom(mSharedViewModel.getUserRoomSafe());
            mSharedViewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createCloseRoomPageAction(isUserRoom));

            // Clears this activity's view models right away, so their observers and requests stop
            // during onPause rather than later.
            if (getViewModelStore() != null) {
                getViewModelStore().clear();
            }
        } else {
            // Stopping and nulling the shared data here means any later getActivitySharedData call
            // starts from a new, empty instance.
            if (mRoomDetailSharedData != null) {
                mRoomDetailSharedData.stop();
                mRoomDetailSharedData = null;
            }

            // Removes the 15-second follow-up upload queued by postNextSyncDelayed, so it cannot
            // run after destruction.
            mSyncHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Starts at -1 so the first configuration change always counts as an orientation change.
     */
    private int mLastOrientation = -1;

    /**
     * Only a real orientation change triggers the keyboard hide, and only while the page is not
     * finishing. The hide is posted to the main thread's queue, so it runs after the current
     * configuration pass has finished.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mLastOrientation != newConfig.orientation && !isFinishing()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                }
            });

            mLastOrientation = newConfig.orientation;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.study_video_activity_room_detail;
    }

    /**
     * Makes the status bar transparent with dark-background text colour. Both branches pad the
     * title container by the status bar height. With mAnimateParent the container gets a fixed
     * height of status bar plus action bar, which animateTitleParent later animates. Otherwise it
     * wraps its content, so animateTitleChild resizing the inner bar is what changes its size.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        if (mAnimateParent) {
            ViewGroup.LayoutParams layoutParams = binding.flVideoDetailTitle.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.actionBarSize) + DisplayUtils.getStatusBarHeight();
            binding.flVideoDetailTitle.setLayoutParams(layoutParams);

            binding.flVideoDetailTitle.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        } else {
            ViewGroup.LayoutParams layoutParams = binding.flVideoDetailTitle.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.flVideoDetailTitle.setLayoutParams(layoutParams);

            binding.flVideoDetailTitle.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        }

        // The back arrow goes through finish, so onPause sees isFinishing and runs the early
        // teardown.
        binding.ivVideoDetailNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Time the user entered, in milliseconds. showLiveOverUIV2 uses it to compute how long the
     * user stayed.
     */
    private long mEnterRoomTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSharedViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this);

        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);

        mEnterRoomTime = System.currentTimeMillis();

        retrieveArgsAndSetupUi();

        preloadNotes();
    }


    /**
     * Retrying after an error runs the whole argument-resolution path again from the start.
     */
    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        retrieveArgsAndSetupUi();
    }

    /**
     * The IM event observers are attached once, together with the base class observables, and are
     * tied to this activity's lifecycle.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        observeRoomImMsg();
    }

    /**
     * Decides whether a server-synced film must replace the shared initial playing film. It
     * returns (changed, valid). It replaces the film when nothing is playing, when the video id
     * differs, or when the same video has a different stored progress. For example, shared video
     * v1 at 30 s against incoming v1 at 30 s gives changed=false, while incoming v1 at 45 s sets a
     * new model at 45. A null film gives (true, false).
     */
    private Tuple2<Boolean, Boolean> initializeOrUpdateSharedData(RoomWrapperEntity room, BaseFilmEntity playingFilm, RoomSyncProgressEntity progressEntity) {
        boolean changedFirstTime = true;
        boolean validSecond = true;

        if (playingFilm != null) {
            // A missing progress entity means the film starts from 0 seconds.
            long progress = progressEntity == null ? 0 : progressEntity.getProgressSecond();

            PlayingFilmInterface filmEntity = getActivitySharedData().getSharedRoomPlayingFilm();
            long playingProgress = getActivitySharedData().getRoomPlayingFilmProgress();
            if (filmEntity == null || !filmEntity.hasPlayingFilm()) {
                StatefulFilmModel newFilmModel = new StatefulFilmModel("PLAYING", progress, playingFilm);
                viewModel.setInitialPlayingFilm(newFilmModel);
            } else {
                if (!filmEntity.videoId().equals(playingFilm.videoId())) {
                    StatefulFilmModel newFilmModel = new StatefulFilmModel("PLAYING", progress, playingFilm);
                    viewModel.setInitialPlayingFilm(newFilmModel);
                } else if (playingProgress != progress) {
                    StatefulFilmModel newFilmModel = new StatefulFilmModel("PLAYING", progress, playingFilm);
                    viewModel.setInitialPlayingFilm(newFilmModel);
                } else {
                    changedFirstTime = false;
                }
            }

        } else {
            Log.e(getClass().getSimpleName(), "[initializeOrUpdateSharedData2] ERROR playingFilm=NULL");
            validSecond = false;
        }

        return new Tuple2<>(changedFirstTime, validSecond);
    }

    /**
     * Used only on the cached-global-film path. It sets the initial film only when nothing is
     * playing yet. If something is already playing it leaves the film alone and only reports
     * whether the film id differs. Progress comes from the shared progress cache, not from the
     * server. A null film gives (false, false).
     */
    private Tuple2<Boolean, Boolean> initializeSharedData(RoomWrapperEntity room, SimpleFilmInterface playingFilm) {
        PlayingFilmInterface oldData = getActivitySharedData().getSharedRoomPlayingFilm();

        //第一次触发, 因为同一个房间可以被多次进入或者进出
        boolean changedFirstTime = true;
        boolean validSecond = true;

        if (playingFilm != null) {
            if (oldData == null || !oldData.hasPlayingFilm()) {
                long progress = extractAndConvertFilmProgressFromCache(playingFilm);
                StatefulFilmModel newFilmModel = new StatefulFilmModel("PLAYING", progress, playingFilm);
                viewModel.setInitialPlayingFilm(newFilmModel);
            } else {
                // Compares film ids, whereas the initializeOrUpdateSharedData overloads compare
                // video ids.
                changedFirstTime = !oldData.id().equals(playingFilm.id());
            }
        } else {
            changedFirstTime = false;
            validSecond = false;
        }

        return new Tuple2<>(changedFirstTime, validSecond);
    }

    /**
     * Looks up the cached progress for the film's video, defaulting to 0. A returned value of -2
     * is also turned into 0, so callers only ever get the cached value or 0.
     */
    private long extractAndConvertFilmProgressFromCache(SimpleFilmInterface playingFilm) {
        final long refreshLatestPlayProgress = 0;
        long progress = mSharedViewModel.getSharedVideoProgress(playingFilm.videoId(), refreshLatestPlayProgress);
        if (progress == -2) {
            progress = refreshLatestPlayProgress;
        }
        return progress;
    }

    /**
     * Snapshot variant used when no sync progress applies. The film is replaced when nothing is
     * playing or the video id differs, with progress taken from the cache. Unlike the
     * three-argument overload, the same video with a different progress counts as unchanged. A
     * null film gives (false, false).
     */
    private Tuple2<Boolean, Boolean> initializeOrUpdateSharedData(RoomWrapperEntity room, SimpleFilmInterface playingFilm) {
        PlayingFilmInterface oldData = getActivitySharedData().getSharedRoomPlayingFilm();
        long oldProgress = getActivitySharedData().getRoomPlayingFilmProgress();

        //第一次触发, 因为同一个房间可以被多次进入或者进出
        boolean changedFirstTime = true;
        boolean validSecond = true;

        if (playingFilm != null) {
            if (oldData == null || !oldData.hasPlayingFilm()) {
                changedFirstTime = true;
                Log.e(getClass().getSimpleName(), "[initializeOrUpdateSharedData1] old data=" + oldData);
                long progress = extractAndConvertFilmProgressFromCache(playingFilm);
                StatefulFilmModel newFilmModel = new StatefulFilmModel("PLAYING", progress, playingFilm);
                viewModel.setInitialPlayingFilm(newFilmModel);
            } else {
                if (!oldData.videoId().equals(playingFilm.videoId())) {
                    long progress = extractAndConvertFilmProgressFromCache(playingFilm);
                    StatefulFilmModel newFilmModel = new StatefulFilmModel("PLAYING", progress, playingFilm);
                    viewModel.setInitialPlayingFilm(newFilmModel);
                } else {
                    changedFirstTime = false;
                }
            }
        } else {
            Log.e(getClass().getSimpleName(), "[initializeOrUpdateSharedData1] ERROR playingFilm=NULL");
            changedFirstTime = false;
            validSecond = false;
        }

        return new Tuple2<>(changedFirstTime, validSecond);
    }


    /**
     * Default refresh flag used by the one-argument initialSyncRoomFromServer overload.
     */
    protected boolean mRefreshRoomWhenRoomArgsIsNull = true;
    /**
     * When set, setupUiAndPopulate opens the share dialog right after the page is built.
     */
    protected boolean mShowInviteUser = false;

    /**
     * Chooses how the page is first populated. With no valid global room, it shows a loading state
     * and syncs with a forced room refresh. A valid room passed in the intent with known ownership
     * is used directly if it is the user's own, and is synced from the server otherwise. Next
     * comes the cached global film, but only when a play record exists and the room is known to be
     * the user's. Every other case shows loading and syncs with the default refresh flag.
     */
    private void retrieveArgsAndSetupUi() {
        RoomWrapperEntity roomDetailEntity = getActivitySharedData().getGlobalSharedRoomEntitySafe();

        // Returning early here also skips refreshMembersDelay. Members are refreshed only once a
        // valid room is known.
        boolean validRoom = isValidAndMaybeInRoom(roomDetailEntity);
        if (!validRoom) {
            Log.e("StudyRoomDetailActivity", "[retrieveArgsAndSetupUi]ROOM is NULL, 再试一次");
            showPageLoading(null, false, true);
            initialSyncRoomFromServer(false, true);
            return;
        }

        // Read before any population step, because the sync handlers later call
        // markPlayRecordOnAppStart on the same view model.
        boolean hasPlayRecordOnAppStart = mSharedViewModel.hasPlayRecordOnAppStart();

        PlayingFilmInterface globalPlayingFilm = getActivitySharedData().getGlobalRoomPlayingFilm();
        boolean validGlobalPlayData = globalPlayingFilm != null && globalPlayingFilm.hasPlayingFilm();

        LogUtils.e(getClass().getSimpleName(), "[retrieveArgsAndSetupUi] hasPlayRecordOnAppStart=" + hasPlayRecordOnAppStart);
        LogUtils.e(getClass().getSimpleName(), "[retrieveArgsAndSetupUi] globalPlayingFilm=" + globalPlayingFilm);

        // Queued for every valid-room path, and it fires 2 seconds later whether or not population
        // has finished.
        refreshMembersDelay();

        boolean consumed = false;

        // The intent room is used only when it is a RoomWrapperEntity that reports itself valid.
        // Unknown ownership leaves consumed false, so the flow falls through to the later
        // branches.
        if (mNewlyCreatedOrJoinedRoom != null
                && mNewlyCreatedOrJoinedRoom instanceof RoomWrapperEntity
                && mNewlyCreatedOrJoinedRoom.isValidRoom()) {

            Boolean isUserCreatedRoom = isUserCreatedRoom();

            if (isUserCreatedRoom != null) {
                consumed = true;

                if (isUserCreatedRoom) {

                    // For a room the user just created, no server round trip is made. The page
                    // builds a synthetic sync result with progress 0 and a one-item playlist
                    // holding the room's film, both carrying the film's video duration.
                    RoomWrapperEntity roomEntity = (RoomWrapperEntity) mNewlyCreatedOrJoinedRoom;
                    long duration = roomEntity.room.playingFilm.video().duration;

                    // The progress entity takes the room's own playing film id, so
                    // onRoomSynchronizedDataLoaded treats it as matching the room film on
                    // whichever path it chooses.
                    RoomSyncProgressEntity progressEntity = new RoomSyncProgressEntity(
                            mNewlyCreatedOrJoinedRoom.playingFilmId(), 0, duration);

                    List<FilmWrapperEntity> playlist = new ArrayList<>();
                    playlist.add(new FilmWrapperEntity(roomEntity.room.playingFilm,"WAIT",0, "WAIT", 0, duration));

                    // Content is shown and the promoted course requested before the synthetic
                    // result is processed. Because of that, validAndUiChanged=false below still
                    // lets the handlers run setupUiAndPopulate.
                    showPageContent();

                    getRoomTalkGoods();

                    saveWelcomeNotification();

                    // Wraps the data as a successful five-part result, with success flag true and
                    // the payload in the fourth slot, so the same handler as a real server
                    // response processes it.
                    onRoomSynchronizedDataLoaded(false, new Tuple5<>(
                            null,
                            true,
                            null, new Tuple3<>(roomEntity, progressEntity, playlist), null));

                } else {
                    // A room the user joined but did not create is always confirmed with a server
                    // sync, without forcing a room refresh.
                    showPageLoading(null, false, true);
                    initialSyncRoomFromServer(false, false);
                }
            }
        }

        if (consumed) {
            return;
        }

        // All three conditions are required: a play record from this app run, a global film that
        // is actually playing, and ownership known to be true.
        if (hasPlayRecordOnAppStart && validGlobalPlayData && Boolean.TRUE.equals(isUserCreatedRoom())) {

            // The first value of the result is not read. Only the second, whether a film exists,
            // decides the branch.
            Tuple2<Boolean, Boolean> initialized = initializeSharedData(roomDetailEntity, globalPlayingFilm);
            boolean willPlay = initialized.first;
            boolean hasFilm = initialized.second;
            if (hasFilm) {
                // Progress is read from the cache again, so the player and the shared data start
                // from the same position.
                long refreshLatestPlayProgress = extractAndConvertFilmProgressFromCache(globalPlayingFilm);
                notifyPlayingFilmInitialized(globalPlayingFilm, refreshLatestPlayProgress);

                showPageContent();
                getRoomTalkGoods();

                setupUiAndPopulate();

                LogUtils.e(getClass().getSimpleName(), "[retrieveArgsAndSetupUi] playOrSwitchVideo=" + globalPlayingFilm);

                // setupUiAndPopulate just created mPlayerHelper, so it is non-null here.
                mPlayerHelper.playOrSwitchVideo(globalPlayingFilm, refreshLatestPlayProgress);

                loadInitialFilmLinesIfNecessary();

                // This path made no server call, so the user's room is reloaded afterwards to
                // confirm it is still valid and still this room.
                checkUserRoomValid();
            } else {
                Log.e(getClass().getSimpleName(), "[retrieveArgsAndSetupUi] 数据错误，重试");
                initialSyncRoomFromServer(false, true);
            }
        } else {
            // Everything else waits for the server, using mRefreshRoomWhenRoomArgsIsNull for the
            // refresh decision.
            showPageLoading(null, false, true);
            initialSyncRoomFromServer(false);
        }
    }

    /**
     * Adds a local welcome text record to this room's chat conversation. Only the
     * just-created-room branch calls it.
     */
    private void saveWelcomeNotification() {
        ImNotificationMessageHelper.saveTextNotificationMessageRecord(mRoomImId,
                EMMessage.ChatType.ChatRoom, "恭喜您创建了房间，快邀请好友一起看剧吧！");
    }

    /**
     * Uses the page's default refresh flag.
     */
    private void initialSyncRoomFromServer(boolean validAndUiChanged) {
        initialSyncRoomFromServer(validAndUiChanged, mRefreshRoomWhenRoomArgsIsNull);
    }

    /**
     * Registers an observer that detaches itself on its first value and then starts the load. Each
     * call therefore handles exactly one result. Results that arrive after the page became
     * inactive are dropped.
     */
    private void initialSyncRoomFromServer(boolean validAndUiChanged, boolean refreshRoomWhenRoomArgsIsNull) {
        mSharedViewModel.observeSyncRoomFromServerWithPlayList(
                this,
                new Observer<Tuple5<Object, Boolean, Object, Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<Object, Boolean, Object, Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>, BusinessErrorException> result) {
                        // Removed before the activity check, so a late result cannot keep the
                        // observer attached.
                        mSharedViewModel.removeObserver(this);
                        if (!isUiActive(true)) {
                            return;
                        }

                        onRoomSynchronizedDataLoaded(validAndUiChanged, result);
                    }
                });
        // The first argument false is passed through unchanged. refreshRoomWhenRoomArgsIsNull
        // decides whether the room itself is refetched when no room is cached.
        mSharedViewModel.loadRoomSyncerWithPlayListIfNecessary(false, refreshRoomWhenRoomArgsIsNull);
    }

    /**
     * FilmRoomChannel hook that gives the channel the current global room, or null when there is
     * none.
     */
    @Override
    public RoomWrapperEntity provideRoomEntity() {
        return getActivitySharedData().getGlobalSharedRoomEntitySafe();
    }

    /**
     * Called when the IM side of the room channel becomes available. The endpoint is stored both
     * locally and in shared data, the member and message callback is registered, and the video is
     * paused while voice recording or voice playback runs.
     */
    @Override
    public void provideImEnd(FilmRoomChannel.ImEnd imEnd) {
        // onImEndInvalid clears this field again when the endpoint goes away.
        mFilmRoomChannelImEnd = imEnd;
        getActivitySharedData().setImEnd(imEnd);

        // Room members and messages from IM are forwarded to the player helper through
        // ImEndCallbackImpl.
        imEnd.registerCallback(new ImEndCallbackImpl());

        // On start, any pending resume is cancelled first. Otherwise a quick stop followed by a
        // new start could resume the video during the new recording.
        imEnd.registerRecordNotifierReceiver(new FilmRoomChannel.RecordNotifierReceiver() {
            @Override
            public void onStartRecord() {
                // Clears resume runnables left by an earlier stop that have not run yet.
                mResumeHandler.removeCallbacksAndMessages(null);

                if (mPlayerHelper != null) {
                    mPlayerHelper.onPause();
                }
            }

            @Override
            public void onStopRecord(int status) {
                resumeDelayed();
            }
        });

        // Voice-message playback uses the same pause-then-delayed-resume pattern as recording.
        imEnd.registerVoicePlayNotifierReceiver(new FilmRoomChannel.VoicePlayerLogger() {
            @Override
            public void onStartPlay() {
                mResumeHandler.removeCallbacksAndMessages(null);

                if (mPlayerHelper != null) {
                    mPlayerHelper.onPause();
                }
            }

            @Override
            public void onStopPlay() {
                resumeDelayed();
            }
        });
    }

    /**
     * Resumes the player 200 ms after recording or playback stops. A new start in between cancels
     * the resume through mResumeHandler.
     */
    private void resumeDelayed() {
        mResumeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPlayerHelper != null) {
                    mPlayerHelper.onResume();
                }
            }
        }, 200);
    }

    /**
     * Adapts IM room events for the player helper. Member lists are ignored when the page is
     * inactive, and message events are dropped while the helper does not exist yet.
     */
    class ImEndCallbackImpl implements FilmRoomChannel.ImEnd.ImEndCallback {

        @Override
        public void onMessageSent() {

        }

        /**
         * Each BaseImUser is wrapped with an admin flag computed against the current room before
         * the list is handed to the helper.
         */
        @Override
        public void onRoomMembersLoaded(List<BaseImUser> users) {
            if (!isUiActive(true)) {
                return;
            }

            if (mPlayerHelper != null) {
                List<FilmRoomChannel.ImUser> imUsers = new ArrayList<>();
                // Builds a new list on every call, so the helper always receives the complete
                // member set.
                for (BaseImUser user : users) {
                    imUsers.add(new ImUserImpl(user));
                }

                mPlayerHelper.updateRoomUsers(imUsers);
            }
        }

        @Override
        public void onRoomMessagesReceived(List<FilmRoomChannel.ImMessage> messages) {
            if (mPlayerHelper != null) {
                mPlayerHelper.notifyMessageReceived(messages);
            }
        }

        /**
         * A single message is wrapped in a one-element list, so the helper has a single entry
         * point.
         */
        @Override
        public void onRoomMessagesReceived(FilmRoomChannel.ImMessage message) {
            if (mPlayerHelper != null) {
                mPlayerHelper.notifyMessageReceived(Arrays.asList(message));
            }
        }
    }

    /**
     * IM user wrapper whose admin flag is computed once, at construction, by isInRoomAndAsAdmin
     * against the current global room.
     */
    class ImUserImpl extends FilmRoomChannel.ImUserImpl {

        BaseImUser user;

        public ImUserImpl(BaseImUser user) {
            // When the room is not valid, isInRoomAndAsAdmin returns false, so every wrapped user
            // is then a non-admin.
            super(user, isInRoomAndAsAdmin(user.getBaseUserId()));
            this.user = user;
        }

    }

    private boolean mDefaultOpenKeyboard = false;
    /**
     * Chooses between the activity-wide keyboard detector and a per-page KeyboardDetector
     * subscription. registerKeyboardListener and unregisterKeyboardListener both branch on it, so
     * it must not change between those calls.
     */
    private boolean mUseActivityKeyboardDetector = true;

    /**
     * Subscription used only when mUseActivityKeyboardDetector is false.
     * unregisterKeyboardListener disposes it and sets it to null.
     */
    private Disposable mKeyboardDisposable;
    /**
     * Set after the first registration, so onPostResume, which runs on every resume, registers
     * only once.
     */
    private boolean mRegisterKeyboardFinished;
    /**
     * Locker supplied by the chat side. While it reports the keyboard closed with the view locked,
     * keyboard events are ignored.
     */
    private KeyboardTransformLocker mKeyboardTransformLocker;

    /**
     * Stores the locker and has its extension panel drive the same title and player collapse
     * animations as the soft keyboard. A null locker clears the field and registers nothing.
     */
    @Override
    public void provideKeyboardTransformLocker(KeyboardTransformLocker keyboardTransformLocker) {
        this.mKeyboardTransformLocker = keyboardTransformLocker;

        // Opening the panel collapses, and closing it expands. mAnimateParent selects the
        // parent-height animation or the child-title-plus-player animation, matching the keyboard
        // listener.
        if (keyboardTransformLocker != null) {
            keyboardTransformLocker.setTransformLockerListener(new KeyboardTransformLocker.TransformLockerListener() {
                @Override
                public void onInputExtPanelOpen() {
                    Log.d("KeyboardDetectorTest", "onInputExtPanelOpen");
                    if (mAnimateParent) {
                        animateTitleParent(binding.flVideoDetailTitle, binding.layoutTitleBar, true);
                    } else {
                        animateTitleChild(binding.flVideoDetailTitle, binding.layoutTitleBar, true);
                        animatePlayer(binding.videoViewPlayerGrand, binding.videoViewPlayerParent, binding.videoViewPlayer, true);
                    }
                }

                @Override
                public void onInputExtPanelClose() {
                    Log.d("KeyboardDetectorTest", "onInputExtPanelClose " + StacktraceUtils.printCallStack());
                    if (mAnimateParent) {
                        animateTitleParent(binding.flVideoDetailTitle, binding.layoutTitleBar, false);
                    } else {
                        animateTitleChild(binding.flVideoDetailTitle, binding.layoutTitleBar, false);
                        animatePlayer(binding.videoViewPlayerGrand, binding.videoViewPlayerParent, binding.videoViewPlayer, false);
                    }
                }
            });
        }
    }

    /**
     * The local reference is always dropped. The shared data copy is cleared only while the page
     * is active, because getActivitySharedData could otherwise recreate shared data on a page
     * being torn down.
     */
    @Override
    public void onImEndInvalid(FilmRoomChannel.ImEnd imEnd) {
        mFilmRoomChannelImEnd = null;
        if (!isUiActive(true)) {
            return;
        }

        getActivitySharedData().setImEnd(null);
    }


    private void closePageForTimeout() {
        if (isFinishing()) {
            return;
        }

        finish();
    }

    /**
     * Does nothing when already finishing, so repeated exit signals from several observers finish
     * the page only once.
     */
    private void closePageForExitRoom() {
        if (isFinishing()) {
            return;
        }

        finish();
    }

    /**
     * Main-thread handler that runs the two-step room-invalid exit: first a toast, then 300 ms
     * later the live-over screen, which also finishes this page.
     */
    class RoomInvalidHandler extends Handler {

        public RoomInvalidHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case WHAT_SHOW_HINT:
                    ToastUtil.showCenter(R.string.video_hint_action_error_room_absent);
                    // The delay gives the toast a moment on screen before the page is replaced.
                    mRoomInvalidHandler.sendEmptyMessageDelayed(WHAT_SHOW_EXIT, 300L);
                    break;
                case WHAT_SHOW_EXIT:
                    showLiveOverUIV2();
                    break;
            }
        }
    }

    /**
     * Message codes for RoomInvalidHandler. They only need to differ from each other.
     */
    private static final int WHAT_SHOW_HINT = 0xD0D0F00D;
    private static final int WHAT_SHOW_EXIT = 0xDEADBEEF;
    /**
     * Created on first use by closePageForRoomInvalid.
     */
    private RoomInvalidHandler mRoomInvalidHandler;


    /**
     * showMsg=false jumps straight to the live-over screen. showMsg=true runs the toast-then-exit
     * sequence. If either step is already queued, later calls are ignored, so several invalid
     * signals arriving together produce one toast and one exit.
     */
    private void closePageForRoomInvalid(boolean showMsg) {
        if (isFinishing()) {
            return;
        }

        // The silent path runs immediately and does not look at queued messages.
        if (!showMsg) {
            showLiveOverUIV2();
        } else {
            // This pending-message check is what removes duplicate invalid signals.
            if (mRoomInvalidHandler != null
                    && (mRoomInvalidHandler.hasMessages(WHAT_SHOW_HINT) || mRoomInvalidHandler.hasMessages(WHAT_SHOW_EXIT))) {
                return;
            }

            if (mRoomInvalidHandler == null) {
                mRoomInvalidHandler = new RoomInvalidHandler();
            }

            // Clears any leftover messages before queuing, so only one sequence is pending.
            mRoomInvalidHandler.removeMessages(WHAT_SHOW_HINT);
            mRoomInvalidHandler.removeMessages(WHAT_SHOW_EXIT);
            mRoomInvalidHandler.sendEmptyMessage(WHAT_SHOW_HINT);
        }
    }

    /**
     * Dispatches a room sync result. On success, the room must be valid or the page closes with a
     * toast. An admin goes to the admin path. A client with non-empty sync progress goes to the
     * progress path, and any other client uses the room snapshot. A failed load shows the error
     * page, but only when the page has not already been populated.
     */
    private void onRoomSynchronizedDataLoaded(boolean validAndUiChanged, Tuple5<Object, Boolean, Object, Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>, BusinessErrorException> result) {
        // second is the success flag and forth holds the (room, sync progress, playlist) payload.
        if (result.second) {

            Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>> value = result.forth;
            RoomWrapperEntity entity = value.first;

            boolean validAndMaybeInRoom = isValidAndMaybeInRoom(entity);
            // An invalid room closes the page through the toast path.
            if (!validAndMaybeInRoom) {

                closePageForRoomInvalid(true);
                return;
            }

            // The admin check is made against the synced room entity, not the shared copy.
            boolean isAdmin = isMaybeInRoomAndAsAdmin(entity);

            if (isAdmin) {
                LogUtils.e(TAG, "我是房主, 不请求同步信息");

                initializeOrUpdatePageForAdmin(validAndUiChanged, value);
            } else {

                RoomSyncProgressEntity progressEntity = value.second;

                // Clients follow the server progress only when it is present and not empty;
                // otherwise they fall back to the room snapshot.
                if (progressEntity != null && !progressEntity.isEmpty()) {

                    initialOrUpdatePageForClientWithSyncProgress(validAndUiChanged, value);
                } else {
                    initialOrUpdatePageClient(validAndUiChanged, entity);
                }
            }
        } else {
            // With validAndUiChanged=true the page is already showing content, so a failed refresh
            // is ignored silently.
            if (!validAndUiChanged) {
                showPageError(null, null);
            }
        }
    }

    /**
     * Client path without sync progress. The film comes from the room snapshot and the start
     * position from room.playingFilmProgress, clamped at 0. For example, -1 becomes 0 and 120
     * stays 120. The UI is built only when validAndUiChanged is false, but the player is always
     * switched.
     */
    private void initialOrUpdatePageClient(boolean validAndUiChanged, RoomWrapperEntity entity) {
        Log.e("StudyRoomDetailActivity", "[observeSyncRoomFromServerWithPlayList]progressEntity是空的");

        // extractRoomFilm may return null, and the update helper then reports the film as invalid.
        BaseFilmEntity playingFilm = SharedRoomViewModel.extractRoomFilm(entity);

        Tuple2<Boolean, Boolean> updateResult = initializeOrUpdateSharedData(entity, playingFilm);
        boolean validSecond = updateResult.second;
        boolean validAndChanged = updateResult.first;

        if (validSecond) {
            // Negative room progress is treated as "start from the beginning".
            long  refreshLatestPlayProgress = entity.room.playingFilmProgress > 0 ? entity.room.playingFilmProgress :  0;
            notifyPlayingFilmInitialized(playingFilm, refreshLatestPlayProgress);

            // validAndUiChanged=true means setupUiAndPopulate already ran, so mPlayerHelper is
            // expected to exist for the call below.
            if (!validAndUiChanged) {
                showPageContent();
                getRoomTalkGoods();

                setupUiAndPopulate();
            }

            // Needs mPlayerHelper, which exists only after setupUiAndPopulate has run on this or
            // an earlier call.
            mPlayerHelper.playOrSwitchVideo(playingFilm, refreshLatestPlayProgress);

            // Records on the shared view model that playback started in this app run.
            mSharedViewModel.markPlayRecordOnAppStart();

            loadInitialFilmLinesIfNecessary();

        } else {
            Log.e(getClass().getSimpleName(), "[onRoomSynchronizedDataLoaded] 非房主 playOrSwitchVideo ERROR, validAndChanged=" + validSecond);
        }
    }

    /**
     * Client path driven by server sync progress. The film and position are taken from the first
     * source that works. If the synced film matches the room film, progressEntity seconds are
     * used. Otherwise the synced film id is looked up in the playlist and its playProgressMs is
     * used. Failing both, the room snapshot film with room.playingFilmProgress is used.
     */
    private void initialOrUpdatePageForClientWithSyncProgress(boolean validAndUiChanged,  Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>  tuple3) {
        RoomWrapperEntity entity = tuple3.first;
        RoomSyncProgressEntity progressEntity = tuple3.second;

        // The caller has already checked that progressEntity is non-empty, so this reduces to
        // comparing film ids.
        boolean matchesRoomFilm = !progressEntity.isEmpty() && progressEntity.playingFilmId.equals(entity.playingFilmId());

        BaseFilmEntity filmEntity = null;
        boolean validSecond;
        long progress;

        // Matching ids mean the room snapshot film and the server progress describe the same film.
        if (matchesRoomFilm) {

            filmEntity = SharedRoomViewModel.extractRoomFilm(entity);

            Tuple2<Boolean, Boolean> updateResult = initializeOrUpdateSharedData(entity, filmEntity, progressEntity);
            boolean validAndChanged = updateResult.first;
            validSecond = updateResult.second;

            progress = validSecond ? progressEntity.getProgressSecond() : 0;
        } else {
            //同步进度的影片与房间影片不一致, 从播放列表中查找
            List<FilmWrapperEntity> playlist = tuple3.third;
            // The id comes from the sync progress, which the caller guarantees is non-empty.
            String filmId = progressEntity.isEmpty() ? entity.playingFilmId() : progressEntity.playingFilmId;

            FilmWrapperEntity playingFilm = null;

            if (playlist != null) {
                // A linear search that stops at the first playlist entry with the same film id.
                for (FilmWrapperEntity filmWrapperEntity : playlist) {
                    if (filmId.equals(filmWrapperEntity.film.id())) {
                        playingFilm = filmWrapperEntity;
                        break;
                    }
                }
            }

            //以前的房间缓存数据
            if (playingFilm != null && playingFilm.hasPlayingFilm()) {

                filmEntity = playingFilm.film;

                Tuple2<Boolean, Boolean> updateResult = initializeOrUpdateSharedData(entity, filmEntity, progressEntity);
                boolean validAndChanged = updateResult.first;
                validSecond = updateResult.second;

                // The playlist stores milliseconds, so this converts to the seconds used by the
                // player. For example, 95500 ms becomes 95 s.
                progress = validSecond ? playingFilm.playProgressMs / 1000 : 0;

            } else {
                Log.e("StudyRoomDetailActivity", "[observeSyncRoomFromServerWithPlayList]playingFilm找不到");
                //熔断处理，走房间的快照数据
                filmEntity = SharedRoomViewModel.extractRoomFilm(entity);

                // The snapshot overload is used here, so the progress stored in shared data comes
                // from the cache, while the player gets the room's stored progress below.
                Tuple2<Boolean, Boolean> updateResult = initializeOrUpdateSharedData(entity, filmEntity);
                boolean validAndChanged = updateResult.first;
                validSecond = updateResult.second;

                // The room's stored progress is used only when positive; otherwise playback starts
                // at 0.
                progress = (validSecond && entity.room.playingFilmProgress > 0) ? entity.room.playingFilmProgress : 0;
            }
        }

        // When no film could be resolved, nothing is shown or played, and the page stays in
        // whatever state it was.
        if (validSecond) {
            notifyPlayingFilmInitialized(filmEntity, progress);

            if (!validAndUiChanged) {
                showPageContent();
                getRoomTalkGoods();

                setupUiAndPopulate();
            }

            mPlayerHelper.playOrSwitchVideo(filmEntity, progress);

            mSharedViewModel.markPlayRecordOnAppStart();

            loadInitialFilmLinesIfNecessary();
        }
    }

    /**
     * Reloads the user's current room to confirm that the cached path picked the right one. The
     * page closes with a toast if the user has no valid room, if there is no current global room,
     * or if the user's room id differs from the page's room. A failed load changes nothing.
     */
    private void checkUserRoomValid() {
        SharedRoomProvider.createSharedRoomHelper(this).loadUserRoom(false, true, new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> result) {
                // Uses the plain isUiActive(), unlike most observers here, which pass true.
                if (!isUiActive()) {
                    return;
                }

                // Only successful loads are checked; a failed request leaves the page open.
                if (result.second) {
                    RoomWrapperEntity userRoom = result.forth;
                    boolean userRoomValid = isValidAndMaybeInRoom(userRoom);

                    if (!userRoomValid) {
                        closePageForRoomInvalid(true);
                    } else {
                        //不是当前房间，立即退出当前房间
                        RoomWrapperEntity currentGlobalSharedRoom = getActivitySharedData().getGlobalSharedRoomEntitySafe();

                        // A missing global room means the page has lost its room, which is handled
                        // the same as an invalid one.
                        if (currentGlobalSharedRoom == null) {
                            closePageForRoomInvalid(true);
                            return;
                        }

                        // The user has moved to another room, so this page must close.
                        if (!result.forth.room.id().equals(currentGlobalSharedRoom.id())) {
                            closePageForRoomInvalid(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * The newest (film id, progress in ms) pair. syncPlayStatusToServer records it on every call,
     * even calls the throttle rejects, and the 15-second follow-up uploads it, so the server
     * eventually gets the latest position.
     */
    private Tuple2<String, Long> mLatestSyncData = new Tuple2<>(null, 0L);

    /**
     * Admin path. It resolves film and position like the client progress path. When sync progress
     * is missing or empty it uses the room snapshot film from 0 seconds, not from the room's
     * stored progress. currentPageAlreadyPopulated=true skips building the UI and only switches
     * the player.
     */
    private void initializeOrUpdatePageForAdmin(boolean currentPageAlreadyPopulated, Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>> tuple3) {
        RoomWrapperEntity entity = tuple3.first;
        RoomSyncProgressEntity progressEntity = tuple3.second;

        BaseFilmEntity filmEntity = null;
        boolean validSecond;
        long progress;

        // The empty-progress case is handled in the final else, starting at 0.
        if (progressEntity != null && !progressEntity.isEmpty()) {
            boolean matchesRoomFilm = !progressEntity.isEmpty() && progressEntity.playingFilmId.equals(entity.playingFilmId());

            if (matchesRoomFilm) {
                filmEntity = SharedRoomViewModel.extractRoomFilm(entity);

                Tuple2<Boolean, Boolean> updateResult = initializeOrUpdateSharedData(entity, filmEntity, progressEntity);
                boolean validAndChanged = updateResult.first;
                validSecond = updateResult.second;

                progress = validSecond ? progressEntity.getProgressSecond() : 0;
            } else {
                //同步进度的影片与房间影片不一致, 从播放列表中查找
                List<FilmWrapperEntity> playlist = tuple3.third;
                String filmId = progressEntity.isEmpty() ? entity.playingFilmId() : progressEntity.playingFilmId;

                FilmWrapperEntity playingFilm = null;

                if (playlist != null) {
                    for (FilmWrapperEntity filmWrapperEntity : playlist) {
                        if (filmId.equals(filmWrapperEntity.film.id())) {
                            playingFilm = filmWrapperEntity;
                            break;
                        }
                    }
                }

                //以前的房间缓存数据
                if (playingFilm != null && playingFilm.hasPlayingFilm()) {

                    filmEntity = playingFilm.film;

                    Tuple2<Boolean, Boolean> updateResult = initializeOrUpdateSharedData(entity, filmEntity, progressEntity);
                    boolean validAndChanged = updateResult.first;
                    validSecond = updateResult.second;

                    progress = validSecond ? playingFilm.playProgressMs / 1000 : 0;

                } else {
                    //熔断处理，走房间的快照数据

                    filmEntity = SharedRoomViewModel.extractRoomFilm(entity);

                    Tuple2<Boolean, Boolean> updateResult = initializeOrUpdateSharedData(entity, filmEntity);
                    boolean validAndChanged = updateResult.first;
                    validSecond = updateResult.second;

                    progress = (validSecond && entity.room.playingFilmProgress > 0) ? entity.room.playingFilmProgress : 0;
                }
            }
        } else {
            // Passing null progress makes the update helper store 0 as the shared progress.
            filmEntity = SharedRoomViewModel.extractRoomFilm(entity);

            Tuple2<Boolean, Boolean> updateResult = initializeOrUpdateSharedData(entity, filmEntity, null);
            boolean validAndChanged = updateResult.first;
            validSecond = updateResult.second;

            // Admins with no sync progress always restart the film from the beginning.
            progress = 0;
        }

        // A film that cannot be resolved leaves the page unchanged, as in the client paths.
        if (validSecond) {
            LogUtils.e("StudyRoomDetailActivity", "valid=" + validSecond + " [initializeOrUpdatePageForAdmin] updateAndNotifyGlobalFilmChanged playingFilm=" + filmEntity + " progress=" + progress);

            notifyPlayingFilmInitialized(filmEntity, progress);

            if (!currentPageAlreadyPopulated) {
                showPageContent();
                getRoomTalkGoods();

                setupUiAndPopulate();
            }

            mPlayerHelper.playOrSwitchVideo(filmEntity, progress);

            mSharedViewModel.markPlayRecordOnAppStart();

            loadInitialFilmLinesIfNecessary();
        }
    }

    /**
     * Opens the share dialog for the current room; nothing happens while the room is invalid.
     */
    private void showSharePopup() {
        RoomWrapperEntity roomEntity = getActivitySharedData().getGlobalSharedRoomEntitySafe();

        if (!isValidAndMaybeInRoom(roomEntity)) {
            return;
        }

        FilmRoomShareDialog dialog = FilmRoomShareDialog.newInstance(roomEntity);
        dialog.show(getSupportFragmentManager(), getLocalClassName());
    }

    /**
     * Preloads notes under the "study_room" subject for this room id, before the notes dialog is
     * ever opened.
     */
    private void preloadNotes() {
        if (mRoomId != null) {
            NotesEditorDialog.preloadSubjectNotesIfNecessary("study_room", mRoomId);
        }
    }

    /**
     * Keyed by the film the player is currently showing. mPlayerHelper exists by then, because the
     * notes button only gets its listener in setupUiAndPopulate.
     */
    private void showNotesEditorDialog() {
        if (mRoomId != null) {
            NotesEditorDialog.newInstance("study_room", mPlayerHelper.getPlayingFilmId()).show(getSupportFragmentManager(), "NotesEditorDialog");
        }
    }

    /**
     * 注册键盘监听, 注册过了就不会再注册
     */
    @Override
    protected void onPostResume() {
        // Registration runs after the base resume work, and the guard inside makes every resume
        // after the first a no-op.
        super.onPostResume();
        registerKeyboardListener();
    }

    /**
     * The choice of detector must match the one used in registerKeyboardListener.
     * mRegisterKeyboardFinished is not reset here, so registration does not happen again on the
     * same instance.
     */
    private void unregisterKeyboardListener() {
        if (mUseActivityKeyboardDetector) {
            ActivityKeyboardDetector.getInstance().unregisterActivityKeyboardDetectors(this);
        } else {
            if (mKeyboardDisposable != null) {
                mKeyboardDisposable.dispose();
                mKeyboardDisposable = null;
            }
        }
    }

    /**
     * Registers a keyboard show and hide consumer, at most once per page. In portrait it stores a
     * plausible real keyboard height and collapses or expands the title and player. In landscape
     * it only stores the height. Events are ignored while the page is inactive or the transform
     * locker holds the layout.
     */
    private void registerKeyboardListener() {
        if (mRegisterKeyboardFinished) {
            return;
        }

        Consumer<KeyboardNotifier> onKeyboardShowHideListener = new Consumer<KeyboardNotifier>() {
            @Override
            public void accept(KeyboardNotifier it) {
                // Keyboard events can still arrive during teardown, and touching binding then is
                // avoided.
                if (!isUiActive(true)) {
                    return;
                }

                // While the chat panel locks the layout with the keyboard closed, the locker's own
                // listener drives the animations instead.
                if (mKeyboardTransformLocker != null && mKeyboardTransformLocker.isKeyboardCloseAndViewLocked()) {
                    return;
                }

                // Only portrait reshapes the page; landscape events update the cached height and
                // nothing else.
                if (!it.isLandscapeMode) {
                    // A height is cached only when it is positive and KeyboardDetector accepts it
                    // for portrait, so transient zero or odd readings never overwrite the stored
                    // value.
                    if (it.keyboardDetector.getRealKeyboardHeightPortrait() > 0 && KeyboardDetector.checkKeyboardHeightPortrait(StudyRoomDetailActivity.this, it.keyboardDetector.getRealKeyboardHeightPortrait())) {
                        KeyboardCacheInstance.getInstance().saveKeyboardHeight(false, it.keyboardDetector.getRealKeyboardHeightPortrait());
                    }

                    View decorView = getWindow().getDecorView();
                    Log.e("KeyboardDetectorTest", "KeyboardDetector " + it);
                    Log.e("KeyboardDetectorTest", "KeyboardDetector " + decorView.isLaidOut());
                    Log.e("KeyboardDetectorTest", "KeyboardDetector " + binding.flVideoDetailTitle.isLaidOut());

                    // Keyboard open collapses and closed expands, through the same animation
                    // choice as the transform locker listener.
                    if (it.isKeyboardOpen) {
                        if (mAnimateParent) {
                            animateTitleParent(binding.flVideoDetailTitle, binding.layoutTitleBar, true);
                        } else {
                            animateTitleChild(binding.flVideoDetailTitle, binding.layoutTitleBar, true);
                            animatePlayer(binding.videoViewPlayerGrand, binding.videoViewPlayerParent, binding.videoViewPlayer, true);
                        }
                    } else {
                        if (mAnimateParent) {
                            animateTitleParent(binding.flVideoDetailTitle, binding.layoutTitleBar, false);
                        } else {
                            animateTitleChild(binding.flVideoDetailTitle, binding.layoutTitleBar, false);
                            animatePlayer(binding.videoViewPlayerGrand, binding.videoViewPlayerParent, binding.videoViewPlayer, false);
                        }
                    }
                } else {
                    Log.e("KeyboardDetectorTest", "KeyboardDetector r=" + it);
                    Log.e("KeyboardDetectorTest", "KeyboardDetector getRealKeyboardHeightLandscape=" + it.keyboardDetector.getRealKeyboardHeightLandscape());

                    // Same plausibility check as portrait, using the landscape validator and cache
                    // slot.
                    if (it.keyboardDetector.getRealKeyboardHeightLandscape() > 0 && KeyboardDetector.checkKeyboardHeightLandscape(StudyRoomDetailActivity.this, it.keyboardDetector.getRealKeyboardHeightLandscape())) {
                        KeyboardCacheInstance.getInstance().saveKeyboardHeight(true, it.keyboardDetector.getRealKeyboardHeightLandscape());
                    }
                }
            }
        };

        // The activity-wide detector manages its own subscription; the other branch keeps the
        // Disposable so it can be disposed later.
        if (mUseActivityKeyboardDetector) {
            ActivityKeyboardDetector.getInstance().registerActivityKeyboardDetector(this, onKeyboardShowHideListener);
        } else {
            // An existing subscription means the per-page detector is already attached.
            if (mKeyboardDisposable != null) {
                return;
            }

            KeyboardCacheInstance.getInstance().getKeyboardHeight(true);
            KeyboardCacheInstance.getInstance().getKeyboardHeight(false);

            mKeyboardDisposable = new KeyboardDetector(ViewsKt.scanForActivity(getContext()))
                    .observe()
                    .subscribe(onKeyboardShowHideListener);
        }

        // Set after either registration path, including the activity-wide one.
        mRegisterKeyboardFinished = true;
    }

    /**
     * Player container size captured at the first animation. Later animations take their targets
     * from it, so it must be measured while the player is fully expanded.
     */
    int mOriginalHeight = -1;
    int mOriginalWidth = -1;
    /**
     * Width divided by height of the original container, used to keep the aspect ratio while the
     * height animates. For example, 1080x608 gives about 1.776. -1 means not measured yet.
     */
    float mRatio = -1F;
    float mExactRatio = 1.7777778F;

    private void animatePlayerChild(View grand, View parent, View view, boolean collapse) {
        if (mOriginalHeight <= 0 || mOriginalWidth <= 0) {
            mOriginalHeight = view.getHeight();
            mOriginalWidth = view.getWidth();

            mRatio = mOriginalHeight > 0 ? mOriginalWidth * 1F / mOriginalHeight : -1F;
        }

        if (mOriginalHeight <= 0 || mOriginalWidth <= 0 || mRatio <= 0F) {
            return;
        }

        int currentHeight = view.getHeight();
        int currentWidth = view.getWidth();

        int targetHeight;
        int targetWidth;

        if (collapse) {
            targetHeight = mOriginalHeight - ConvertUtils.dp2px(48);
            targetWidth = (int) (targetHeight * mRatio);
        } else {
            targetHeight = mOriginalHeight;
            targetWidth = mOriginalWidth;
        }

        if (currentHeight == targetHeight || currentWidth == targetWidth) {
            return;
        }

        Log.e("KeyboardDetectorTest", "animatePlayer mOriginalHeight " + mOriginalHeight);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight, targetHeight);
        valueAnimator.setDuration(300);
        valueAnimator.setStartDelay(50);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                layoutParams.width = (int) (layoutParams.height * mRatio);

                Log.e("KeyboardDetectorTest", "KeyboardDetector current " + layoutParams.height);

                view.setLayoutParams(layoutParams);

                if (animation.getAnimatedFraction() >= 1F) {
                    valueAnimator.removeAllUpdateListeners();
                }
            }
        });

        valueAnimator.start();
    }

    /**
     * View tag keys under which the running title and player animators are stored, so a new
     * animation can find and cancel the previous one.
     */
    private int mAnimTagTitle = 125239297;
    private int mAnimTagPlayer = 125239298;

    /**
     * Resizes the player's parent container when the keyboard toggles. Collapsing subtracts 48 dp
     * from the original height and scales the width by mRatio. For example, 1080x608 at density 3
     * goes to a height of 608-144=464 and a width of about 824. Expanding restores the original
     * size. The animation lasts 300 ms after a 50 ms delay.
     */
    private void animatePlayer(View grand, View parent, View view, boolean collapse) {
        // Cancels an animation still running from the opposite keyboard event, so two animators
        // never write the same layout params.
        ValueAnimator oldAnimator = (ValueAnimator) view.getTag(mAnimTagPlayer);
        if (oldAnimator != null) {
            Log.e("KeyboardDetectorTest", "animatePlayer find old");
            oldAnimator.cancel();
            view.setTag(mAnimTagPlayer, null);
        }

        // Measures once, from the parent container. A zero size, before layout, leaves the fields
        // unset, so the next call tries again.
        if (mOriginalHeight <= 0 || mOriginalWidth <= 0) {
            mOriginalHeight = parent.getHeight();
            mOriginalWidth = parent.getWidth();

            mRatio = mOriginalHeight > 0 ? mOriginalWidth * 1F / mOriginalHeight : -1F;
        }

        // Skips animating until a real size is known.
        if (mOriginalHeight <= 0 || mOriginalWidth <= 0 || mRatio <= 0F) {
            return;
        }

        int currentHeight = parent.getHeight();
        int currentWidth = parent.getWidth();

        int targetHeight;
        int targetWidth;

        // The collapsed width follows from the collapsed height and the captured ratio, keeping
        // the video's aspect.
        if (collapse) {
            targetHeight = mOriginalHeight - ConvertUtils.dp2px(48);
            targetWidth = (int) (targetHeight * mRatio);
        } else {
            targetHeight = mOriginalHeight;
            targetWidth = mOriginalWidth;
        }

        // Returns when either dimension already equals its target, which also covers a repeat of
        // the same keyboard state.
        if (currentHeight == targetHeight || currentWidth == targetWidth) {
            return;
        }

        Log.e("KeyboardDetectorTest", "animatePlayer mOriginalHeight " + mOriginalHeight);

        // Animates from the current height, so a reversal halfway through continues from where the
        // previous animator was cancelled.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight, targetHeight);
        valueAnimator.setDuration(300);
        valueAnimator.setStartDelay(50);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                // Width is derived from height on every frame, so the aspect ratio holds
                // throughout.
                layoutParams.width = (int) (layoutParams.height * mRatio);

                // The inner video view is re-laid out when it lags the container by more than 15
                // px, rather than on every frame.
                if (Math.abs(view.getHeight() - parent.getHeight()) > 15) {
                    view.requestLayout();
                }

                Log.e("KeyboardDetectorTest", "KeyboardDetector current " + layoutParams.height);

                parent.setLayoutParams(layoutParams);

                // On the last frame the video view is re-laid out once more, and the tag is
                // cleared only if it still points to this animator and not a newer one.
                if (animation.getAnimatedFraction() >= 1F) {
                    view.requestLayout();
                    valueAnimator.removeAllUpdateListeners();

                    Object tag = view.getTag(mAnimTagPlayer);

                    if (tag != null && tag == valueAnimator) {
                        view.setTag(mAnimTagPlayer, null);
                    }
                }
            }
        });

        valueAnimator.start();
        // Stored after start, so the next call can cancel this animator.
        view.setTag(mAnimTagPlayer, valueAnimator);
    }

    /**
     * Resizes the inner title bar between 0 and the action bar height. It cancels any running
     * title animator and skips when the bar is already at its target. The animation always covers
     * the full range over 200 ms after a 50 ms delay. For example, with a 168 px action bar, a
     * collapse halfway through sets 168-84=84.
     */
    private void animateTitleChild(View grand, View view, boolean collapse) {
        ValueAnimator oldAnimator = (ValueAnimator) view.getTag(mAnimTagTitle);
        if (oldAnimator != null) {
            oldAnimator.cancel();
            view.setTag(mAnimTagTitle, null);
        }

        int targetHeight1 = grand.getHeight();
        int currentHeight = view.getHeight();

        int targetHeight2 = getResources().getDimensionPixelSize(R.dimen.actionBarSize);
        int statusBarHeight = DisplayUtils.getStatusBarHeight();

        // Collapsed means fully hidden (0) and expanded means one action bar height.
        int target = collapse ? 0 : targetHeight2;

        // Compares against the bar's current height, so a repeated keyboard event does nothing.
        if (target == currentHeight) {
            return;
        }

        // The animated value runs from 0 up; the listener below inverts it for collapse.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, targetHeight2);
        valueAnimator.setDuration(200);
        valueAnimator.setStartDelay(50);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

                // Collapse subtracts the animated value from the full height; expand uses it
                // directly.
                if (collapse) {
                    layoutParams.height = targetHeight2 - (int) animation.getAnimatedValue();
                } else {
                    layoutParams.height = (int) animation.getAnimatedValue();
                }

                view.setLayoutParams(layoutParams);

                if (animation.getAnimatedFraction() >= 1F) {
                    valueAnimator.removeAllUpdateListeners();

                    Object tag = view.getTag(mAnimTagTitle);

                    if (tag != null && tag == valueAnimator) {
                        view.setTag(mAnimTagTitle, null);
                    }
                }
            }
        });

        valueAnimator.start();
        // Tagging the bar lets the next call cancel this animation first.
        view.setTag(mAnimTagTitle, valueAnimator);
    }

    /**
     * Resizes the title container itself between the status bar height alone and the status bar
     * plus the action bar. For example, with a 72 px status bar and a 168 px action bar, a
     * collapse goes from 240 down to 72. This variant keeps no tag, so overlapping calls are not
     * cancelled.
     */
    private void animateTitleParent(View view, View child, boolean collapse) {
        int targetHeight1 = view.getHeight();
        int targetHeight2 = child.getHeight();

        int targetHeight3 = getResources().getDimensionPixelSize(R.dimen.actionBarSize);
        int statusBarHeight = DisplayUtils.getStatusBarHeight();

        // The status bar strip always stays, because initView pads the container by that height.
        int target = collapse ? statusBarHeight : statusBarHeight + targetHeight3;

        // Skips when the container already has the target height.
        if (target == targetHeight1) {
            return;
        }

        // Full expanded height, the starting point for a collapse.
        int targetHeight = statusBarHeight + targetHeight3;

        // Animates the action bar part only, added to or subtracted from the status bar height in
        // the listener.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, targetHeight3);
        valueAnimator.setDuration(200);
        valueAnimator.setStartDelay(50);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

                // Collapse counts down from the full height; expand counts up from the status bar
                // height.
                if (collapse) {
                    layoutParams.height = targetHeight - (int) animation.getAnimatedValue();
                } else {
                    layoutParams.height = statusBarHeight + (int) animation.getAnimatedValue();
                }

                view.setLayoutParams(layoutParams);

                if (animation.getAnimatedFraction() >= 1F) {
                    valueAnimator.removeAllUpdateListeners();
                }
            }
        });

        valueAnimator.start();
    }

    /**
     * Builds the populated page once: header buttons, tabs and pager, the room command handler,
     * the player helper, the observers for user room, commands and members, and the optional
     * invite popup. The callers guard it with their validAndUiChanged or
     * currentPageAlreadyPopulated flags so it runs only on first population.
     */
    private void setupUiAndPopulate() {
        binding.ivVideoDetailMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });

        binding.ivNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks that come too fast, so the notes dialog is not stacked twice.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                showNotesEditorDialog();
            }
        });

        // Fixed tab mode, so the three tabs share the bar width instead of scrolling.
        binding.tlVideoDetail.setTabMode(TabLayout.MODE_FIXED);

        setupRoomCommandHandler();

        // State saving is turned off, both here and in saveFragmentState, so the pages are rebuilt
        // rather than restored.
        ChildrenFragmentAdapter adapter = new ChildrenFragmentAdapter(this);
        adapter.setCanSaveState(false);
        // Swiping is disabled, so only tab taps change pages.
        binding.vp2RoomDetail.setUserInputEnabled(false);
        binding.vp2RoomDetail.setAdapter(adapter);

        binding.vp2RoomDetail.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Leaving the chat tab at position 0 hides the soft keyboard the chat input may
                // have opened.
                if (position != 0 && isUiActive()) {
                    hideKeyboard();
                }
            }
        });

        // With three pages and an offscreen limit of 3, all tabs stay alive while the page is
        // shown.
        binding.vp2RoomDetail.setOffscreenPageLimit(3);
        adapter.attach(binding.tlVideoDetail, binding.vp2RoomDetail);
        binding.vp2RoomDetail.setCurrentItem(0, false);

        // Created after the tabs, with the shared data it reads the playing film from. Later
        // population calls rely on it being non-null.
        mPlayerHelper = new StudyRoomPlayerHelper(this, binding.videoViewPlayer, getActivitySharedData());
        mPlayerHelper.setup(true);

        mPlayerHelper.setmPlayControllerCallback(this);

        SharedRoomViewModel sharedViewModel = getActivitySharedData().getGlobalSharedRoomViewModel();

        // Watches the user's current room. An invalid room closes the page: with a toast when it
        // was not left by the user, or as a plain finish when it was. A valid room refreshes the
        // player's admin controls.
        sharedViewModel.observeUserRoom(this, new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> result) {
                if (!isUiActive(true)) {
                    return;
                }

                if (result.second) {
                    boolean valid = isValidAndMaybeInRoom(result.forth);

                    if (!valid) {
                        // exitByUser separates a user's own exit from the room vanishing remotely.
                        if (!result.forth.exitByUser) {
                            closePageForRoomInvalid(true);
                        } else {
                            // The flag is reset before finishing, so the same entity does not
                            // trigger a second exit path in another observer.
                            result.forth.exitByUser = false;
                            closePageForExitRoom();
                        }
                    } else {
                        // Admin status is re-read from the shared room, not from the observed
                        // entity.
                        if (mPlayerHelper != null) {
                            boolean admin = isMaybeInRoomAndAsAdmin(getActivitySharedData().getGlobalSharedRoomEntitySafe());
                            mPlayerHelper.updateControllerUi(admin);
                        }
                    }
                }
            }
        });

        // Handles commands posted on the shared room view model. Invalid-room actions close the
        // page, with a toast only when posted through postAction, and exit actions finish it.
        sharedViewModel.observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction newAction) {
                if (!isUiActive(true)) {
                    return;
                }

                if (newAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CURRENT_ROOM_INVALID) {

                    SharedRoomViewModel.SharedRoomCommandAction.ActionArgsRoomInvalid actionArgs = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsRoomInvalid) newAction.actionArgs;
                    // invokeByPostAction decides between the toast-then-exit sequence and the
                    // immediate live-over screen.
                    if (actionArgs.invokeByPostAction) {
                        closePageForRoomInvalid(true);
                    } else {
                        closePageForRoomInvalid(false);
                    }
                } else if (newAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_EXIT_ROOM) {

                    closePageForExitRoom();
                }
            }
        });

        startRoomTimer();

        // The share dialog opens only after the pager and player exist.
        if (mShowInviteUser) {
            showSharePopup();
        }

        StudyRoomDetailViewModel detailViewModel = (StudyRoomDetailViewModel) this.viewModel;

        // Room member results feed the avatar strip. The size is also kept for the people count
        // shown on the live-over screen.
        detailViewModel.roomMembersHint.observe(
                this,
                new Observer<Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException> r) {

                        if (!isUiActive(true)) {
                            return;
                        }

                        // Failed member loads keep the last list and count.
                        if (r.first) {
                            mRoomMembers = r.second;
                            mRoomMembersSize = mRoomMembers.size();

                            populateRoomMembersData(r.second);
                        }
                    }
                });
    }

    /**
     * Latest successful member list from roomMembersHint.
     */
    private List<RelationUserEntity> mRoomMembers;
    /**
     * Member count at the last successful load, shown by showLiveOverUIV2 as the number of people.
     */
    private long mRoomMembersSize = 0L;

    private VideoRoomTimer mVideoRoomTimer;

    private void startRoomTimer() {

    }

    /**
     * The callback is detached before stopping, so no callback reaches a page being torn down.
     */
    private void stopRoomTimer() {
        if (mVideoRoomTimer != null) {
            mVideoRoomTimer.setVideoRoomTimerCallback(null);
            mVideoRoomTimer.stop();
            mVideoRoomTimer = null;
        }
    }

    /**
     * Gates the actual upload in both throttled sync methods. The request timestamp is updated
     * whether or not the upload is sent.
     */
    private boolean mIsStudyRoomNeedSyncPlayStatusToServer = false;

    /**
     * Zeroes all three throttle timestamps, so the next throttled syncPlayStatusToServer call
     * passes the time checks.
     */
    private void resetPlayStatusToServer() {
        mLastSyncProgressSuccessAt = 0;
        mLastSyncProgressFinishAt = 0;
        mLastSyncProgressRequestAt = 0;
    }

    /**
     * Throttled form used for regular player progress reports.
     */
    private void syncPlayStatusToServer(@Nullable String videoId, @Nullable String filmId, long progress, boolean completed) {
        syncPlayStatusToServer(videoId, filmId, progress, true, completed);
    }

    /**
     * Uploads the play position in milliseconds. Each call records film id and progress into
     * mLatestSyncData first. With postDelayed=true the call returns early if a success came within
     * 8 s, a finished request within 6 s, or a request within 10 s. For example, a request at 0 s
     * blocks calls until 10 s. Pause events pass postDelayed=false and bypass all three windows.
     */
    private void syncPlayStatusToServer(@Nullable String videoId, @Nullable String filmId, long progress, boolean postDelayed, boolean completed) {
        // The film id is resolved from the video id through shared data when the caller does not
        // provide it.
        filmId = filmId == null ? getActivitySharedData().findFilmId(videoId) : filmId;
        FilmWrapperEntity film = getActivitySharedData().findFilm(videoId);

        // Callers report seconds and the server receives milliseconds, so 42 s becomes 42000.
        long progressMs = progress * 1000;
        // A completed film reports its full duration instead, when it is known and positive. For
        // example, 59 s (59000) becomes a duration of 59640.
        if (completed) {
            if (film != null && film.video() != null && film.video().duration > 0) {
                progressMs = film.video().duration;
            }
        }

        // Recorded before the throttle checks, so the delayed follow-up sees the newest position
        // even when this call is skipped.
        this.mLatestSyncData.first = filmId;
        this.mLatestSyncData.second = progressMs;

        // The three windows are checked separately, so any single recent success, finish or
        // request suppresses the call.
        if (postDelayed && System.currentTimeMillis() - mLastSyncProgressSuccessAt < 8000) {
            return;
        }

        if (postDelayed && System.currentTimeMillis() - mLastSyncProgressFinishAt < 6000) {
            return;
        }

        if (postDelayed && System.currentTimeMillis() - mLastSyncProgressRequestAt < 10000) {
            return;
        }

        RoomDetailSharedDataInterface sharedData = getActivitySharedData();
        RoomWrapperEntity roomEntity = sharedData.getGlobalSharedRoomEntitySafe();

        // Uploads need a valid room; the throttle timestamps are not touched on this return.
        if (!isValidAndMaybeInRoom(roomEntity)) {
            Log.e("StudyRoomDetailActivity", String.format("[syncPlayStatusToServer] room is NULL"));
            return;
        }

        boolean isAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(roomEntity);

        // With client sync enabled every member uploads; turning it off limits uploads to the room
        // admin.
        if (!mClientSyncPlayStatusToServer && !isAdmin) {
            Log.e("StudyRoomDetailActivity", String.format("[syncPlayStatusToServer] isAdmin"));
            return;
        }

        // Tries the video lookup again and then the shared playing film id before giving up.
        if (filmId == null) {
            filmId = sharedData.findFilmId(videoId);
        }

        if (filmId == null) {
            filmId = sharedData.getSharedRoomPlayingFilmId();
        }

        if (filmId == null) {
            Log.e("StudyRoomDetailActivity", String.format("[syncPlayStatusToServer] filmId is NULL"));
            return;
        }

        String roomId = roomEntity.room.getRoomId();

        if (progress == 0) {
            Log.e("StudyRoomDetailActivity", String.format("[syncPlayStatusToServer] progress=0 %s", StacktraceUtils.printCallStack()));
        }
        // The result observer is attached lazily on the first upload attempt and then kept for the
        // page's lifetime.
        if (mSyncRoomFilmToServerObserver == null) {
            mSyncRoomFilmToServerObserver = new SyncRoomFilmToServerObserver();

            ((StudyRoomDetailViewModel) this.viewModel).observeSyncRoomFilmToServerCommon(this, mSyncRoomFilmToServerObserver);
        }

        // A new request replaces any scheduled follow-up; the result observer queues the next one.
        mSyncHandler.removeCallbacksAndMessages(null);

        // The request itself is sent only when this flag is set; the bookkeeping around it runs
        // either way.
        if (mIsStudyRoomNeedSyncPlayStatusToServer)
            viewModel.syncRoomFilmToServerCommon(roomId, filmId, progressMs);

        // Stamped after the attempt, so it starts the 10-second request window.
        mLastSyncProgressRequestAt = System.currentTimeMillis();
    }

    /**
     * Follow-up upload run by postNextSyncDelayed, with no throttle checks. progress here is
     * already in milliseconds, taken from mLatestSyncData, so it is passed on unchanged.
     */
    private void syncPlayStatusToServerTimed(@NonNull String filmId, long progress) {
        RoomWrapperEntity roomEntity = getActivitySharedData().getGlobalSharedRoomEntitySafe();

        if (!isValidAndMaybeInRoom(roomEntity)) {
            Log.e("StudyRoomDetailActivity", String.format("[syncPlayStatusToServerTimed] room is NULL"));
            return;
        }

        boolean isAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(roomEntity);

        if (!mClientSyncPlayStatusToServer && !isAdmin) {
            Log.e("StudyRoomDetailActivity", String.format("[syncPlayStatusToServerTimed] isAdmin"));
            return;
        }

        if (filmId == null) {
            Log.e("StudyRoomDetailActivity", String.format("[syncPlayStatusToServerTimed] filmId is NULL"));
            return;
        }

        String roomId = roomEntity.room.getRoomId();

        if (progress == 0) {
            Log.e("StudyRoomDetailActivity", String.format("[syncPlayStatusToServerTimed] progress=0 %s", StacktraceUtils.printCallStack()));
        }

        // Same flag gate as the throttled path, so the follow-up chain sends nothing while it is
        // off.
        if (mIsStudyRoomNeedSyncPlayStatusToServer)
            viewModel.syncRoomFilmToServerCommon(roomId, filmId, progress);

        // Updating this timestamp keeps throttled calls back for 10 s after each follow-up.
        mLastSyncProgressRequestAt = System.currentTimeMillis();
    }

    /**
     * Drops the queued follow-up and cancels any in-flight upload request. The cancel is skipped
     * when the room is invalid or the user may not sync.
     */
    private void cancelSyncRoomFilmToServer() {
        mSyncHandler.removeCallbacksAndMessages(null);

        RoomWrapperEntity roomEntity = getActivitySharedData().getGlobalSharedRoomEntitySafe();

        if (!isValidAndMaybeInRoom(roomEntity)) {
            Log.e("StudyRoomDetailActivity", String.format("[cancelSyncRoomFilmToServer] room is NULL"));
            return;
        }

        boolean isAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(roomEntity);

        if (!mClientSyncPlayStatusToServer && !isAdmin) {
            Log.e("StudyRoomDetailActivity", String.format("[cancelSyncRoomFilmToServer] NOT isAdmin"));
            return;
        }

        // The cancel goes to the view model's pending common sync request.
        viewModel.cancelSyncRoomFilmToServerRequest();
    }

    /**
     * Time the last sync request finished, successfully or not; it starts the 6-second window.
     */
    private long mLastSyncProgressFinishAt = 0;
    private long mLastSyncProgressSuccessAt = 0;
    private long mLastSyncProgressRequestAt = 0;
    /**
     * Runs the 15-second follow-up uploads. clearAll(true) and each new sync empty it.
     */
    private final Handler mSyncHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs delayed player resumes after voice recording or playback; each new start clears it.
     */
    private final Handler mResumeHandler = new Handler(Looper.getMainLooper());

    /**
     * Queues an upload of the latest recorded position 15 s after each sync result. A later sync
     * call clears and replaces it. Both checks make sure the page is still active when queuing and
     * when running.
     */
    private void postNextSyncDelayed(Tuple2<String, String> args, RoomFilmSyncResultEntity result) {
        if (!isUiActive(false)) {
            return;
        }

        // The runnable re-reads mLatestSyncData when it fires, so it uploads the newest position,
        // not the one current at scheduling time.
        mSyncHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isUiActive(false)) {
                    return;
                }

                String currentFilmId = mLatestSyncData.first;

                RoomFilmSyncResultEntity resultEntity = ((StudyRoomDetailViewModel) StudyRoomDetailActivity.this.viewModel).getSyncRoomFilmToServerRequestResult();
                if (resultEntity != null) {
                    // A stored result for a different film than the latest one is discarded
                    // through cancelSyncRoomResult.
                    if (!resultEntity.filmId.equals(currentFilmId)) {
                        ((StudyRoomDetailViewModel) StudyRoomDetailActivity.this.viewModel).cancelSyncRoomResult();
                    }
                }

                if (currentFilmId == null) {
                    Log.e("StudyRoomDetailActivity", String.format("[syncPlayStatusToServerTimed] but currentFilm is NULL"));
                } else {
                    // Calls the unthrottled variant, which in turn causes another result and
                    // another follow-up. The chain continues while the page is active and the room
                    // is valid.
                    syncPlayStatusToServerTimed(currentFilmId, mLatestSyncData.second);
                }
            }
        }, 15 * 1000L);
    }

    private SyncRoomFilmToServerObserver mSyncRoomFilmToServerObserver;

    /**
     * Receives the result of every common sync request. It records success and finish times for
     * the throttle and then queues the next follow-up upload.
     */
    class SyncRoomFilmToServerObserver implements Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, RoomFilmSyncResultEntity, BusinessErrorException>> {
        @Override
        public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, RoomFilmSyncResultEntity, BusinessErrorException> result) {
            if (!isUiActive(true)) {
                return;
            }

            // The success time is stamped only on success, while the finish time below is stamped
            // for every result.
            if (result.second) {
                RoomFilmSyncResultEntity resultEntity = ((StudyRoomDetailViewModel) StudyRoomDetailActivity.this.viewModel).getSyncRoomFilmToServerRequestResult();

                String currentFilmId = mLatestSyncData.first;

                if (resultEntity != null) {
                    // When the film changed while the request was in flight, the stale result is
                    // cancelled in the view model.
                    if (!resultEntity.filmId.equals(currentFilmId)) {
                        ((StudyRoomDetailViewModel) StudyRoomDetailActivity.this.viewModel).cancelSyncRoomResult();
                    }
                }

                // Starts the 8-second success window in syncPlayStatusToServer.
                mLastSyncProgressSuccessAt = System.currentTimeMillis();
            }

            // Starts the 6-second finish window, even after failures.
            mLastSyncProgressFinishAt = System.currentTimeMillis();

            // The follow-up is queued after failures too, so a failed upload is retried within
            // about 15 s.
            postNextSyncDelayed(result.third.args, result.forth);
        }
    }

    /**
     * Maps room detail commands and playback events from the base handler onto this page's player,
     * titles, sync uploads and exits. Each override first lets the base class handle the event,
     * except onReceiveCommand, which checks isUiActive first.
     */
    class RoomCommandHandlerImpl extends BaseRoomPageFragment.RoomCommandHandler {

        public RoomCommandHandlerImpl(SharedRoomViewModel sharedRoomViewModel, RoomDetailViewModel viewModel, LifecycleOwner lifecycleOwner) {
            super(sharedRoomViewModel, viewModel, lifecycleOwner);
        }

        /**
         * Actions in the first chain are mutually exclusive. The three trailing checks are
         * independent of that chain and of each other.
         */
        @Override
        protected void onReceiveCommand(RoomDetailViewModel.FilmRoomDetailAction ro) {
            // Commands reaching an inactive page are dropped before the base handling runs.
            if (!isUiActive(true)) {
                return;
            }

            super.onReceiveCommand(ro);

            // A replay restarts the given video and reloads its subtitle lines.
            if (RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_REPLAY_START == ro.action) {
                if (mPlayerHelper != null) {
                    RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs args = (RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs) ro.actionArgs;
                    mPlayerHelper.replay(args.playingFilmVideoId);
                    loadFilmLines(args.playingFilmVideoId);
                }
            } else if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_REMOTE_SERVER_KICKOUT_USER_OR_ROOM_INVALID) {
                // A room close goes straight to the live-over screen with no toast, while a kick
                // finishes the page directly.
                RoomDetailViewModel.FilmRoomDetailAction.UserNotInRoomActionArgs args = (RoomDetailViewModel.FilmRoomDetailAction.UserNotInRoomActionArgs) ro.actionArgs;
                if (args.reason == RoomDetailViewModel.FilmRoomDetailAction.UserNotInRoomActionArgs.ROOM_CLOSE) {
                    closePageForRoomInvalid(false);
                }

                // Both reason checks are independent ifs; only ROOM_CLOSE and USER_BE_KICK act.
                if (args.reason == RoomDetailViewModel.FilmRoomDetailAction.UserNotInRoomActionArgs.USER_BE_KICK) {
                    finish();
                }
            } else if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PAUSED) {
                // A pause uploads the position at once by bypassing the throttle
                // (postDelayed=false), not as completed.
                RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs args = (RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs) ro.actionArgs;
                syncPlayStatusToServer(args.playingFilmVideoId, args.playingFilmId, args.progress, false, false);
            } else if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PLAYING_OR_RESUMED) {
                // Only the film id is recorded when playback starts or resumes; nothing is
                // uploaded.
                RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs args = (RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs) ro.actionArgs;
                mPlayingFilmId = args.playingFilmId;
            } else if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PROGRESS_FINISH) {

            } else if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_NEW_FILM_ADDED_ADMIN_PLAY_NEW_FILM) {
                // A newly added film is passed to the helper.
                if (mPlayerHelper != null) {
                    mPlayerHelper.notifyNewFilmsAdded();
                }
            } else if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_PLAY_LIST_END) {
                if (mPlayerHelper != null) {
                    mPlayerHelper.notifyPlayEnd();
                }
            } else if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_PLAY_LINE_LOADED_OR_UPDATED) {
                // Subtitle lines the view model has cached are applied only when they belong to
                // the current video and the player lacks lines for it.
                if (mPlayerHelper != null) {
                    RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs actionArgs = (RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs) ro.actionArgs;

                    List<VideoSubtitleEntity> lines = ((StudyRoomDetailViewModel) StudyRoomDetailActivity.this.viewModel).getFilmLines(actionArgs.playingFilmVideoId);
                    // No cached lines for that video means nothing to apply yet.
                    if (lines != null) {
                        updatePlayerFilmLinesIfNecessary(actionArgs.playingFilmVideoId, lines);
                    }
                }
            } else if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_REMOTE_STUDY_ROOM_ADMIN_SYNC_PROFRESS) {
                // Admin progress broadcasts move the local player.
                if (mPlayerHelper != null) {
                    // Skipped when the room is known to be the user's own; unknown ownership still
                    // applies them.
                    if (!Boolean.TRUE.equals(isUserCreatedRoom())) {
                        RoomDetailViewModel.FilmRoomDetailAction.StudyRoomAdminSyncProgressArgs actionArgs = (RoomDetailViewModel.FilmRoomDetailAction.StudyRoomAdminSyncProgressArgs) ro.actionArgs;

                        mPlayerHelper.updatePlayingFilmProgressByFilmId(actionArgs.filmId, actionArgs.progress);
                    }
                }
            }

            // Cancels the helper's complete-view timer before the user switches video.
            if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_USER_SWITCH_VIDEO_CLICK_PRE) {
                if (mPlayerHelper != null) {
                    mPlayerHelper.cancelCompleteViewTimer();
                }
            }

            // The admin promoted a course, so its card is loaded and shown.
            if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_REMOTE_STUDY_ROOM_ADMIN_TALK_GOOD) {
                RoomDetailViewModel.FilmRoomDetailAction.StudyRoomAdminArgs actionArgs = (RoomDetailViewModel.FilmRoomDetailAction.StudyRoomAdminArgs) ro.actionArgs;
                showStudyTalkGoodLayout(actionArgs.goodId);
            }

            // Change and notice updates are only rebroadcast on LiveEventBus under fixed keys for
            // whoever listens there.
            if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_REMOTE_STUDY_ROOM_ADMIN_CHANGE_GOOD) {
                LiveEventBus.get("study_room_change_good", Boolean.class).post(true);
            }

            if (ro.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_REMOTE_STUDY_ROOM_ADMIN_CHANGE_NOTICE) {
                LiveEventBus.get("study_room_change_notice", Boolean.class).post(true);
            }

        }

        /**
         * Player progress reports become throttled uploads.
         */
        @Override
        protected void onSyncFromPlayer(RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs args) {
            super.onSyncFromPlayer(args);
            if (!isUiActive(true)) {
                return;
            }

            // Completion requires a known duration reached by progress. For example, duration 600
            // with progress 600 is completed, while duration 0 never is.
            boolean completed = args.duration > 0 && args.progress >= args.duration;
            syncPlayStatusToServer(args.playingFilmVideoId, args.playingFilmId, args.progress, completed);
        }

        /**
         * Seeks the player to the position of a tapped subtitle line.
         */
        @Override
        protected void onSyncFromFilmLines(RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs args) {
            super.onSyncFromFilmLines(args);
            if (!isUiActive(true)) {
                return;
            }

            if (mPlayerHelper != null) {
                mPlayerHelper.updatePlayingFilmProgress(args.playingFilmVideoId, args.progress);
            }
        }

        /**
         * An admin change in the room refreshes which controls the player shows.
         */
        @Override
        protected void onReceiveAdminUpdateCommand(long imId) {
            super.onReceiveAdminUpdateCommand(imId);
            if (!isUiActive(true)) {
                return;
            }

            if (mPlayerHelper != null) {
                boolean isAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(getActivitySharedData().getGlobalSharedRoomEntitySafe());

                mPlayerHelper.updateControllerUi(isAdmin);
            }
        }

        /**
         * When the room's film changes, the title is updated, and the pending and in-flight
         * uploads are dropped. The throttle is reset, the new position uploaded immediately, the
         * player switched and the new subtitle lines loaded.
         */
        @Override
        protected void onUserPlayingFilmChangedOrSynchronized(SimpleFilmInterface playingFilm, long progress) {
            super.onUserPlayingFilmChangedOrSynchronized(playingFilm, progress);
            if (!isUiActive(true)) {
                return;
            }

            // Updated before the helper check, so the title changes even when the player is not
            // built yet.
            updatePageTitle();

            if (mPlayerHelper != null) {
                // Cancelled first, so a stale upload for the old film cannot land after the new
                // position.
                cancelSyncRoomFilmToServer();

                resetPlayStatusToServer();

                // The direct upload ignores the throttle windows and the upload flag.
                syncPlayStatusToServerNow(progress, playingFilm.id());

                // The third argument false is passed through to the helper.
                mPlayerHelper.playOrSwitchVideo(playingFilm, progress, false);
                loadFilmLines(playingFilm.videoId());

                // Zeroed again after the switch, so a throttled sync triggered meanwhile does not
                // hold back the next one.
                resetPlayStatusToServer();
            }
        }

        /**
         * The playlist size is shown on the playlist tab badge.
         */
        @Override
        protected void onRoomPlaylistLoadedOrUpdated(List<FilmWrapperEntity> films) {
            super.onRoomPlaylistLoadedOrUpdated(films);
            if (!isUiActive(true)) {
                return;
            }

            // An empty or null list leaves the badge unchanged.
            if (films != null && films.size() > 0) {
                updatePlaylistTitle(films.size());
            } else {
                Log.e("StudyRoomDetailActivity", String.format("[onRoomPlaylistLoadedOrUpdated] playlist is NULL or EMPTY"));
            }
        }

        @Override
        protected void onRoomPlayingFilmStaticsLoadedOrUpdated(String filmId, CommonStatisticsEntity statisticsEntity) {
            super.onRoomPlayingFilmStaticsLoadedOrUpdated(filmId, statisticsEntity);
            if (!isUiActive(true)) {
                return;
            }

            if (statisticsEntity != null) {
                updateCommentTitle(statisticsEntity.commentCount);
            }
        }
    }

    private void updateCommentTitle(int count) {

    }

    /**
     * The handler is bound to this activity's lifecycle through the owner argument;
     * setupUiAndPopulate creates it once.
     */
    void setupRoomCommandHandler() {
        new RoomCommandHandlerImpl(mSharedViewModel, this.viewModel, this).setup();
    }

    /**
     * Applies lines only when they belong to the current shared video and the player has none yet.
     * onFilmLinesLoaded, by contrast, always replaces them.
     */
    private void updatePlayerFilmLinesIfNecessary(String filmId, List<VideoSubtitleEntity> lines) {
        if (!isUiActive()) {
            return;
        }

        // Lines that arrive for a video no longer playing are dropped.
        if (checkLineMatchFilm(filmId)) {
            // Lines the player already holds are not replaced.
            if (!mPlayerHelper.hasPlayerFilmLines(filmId)) {
                mPlayerHelper.updatePlayerFilmLines(filmId, lines);
            }
        }
    }

    /**
     * Applies freshly loaded lines to the player, replacing any already there, provided they match
     * the current video.
     */
    private void onFilmLinesLoaded(String filmId, List<VideoSubtitleEntity> lines) {
        if (!isUiActive()) {
            return;
        }

        if (checkLineMatchFilm(filmId)) {
            mPlayerHelper.updatePlayerFilmLines(filmId, lines);
        } else {
            Log.e("StudyRoomDetailActivity", String.format("[onFilmLinesLoaded] checkLineMatchFilm=false"));
        }
    }

    /**
     * Writes the count into the badge of tab 1, the playlist tab whose custom view comes from
     * createTabView. A count of zero or less hides the badge.
     */
    private void updatePlaylistTitle(int count) {
        TabLayout.Tab tab = binding.tlVideoDetail.getTabAt(1);
        TextView commentNum = tab.getCustomView().findViewById(R.id.tv_video_tab_item_num);

        commentNum.setText(String.valueOf(count));
        commentNum.setVisibility(View.VISIBLE);

        // The final visibility depends only on the count.
        if (count <= 0) {
            commentNum.setVisibility(View.GONE);
        } else {
            commentNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Despite the parameter name, this compares against the shared playing video id, so callers
     * pass video ids.
     */
    boolean checkLineMatchFilm(String filmId) {
        String sharedFilmId = getActivitySharedData().getSharedRoomPlayingVideoId();

        if (filmId.equals(sharedFilmId)) {
            return true;
        }

        return false;
    }

    /**
     * Loads subtitle lines for the current shared video, once the initial film is set. It needs
     * both a global room and a playing video id.
     */
    private void loadInitialFilmLinesIfNecessary() {
        RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
        if (room == null) {
            Log.e("StudyRoomDetailActivity", String.format("[loadFilmLinesIfNecessary] room is NULL"));
            return;
        }

        String videoId = getActivitySharedData().getSharedRoomPlayingVideoId();
        if (videoId == null) {
            Log.e("StudyRoomDetailActivity", String.format("[loadFilmLinesIfNecessary] videoId is NULL"));
            return;
        }

        loadFilmLines(videoId);
    }

    /**
     * Pushes the resolved film and start position into shared data for the fragments, then
     * refreshes the title. Without a global room nothing is stored.
     */
    private void notifyPlayingFilmInitialized(SimpleFilmInterface playingFilm, long progress) {
        RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
        if (room == null) {
            Log.e("StudyRoomDetailActivity", String.format("[loadFilmLinesIfNecessary] room is NULL"));
            return;
        }

        getActivitySharedData().notifyRoomPlayingFilmInitialized(playingFilm, progress);

        updatePageTitle();
    }

    /**
     * Shows the room name as title and the room number as subtitle, but only for a valid room.
     */
    private void updatePageTitle() {
        RoomWrapperEntity roomEntity = getActivitySharedData().getGlobalSharedRoomEntitySafe();

        if (isValidAndMaybeInRoom(roomEntity)) {
            binding.tvVideoDetailTitle.setText(roomEntity.room.name);
            // For example, room number 1024 renders as "房号 No:1024".
            binding.tvVideoDetailSubtitle.setText(String.format("房号 No:%s", roomEntity.room.roomNumber));
        } else {
            Log.e("StudyRoomDetailActivity", String.format("[updatePageTitle] room is NULL"));
        }
    }

    /**
     * Applies cached lines right away. Otherwise it registers a one-shot observer and starts a
     * load. The result carries the requested id in third.args, so a late result for an older video
     * fails checkLineMatchFilm and is ignored.
     */
    private void loadFilmLines(String filmId) {
        List<VideoSubtitleEntity> lines = ((StudyRoomDetailViewModel) viewModel).getFilmLines(filmId);

        // A non-null list means the view model already cached lines for this video.
        if (lines != null) {
            onFilmLinesLoaded(filmId, lines);
        } else {
            ((StudyRoomDetailViewModel) viewModel).observeFilmLines(this, filmId, new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException> result) {
                    ((StudyRoomDetailViewModel) viewModel).removeObserver(this);
                    if (!isUiActive(true)) {
                        return;
                    }

                    if (result.second) {
                        onFilmLinesLoaded(result.third.args, result.forth);
                    }
                }
            });

            // The observer above is registered before the load starts, so it sees this request's
            // result.
            viewModel.loadFilmLines(false, filmId, true);
        }
    }

    /**
     * Shows the avatar strip: the count text, capped at "99+" above 99, and up to three avatars in
     * the order received. For example, 2 members show slots 0 and 1 and hide slot 2. Tapping any
     * avatar opens the room admin dialog.
     */
    private void populateRoomMembersData(List<RelationUserEntity> roomMembers) {
        binding.layoutMembers.setVisibility(View.VISIBLE);

        ViewGroup parentView = binding.layoutMembersAndTabRoot;

        PendantAvatarWrapperLayout ivAdmin = parentView.findViewById(R.id.imIvAdmin);
        PendantAvatarWrapperLayout ivUser1 = parentView.findViewById(R.id.imIvUser1);
        PendantAvatarWrapperLayout ivUser2 = parentView.findViewById(R.id.imIvUser2);
        RTextView textView = parentView.findViewById(R.id.imTvUserCount);

        // 100 or more members show "99+", and 99 shows "99".
        if (roomMembers.size() > 99) {
            textView.setText("99+");
        } else {
            textView.setText(String.valueOf(roomMembers.size()));
        }

        PendantAvatarWrapperLayout[] views = new PendantAvatarWrapperLayout[] {
          ivAdmin, ivUser1, ivUser2
        };

        // Each slot either shows member i or is hidden, so a smaller list never leaves stale
        // avatars.
        for (int i = 0; i < views.length; i++) {
            if (roomMembers.size() > i) {
                ( views[i]).setVisibility(View.VISIBLE);
                RelationUserEntity relatedWrapperEntity =  roomMembers.get(i);
                views[i].displayAvatar(relatedWrapperEntity.getOtherUser().getAvatar());
                views[i].setTag(relatedWrapperEntity);
                // The dialog gets the room id and whether the user created the room; the tapped
                // member is stored only in the view tag.
                views[i].setOnClickListener(v -> {
                    new StudyRoomAdminOperateDialog(getActivity(), mRoomId, (StudyRoomDetailViewModel) viewModel, Boolean.TRUE.equals(isUserCreatedRoom())).show();
                });
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /** 延迟刷新房间成员 */
    private void refreshMembersDelay() {
        // Loads members 2 seconds after entry. The runnable checks that the page is still active
        // before loading.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isUiActive()) {
                    onRoomOnlineUserLoad();
                }
            }
        }, 2000L);
    }

    /**
     * Skips loading when no room id was injected.
     */
    private void onRoomOnlineUserLoad() {
        if (!TextUtils.isEmpty(mRoomId)) {
            ((StudyRoomDetailViewModel) this.viewModel).loadOrRefreshRoomMembers(mRoomId);
        }
    }

    /**
     * Links IM events for this room to the page. Admin changes and joins or leaves reload the
     * members, and being kicked or the room being destroyed closes the page. mRoomImId must be
     * non-null here, because the handlers call equals on it.
     */
    private void observeRoomImMsg() {
        ImEventBusHelperInternal.observeGroupOrRoomAdminChanged(this, new ImEventBusHelperInternal.ObserverImpl<Tuple3<String, String, String>>() {
            @Override
            public void onChanged(Tuple3<String, String, String> adminChanged) {
                if (!isUiActive()) {
                    return;
                }

                // Events for other rooms are ignored by comparing with this room's IM id.
                if (mRoomImId.equals(adminChanged.first)) {
                    String userImId = adminChanged.second;
                    // When the admin change concerns the current user, notifyMeBeMuteOrCancelForUi
                    // is called for this room with false.
                    if (UserProfileUtils.getRongYunId().equals(userImId)) {
                        ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancelForUi(mRoomImId, false);
                    }

                    ((StudyRoomDetailViewModel) StudyRoomDetailActivity.this.viewModel).loadOrRefreshRoomMembers(mRoomId);
                }
            }
        });

        // Join and leave events both just reload the member list.
        ImEventBusHelperInternal.getUserJoinChatRoomObservable().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String roomImId) {
                if (!isUiActive()) {
                    return;
                }

                if (mRoomImId.equals(roomImId)) {
                    ((StudyRoomDetailViewModel) StudyRoomDetailActivity.this.viewModel).loadOrRefreshRoomMembers(mRoomId);
                }
            }
        });

        ImEventBusHelperInternal.getUserLeaveChatRoomObservable().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String roomImId) {
                if (!isUiActive()) {
                    return;
                }

                if (mRoomImId.equals(roomImId)) {
                    ((StudyRoomDetailViewModel) StudyRoomDetailActivity.this.viewModel).loadOrRefreshRoomMembers(mRoomId);
                }
            }
        });

        // Being kicked from the room closes the page directly, without the live-over screen.
        ImEventBusHelperInternal.observeOnMeBeKickOutFromRoom(this, mRoomImId, o -> {
            if (!isUiActive()) {
                return;
            }

            getActivity().finish();
        });

        // The room's chat destruction also finishes the page directly.
        CommonImHelper.observeOnChatRoomDestroyEvent(this, mRoomImId, o -> {
            if (!isUiActive()) {
                return;
            }

            getActivity().finish();
        });
    }

    /**
     * Supplies the three pager pages: chat at 0, playlist at 1 and notice at 2, matching the tab
     * labels in createTabView.
     */
    class ChildrenFragmentAdapter extends MyFragmentStateAdapter {
        public ChildrenFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * The chat fragment is resolved by route and gets room ids from shared data, falling back
         * to the injected fields. The notice fragment gets the room id the same way.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = null;

            if (position == 0) {
                Bundle bundle = new Bundle();
                // Prefers the shared room's ids, which may be newer than the intent's.
                String roomImId = getActivitySharedData().getGlobalSharedRoomImId();
                if (roomImId == null) {
                    roomImId = mRoomImId;
                }

                String roomId = getActivitySharedData().getGlobalSharedRoomId();

                if (roomId == null) {
                    roomId = StudyRoomDetailActivity.this.mRoomId;
                }

                bundle.putString("key_conversation_id", roomImId);
                bundle.putString("key_room_id", roomId);
                // The chat type 3 and the study-room flags are passed as the routed fragment's
                // arguments.
                bundle.putInt("key_chat_type", 3);
                bundle.putBoolean("key_chat_roaming", true);
                bundle.putBoolean("key_room_study", true);
                bundle.putBoolean("key_room_study_admin", Boolean.TRUE.equals(isUserCreatedRoom()));

                // The route result is cast to Fragment, so the route must resolve to a fragment.
                fragment = (Fragment) RouteCenter.navigate("/message/chat-room-frag", bundle);

            } else if (position == 1) {
                // The true argument is passed straight to the playlist fragment's factory.
                fragment = RoomPlayListFragmentV2.newInstance(true);
            } else {
                // Only position 2 is handled here; getItemCount keeps positions within 0 to 2.
                if (position == 2) {
                    String roomId = getActivitySharedData().getGlobalSharedRoomId();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_room_id", roomId == null ? mRoomId : roomId);
                    fragment = new StudyRoomNoticeFragment();
                    fragment.setArguments(bundle);
                }
            }

            return fragment;
        }

        @Override
        public int getItemCount() {
            // Fixed at three pages, matching the three tab labels.
            return 3;
        }

        /**
         * Connects the tab bar to the pager with a custom view for each tab. Tab widths are then
         * weighted by their English labels.
         */
        public void attach(TabLayoutEx tabLayout, MyViewPager2 viewPager2) {
            new MyTabLayoutMediator(tabLayout, viewPager2, true, false, new MyTabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    //配置自定义化 tab
                    tab.setCustomView(createTabView(tabLayout.getContext(), position));
                }
            }).attach();

            // The label list must match the tab order and count of createTabView.
            tabLayout.makeTabWidthWeightAccordingToText(Arrays.asList("Chat", "Playlist", "Notice"));
        }

        /**
         * 构建tab
         */
        private View createTabView(Context context, int position) {
            // The view is inflated against the tab bar without attaching; the mediator attaches
            // it.
            View view = LayoutInflater.from(context).inflate(R.layout.video_detail_tab_item, binding.tlVideoDetail, false);
            final TextView tvCN = view.findViewById(R.id.tv_video_tab_item_cn);
            TextView tvEN = view.findViewById(R.id.tv_video_tab_item_en);
            View numView = view.findViewById(R.id.tv_video_tab_item_num);

            // Only the playlist tab shows a count badge, which updatePlaylistTitle fills in.
            if (position == 1) {
                numView.setVisibility(View.VISIBLE);
            } else {
                numView.setVisibility(View.GONE);
            }

            final String TAB_CN, TAB_EN;

            if (position == 0) {
                TAB_CN = "聊天";
                TAB_EN = "Chat";
            } else if (position == 1) {
                TAB_CN = "播放列表";
                TAB_EN = "Playlist";
            } else if (position == 2){
                TAB_CN = "公告";
                TAB_EN = "Notice";
            } else {
                TAB_CN = null;
                TAB_EN = null;
            }

            tvCN.setText(TAB_CN);
            tvEN.setText(TAB_EN);

            return view;
        }
    }

    private boolean mLiveOverShowUIed = false;

    /**
     * Opens the summary screen with time spent and member count, then finishes this page. The time
     * is included only when shared data still holds a room. A clock that moved backwards reports
     * "00:00:00". For example, entering 90 s ago passes 90 to DateUtil.secToMinStr.
     */
    private void showLiveOverUIV2() {
        Intent intent = new Intent(getActivity(), StudyRoomLiveOverActivity.class);
        Bundle bundle = new Bundle();

        // The shared data field is read directly, so a null after teardown does not create a new
        // instance.
        RoomWrapperEntity  roomDetailEntity = mRoomDetailSharedData != null ? mRoomDetailSharedData.getGlobalSharedRoomEntitySafe() : null;
        if(roomDetailEntity != null && roomDetailEntity.room != null){
            long time = mEnterRoomTime;
            long now = System.currentTimeMillis();
            // now below the entry time means the system clock went back, so a zero duration is
            // shown.
            if(now >= time){
                String format = DateUtil.secToMinStr((now - time) / 1000);
                bundle.putString("time_content", format);
            }else {
                bundle.putString("time_content", "00:00:00");
            }

        }
        // The count comes from the last successful member load, and is 0 if none succeeded.
        bundle.putString("people_content", mRoomMembersSize+"人");

        intent.putExtras(bundle);
        startActivity(intent);
        // This page finishes after starting the summary, so the back button does not return here.
        finish();
    }

    /**
     * Leaves the room through the shared room helper; this method itself does not finish the page.
     */
    @Override
    public void onExitRoomClick() {
        RoomWrapperEntity entity = getActivitySharedData().getGlobalSharedRoomEntitySafe();
        SharedRoomProvider.createSharedRoomHelper(this).exitRoom(true, entity);
    }

    @Override
    public int provideVideoLineActionLayoutRes() {
        //未定义, 开启默认行为
        return 0;
    }

    @Override
    public int provideVideoLineActionLayoutCloseViewId() {
        return 0;
    }

    @Override
    public void onVideoLineActionLayoutShown(FilmRoomChannel.ChatVoiceActionContainerInterface actionContainer, String videoId, VideoSubtitleEntity videoLine) {

    }

    @Override
    public void onVideoLineActionLayoutHidden(FilmRoomChannel.ChatVoiceActionContainerInterface actionContainer) {

    }

    @Override
    public void onVideoLineActionLayoutUpdated(FilmRoomChannel.ChatVoiceActionContainerInterface actionContainer, String videoId, VideoSubtitleEntity videoLine) {

    }

    /**
     * Returns false for every message click.
     */
    @Override
    public boolean handleMessageItemClick(String messageId, int virtualItemType, Object uiViewHolder) {
        return false;
    }

    /**
     * Fragment state is not saved, in line with setCanSaveState(false) on the pager adapter.
     */
    @Override
    protected boolean saveFragmentState() {
        return false;
    }

    /**
     * 判断指定用户是否为当前房间的房主
     */
    boolean isInRoomAndAsAdmin(String userId) {
        RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
        // An invalid room makes every user a non-admin. The user id is compared with the admin id
        // converted by String.valueOf.
        if (!isValidAndMaybeInRoom(room)) {
            return false;
        } else {
            return userId.equals(String.valueOf(room.room.getRoomAdminUserId()));
        }
    }

    /** 显示购物车 */
    @Override
    public void provideShowShoppingCartDialog() {
        // Opens the cart and records the fixed statistics event "JJ-2".
        showShoppingCartDialog();
        StatManager.getInstance(getApplicationContext()).trackEvent("JJ-2");
    }

    /**
     * The dialog gets the room id, the view model and the ownership flag. Its
     * dismiss-and-show-cart callback shows the cart guide.
     */
    private void showShoppingCartDialog() {
        StudyRoomCourseShoppingCartDialog dialog = new StudyRoomCourseShoppingCartDialog(getActivity(), mRoomId, viewModel, Boolean.TRUE.equals(isUserCreatedRoom()), new StudyRoomCourseShoppingCartDialog.DismissAndShowCartListener() {
            @Override
            public void dismissAndShowCart() {
                showGuide();
            }
        });
        dialog.show();
    }

    /**
     * Shows the "study_room" page guide with the study-room cart guide layout, only while the page
     * is active.
     */
    private void showGuide() {
        if (!isUiActive()) return;
        // 购物车引导
        AppGuideHelper.showActivityPageGuide(true, "study_room", this, Arrays.asList(R.layout.common_view_guide_studyroom));
    }

    /**
     * Requests the course details and shows the course card when they arrive. The card is made
     * visible before it is filled in.
     */
    private void showStudyTalkGoodLayout(String goodId) {
        viewModel.getMyCoursesDetail(goodId);
        StudyRoomDetailViewModel detailViewModel = (StudyRoomDetailViewModel) this.viewModel;

        // Every call registers another observer on coursesSuccess for this lifecycle.
        detailViewModel.coursesSuccess.observe(this, new Observer<CourseEntity>() {
            @Override
            public void onChanged(CourseEntity courseEntity) {
                if (!isUiActive(true)) {
                    return;
                }

                binding.layoutStudyTalkGoods.rclRoot.setVisibility(View.VISIBLE);
                setupStudyRoomTalkGoodUi(courseEntity);
            }
        });
    }

    /**
     * Fills the promoted course card: title, at most two labels, price, optional struck-through
     * original price, cover image, click targets and apply count. A null course leaves the card as
     * it is.
     */
    private void setupStudyRoomTalkGoodUi(CourseEntity bean) {
        if (bean == null) {
            return;
        }

        showGuide();

        binding.layoutStudyTalkGoods.tvTitle.setText(bean.getName());
        // Raw list type; the label adapter receives the items as they are.
        List labels = bean.getLabels();
        RecyclerView fblLabel = binding.layoutStudyTalkGoods.recyclerView;
        fblLabel.setLayoutManager(FlexboxLayoutManagerUtil.getFlexboxLayoutManager(this));

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(4, true);
        // The spacing decoration is added only once, so repeated calls do not add up spacing.
        if (fblLabel.getItemDecorationCount() > 0) {
            fblLabel.getItemDecorationAt(0);
        } else {
            fblLabel.addItemDecoration(itemDecoration);
        }

        // The adapter is set after layout, so the flexbox manager has measured sizes.
        fblLabel.post(() -> {
            if (labels != null) {
                // Lists with more than two labels show only the first two.
                if (labels.size() <= 2) {
                    fblLabel.setAdapter(new StudyRoomLabelAdapter(R.layout.study_adapter_label, labels));
                } else {
                    List newLabelList = new ArrayList<>();
                    newLabelList.add(labels.get(0));
                    newLabelList.add(labels.get(1));
                    fblLabel.setAdapter(new StudyRoomLabelAdapter(R.layout.study_adapter_label, newLabelList));
                }
            }
        });

        TextView tvPrice = binding.layoutStudyTalkGoods.tvPrice;
        String prcieStr = "￥" + bean.getPrice();
        SpannableString string = new SpannableString(prcieStr);
        // The half-size span covers only index 0, the currency sign.
        string.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(string);

        TextView tvOriginalPrice = binding.layoutStudyTalkGoods.tvOriginalPrice;
        tvOriginalPrice.setVisibility(View.GONE);
        // The original price appears only when it is higher than the current price.
        if (bean.getOriginalPrice() > bean.getPrice()) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            // Cast to int, so any fractional part of the original price is dropped.
            String originalPrice = "￥" + (int) bean.getOriginalPrice();
            SpannableString string2 = new SpannableString(originalPrice);
            string2.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvOriginalPrice.setText(string2);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }

        // The cover URL is requested at a resized width of 500, with a placeholder used while
        // loading and on error.
        String url = BaseGlideRequestHelper.getResizeUrl(bean.getCover(), 500);

        Glide.with(getContext()).load(url)
                .placeholder(R.mipmap.common_video_placeholder)
                .error(R.mipmap.common_video_placeholder)
                .centerCrop().into(binding.layoutStudyTalkGoods.ivBg);

        // Both buttons ignore repeat taps within 1 second.
        binding.layoutStudyTalkGoods.viewClick.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCourseDetail(bean);
            }
        }, 1000L));

        binding.layoutStudyTalkGoods.ivCloseDialog.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutStudyTalkGoods.rclRoot.setVisibility(View.GONE);
            }
        }, 1000L));

        //设置报名人数刷新
        CourseStatisticsEntity staticEntity = bean.getCourseStatistic();
        // Hidden by default; only a positive apply count makes it visible.
        binding.layoutStudyTalkGoods.studyTvApplyCount.setVisibility(View.GONE);
        if (staticEntity == null) {
            // Without statistics the text is filled with "0" but stays hidden.
            binding.layoutStudyTalkGoods.studyTvApplyCount.setText(String.format(getContext().getString(R.string.got_n_study), "0"));
        } else {
            binding.layoutStudyTalkGoods.studyTvApplyCount.setText(String.format(getContext().getString(R.string.got_n_study), StringUtil.getCommentNum(staticEntity.getApplyCount())));
            if (staticEntity.getApplyCount() > 0) {
                binding.layoutStudyTalkGoods.studyTvApplyCount.setVisibility(View.VISIBLE);
            }
        }
    }

    private void gotoCourseDetail(CourseEntity bean) {
        RouterStudy.navigateCourseDetailPage(bean.getId(), 1, true);
    }

    /**
     * Requests the room's cart list and shows the card for the first item marked as talked about.
     * The search stops at that item even when its course has no id.
     */
    private void getRoomTalkGoods() {
        viewModel.getStudyRoomCartList(mRoomId);
        StudyRoomDetailViewModel detailViewModel = (StudyRoomDetailViewModel) this.viewModel;

        detailViewModel.studyRoomCartListSuccess.observe(this, new Observer<List<ShopCartCourseDetailsEntity>>() {
            @Override
            public void onChanged(List<ShopCartCourseDetailsEntity> shopCartCourseDetailsEntities) {
                if (!isUiActive(true)) {
                    return;
                }

                if (shopCartCourseDetailsEntities != null && shopCartCourseDetailsEntities.size() > 0) {
                    for (int i = 0; i < shopCartCourseDetailsEntities.size(); i++) {
                        ShopCartCourseDetailsEntity bean = shopCartCourseDetailsEntities.get(i);
                        // Only the first talked-about item counts, because of the break below.
                        if (bean.isTalk()) {
                            CourseEntity courseBean = bean.getCourseDocument();
                            if (courseBean != null && !TextUtils.isEmpty(courseBean.getId())) {
                                showStudyTalkGoodLayout(courseBean.getId());
                            }

                            // Stops scanning after the first item marked as talked about.
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * A user seek uploads the new position immediately, bypassing the throttle.
     */
    @Override
    public void onUserSeekProgress(long progress, String filmId, String videoId) {
        syncPlayStatusToServerNow(progress, filmId);
    }

    /**
     * Uploads through the independent view model request, without the throttle windows or the
     * upload flag. Room validity and the client-or-admin rule still apply. Seconds become
     * milliseconds and non-positive values become 0. For example, 42 becomes 42000 and -1 becomes
     * 0.
     */
    private void syncPlayStatusToServerNow(long progress, String filmId) {
        RoomWrapperEntity roomEntity = getActivitySharedData().getGlobalSharedRoomEntitySafe();

        if (!isValidAndMaybeInRoom(roomEntity)) {
            return;
        }

        boolean isAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(roomEntity);

        if (!mClientSyncPlayStatusToServer && !isAdmin) {
            return;
        }

        String roomId = roomEntity.room.getRoomId();

        // Only positive progress is scaled; anything else is sent as 0.
        if (progress > 0) {
            viewModel.syncRoomFilmToServerIndependent(roomId, filmId, progress * 1000);
        } else {
            viewModel.syncRoomFilmToServerIndependent(roomId, filmId, 0);
        }
    }

    /**
     * Suppresses the floating view for reason code 12 and leaves every other reason to the base
     * class.
     */
    @Override
    public boolean shouldDisplayFloatingViewNow(int reason) {
        if (12 == reason) {
            return false;
        }

        return super.shouldDisplayFloatingViewNow(reason);
    }

    /** 是否为客户端同步数据到服务器 */
    private boolean mClientSyncPlayStatusToServer = true;
    protected String mPlayingFilmId;//正在播放的影视剧id
}
