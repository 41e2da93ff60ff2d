/*
 * Runs a shared film-room screen: a video player sits above a four-tab pager of chat, lines, words
 * and comments, and is driven by a room view model shared with the rest of the app. On creation it
 * reads the room held in shared data and, when it can, sets up the playing film from memory and
 * cache. Otherwise it asks the shared model for room, sync progress and playlist from the server,
 * then takes an admin or client path to choose the film and start position, builds the UI and
 * starts playback. RoomCommandHandlerImpl turns room commands into player actions, and progress
 * reports to the server are throttled by three timestamps and re-sent by a 15-second delayed
 * runnable. Keyboard and input-panel events collapse the title bar and shrink the player, and
 * reverse both when they close.
 */
package com.bralatec.module_video.ui.film;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.MyFragmentStateAdapter;
import androidx.viewpager2.widget.MyTabLayoutMediator;
import androidx.viewpager2.widget.MyViewPager2;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutEx;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.ActivitySharedDataProvider;
import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.media.SubtitleInterface;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.bean.room.RoomFilmSyncResultEntity;
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.study.WordsBookEntity;
import com.bralatec.lib_base.common.notes2.ui.NotesEditorDialog;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.data.pojo.VideoLinesEntity;
import com.bralatec.lib_base.event.business.WordDialogDisplayEvent;
import com.bralatec.lib_base.interf.BaseImUser;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.StacktraceUtils;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.common.WordMarkHelper;
import com.bralatec.lib_common.common.channel.FilmRoomChannel;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.ContextVipHelper;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.KeyboardNotifier;
import com.bralatec.lib_common.utils.VideoLineFavHelper;
import com.bralatec.lib_common.utils.keyboard.ActivityKeyboardDetector;
import com.bralatec.lib_common.utils.keyboard.KeyboardDetector;
import com.bralatec.lib_common.utils.keyboard.KeyboardTransformLocker;
import com.bralatec.lib_common.widget.keyboard.KeyboardCacheInstance;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.ui.PlayerCompleteView;
import com.bralatec.module_video.R;
import com.bralatec.module_video.data.FilmContainer;
import com.bralatec.module_video.data.FilmLinesChildFragment;
import com.bralatec.module_video.databinding.VideoActivityRoomDetailBinding;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.ui.helper.FilmChatGroupHelper;
import com.bralatec.module_video.ui.helper.PlayerHelper;
import com.bralatec.module_video.ui.helper.VideoRoomTimer;
import com.bralatec.module_video.vm.FilmWordViewModel;
import com.bralatec.module_video.vm.RoomDetailViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.StatefulFilmModel;
import com.bralatec.module_video.widget.PlayerVodDetailControlView;
import com.bralatec.module_video.widget.player.ContextVipControlView;
import com.bralatec.module_video.widget.player.RoomDetailVideoCompleteView;
import com.bralatec.module_video.widget.player.RoomDetailVideoControlView;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RoomDetailActivityV2 extends BaseStateActivity<VideoActivityRoomDetailBinding, RoomDetailViewModel> implements ActivitySharedDataProvider<RoomDetailSharedDataInterface>, FilmRoomChannel.FilmRoomSharedDataChannel, FilmRoomShareDialog.FilmShareCallback, FilmContainer {
   /**
    * Log tag, used by the admin branch of onRoomSynchronizedDataLoaded.
    */
   String TAG = "RoomDetailActivityV2";

   /**
    * Assigned in onCreate before super.onCreate, so it is already set if the base class builds the
    * view model through getModelFactory, whose factory passes this instance into the
    * RoomDetailViewModel constructor.
    */
   private SharedRoomViewModel mSharedViewModel;

   /**
    * While true, the status bar is made transparent in initView and the player's small share
    * button is hidden in setupUiAndPopulate.
    */
   private boolean USER_NEW_TITLE = true;

   /**
    * Room id used for notes, for the stat event closed in onPause and as the fallback room id for
    * the chat tab; it stays null unless something fills it, and the notes methods then do nothing.
    */
   protected String mRoomId;
   /**
    * IM conversation id of the room, used for the welcome notification record and as the fallback
    * conversation id of the chat tab.
    */
   protected String mRoomImId;
   /**
    * Set once clearAll(false) has run in onPause while finishing.
    */
   private boolean mOnClearCalled;
   /**
    * Holds the 100 ms poll started by pauseOneShotPlay; it is replaced on each line request and
    * disposed in onPause when finishing.
    */
   private Disposable mOneShotPlayTimerDisposable;

   /**
    * True while a single subtitle line is being played, from requestPlayTargetLine until the poll
    * reaches the line end or times out; while true, PlayerHelperExt.interceptProgress returns
    * true.
    */
   private boolean mIsPlayingLine = false;
   /**
    * Wall-clock ms when the current one-shot poll started, compared against the timeout in
    * pauseOneShotPlay.
    */
   private long mOneShotTimeStartedAt;
   /**
    * Wall-clock ms at which the last one-shot line playback reached its end; -1 until that
    * happens, and it is not set when the poll times out.
    */
   private long mBlockProgressAt = -1;
   /**
    * Id of the line being played; a request with a different id counts as a new line in
    * requestPlayTargetLine.
    */
   private String mIsPlayingLineId;
   /**
    * Whether the player was playing when the current line was first requested; repeat requests for
    * the same line keep the first value.
    */
   private boolean mIsPlayingLinePlaying = false;
   /**
    * Together with mLoadingVideoId, lets loadFilmLines attach a second observer to a request that
    * is in flight for the same video instead of sending a duplicate load.
    */
   private boolean mIsLoadingFilmLine = false;
   private String mLoadingVideoId;

   /**
    * Room handed to the page when it was just created or joined; retrieveArgsAndSetupUi uses it
    * only when it is a valid RoomWrapperEntity and the creator flag is known.
    */
   protected SimpleFilmRoomInterface mNewlyCreatedOrJoinedRoom;
   /**
    * Tri-state creator flag kept as one of the three constants below; buildIntentArgs writes it
    * and isUserCreatedRoom turns it back into a nullable Boolean.
    */
   protected int mIsUserCreatedRoomType;
   static final int TYPE_ROOM_MIME = 1;
   static final int TYPE_ROOM_OTHER = 2;
   static final int TYPE_ROOM_UNKNOWN = -1;

   /**
    * While false, keyboard and panel events animate the inner title bar and the player; while
    * true, they animate the outer title container height, and initView gives that container a
    * fixed height to animate from.
    */
   boolean mAnimateParent = false;
   /**
    * Refresh flag passed by the one-argument initialSyncRoomFromServer.
    */
   protected boolean mRefreshRoomWhenRoomArgsIsNull = true;
   /**
    * When true, setupUiAndPopulate ends by opening the share dialog.
    */
   protected boolean mShowInviteUser = false;

   /**
    * Read only inside the keyboard consumer.
    */
   private boolean mDefaultOpenKeyboard = false;
   /**
    * True selects the process-wide ActivityKeyboardDetector; false makes registerKeyboardListener
    * subscribe its own KeyboardDetector and keep the subscription in mKeyboardDisposable.
    */
   private boolean mUseActivityKeyboardDetector = true;
   private Disposable mKeyboardDisposable;
   /**
    * Created in setupUiAndPopulate, so it is null until page content has been built; callbacks
    * that can arrive earlier check it for null.
    */
   private PlayerHelper mPlayerHelper;
   /**
    * Starts at -1 so the first orientation delivered to onConfigurationChanged always differs and
    * is handled.
    */
   private int mLastOrientation = -1;
   /**
    * Supplied by the room channel; while it reports the keyboard closed and the view locked,
    * keyboard events are ignored.
    */
   private KeyboardTransformLocker mKeyboardTransformLocker;

   // view tag keys of the running animators
   private int mAnimTagTitle = 0x07770001;
   /**
    * setTag(int, Object) rejects keys whose top byte is below 2, and both keys have a top byte of
    * 0x07; the title key is used on layoutTitleBar and the player key on videoViewPlayer.
    */
   private int mAnimTagPlayer = 0x07770002;

   /**
    * Created lazily in getFilmChatGroupHelper.
    */
   private FilmChatGroupHelper mFilmChatGroupHelper;

   /**
    * Created lazily in getContextVipControl, which the player helper calls through
    * createContextVipControl.
    */
   private ContextVipControlView mContextVipControl;

   /**
    * Created in startRoomTimer and released in stopRoomTimer.
    */
   private VideoRoomTimer mVideoRoomTimer;
   /**
    * Created on the first closePageForRoomInvalid(true) call and reused afterwards.
    */
   private RoomInvalidHandler mRoomInvalidHandler;

   /**
    * Built lazily in getActivitySharedData; stopped and set to null in clearAll(true).
    */
   private RoomDetailSharedData mRoomDetailSharedData;
   /**
    * Created and registered with the view model on the first sync request that gets past the
    * checks in syncPlayStatusToServer.
    */
   private SyncRoomFilmToServerObserver mSyncRoomFilmToServerObserver;

   /**
    * Time of the last successful sync response; with the finish and request times below it
    * throttles heartbeat syncs, and resetPlayStatusToServer zeroes all three.
    */
   private long mLastSyncProgressSuccessAt = 0L;
   private long mLastSyncProgressFinishAt = 0L;
   private long mLastSyncProgressRequestAt = 0L;
   /**
    * While true, non-admin members also report progress; when false, only the room admin does.
    */
   private boolean mClientSyncPlayStatusToServer = true;
   /**
    * Newest film id and progress in ms, updated on every sync call even when the call is
    * throttled, so the delayed re-sync and the response observer work with the latest values.
    */
   private Tuple2<String, Long> mLatestSyncData = new Tuple2<>(null, 0L);
   /**
    * Kept so requestSendTargetLine can send a line into chat; cleared in onImEndInvalid.
    */
   private FilmRoomChannel.ImEnd mFilmRoomChannelImEnd;
   /**
    * Player size captured on the first player animation and reused as the size to restore; mRatio
    * is width over height and stays -1 if the height was 0.
    */
   int mOriginalHeight = -1;
   int mOriginalWidth = -1;
   float mRatio = -1;
   float mExactRatio = 16f / 9;
   /**
    * Message codes for RoomInvalidHandler: the hint message is sent first and the exit message
    * follows 300 ms later.
    */
   private static final int WHAT_SHOW_HINT = 0xD0D0F00D;
   private static final int WHAT_SHOW_EXIT = 0xDEADBEEF;
   /**
    * Holds the delayed next-sync runnable; cleared before each new sync request, when a sync is
    * cancelled, and in clearAll(true).
    */
   private final Handler mSyncHandler = new Handler(Looper.getMainLooper());
   /**
    * Holds the pending 200 ms resume; cleared whenever playback is paused or resumed again, so
    * only the latest request takes effect.
    */
   private final Handler mResumeHandler = new Handler(Looper.getMainLooper());

   /**
    * onPostResume runs after each resume, and this flag stops the keyboard listener from being
    * registered twice.
    */
   private boolean mRegisterKeyboardFinished;
   /**
    * Fragments registered through registerFilmLinesChild; a set, so registering one twice has no
    * effect. They hear about orientation changes and user-started playback.
    */
   private Set<FilmLinesChildFragment> mLinesChildren = new HashSet<>();

   /**
    * Maps the stored type back: 1 gives true, 2 gives false, and -1 or any other value gives null,
    * which makes retrieveArgsAndSetupUi skip the newly-created-room branch.
    */
   @Nullable
   protected Boolean isUserCreatedRoom(){
      if(mIsUserCreatedRoomType == TYPE_ROOM_MIME){
         return true;
      } else if(mIsUserCreatedRoomType == TYPE_ROOM_OTHER){
         return false;
      } else {
         return null;
      }
   }

   /**
    * Makes test run its body once per activity instance.
    */
   boolean tested = false;

   /**
    * Posts, 5000 ms later, a navigation to a route with a bundle built by PageArgsConstants; the
    * Handler uses the calling thread's looper.
    */
   void test(){
      if(tested){
         return;
      }

      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            Bundle bundle = new Bundle();
            PageArgsConstants.YouthPageConstants.buildBundle(bundle, "youthId", 0, true);
            RouteCenter.navigate("/user/youth/alert-dialog", bundle);
         }
      }, 5000);
      tested = true;
   }

   /**
    * @return <width, height>
    */
   public static Tuple2<Integer, Integer> fitCenter(View view, int maxWidth, int maxHeight){
      // fitCenter scales the view's current size by one factor so it fits inside maxWidth x
      // maxHeight and returns the new size, or null when no change is needed. Example: a 200x100
      // view in a 400x300 box gives width ratio 2 and height ratio 3, so factor 2 and a result of
      // 400x200. A view already at the box size returns null here.
      if(view.getWidth() == maxWidth && view.getHeight() == maxHeight){
         return null;
      }

      int outWidth = 0, outHeight = 0;

      final float widthRatio = maxWidth / (float) view.getWidth();
      final float heightRatio = maxHeight / (float) view.getHeight();
      final float scaleRatio = Math.min(widthRatio, heightRatio);

      outWidth = Math.round(view.getWidth() * scaleRatio);
      outHeight = Math.round(view.getHeight() * scaleRatio);

      // Rounded sizes equal to the current ones mean the factor is close enough to 1 that nothing
      // would change, so null is returned.
      if (view.getWidth() == outWidth && view.getHeight() == outHeight) {
         return null;
      }

      // The returned size is truncated rather than rounded, so it never exceeds the box.
      outWidth = (int) (view.getWidth() * scaleRatio);
      outHeight = (int) (view.getHeight() * scaleRatio);

      return new Tuple2<>(outWidth, outHeight);
   }

   /**
    * Writes the extras this page reads; the room object is written only when present, and the
    * Boolean creator flag is stored as an int so null can be told apart. Example: true becomes 1,
    * false becomes 2, null becomes -1.
    */
   public static void buildIntentArgs(Intent intent, String roomImId, String roomId, SimpleFilmRoomInterface newlyCreatedOrJoinedRoom, boolean refreshUserRoomWhenRoomArgsIsNull, boolean showInviteUser, Boolean isUserCreatedRoom) {
      if(newlyCreatedOrJoinedRoom != null){
         intent.putExtra("room_detail", newlyCreatedOrJoinedRoom);
      }
      intent.putExtra("room_im_id", roomImId);
      intent.putExtra("room_id", roomId);
      intent.putExtra("refresh_room", refreshUserRoomWhenRoomArgsIsNull);
      intent.putExtra("invite_user", showInviteUser);

      if(isUserCreatedRoom == null){
         intent.putExtra("is_my_room_type", TYPE_ROOM_UNKNOWN);
      } else {
         intent.putExtra("is_my_room_type", isUserCreatedRoom ? TYPE_ROOM_MIME : TYPE_ROOM_OTHER);
      }
   }

   /**
    * Returns one lazily built shared-data object that wraps the app-level room model and this
    * page's view model; fragments and helpers reach both models through it.
    */
   @Override
   public RoomDetailSharedData getActivitySharedData() {
      isUiActive(false); // 激活

      if(mRoomDetailSharedData == null){
         mRoomDetailSharedData = new RoomDetailSharedData(this, mSharedViewModel, viewModel);
      }

      return mRoomDetailSharedData;
   }

   /**
    * Any class requested through this factory gets a RoomDetailViewModel built around
    * mSharedViewModel, so the factory serves that model only.
    */
   @Override
   public ViewModelProvider.Factory getModelFactory() {
      return new ViewModelProvider.Factory() {
         @NonNull
         @Override
         public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new RoomDetailViewModel(mSharedViewModel);
         }
      };
   }

   /**
    * Left to the base implementation; ViewModelProvider(owner), which ViewModelProviders.of uses,
    * takes this default factory, so getSharedLinesViewModel gets FilmWordViewModel from it and not
    * from the factory above.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return super.getDefaultViewModelProviderFactory();
   }

   /**
    * Root view that the base class swaps between loading, error and content states.
    */
   @Override
   protected View getLoadingUiRoot() {
      return binding.layoutContainerParent;
   }

   /**
    * The player helper is resumed only after the UI has been built; the stat event started here is
    * closed in onPause with the same key.
    */
   @Override
   protected void onResume() {
      super.onResume();
      if(mPlayerHelper != null){
         mPlayerHelper.onResume();
      }

      StatManager.getInstance(getApplicationContext()).trackEventStart("DD-1-2");
   }

   /**
    * Player statistics are ended before the player is paused. When finishing, teardown starts here
    * rather than in onDestroy, and onDestroy then runs only the second phase of clearAll.
    */
   @Override
   protected void onPause() {
      if(mPlayerHelper != null){
         mPlayerHelper.trackPlayerEnd();
      }

      if(mPlayerHelper != null){
         mPlayerHelper.onPause();
      }
      if(isFinishing()){
         clearAll(false);
         mOnClearCalled = true;

         if(mOneShotPlayTimerDisposable != null){
            mOneShotPlayTimerDisposable.dispose();
            mOneShotPlayTimerDisposable = null;
         }
      }
      super.onPause();

      // Closes the stat event opened in onResume and tags it with the room id.
      StatManager.getInstance(getApplicationContext()).trackEventEnd("DD-1-2", true, "", "FILM_ROOM", mRoomId);
   }

   @Override
   public void finish() {
      super.finish();
   }

   @Override
   protected void onStop() {
      super.onStop();
   }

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
    * Two-phase teardown: false stops the room timer, keyboard listener and player, tells the
    * shared room model the page is closing and clears the view model store; true stops shared data
    * and drops pending sync runnables.
    */
   private void clearAll(boolean isDestroy) {
      if(!isDestroy){
         stopRoomTimer();
         unregisterKeyboardListener();

         if(mPlayerHelper != null){
            mPlayerHelper.onDestroy();
         }

         // Whether the user still counts as in the room is read before the close action is posted,
         // so the shared model gets that state along with the action.
         boolean inRoom = SharedRoomViewModel.isValidAndMaybeInRoom(mSharedViewModel.getUserRoomSafe());

         // process exit room , close room page action in activity
         mSharedViewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createCloseRoomPageAction(inRoom));

         // todo 是否需要执行
         getViewModelStore().clear();
      } else {
         if(mRoomDetailSharedData != null){
            mRoomDetailSharedData.stop();
            mRoomDetailSharedData = null;
         }

         mSyncHandler.removeCallbacksAndMessages(null);
      }
   }

   /**
    * Acts only when the orientation changes and the page is not finishing.
    */
   @Override
   public void onConfigurationChanged(@NonNull Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      if(mLastOrientation != newConfig.orientation && !isFinishing()){
         // Posted to the main looper so keyboard hiding and the fragment notifications run after
         // this configuration callback returns.
         new Handler().post(new Runnable() {
            @Override
            public void run() {
               hideKeyboard();
               notifyScreenOrientationChanged();
            }
         });
         // Updated right away, so later callbacks with the same orientation are ignored even
         // before the posted runnable runs.
         mLastOrientation = newConfig.orientation;
      }
   }

   @Override
   public int layoutId() {
      return R.layout.video_activity_room_detail;
   }

   /**
    * Sets the status bar style and the title container size; the container's top padding equals
    * the status bar height in both modes because with the new title the window draws under a
    * transparent status bar.
    */
   @Override
   public void initView(Bundle savedInstanceState) {
      if (USER_NEW_TITLE) {
         StatusBarUtil.setTransparentForWindow(this);
      } else {
         StatusBarUtil.setColor(this, Color.BLACK);
      }

      if (mAnimateParent) {
         ViewGroup.LayoutParams layoutParams = binding.flVideoDetailTitle.getLayoutParams();
         // With mAnimateParent the container gets a fixed status bar plus action bar height, the
         // upper value that animateTitleParent animates from and back to.
         layoutParams.height = getResources().getDimensionPixelSize(R.dimen.actionBarSize) + DisplayUtils.getStatusBarHeight();
         binding.flVideoDetailTitle.setLayoutParams(layoutParams);
         binding.flVideoDetailTitle.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
      } else {
         ViewGroup.LayoutParams layoutParams = binding.flVideoDetailTitle.getLayoutParams();
         // Otherwise the container wraps its content, so its height follows the inner title bar
         // that animateTitleChild resizes.
         layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
         binding.flVideoDetailTitle.setLayoutParams(layoutParams);
         binding.flVideoDetailTitle.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
      }

      binding.ivVideoDetailNavBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });
   }

   /**
    * Created on first use; this activity registers itself as the helper's callback, and
    * onFilmRelatedChatGroupLoaded then receives loaded groups.
    */
   private FilmChatGroupHelper getFilmChatGroupHelper(){
      if(mFilmChatGroupHelper == null){
         mFilmChatGroupHelper = new FilmChatGroupHelper(this);
         mFilmChatGroupHelper.registerCallback(this);
      }
      return mFilmChatGroupHelper;
   }

   /**
    * Order matters: the shared model is fetched before super.onCreate for the view-model factory,
    * and ARouter injection runs before retrieveArgsAndSetupUi and preloadNotes, which read the
    * room fields.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      mSharedViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this);

      super.onCreate(savedInstanceState);

      ARouter.getInstance().inject(this);

      retrieveArgsAndSetupUi();

      preloadNotes();
   }

   /**
    * After an error page, retrying reruns the whole entry flow, including the choice between local
    * and server data.
    */
   @Override
   public void onPageErrorRetryClick() {
      super.onPageErrorRetryClick();
      retrieveArgsAndSetupUi();
   }

   /**
    * @return first: notify sync progress, second: notify video changed
    */
   private Tuple2<Boolean, Boolean> initializeOrUpdateSharedData(@NonNull RoomWrapperEntity roomEntity,
                                                                 @Nullable BaseFilmEntity playingFilm,
                                                                 @Nullable RoomSyncProgressEntity freshServerData) {
      // Decides whether the server's film and progress replace the film held in shared data. The
      // view model gets a new PLAYING entry at the server progress in seconds when no film is
      // held, when the video id differs, or when the held progress differs. Example: held video A
      // at 120 s and server video A at 120 s set nothing and report no sync change; server video A
      // at 150 s replaces it at 150 s.
      boolean notifySyncProgress = false;
      boolean notifyFilmChanged = true;
      if(playingFilm == null){
         Log.e(getClass().getSimpleName(), "[initializeOrUpdateSharedData2] ERROR playingFilm=NULL");
         return new Tuple2<>(notifyFilmChanged, notifySyncProgress);
      }

      // A null server record counts as progress 0; the admin path passes null on purpose when the
      // server has no progress.
      long serverProgress = freshServerData == null ? 0 : freshServerData.getProgressSecond();
      PlayingFilmInterface oldFilmData = getActivitySharedData().getSharedRoomPlayingFilm();
      long oldProgress = getActivitySharedData().getRoomPlayingFilmProgress();

      if (oldFilmData != null && oldFilmData.hasPlayingFilm()) {
         if (!oldFilmData.videoId().equals(playingFilm.videoId())) {
            notifySyncProgress = true;
            viewModel.setInitialPlayingFilm(new StatefulFilmModel("PLAYING", serverProgress, playingFilm));
         } else if(oldProgress != serverProgress) {
            notifySyncProgress = true;
            viewModel.setInitialPlayingFilm(new StatefulFilmModel("PLAYING", serverProgress, playingFilm));
         }
      } else {
         notifySyncProgress = true;

         // 无memory数据
         viewModel.setInitialPlayingFilm(new StatefulFilmModel("PLAYING", serverProgress, playingFilm));
      }

      return new Tuple2<>(notifySyncProgress, notifyFilmChanged);
   }

   /**
    * Reads the cached progress of the film's video with a default of 0, and maps a cached value of
    * -2 to 0 so the player starts from the beginning.
    */
   private long extractAndConvertFilmProgressFromCache(SimpleFilmInterface simpleFilm){
      long filmProgress = mSharedViewModel.getSharedVideoProgress(simpleFilm.videoId(), 0);
      if(filmProgress == -2L){
         filmProgress = 0;
      }
      return filmProgress;
   }

   @Override
   public void initViewObservable() {
      super.initViewObservable();

      // While a word dialog for the playing video is open the player stays paused, and 200 ms
      // after it closes playback resumes; events for other subjects, an inactive UI or a missing
      // player are ignored.
      LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent.class)
              .observe(this, new Observer<WordDialogDisplayEvent>() {
                 @Override
                 public void onChanged(WordDialogDisplayEvent event) {
                    if(isUiActive()){
                       if(mPlayerHelper != null){
                          if(!TextUtils.isEmpty(event.getSubjectId()) && event.getSubjectId().equals(getActivitySharedData().getSharedRoomPlayingVideoId())){
                             if(event.getShow()){
                                // Pending resumes are cancelled first, so a dialog that opens
                                // right after another closed is not undone by the earlier resume.
                                mResumeHandler.removeCallbacksAndMessages(null);
                                if(mPlayerHelper != null){
                                   mPlayerHelper.onPause();
                                }
                             } else {
                                mResumeHandler.removeCallbacksAndMessages(null);
                                resumeDelayed();
                             }
                          }
                       }
                    }
                 }
              });

      observeWordBookChangeEvent();

      // After a payment for the time-limited plan, restriction and the countdown are lifted only
      // if the helper no longer reports a film limit.
      LiveEventBus.get("context_vip_card_order_payment_finish").observe(this, new Observer<Object>() {
         @Override
         public void onChanged(Object o) {
            if(!ContextVipHelper.isFilmLimit()){
               binding.videoViewPlayer.setRestricted(false);
               if(mContextVipControl != null){
                  mContextVipControl.showTimeLimit(false);
               }
            }
         }
      });
   }

   /**
    * Built once and reused; it reads and updates the player's restricted flag, uploads watched
    * time against the playing film id, and on first build either shows the time limit from the
    * helper's film duration or clears restriction.
    */
   private ContextVipControlView getContextVipControl() {
      if(mContextVipControl == null){

         mContextVipControl = new ContextVipControlView(RoomDetailActivityV2.this);
         mContextVipControl.setOnContextVipCallback(new ContextVipControlView.OnContextVipCallback() {
            @Override
            public boolean isRestricted() {
               return binding.videoViewPlayer.isRestricted();
            }

            @Override
            public void navigateVipPage() {
               RouterUserCenter.navigateContextVipPage(67);
            }
         });
         mContextVipControl.setOnCountDownListener(new ContextVipControlView.OnCountDownListener() {
            @Override
            public void onCountDown(long count) {
            }

            @Override
            public void onComplete() {
               // When the countdown ends, the helper's current limit decides whether the player
               // stays restricted.
               binding.videoViewPlayer.setRestricted(ContextVipHelper.isFilmLimit());
            }
         });
         mContextVipControl.setOnPlayTimeListener(new ContextVipControlView.OnPlayTimeListener() {
            @Override
            public void onPlayTime(long playTime, long contextVipDuration) {
               ContextVipHelper.uploadVideoProcess("FILM", mPlayerHelper.getPlayingFilmId(), contextVipDuration);
            }
         });

         if(ContextVipHelper.isFilmLimit()){
            mContextVipControl.showTimeLimit(true);
            mContextVipControl.setTimeLimit(ContextVipHelper.getFilmDuration());
         } else {
            mContextVipControl.showTimeLimit(false);
            binding.videoViewPlayer.setRestricted(false);
         }
      }
      return mContextVipControl;
   }

   /**
    * @return first: notify sync progress, second: notify video changed
    */
   private Tuple2<Boolean, Boolean> initializeSharedData(@NonNull RoomWrapperEntity roomEntity,
                                                         @Nullable SimpleFilmInterface newVideo) {
      // First-entry variant: the cached film and progress are written to the view model only when
      // nothing is held in memory. If a different film, compared by id(), is already held, a sync
      // change is reported but the held film is left in place; a null newVideo reports no video
      // change.
      boolean notifySyncProgress = false;
      boolean notifyVideoChanged = true;

      PlayingFilmInterface oldVideo = getActivitySharedData().getSharedRoomPlayingFilm();

      if (newVideo != null) {
         if (oldVideo != null && oldVideo.hasPlayingFilm()) {
            if (!oldVideo.id().equals(newVideo.id())) {
               notifySyncProgress = true;
            }
         } else {
            // 无memory数据
            notifySyncProgress = true;
            long progressSecond = extractAndConvertFilmProgressFromCache(newVideo);
            viewModel.setInitialPlayingFilm(new StatefulFilmModel("PLAYING", progressSecond, newVideo));
         }
      } else {
         // 无数据
         notifyVideoChanged = false;
      }

      return new Tuple2<>(notifySyncProgress, notifyVideoChanged);
   }

   /**
    * @return first: notify sync progress, second: notify video changed
    */
   private Tuple2<Boolean, Boolean> initializeOrUpdateSharedData(@NonNull RoomWrapperEntity roomEntity,
                                                                 @Nullable SimpleFilmInterface newVideo) {
      // Update variant for films without server progress: when the held film has another video id,
      // or nothing is held, the film is set with its cached progress. The same video id changes
      // nothing but still reports a video change, so the caller can reuse the current state; a
      // null newVideo reports no change.
      boolean notifySyncProgress = false;
      boolean notifyVideoChanged = true;

      PlayingFilmInterface oldVideo = getActivitySharedData().getSharedRoomPlayingFilm();
      long oldVideoProgrss = getActivitySharedData().getRoomPlayingFilmProgress();

      if (newVideo != null) {
         if (oldVideo != null && oldVideo.hasPlayingFilm()) {
            if (!oldVideo.videoId().equals(newVideo.videoId())) {
               notifySyncProgress = true;
               long progressSecond = extractAndConvertFilmProgressFromCache(newVideo);
               viewModel.setInitialPlayingFilm(new StatefulFilmModel("PLAYING", progressSecond, newVideo));
            }
         } else {
            // 无memory数据
            Log.e(getClass().getSimpleName(), "[initializeOrUpdateSharedData1] old data=" + oldVideo);
            notifySyncProgress = true;
            long progressSecond = extractAndConvertFilmProgressFromCache(newVideo);
            viewModel.setInitialPlayingFilm(new StatefulFilmModel("PLAYING", progressSecond, newVideo));
         }
      } else {
         // 无数据
         Log.e(getClass().getSimpleName(), "[initializeOrUpdateSharedData1] ERROR playingFilm=NULL");
         notifyVideoChanged = false;
      }

      return new Tuple2<>(notifySyncProgress, notifyVideoChanged);
   }

   /**
    * Entry flow. A newly created room owned by the user is shown from arguments with no server
    * round trip; a joined room, an app-start play record with a usable global film, or a missing
    * room each lead to a server or local path that ends in the same setup and playback steps.
    */
   private void retrieveArgsAndSetupUi() {
      RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();

      if(SharedRoomViewModel.isValidAndMaybeInRoom(room)){
         // This flag comes from the shared model, and the sync paths in this class set it through
         // markPlayRecordOnAppStart once playback has been started.
         boolean firstEnterRoom = mSharedViewModel.hasPlayRecordOnAppStart();
         PlayingFilmInterface globalPlayingFilm = getActivitySharedData().getGlobalRoomPlayingFilm();

         LogUtils.e(getClass().getSimpleName(), "[retrieveArgsAndSetupUi] hasPlayRecordOnAppStart=" + firstEnterRoom);
         LogUtils.e(getClass().getSimpleName(), "[retrieveArgsAndSetupUi] globalPlayingFilm=" + globalPlayingFilm);

         boolean viewAndUiInit = false;

         // newly created room
         if(mNewlyCreatedOrJoinedRoom != null &&
                 mNewlyCreatedOrJoinedRoom instanceof RoomWrapperEntity &&
                 mNewlyCreatedOrJoinedRoom.isValidRoom()){

            // An unknown creator flag (null) leaves viewAndUiInit false, so the page falls through
            // to the normal flow below.
            Boolean userCreatedRoom = isUserCreatedRoom();

            if(userCreatedRoom != null){
               viewAndUiInit = true;

               if(userCreatedRoom){
                  RoomWrapperEntity roomWrapperEntity = (RoomWrapperEntity) mNewlyCreatedOrJoinedRoom;
                  RoomWrapperEntity realRoom = roomWrapperEntity;
                  // The room's playing film must carry a video, because its duration is read here
                  // to build the local sync data.
                  final long videoDuration = realRoom.room.playingFilm.video().duration;

                  // Fake server data for a room the user just created: progress 0 for the room's
                  // film and a one-item playlist in WAIT state, so nothing needs to be fetched.
                  RoomSyncProgressEntity progressEntity = new RoomSyncProgressEntity(mNewlyCreatedOrJoinedRoom.playingFilmId(), 0, videoDuration);
                  List<FilmWrapperEntity> playList = new ArrayList<>();
                  playList.add(new FilmWrapperEntity(realRoom.room.playingFilm, "WAIT", 0, "WAIT", 0, videoDuration));

                  // Wrapped like a server response, with true in the success slot and the room,
                  // progress and playlist in the fourth slot, so onRoomSynchronizedDataLoaded can
                  // handle it unchanged.
                  Tuple5 tuple5 = new Tuple5<>(null, true, null, new Tuple3<>(roomWrapperEntity, progressEntity, playList), null);
                  showPageContent();
                  // Stores a local welcome notification in the room conversation, for the creating
                  // user only.
                  saveWelcomeNotification();
                  // Passing false makes the handler build the UI itself.
                  onRoomSynchronizedDataLoaded(false, tuple5);
               } else {
                  showPageLoading(null, false, true);
                  // A room joined from elsewhere takes its film and progress from the server,
                  // without forcing a refresh of the user's room.
                  initialSyncRoomFromServer(false, false);
               }
            }
         }

         if(viewAndUiInit){
            // needn't to process later page
            return;
         }

         // With a play record and a usable global film, the page starts from memory and cache and
         // checks the room with the server only afterwards.
         if (firstEnterRoom && globalPlayingFilm != null && globalPlayingFilm.hasPlayingFilm()) {
            Tuple2<Boolean, Boolean> result = initializeSharedData(room, globalPlayingFilm);

            boolean notifySyncProgress = result.first;
            boolean notifyVideoChanged = result.second;

            if (notifyVideoChanged) {
               long progress = extractAndConvertFilmProgressFromCache(globalPlayingFilm);

               notifyPlayingFilmInitialized(globalPlayingFilm, progress);

               showPageContent();

               // setupUiAndPopulate creates mPlayerHelper, so it has to run before
               // playOrSwitchVideo below.
               setupUiAndPopulate();

               LogUtils.e(getClass().getSimpleName(), "[retrieveArgsAndSetupUi] playOrSwitchVideo=" + globalPlayingFilm);
               mPlayerHelper.playOrSwitchVideo(globalPlayingFilm, progress);

               loadInitialFilmLinesIfNecessary();

               // Memory may be stale, so the user's room is reloaded and the page closes if it no
               // longer matches.
               checkUserRoomValid();
            } else {
               Log.e(getClass().getSimpleName(), "[retrieveArgsAndSetupUi] 数据错误，重试");
               // Local data could not produce a film, so the room is synced from the server with a
               // forced refresh.
               initialSyncRoomFromServer(false, true);
            }
         } else {
            showPageLoading(null, false, true);

            // Uses mRefreshRoomWhenRoomArgsIsNull as the refresh flag.
            initialSyncRoomFromServer(false);
         }
      } else {
         // No valid room in memory, so loading is shown and a refreshed sync is requested.
         Log.e("RoomDetailActivity", "[retrieveArgsAndSetupUi]ROOM is NULL, 再试一次");
         showPageLoading(null, false, true);
         initialSyncRoomFromServer(false, true);
      }
   }

   /**
    * Fetches the remote playlist when it is missing or stale and stores it merged with local play
    * state; nothing happens without a valid room.
    */
   private void loadPlayList() {
      RoomDetailSharedData sharedData = getActivitySharedData();
      RoomWrapperEntity room = sharedData.getGlobalSharedRoomEntitySafe();
      if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
         Log.e("RoomPlayListFragment", "[loadData] error, room=NULL");
         return;
      }

      SharedRoomViewModel sharedRoomViewModel = sharedData.getGlobalSharedRoomViewModel();

      List<FilmWrapperEntity> playlistMemory = sharedRoomViewModel.getLocalRoomPlaylist();
      List<FilmWrapperEntity> playlistCache = sharedRoomViewModel.getRemoteRoomPlaylist();

      long updatedAt = sharedRoomViewModel.getRemoteRoomPlaylistUpdatedAt();
      // Stale means older than 34 min 20 s, i.e. 2,060,000 ms; a timestamp of 0 always counts as
      // stale.
      boolean playlistUpdated = System.currentTimeMillis() - updatedAt > 34 * 60 * 1000 + 20 * 1000;
      boolean roomMaybeInRoomAndAsAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room);
      String roomId = room.room.getRoomId();
      String roomImId = room.room.getRoomImId();

      // Both the in-memory and the cached list must exist and the cache must be non-empty and
      // fresh, otherwise a reload is requested.
      if (playlistMemory == null || playlistCache == null || playlistCache.isEmpty() || playlistUpdated) {
         Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>> observer = new Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Void>, List<FilmWrapperEntity>, BusinessErrorException> holder) {
               // One-shot observer: it removes itself on the first delivery, so later emissions
               // for other callers do not reach this page.
               sharedRoomViewModel.removeObserver(this);

               if (!RoomDetailActivityV2.this.isUiActive(true)) {
                  return;
               }

               if (holder.second) {
                  // A successful result with a null list is ignored, so the local playlist is not
                  // overwritten.
                  if (holder.forth == null) {
                     // set null之后, 拉取到null的数据不管
                     return;
                  }

                  // The admin flag was taken when the request was sent, not when the result
                  // arrived.
                  List<FilmWrapperEntity> mergedPlaylist = initializePlayStatus(holder.forth, roomMaybeInRoomAndAsAdmin);

                  // 更新当前的PlayStatus
                  if (mergedPlaylist != null) {
                     sharedRoomViewModel.updateLocalRoomPlaylist(mergedPlaylist);
                  }
               }
            }
         };

         // The observer is passed into the load call itself and also wrapped in AutoRemoveObserver
         // with the shared model.
         sharedRoomViewModel.loadRemoteRoomPlaylist(false, true, roomId, roomImId, this, new AutoRemoveObserver(true, sharedRoomViewModel, observer));
      }
   }

   /**
    * Merges a fetched playlist with the local one, passing the playing video id and its progress
    * so the merged entries reflect what is playing; returns null when the room is not valid.
    */
   private List<FilmWrapperEntity> initializePlayStatus(List<FilmWrapperEntity> playListCache, boolean roomMaybeInRoomAndAsAdmin) {
      RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
      if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
         Log.e("RoomPlayListFragment", "[initializePlayStatus] room=NULL");
         return null;
      }

      RoomDetailSharedData sharedData = getActivitySharedData();
      String oldMemoryFilmId = sharedData.getSharedRoomPlayingVideoId();
      long oldMemoryFilmProgress = sharedData.getRoomPlayingFilmProgress();
      SharedRoomViewModel sharedRoomViewModel = sharedData.getGlobalSharedRoomViewModel();
      List<FilmWrapperEntity> otherPlaylist;
      List<FilmWrapperEntity> finalPlaylist;

      if (roomMaybeInRoomAndAsAdmin) {
         otherPlaylist = sharedRoomViewModel.getLocalRoomPlaylist();
         // The admin merge takes the local list even when it is null.
         finalPlaylist = SharedRoomViewModel.mergePlaylistForAdmin(otherPlaylist, playListCache, oldMemoryFilmId, oldMemoryFilmProgress);
      } else {
         // 更新当前的PlayStatus

         otherPlaylist = sharedData.getGlobalSharedRoomViewModel().getLocalRoomPlaylist();
         if (otherPlaylist != null) {
            // Clients merge when a local list exists, and otherwise build statuses from the
            // fetched list alone.
            finalPlaylist = SharedRoomViewModel.mergePlaylistForClient(otherPlaylist, playListCache, oldMemoryFilmId, oldMemoryFilmProgress);
         } else {
            finalPlaylist = SharedRoomViewModel.extractPlaylistForClient(null, playListCache, oldMemoryFilmId, oldMemoryFilmProgress);
         }
      }

      return finalPlaylist;
   }

   private void saveWelcomeNotification() {
      // Saves a local text notification record in the room's chat-room conversation identified by
      // mRoomImId.
      ImNotificationMessageHelper.saveTextNotificationMessageRecord(mRoomImId, EMMessage.ChatType.ChatRoom, "恭喜您创建了房间，快邀请好友一起看剧吧！");
   }

   private void initialSyncRoomFromServer(boolean viewUiLoaded) {
      initialSyncRoomFromServer(viewUiLoaded, mRefreshRoomWhenRoomArgsIsNull);
   }

   /**
    * Registers a one-shot observer before starting the load, so a result delivered during the load
    * call is not missed; results arriving after the UI became inactive are dropped.
    */
   private void initialSyncRoomFromServer(boolean viewUiLoaded, boolean refresh) {
      mSharedViewModel.observeSyncRoomFromServerWithPlayList(this, new Observer<Tuple5<Object, Boolean, Object, Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>, BusinessErrorException>>() {
         @Override
         public void onChanged(Tuple5<Object, Boolean, Object, Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>, BusinessErrorException> holder) {
            mSharedViewModel.removeObserver(this);
            if(!RoomDetailActivityV2.this.isUiActive(true)){
               return;
            }

            onRoomSynchronizedDataLoaded(viewUiLoaded, holder);
         }
      });

      // Loads the room together with its sync progress and playlist if needed, with refresh
      // forcing a reload.
      mSharedViewModel.loadRoomSyncerWithPlayListIfNecessary(false, refresh);
   }

   /**
    * Layout and close-button id for the voice action bar the chat shows under a message.
    */
   @Override
   public int provideVideoLineActionLayoutRes() {
      return R.layout.layout_chat_bottom_voice_actions;
   }

   @Override
   public int provideVideoLineActionLayoutCloseViewId() {
      return R.id.tv_action_close_action_bar;
   }

   /**
    * Keeps the voice action bar tied to the film playing now whenever its message or line changes.
    */
   @Override
   public void onVideoLineActionLayoutUpdated(FilmRoomChannel.ChatVoiceActionContainerInterface l, String currentMessageId, VideoSubtitleEntity currentLine) {
      l.updateRelatedVideoLine(getActivitySharedData().getSharedRoomPlayingFilm(), currentMessageId, currentLine);
   }

   @Override
   public void onVideoLineActionLayoutShown(FilmRoomChannel.ChatVoiceActionContainerInterface l, String currentMessageId, VideoSubtitleEntity currentLine) {
      // initialize
      l.updateRelatedVideoLine(getActivitySharedData().getSharedRoomPlayingFilm(), currentMessageId, currentLine);

      // The action bar can pause the player, or seek the playing video to a line's start time;
      // both requests return true, while the two send actions return false.
      l.addCallback(new FilmRoomChannel.ChatVoiceActionContainerInterface.ChatVoiceActionContainerCallback() {
         @Override
         public boolean onRequestToPausePlayVideo() {
            if(mPlayerHelper != null){
               mPlayerHelper.onPause();
            }

            return true;
         }

         @Override
         public boolean onRequestPlayVideo(PlayingFilmInterface videoInfo, VideoSubtitleEntity targetLine) {
            if(mPlayerHelper != null){
               mPlayerHelper.playTargetToPosition(videoInfo.videoId(), targetLine.time);
            }

            return true;
         }

         @Override
         public boolean onSendRecordVoiceClick(VideoSubtitleEntity targetLine, String filePath, int duration) {
            // not used
            return false;
         }

         @Override
         public boolean onSendLineClick(VideoSubtitleEntity videoLine) {
            // not used
            return false;
         }
      });
   }

   @Override
   public RoomWrapperEntity provideRoomEntity() {
      return getActivitySharedData().getGlobalSharedRoomEntitySafe();
   }

   /**
    * Keeps the IM end for sending, hands it to shared data for the tabs, and registers callbacks
    * that pause the player while recording or playing a voice message and resume it 200 ms after
    * either stops.
    */
   @Override
   public void provideImEnd(FilmRoomChannel.ImEnd imEnd) {
      mFilmRoomChannelImEnd = imEnd;
      getActivitySharedData().setImEnd(imEnd);

      imEnd.registerCallback(new ImEndCallbackImpl());
      imEnd.registerRecordNotifierReceiver(new FilmRoomChannel.RecordNotifierReceiver() {
         @Override
         public void onStartRecord() {
            mResumeHandler.removeCallbacksAndMessages(null);
            if(mPlayerHelper != null){
               mPlayerHelper.onPause();
            }
         }

         @Override
         public void onStopRecord(int secondsElapsed) {
            mResumeHandler.removeCallbacksAndMessages(null);
            resumeDelayed();
         }
      });
      imEnd.registerVoicePlayNotifierReceiver(new FilmRoomChannel.VoicePlayerLogger() {
         @Override
         public void onStartPlay() {
            mResumeHandler.removeCallbacksAndMessages(null);
            if(mPlayerHelper != null){
               mPlayerHelper.onPause();
            }
         }

         @Override
         public void onStopPlay() {
            mResumeHandler.removeCallbacksAndMessages(null);
            resumeDelayed();
         }
      });
   }

   /**
    * Resumes the player 200 ms later, but only if the activity is still resumed then; callers
    * clear earlier pending resumes first.
    */
   private void resumeDelayed() {
      mResumeHandler.postDelayed(new Runnable() {
         @Override
         public void run() {
            if(!isActivityResumed()){
               return;
            }

            if(mPlayerHelper != null){
               mPlayerHelper.onResume();
            }
         }
      }, 200);
   }

   /**
    * Input extension panel open and close run the same title and player animations as keyboard
    * open and close; a null locker turns off the lock check in the keyboard consumer.
    */
   @Override
   public void provideKeyboardTransformLocker(KeyboardTransformLocker keyboardTransformLocker) {
      mKeyboardTransformLocker = keyboardTransformLocker;

      if(keyboardTransformLocker != null){
         keyboardTransformLocker.setTransformLockerListener(new KeyboardTransformLocker.TransformLockerListener() {
            @Override
            public void onInputExtPanelOpen() {
               if (mAnimateParent) {
                  animateTitleParent(binding.flVideoDetailTitle, binding.layoutTitleBar, true);
               } else {
                  animateTitleChild(binding.flVideoDetailTitle, binding.layoutTitleBar, true);
                  animatePlayer(binding.videoViewPlayerGrand, binding.videoViewPlayerParent, binding.videoViewPlayer, true);
               }
            }

            @Override
            public void onInputExtPanelClose() {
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
    * The field is cleared even when the UI is inactive, so requestSendTargetLine stops using the
    * old end; shared data is touched only when active.
    */
   @Override
   public void onImEndInvalid(FilmRoomChannel.ImEnd imEnd) {
      mFilmRoomChannelImEnd = null;

      if(!isUiActive(true)){
         return;
      }

      getActivitySharedData().setImEnd(null);
   }

   /**
    * Event 102 adds the tagged line to favourites, 103 removes it, and 104 opens the word dialog
    * for a String tag; the tag must have the type each branch casts to. False is always returned.
    */
   @Override
   public boolean handleMessageItemClick(String messageId, int eventId, Object tag) {
      // 处理点词框的事件
      if (eventId == 102) {
         addOrRemoveFilmFavLineInternal(true, (SubtitleInterface) tag);
      } else if (eventId == 103) {
         addOrRemoveFilmFavLineInternal(false, (SubtitleInterface) tag);
      } else if (eventId == 104) {
         showEnglishWordDialog((String) tag);
      }

      return false;
   }

   /**
    * Exits through the shared room helper; the page closes later when the shared model reports the
    * exit.
    */
   @Override
   public void onExitRoomClick() {
      SharedRoomProvider.createSharedRoomHelper(this).exitRoom(true, getActivitySharedData().getGlobalSharedRoomEntitySafe());
   }

   /**
    * Scoped to this activity, so fragments requesting FilmWordViewModel from the activity share
    * this instance.
    */
   private FilmWordViewModel getSharedLinesViewModel() {
      return ViewModelProviders.of(this).get(FilmWordViewModel.class);
   }

   /**
    * Adds or removes a favourite line on the server for the playing film, then updates the
    * activity-scope favourite cache when the server reports success. Nothing happens while the
    * playing video or film id is unknown.
    */
   private void addOrRemoveFilmFavLineInternal(boolean add, SubtitleInterface videoLine) {
      RoomDetailSharedDataInterface sharedData = getActivitySharedData();

      String findVideoId = sharedData.getSharedRoomPlayingVideoId();
      String findFilmId = sharedData.getSharedRoomPlayingFilmId();
      if (findVideoId == null || findFilmId == null) {
         return;
      }

      // fill in a missing videoId with the playing video
      if(videoLine instanceof VideoSubtitleEntity){
         // The line object is changed in place, so the caller's line keeps the filled-in video id.
         VideoSubtitleEntity newOne = (VideoSubtitleEntity) videoLine;
         if(newOne.videoId == null){
            newOne.videoId = findVideoId;
         }
      }

      // Loading stays visible until the one-shot observer below gets the result, whether it
      // succeeded or failed.
      showLoading(null);

      FilmWordViewModel model = getSharedLinesViewModel();
      Observer<Tuple5<Boolean, String, SubtitleInterface, Boolean, BusinessErrorException>> observer = new Observer<Tuple5<Boolean, String, SubtitleInterface, Boolean, BusinessErrorException>>() {
         @Override
         public void onChanged(Tuple5<Boolean, String, SubtitleInterface, Boolean, BusinessErrorException> holder) {
            model.getFilmFavLinesActionNotifier().removeObserver(this);

            dismissLoading();

            if (holder.first) {
               VideoLineFavHelper.getActivityScopeInstance(RoomDetailActivityV2.this).addOrRemoveFavLine(add, videoLine.videoId(), videoLine, true);
            }
         }
      };

      // Observed before the request is sent, so the result is not missed.
      model.getFilmFavLinesActionNotifier().observe(this, observer);

      model.addOrRemoveFilmFavLine(add, findFilmId, videoLine);
   }

   @Override
   public void addOrRemoveFavLine(boolean add, VideoLinesEntity videoLines) {

   }

   /**
    * The word dialog is tied to the playing video id, or to an empty id when none is playing.
    */
   private void showEnglishWordDialog(String word) {
      String sharedRoomPlayingVideoId = getActivitySharedData().getSharedRoomPlayingVideoId();
      if (sharedRoomPlayingVideoId != null) {
         FilmRoomUiHelper.showWordDialog(getSupportFragmentManager(), word, sharedRoomPlayingVideoId);
      } else {
         FilmRoomUiHelper.showWordDialog(getSupportFragmentManager(), word, "");
      }
   }

   /**
    * True when the IM id equals the room admin's user id written as a decimal string, for example
    * "1001" for admin 1001; false when the room is not valid. The caller must not pass null.
    */
   boolean isInRoomAndAsAdmin(String imId) {
      RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
      if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
         return false;
      }

      return imId.equals(String.valueOf(room.room.getRoomAdminUserId()));
   }

   @Override
   public void onVideoLineActionLayoutHidden(FilmRoomChannel.ChatVoiceActionContainerInterface l) {

   }

   /**
    * 房间倒计时到了, 直接关闭页面
    */
   private void closePageForTimeout() {
      // Guards against a second finish when the timer fires while the page is already closing.
      if(isFinishing()){
         return;
      }

      finish();
   }

   /**
    * 房间内退出房间
    */
   private void closePageForExitRoom() {
      if(isFinishing()){
         return;
      }

      finish();
   }

   /**
    * 房间内数据获取不到,直接关闭页面
    */
   private void closePageForRoomInvalid(boolean byPostCommand) {
      // Without a posted command the page finishes at once; otherwise a hint toast is shown and
      // the page finishes 300 ms later.
      if(isFinishing()){
         return;
      }

      if(!byPostCommand){
         finish();
      } else {
         // A pending hint or exit message means a close is already scheduled, so repeated
         // invalid-room signals do not stack toasts.
         if(mRoomInvalidHandler != null && (mRoomInvalidHandler.hasMessages(WHAT_SHOW_HINT) || mRoomInvalidHandler.hasMessages(WHAT_SHOW_EXIT))){
            return;
         }

         if(mRoomInvalidHandler == null){
            mRoomInvalidHandler = new RoomInvalidHandler();
         }

         mRoomInvalidHandler.removeMessages(WHAT_SHOW_HINT);
         mRoomInvalidHandler.removeMessages(WHAT_SHOW_EXIT);
         mRoomInvalidHandler.sendEmptyMessage(WHAT_SHOW_HINT);
      }
   }

   /**
    * Dispatches a room sync result: an invalid room closes the page with a hint, an admin takes
    * the admin path, a client without server progress uses the room's own film and loads the
    * playlist, and a client with progress takes the sync path.
    */
   private void onRoomSynchronizedDataLoaded(boolean viewAndUiInit, Tuple5<Object, Boolean, Object, Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>>, BusinessErrorException> holder) {
      if (holder.second) {
         RoomWrapperEntity room = holder.forth.first;

         if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            closePageForRoomInvalid(true);
         } else if (SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room)) {
            LogUtils.e(TAG, "我是房主, 不请求同步信息");
            initializeOrUpdatePageForAdmin(viewAndUiInit, holder.forth);
         } else {
            RoomSyncProgressEntity progressOriginal = holder.forth.second;
            if (progressOriginal == null || progressOriginal.isEmpty()) {
               initialOrUpdatePageClient(viewAndUiInit, room);

               // 加载playlist当用户进入房间
               loadPlayList();
            } else {
               initialOrUpdatePageForClientWithSyncProgress(viewAndUiInit, holder.forth);
            }
         }
      } else {
         // 拉取远程数据失败
         if (!viewAndUiInit) {
            // A failed fetch shows the error page only before the UI was built; once it exists, a
            // failed refresh leaves the page as it is.
            showPageError(null, null);
         }
      }
   }

   /**
    * Client entry without server progress: plays the room's film from room.playingFilmProgress,
    * where values of 0 or below mean the start.
    */
   private void initialOrUpdatePageClient(boolean viewAndUiInit, @NonNull RoomWrapperEntity room) {
      BaseFilmEntity newPlayingFilm = SharedRoomViewModel.extractRoomFilm(room);
      Tuple2<Boolean, Boolean> result = initializeOrUpdateSharedData(room, newPlayingFilm);

      boolean notifyVideoChanged = result.second;
      boolean notifySyncProgress = result.first;

      if (notifyVideoChanged) {
         long serverProgress = 0;
         if (room.room.playingFilmProgress > 0) {
            serverProgress = room.room.playingFilmProgress;
         }

         notifyPlayingFilmInitialized(newPlayingFilm, serverProgress);

         // The UI is built only once; a refresh of a built page only switches the player.
         if (!viewAndUiInit) {
            showPageContent();

            setupUiAndPopulate();
         }

         mPlayerHelper.playOrSwitchVideo(newPlayingFilm, serverProgress);

         // Marks the play record, so a later entry can start from memory in
         // retrieveArgsAndSetupUi.
         mSharedViewModel.markPlayRecordOnAppStart();

         loadInitialFilmLinesIfNecessary();
      } else {
         Log.e(getClass().getSimpleName(), "[onRoomSynchronizedDataLoaded] 非房主 playOrSwitchVideo ERROR, validAndChanged=false");
      }
   }

   /**
    * @param tuple3 first:room, second:progress, third:playlist
    */
   private void initialOrUpdatePageForClientWithSyncProgress(boolean viewAndUiInit, @NonNull Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>> tuple3) {
      // Client entry with server progress; the caller has already checked that the progress record
      // is not empty.
      RoomWrapperEntity room = tuple3.first;
      RoomSyncProgressEntity progressEntity = tuple3.second;
      List<FilmWrapperEntity> playlist = tuple3.third;

      boolean notifyVideoChanged = false;
      boolean notifySyncProgress = false;
      long serverProgress = 0;

      BaseFilmEntity newPlayingFilm;

      // When the progress record refers to another film than the room does, that film is looked up
      // by id in the playlist; when both agree, the room's film is used at the server progress.
      if (progressEntity.isEmpty() || !progressEntity.playingFilmId.equals(room.playingFilmId())) {
         String filmId;
         if (!progressEntity.isEmpty()) {
            filmId = progressEntity.playingFilmId;
         } else {
            filmId = room.playingFilmId();
         }

         // look up the synced film in the playlist
         FilmWrapperEntity filmMatched = null;
         if (playlist != null) {
            for (FilmWrapperEntity filmWrapperEntity : playlist) {
               if (filmId.equals(filmWrapperEntity.film.id())) {
                  filmMatched = filmWrapperEntity;
                  break;
               }
            }
         }

         // A playlist match with a playable film is used, and its start comes from playProgressMs
         // in whole seconds. Example: 95,500 ms gives 95 s.
         if (filmMatched != null && filmMatched.hasPlayingFilm()) {
            newPlayingFilm = filmMatched.film;

            Tuple2<Boolean, Boolean> result = initializeOrUpdateSharedData(room, newPlayingFilm, progressEntity);

            notifySyncProgress = result.first;
            notifyVideoChanged = result.second;

            if (notifyVideoChanged) {
               serverProgress = filmMatched.playProgressMs / 1000;
            }
         } else {
            Log.e("RoomDetailActivity", "[observeSyncRoomFromServerWithPlayList]playingFilm找不到");

            // Without a match the room's film is used at room.playingFilmProgress, with
            // non-positive values meaning the start.
            newPlayingFilm = SharedRoomViewModel.extractRoomFilm(room);
            Tuple2<Boolean, Boolean> result = initializeOrUpdateSharedData(room, newPlayingFilm);
            notifyVideoChanged = result.second;

            if (notifyVideoChanged) {
               if (room.room.playingFilmProgress > 0) {
                  serverProgress = room.room.playingFilmProgress;
               }
            }
         }
      } else {
         newPlayingFilm = SharedRoomViewModel.extractRoomFilm(room);
         Tuple2<Boolean, Boolean> result = initializeOrUpdateSharedData(room, newPlayingFilm, progressEntity);

         notifySyncProgress = result.first;
         notifyVideoChanged = result.second;

         if (notifyVideoChanged) {
            serverProgress = progressEntity.getProgressSecond();
         }
      }

      // Only a changed or new film updates the playlist, the title, the UI and the player.
      if (notifyVideoChanged) {
         // 更新playlist
         if (playlist != null && mSharedViewModel != null) {
            // A server playlist is stored as it is; without one, loadPlayList fetches and merges a
            // playlist instead.
            mSharedViewModel.updateLocalRoomPlaylist(playlist);
         } else {
            // merge two playlist
            loadPlayList();
         }

         notifyPlayingFilmInitialized(newPlayingFilm, serverProgress);

         if (!viewAndUiInit) {
            showPageContent();

            setupUiAndPopulate();
         }

         mPlayerHelper.playOrSwitchVideo(newPlayingFilm, serverProgress);

         mSharedViewModel.markPlayRecordOnAppStart();

         loadInitialFilmLinesIfNecessary();
      }
   }

   /**
    * Reloads the user's room and closes the page with a hint when it is no longer valid or is not
    * the room this page shows; failed loads are ignored.
    */
   private void checkUserRoomValid() {
      SharedRoomProvider.createSharedRoomHelper(this).loadUserRoom(false, true, new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
         @Override
         public void onChanged(Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> holder) {
            if(!RoomDetailActivityV2.this.isUiActive()){
               return;
            }

            if(holder.second){
               if(!SharedRoomViewModel.isValidAndMaybeInRoom(holder.forth)){
                  // room is no longer valid, close the page
                  closePageForRoomInvalid(true);
               } else {
                  // arg room和房间内不匹配, 关闭页面
                  RoomWrapperEntity targetRoom = getActivitySharedData().getGlobalSharedRoomEntitySafe();
                  if(targetRoom == null){
                     closePageForRoomInvalid(true);
                  } else {
                     if(!holder.forth.room.id().equals(targetRoom.id())){
                        closePageForRoomInvalid(true);
                     }
                  }
               }
            }
         }
      });
   }

   /**
    * Admin entry: without server progress the room's film starts at 0. With progress for the
    * room's film, the server position is used; for another film, a playlist match starts at its
    * saved position, and otherwise the room's film starts at room.playingFilmProgress. The same
    * steps as the client path then update playlist, UI and player.
    */
   private void initializeOrUpdatePageForAdmin(boolean viewAndUiInit, @NonNull Tuple3<RoomWrapperEntity, RoomSyncProgressEntity, List<FilmWrapperEntity>> tuple3) {
      BaseFilmEntity newPlayingFilm;
      RoomWrapperEntity room = tuple3.first;
      RoomSyncProgressEntity progressEntity = tuple3.second;
      List<FilmWrapperEntity> playlist = tuple3.third;

      boolean notifyVideoChanged = false;
      boolean notifySyncProgress = false;
      long serverProgress = 0;

      if (progressEntity == null || progressEntity.isEmpty()) {
         newPlayingFilm = SharedRoomViewModel.extractRoomFilm(room);

         // A null record makes initializeOrUpdateSharedData use progress 0.
         Tuple2<Boolean, Boolean> result = initializeOrUpdateSharedData(room, newPlayingFilm, null); // serverProgress一定为0

         notifySyncProgress = result.first;
         notifyVideoChanged = result.second;
      } else {
         notifyVideoChanged = false;

         if (!progressEntity.isEmpty() && progressEntity.playingFilmId.equals(room.playingFilmId())) {
            newPlayingFilm = SharedRoomViewModel.extractRoomFilm(room);

            Tuple2<Boolean, Boolean> result = initializeOrUpdateSharedData(room, newPlayingFilm, progressEntity);

            notifySyncProgress = result.first;
            notifyVideoChanged = result.second;

            if (notifyVideoChanged) {
               serverProgress = progressEntity.getProgressSecond();
            }
         } else {
            String filmId;
            if (!progressEntity.isEmpty()) {
               filmId = progressEntity.playingFilmId;
            } else {
               filmId = room.playingFilmId();
            }

            // look up the synced film in the playlist
            FilmWrapperEntity filmMatched = null;
            if (playlist != null) {
               for (FilmWrapperEntity filmWrapperEntity : playlist) {
                  if (filmId.equals(filmWrapperEntity.film.id())) {
                     filmMatched = filmWrapperEntity;
                     break;
                  }
               }
            }

            if (filmMatched != null && filmMatched.hasPlayingFilm()) {
               newPlayingFilm = filmMatched.film;

               Tuple2<Boolean, Boolean> result = initializeOrUpdateSharedData(room, newPlayingFilm, progressEntity);

               notifySyncProgress = result.first;
               notifyVideoChanged = result.second;

               if (notifyVideoChanged) {
                  // Saved playlist progress is in ms and is divided to whole seconds.
                  serverProgress = filmMatched.playProgressMs / 1000;
               }
            } else {
               newPlayingFilm = SharedRoomViewModel.extractRoomFilm(room);

               Tuple2<Boolean, Boolean> result = initializeOrUpdateSharedData(room, newPlayingFilm);
               notifyVideoChanged = result.second;

               if (notifyVideoChanged) {
                  if (room.room.playingFilmProgress > 0) {
                     serverProgress = room.room.playingFilmProgress;
                  }
               }
            }
         }
      }

      if (notifyVideoChanged) {

         // Logs the film and start position chosen for the admin.
         LogUtils.e("RoomDetailActivity", "valid=" + notifyVideoChanged + " [initializeOrUpdatePageForAdmin] updateAndNotifyGlobalFilmChanged playingFilm=" + newPlayingFilm + " progress=" + serverProgress);

         // 更新playlist
         if (playlist != null && mSharedViewModel != null) {
            mSharedViewModel.updateLocalRoomPlaylist(playlist);
         } else {
            // merge two playlist
            loadPlayList();
         }

         notifyPlayingFilmInitialized(newPlayingFilm, serverProgress);

         if (!viewAndUiInit) {
            showPageContent();

            setupUiAndPopulate();
         }

         mPlayerHelper.playOrSwitchVideo(newPlayingFilm, serverProgress);

         mSharedViewModel.markPlayRecordOnAppStart();

         loadInitialFilmLinesIfNecessary();
      }
   }

   /**
    * Opens the share dialog for a valid room only; the dialog is tagged with the activity's class
    * name.
    */
   private void showSharePopup() {
      RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
      if (!SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
         return;
      }

      FilmRoomShareDialog dialog = FilmRoomShareDialog.newInstance(room);
      dialog.show(getSupportFragmentManager(), getLocalClassName());
   }

   /**
    * Preloads and later opens notes under the subject type "room" keyed by mRoomId; both do
    * nothing while the id is null.
    */
   private void preloadNotes() {
      if(mRoomId != null){
         NotesEditorDialog.preloadSubjectNotesIfNecessary("room", mRoomId);
      }
   }

   private void showNotesEditorDialog() {
      if(mRoomId != null){
         NotesEditorDialog notesEditorDialog = NotesEditorDialog.newInstance("room", mRoomId);
         notesEditorDialog.show(getSupportFragmentManager(), "NotesEditorDialog");
      }
   }

   /**
    * Registration after resume runs on each resume, and the flag inside registerKeyboardListener
    * makes the repeats no-ops.
    */
   @Override
   protected void onPostResume() {
      super.onPostResume();
      registerKeyboardListener();
   }

   /**
    * Undoes registration in the same mode that registerKeyboardListener used.
    */
   private void unregisterKeyboardListener() {
      if(mUseActivityKeyboardDetector){
         ActivityKeyboardDetector.getInstance().unregisterActivityKeyboardDetectors(this);
      } else {
         if(mKeyboardDisposable != null){
            mKeyboardDisposable.dispose();
            mKeyboardDisposable = null;
         }
      }
   }

   /**
    * Subscribes to keyboard changes once. In portrait it caches a plausible keyboard height and
    * animates the title and player for open and close; in landscape it only caches the height.
    */
   private void registerKeyboardListener() {
      if(mRegisterKeyboardFinished){
         return;
      }

      Consumer<KeyboardNotifier> consumer = new Consumer<KeyboardNotifier>() {
         @Override
         public void accept(KeyboardNotifier tuples) throws Throwable {
            // Events are ignored while the UI is inactive, or while the locker keeps the layout
            // fixed with the keyboard closed.
            if (!isUiActive(true)) {
               return;
            }

            if((mKeyboardTransformLocker != null && mKeyboardTransformLocker.isKeyboardCloseAndViewLocked())){
               return;
            }

            if(!tuples.isLandscapeMode){
               if(!mDefaultOpenKeyboard){
                  boolean isKeyboardOpen = tuples.isKeyboardOpen;
               }

               // cache keyboard height
               if(tuples.keyboardDetector.getRealKeyboardHeightPortrait() > 0){
                  // A height is cached only when it is positive and passes the detector's portrait
                  // plausibility check.
                  if(KeyboardDetector.checkKeyboardHeightPortrait(RoomDetailActivityV2.this, tuples.keyboardDetector.getRealKeyboardHeightPortrait())){
                     KeyboardCacheInstance.getInstance().saveKeyboardHeight(false, tuples.keyboardDetector.getRealKeyboardHeightPortrait());
                  }
               }

               // Keyboard open collapses the title and shrinks the player, and close restores
               // both, with the mode picked by mAnimateParent.
               if (tuples.isKeyboardOpen) {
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
               // cache keyboard height
               if(tuples.keyboardDetector.getRealKeyboardHeightLandscape() > 0){
                  // Landscape heights are cached separately with the landscape check.
                  if(KeyboardDetector.checkKeyboardHeightLandscape(RoomDetailActivityV2.this, tuples.keyboardDetector.getRealKeyboardHeightLandscape())){
                     KeyboardCacheInstance.getInstance().saveKeyboardHeight(true, tuples.keyboardDetector.getRealKeyboardHeightLandscape());
                  }
               }
            }
         }
      };

      if(mUseActivityKeyboardDetector){
         ActivityKeyboardDetector.getInstance().registerActivityKeyboardDetector(this, consumer);
      } else {
         // An existing own subscription means registration already happened.
         if(mKeyboardDisposable != null){
            return;
         }

         // Reads both cached heights before the detector starts; the return values are not used
         // here.
         KeyboardCacheInstance.getInstance().getKeyboardHeight(true);
         KeyboardCacheInstance.getInstance().getKeyboardHeight(false);

         // The detector is bound to the Activity found from this context.
         KeyboardDetector keyboardDetector = new KeyboardDetector(ViewsKt.scanForActivity(getContext()));
         mKeyboardDisposable = keyboardDetector.observe().subscribe(consumer);
      }

      // Set in both modes, so later onPostResume calls return early.
      mRegisterKeyboardFinished = true;
   }

   /**
    * first level child of parent
    */
   private void animatePlayerChild(final View parentParent, final View parent, final View view, boolean enter) {
      // Animates the player view itself. The size at the first call becomes the size to restore,
      // and its ratio keeps the width matched to the animated height.
      if (mOriginalHeight <= 0 || mOriginalWidth <= 0) {
         mOriginalHeight = view.getHeight();
         mOriginalWidth = view.getWidth();
         mRatio = mOriginalHeight > 0 ? mOriginalWidth * 1.0f / mOriginalHeight : -1;
      }

      // No usable size yet (for example before layout), so nothing is animated.
      if (mOriginalHeight <= 0 || mOriginalWidth <= 0 || mRatio <= 0) {
         return;
      }

      int finalHeightTemp = -1;
      int finalWidthTemp = -1;
      int currentHeight1 = view.getHeight();
      int currentWidth1 = view.getWidth();
      if (enter) {
         // Shrinking removes 48 dp of height and scales the width by the ratio. Example: 1080x607
         // with 48 dp = 144 px gives height 463 and width 823.
         finalHeightTemp = mOriginalHeight - ConvertUtils.dp2px(48);
         finalWidthTemp = (int) (finalHeightTemp * mRatio);
      } else {
         finalHeightTemp = mOriginalHeight;
         finalWidthTemp = mOriginalWidth;
      }

      // Nothing is animated when the current height or width already equals the target.
      if ((currentHeight1 == finalHeightTemp) || (currentWidth1 == finalWidthTemp)) {
         return;
      }

      // Animates height over 300 ms after a 50 ms delay; the width is recomputed from the ratio on
      // each frame.
      ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight1, finalHeightTemp);
      valueAnimator.setDuration(300);
      valueAnimator.setStartDelay(50);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            layoutParams.width = (int) (layoutParams.height * mRatio);
            view.setLayoutParams(layoutParams);

            if (animation.getAnimatedFraction() >= 1) {
               valueAnimator.removeAllUpdateListeners();
            }
         }
      });

      valueAnimator.start();

   }

   /**
    * two level child of parent
    */
   private void animatePlayer(final View parentParent, final View parent, final View view, boolean enter) {
      // Any running player animation is cancelled first, so an open and a close in quick
      // succession do not fight over the layout.
      Object oldValueAnimator = view.getTag(mAnimTagPlayer);
      if (oldValueAnimator instanceof ValueAnimator) {
         ((ValueAnimator) oldValueAnimator).cancel();
         view.setTag(mAnimTagPlayer, null);
      }

      // Size and ratio are taken from the player's parent container, which is the view resized
      // here.
      if (mOriginalHeight <= 0 || mOriginalWidth <= 0) {
         mOriginalHeight = parent.getHeight();
         mOriginalWidth = parent.getWidth();
         mRatio = mOriginalHeight > 0 ? mOriginalWidth * 1.0f / mOriginalHeight : -1;
      }

      if (mOriginalHeight <= 0 || mOriginalWidth <= 0 || mRatio <= 0) {
         return;
      }

      int finalHeightTemp = -1;
      int finalWidthTemp = -1;
      // The current size is read from the parent so the animation starts where the last one
      // stopped.
      int currentHeight1 = parent.getHeight();
      int currentWidth1 = parent.getWidth();
      if (enter) {
         finalHeightTemp = mOriginalHeight - ConvertUtils.dp2px(48);
         finalWidthTemp = (int) (finalHeightTemp * mRatio);
      } else {
         finalHeightTemp = mOriginalHeight;
         finalWidthTemp = mOriginalWidth;
      }

      if ((currentHeight1 == finalHeightTemp) || (currentWidth1 == finalWidthTemp)) {
         return;
      }

      // Height goes from the current to the target over 300 ms after a 50 ms delay, with the width
      // following the ratio.
      ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight1, finalHeightTemp);
      valueAnimator.setDuration(300);
      valueAnimator.setStartDelay(50);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            layoutParams.width = (int) (layoutParams.height * mRatio);

            // When the player lags its parent by more than 15 px it is asked to lay out again, so
            // it follows the resize during the animation.
            if (Math.abs(view.getHeight() - parent.getHeight()) > 15) {
               view.requestLayout();
            }

            parent.setLayoutParams(layoutParams);
            // The final frame forces one more player layout and clears the tag, but only if the
            // tag still holds this animator and not a newer one.
            if (animation.getAnimatedFraction() >= 1) {
               view.requestLayout();

               valueAnimator.removeAllUpdateListeners();
               Object oldValueAnimator = view.getTag(mAnimTagPlayer);
               if (oldValueAnimator != null && oldValueAnimator == valueAnimator) {
                  view.setTag(mAnimTagPlayer, null);
               }
            }
         }
      });

      valueAnimator.start();

      // The running animator is stored on the player so the next call can cancel it.
      view.setTag(mAnimTagPlayer, valueAnimator);
   }

   /**
    * Collapses the inner title bar from action bar height to 0 when the keyboard opens and grows
    * it back when it closes, cancelling a running title animation first.
    */
   private void animateTitleChild(final View parent, final View view, boolean enter) {
      Object oldValueAnimator = view.getTag(mAnimTagTitle);
      if (oldValueAnimator instanceof ValueAnimator) {
         ((ValueAnimator) oldValueAnimator).cancel();
         view.setTag(mAnimTagTitle, null);
      }

      parent.getHeight();
      int currentHeight = view.getHeight();
      int extraHeight = getResources().getDimensionPixelSize(R.dimen.actionBarSize);
      DisplayUtils.getStatusBarHeight();
      // Nothing is animated when the title bar already has the target height.
      int targetHeight = enter ? 0 : extraHeight;

      if (targetHeight == currentHeight) {
         return;
      }

      // The animator always runs from 0 to the action bar height; shrinking subtracts the value.
      // Example: with a 168 px action bar, value 42 gives height 126 when shrinking and 42 when
      // growing.
      ValueAnimator valueAnimator = ValueAnimator.ofInt(0, extraHeight);
      valueAnimator.setDuration(200);
      valueAnimator.setStartDelay(50);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            if (enter) {
               layoutParams.height = extraHeight - (int) animation.getAnimatedValue();
            } else {
               layoutParams.height = (int) animation.getAnimatedValue();
            }

            view.setLayoutParams(layoutParams);

            // On the last frame the tag is cleared only when it still refers to this animator.
            if (animation.getAnimatedFraction() >= 1) {
               valueAnimator.removeAllUpdateListeners();
               Object oldValueAnimator = view.getTag(mAnimTagTitle);
               if (oldValueAnimator != null && oldValueAnimator == valueAnimator) {
                  view.setTag(mAnimTagTitle, null);
               }
            }
         }
      });

      valueAnimator.start();

      view.setTag(mAnimTagTitle, valueAnimator);
   }

   /**
    * Animates the outer title container between status bar height alone and status bar plus action
    * bar height; unlike the child version it does not cancel a running animation.
    */
   private void animateTitleParent(final View parent, final View view, boolean enter) {
      int currentHeight = parent.getHeight();
      view.getHeight();
      int extraHeight = getResources().getDimensionPixelSize(R.dimen.actionBarSize);
      int statusBarHeight = DisplayUtils.getStatusBarHeight();
      // Example: a 72 px status bar and a 168 px action bar give target 72 when opening and 240
      // when closing.
      int targetHeight = enter ? statusBarHeight : statusBarHeight + extraHeight;

      if (targetHeight == currentHeight) {
         return;
      }

      final int finalHeight = statusBarHeight + extraHeight;

      // Runs 0 to the action bar height in 200 ms after a 50 ms delay; opening subtracts the value
      // from the full height and closing adds it to the status bar height.
      ValueAnimator valueAnimator = ValueAnimator.ofInt(0, extraHeight);
      valueAnimator.setDuration(200);
      valueAnimator.setStartDelay(50);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();

            if (enter) {
               layoutParams.height = finalHeight - (int) animation.getAnimatedValue();
            } else {
               layoutParams.height = statusBarHeight + (int) animation.getAnimatedValue();
            }

            parent.setLayoutParams(layoutParams);

            if (animation.getAnimatedFraction() >= 1) {
               valueAnimator.removeAllUpdateListeners();
            }
         }
      });

      valueAnimator.start();
   }

   /**
    * Builds the page once content is available: action buttons, the command handler, the four-tab
    * pager, the player helper and its start callback, observers for room validity and room
    * commands, and the room timer, optionally ending with the invite dialog.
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
            // Taps that come too fast after the previous one are ignored.
            if(AntiShakeHelper.newInstance().checkIfTooFast()){
               return ;
            }

            showNotesEditorDialog();
         }
      });

      binding.llLastEpisode.setVisibility(View.GONE);
      binding.llPlayNext.setVisibility(View.GONE);

      // Room commands can drive the player from here on, so mPlayerHelper must be created before a
      // command needs it; commands arriving first are skipped by its null checks.
      setupRoomCommandHandler();

      ChildrenFragmentAdapter adapter = new ChildrenFragmentAdapter(this);
      // Adapter state saving is off, like saveFragmentState below, so tabs are rebuilt rather than
      // restored.
      adapter.setCanSaveState(false);
      // Swipes are disabled, so tabs change only through tab taps or code.
      binding.vp2RoomDetail.setUserInputEnabled(false);
      binding.vp2RoomDetail.setAdapter(adapter);
      binding.vp2RoomDetail.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
         @Override
         public void onPageSelected(int position) {
            super.onPageSelected(position);

            // Leaving the chat tab hides the keyboard, and the related chat group's visibility is
            // recalculated on each page change.
            if (position != 0 && isUiActive()) {
               hideKeyboard();
            }

            onTabChanged(position);
         }
      });
      // A limit of 3 keeps all four tabs alive next to any selected page.
      binding.vp2RoomDetail.setOffscreenPageLimit(3);

      adapter.attach(binding.tlVideoDetail, binding.vp2RoomDetail);
      // The page opens on the Lines tab without animation.
      binding.vp2RoomDetail.setCurrentItem(1, false);

      // The player helper gets the shared data, so it sees the same playing film as the tabs.
      mPlayerHelper = new PlayerHelperExt(RoomDetailActivityV2.this, binding.videoViewPlayer, getActivitySharedData());
      mPlayerHelper.setup(false, true);

      // Playback started by the user is passed on to registered lines fragments.
      binding.videoViewPlayer.setVideoViewCallback(new VideoView.VideoViewCallback() {
         @Override
         public void onPlayStart(boolean byUser) {
            notifyItemStartPlay(byUser);
         }
      });

      if(USER_NEW_TITLE){
         mPlayerHelper.setSmallShareVisibility(false);
      } else {
         mPlayerHelper.setSmallShareVisibility(true);
      }

      SharedRoomViewModel sharedRoomViewModel = getActivitySharedData().getGlobalSharedRoomViewModel();

      // Watches the user's room: an invalid room closes the page with a hint, an exit by the user
      // closes it right away, and a valid room updates the player controls for the current admin
      // role.
      sharedRoomViewModel.observeUserRoom(this, new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
         @Override
         public void onChanged(Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> holder) {
            if(!RoomDetailActivityV2.this.isUiActive(true)){
               return;
            }

            if(holder.second){
               if(!SharedRoomViewModel.isValidAndMaybeInRoom(holder.forth)){
                  if(!holder.forth.exitByUser){
                     // 房间无效
                     closePageForRoomInvalid(true);
                  } else {
                     // The exit flag is reset after use, so the same room object does not cause a
                     // second close.
                     holder.forth.exitByUser = false;
                     closePageForExitRoom();
                  }
               } else {
                  if(mPlayerHelper != null){
                     boolean roomMaybeInRoomAndAsAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(getActivitySharedData().getGlobalSharedRoomEntitySafe());
                     mPlayerHelper.updateControllerUi(roomMaybeInRoomAndAsAdmin);
                  }
               }
            }
         }
      });

      // Room commands from the shared model close the page: room invalid closes with a hint or at
      // once depending on how it was posted, and exit room closes at once.
      sharedRoomViewModel.observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
         @Override
         public void onChanged(SharedRoomViewModel.SharedRoomCommandAction commandAction) {
            if(!RoomDetailActivityV2.this.isUiActive(true)){
               return;
            }

            if(commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CURRENT_ROOM_INVALID){
               boolean invokeByPostAction = ((SharedRoomViewModel.SharedRoomCommandAction.ActionArgsRoomInvalid)commandAction.actionArgs).invokeByPostAction;
               if(invokeByPostAction){
                  closePageForRoomInvalid(true);
               } else {
                  closePageForRoomInvalid(false);
               }
            } else if (commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_EXIT_ROOM){
               closePageForExitRoom();
            }
         }
      });

      startRoomTimer();

      if(mShowInviteUser){
         showSharePopup();
      }
   }

   /**
    * The callback is removed before stopping, so a stop cannot call back into this page.
    */
   private void stopRoomTimer() {
      if(mVideoRoomTimer != null){
         mVideoRoomTimer.setVideoRoomTimerCallback(null);
         mVideoRoomTimer.stop();

         mVideoRoomTimer = null;
      }
   }

   /**
    * The timer asks for a fragment manager to show its dialogs. A timeout popup closes the page, a
    * confirm click only stops the timer, and the chat-group countdown loads the group for the
    * playing film; both boolean callbacks return false.
    */
   private void startRoomTimer() {
      mVideoRoomTimer = new VideoRoomTimer();
      mVideoRoomTimer.setVideoRoomTimerCallback(new VideoRoomTimer.VideoRoomTimerCallback() {
         @Override
         public FragmentManager getFragmentManager() {
            return RoomDetailActivityV2.this.getSupportFragmentManager();
         }

         @Override
         public void onTimeoutConfirmClick() {
            if (mVideoRoomTimer != null) {
               mVideoRoomTimer.stop();
            }
         }

         @Override
         public void onPopupTimeout() {
            if (mVideoRoomTimer != null) {
               mVideoRoomTimer.stop();
            }
            closePageForTimeout();
         }

         @Override
         public boolean onChatGroupCountdownTimeout() {
            FilmChatGroupHelper filmChatGroupHelper = getFilmChatGroupHelper();
            PlayingFilmInterface playingFilm = getCurrentPlayingSerialsItem();
            if (playingFilm != null && playingFilm.id() != null) {
               filmChatGroupHelper.loadFilmRelatedChatGroup(playingFilm.id());
            }

            return false;
         }

         @Override
         public boolean onTimeout() {
            return false;
         }
      });
      mVideoRoomTimer.start();
   }

   /**
    * Heartbeat form: the throttle below applies.
    */
   private void syncPlayStatusToServer(String srtVideoId, String newPlayFilmIdOnNotify, long progress, boolean playingEnd) {
      syncPlayStatusToServer(srtVideoId, newPlayFilmIdOnNotify, progress,true, playingEnd);
   }

   /**
    * Reports the playing film and position to the server. progress is in seconds and is sent as
    * ms, or as the film's duration when playback has ended and a positive duration is known.
    * Example: 95 s is sent as 95,000.
    */
   private void syncPlayStatusToServer(String srtVideoId, String newPlayFilmIdOnNotify, long progress, boolean beat, boolean playingEnd) {
      // Latest values are recorded before any throttle or check, so the delayed re-sync still
      // sends the newest position even when this call sends nothing.
      mLatestSyncData.first = newPlayFilmIdOnNotify == null ?  getActivitySharedData().findFilmId(srtVideoId) : newPlayFilmIdOnNotify;

      FilmWrapperEntity newPlayingFilm = getActivitySharedData().findFilm(srtVideoId);

      long serverProgress;
      if(playingEnd && newPlayingFilm != null && newPlayingFilm.video() != null && newPlayingFilm.video().duration > 0){
         serverProgress = newPlayingFilm.video().duration;
      } else {
         serverProgress = progress * 1000L;
      }
      mLatestSyncData.second = serverProgress;

      // Heartbeats are skipped within 8 s of the last success, 6 s of the last finished request,
      // or 10 s of the last request sent. Example: a request at 0 s with no answer blocks
      // heartbeats until 10 s. Pause and seek calls pass beat=false and skip this throttle.
      if(beat){
         if(System.currentTimeMillis() - mLastSyncProgressSuccessAt < (5 + 3) * 1000){
            return;
         }

         // queue still running
         if(System.currentTimeMillis() - mLastSyncProgressFinishAt < (5 + 1) * 1000){
            return;
         }

         // sending message running
         if(System.currentTimeMillis() - mLastSyncProgressRequestAt < (5 + 5) * 1000){
            return;
         }
      }

      RoomDetailSharedDataInterface sd = getActivitySharedData();
      RoomWrapperEntity room = sd.getGlobalSharedRoomEntitySafe();
      if(!SharedRoomViewModel.isValidAndMaybeInRoom(room)){
         Log.e("RoomDetailActivity", String.format("[syncPlayStatusToServer] room is NULL"));
         return;
      }

      // Non-admins report only while mClientSyncPlayStatusToServer is true.
      boolean roomMaybeInRoomAndAsAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room);

      // 观众端不同步进度给服务器
      if(!mClientSyncPlayStatusToServer && !roomMaybeInRoomAndAsAdmin){
         Log.e("RoomDetailActivity", String.format("[syncPlayStatusToServer] isAdmin"));
         return;
      }

      // The film id falls back from the given id, to a lookup by video id, to the film held in
      // shared data; if none is found, nothing is sent.
      if(newPlayFilmIdOnNotify == null){
         newPlayFilmIdOnNotify = sd.findFilmId(srtVideoId);
      }

      if(newPlayFilmIdOnNotify == null){
         newPlayFilmIdOnNotify = sd.getSharedRoomPlayingFilmId();
      }

      if(newPlayFilmIdOnNotify == null){
         Log.e("RoomDetailActivity", String.format("[syncPlayStatusToServer] filmId is NULL"));
         return;
      }

      String roomId = room.room.getRoomId();

      // A zero position is logged with a call stack.
      if(progress == 0){
         String trace = StacktraceUtils.printCallStack();
         Log.e("RoomDetailActivity", String.format("[syncPlayStatusToServer] progress=0 %s", trace));
      }

      // The response observer is registered once and then serves all later requests.
      if(mSyncRoomFilmToServerObserver == null){
         mSyncRoomFilmToServerObserver = new SyncRoomFilmToServerObserver();
         RoomDetailViewModel vm = ((RoomDetailViewModel)viewModel);
         vm.observeSyncRoomFilmToServerCommon(this, mSyncRoomFilmToServerObserver);
      }

      // The pending delayed re-sync is dropped, so only one re-sync chain runs.
      mSyncHandler.removeCallbacksAndMessages(null);
      viewModel.syncRoomFilmToServerCommon(roomId, newPlayFilmIdOnNotify, serverProgress);

      // Marks the send time for the 10 s request throttle.
      mLastSyncProgressRequestAt = System.currentTimeMillis();
   }

   /**
    * Sends a given film id and position in ms directly, with the same room and role checks but no
    * throttle; it is the send step of the delayed re-sync.
    */
   private void syncPlayStatusToServerTimed(String newPlayFilmIdOnNotify, long timeMills) {
      RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
      if(!SharedRoomViewModel.isValidAndMaybeInRoom(room)){
         Log.e("RoomDetailActivity", String.format("[syncPlayStatusToServerTimed] room is NULL"));
         return;
      }

      boolean roomMaybeInRoomAndAsAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room);

      // 观众端不同步进度给服务器
      if(!mClientSyncPlayStatusToServer && !roomMaybeInRoomAndAsAdmin){
         Log.e("RoomDetailActivity", String.format("[syncPlayStatusToServerTimed] isAdmin"));
         return;
      }

      if(newPlayFilmIdOnNotify == null){
         Log.e("RoomDetailActivity", String.format("[syncPlayStatusToServerTimed] filmId is NULL"));
         return;
      }

      String roomId = room.room.getRoomId();

      if(timeMills == 0){
         String trace = StacktraceUtils.printCallStack();
         Log.e("RoomDetailActivity", String.format("[syncPlayStatusToServerTimed] progress=0 %s", trace));
      }

      viewModel.syncRoomFilmToServerCommon(roomId, newPlayFilmIdOnNotify, timeMills);

      mLastSyncProgressRequestAt = System.currentTimeMillis();
   }

   /**
    * Zeroing all three timestamps lets the next heartbeat send at once, which is used after a film
    * change.
    */
   private void resetPlayStatusToServer() {
      mLastSyncProgressSuccessAt = 0L;
      mLastSyncProgressFinishAt = 0L;
      mLastSyncProgressRequestAt = 0L;
   }

   /**
    * Drops a pending delayed re-sync and, when this member is allowed to report, cancels the
    * request in flight in the view model.
    */
   private void cancelSyncRoomFilmToServer() {
      mSyncHandler.removeCallbacksAndMessages(null);

      RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
      if(!SharedRoomViewModel.isValidAndMaybeInRoom(room)){
         Log.e("RoomDetailActivity", String.format("[cancelSyncRoomFilmToServer] room is NULL"));
         return;
      }

      boolean roomMaybeInRoomAndAsAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(room);

      // 观众端不同步进度给服务器
      if(!mClientSyncPlayStatusToServer && !roomMaybeInRoomAndAsAdmin){
         Log.e("RoomDetailActivity", String.format("[cancelSyncRoomFilmToServer] NOT isAdmin"));
         return;
      }

      viewModel.cancelSyncRoomFilmToServerRequest();
   }

   /**
    * Schedules a re-send of the latest film and position 15 s after a response, while the UI is
    * active; the re-send's own response schedules the next one, so reports repeat about every 15
    * s.
    */
   private void postNextSyncDelayed(Tuple2<String, String> data, RoomFilmSyncResultEntity debounced) {
      if(!isUiActive(false)){
         return;
      }

      mSyncHandler.postDelayed(new Runnable() {
         @Override
         public void run() {
            if(!isUiActive(false)){
               return;
            }

            String currentFilmId = mLatestSyncData.first;
            // A stored result for another film than the latest is dropped before the re-send.
            RoomFilmSyncResultEntity request = ((RoomDetailViewModel) viewModel).getSyncRoomFilmToServerRequestResult();
            if(request != null){
               if(!request.filmId.equals(currentFilmId)){
                  ((RoomDetailViewModel) viewModel).cancelSyncRoomResult();
               }
            }

            if(currentFilmId == null){
               Log.e("RoomDetailActivity", String.format("[syncPlayStatusToServerTimed] but currentFilm is NULL"));
               return;
            }

            syncPlayStatusToServerTimed(currentFilmId, mLatestSyncData.second);
         }
      }, 15000);
   }

   void setupRoomCommandHandler(){
      new RoomCommandHandlerImpl(mSharedViewModel, viewModel, this).setup();
   }

   /**
    * Turns commands from the room models into player actions: replay, kick-out, pause, new films,
    * playlist end, loaded lines, heartbeats, admin changes, film switches, playlist size and
    * comment count. Each handler returns early when the UI is inactive.
    */
   class RoomCommandHandlerImpl extends BaseRoomPageFragment.RoomCommandHandler {

      public RoomCommandHandlerImpl(SharedRoomViewModel sharedRoomViewModel, RoomDetailViewModel mineViewModel, LifecycleOwner lifecycleOwner) {
         super(sharedRoomViewModel, mineViewModel, lifecycleOwner);
      }

      @Override
      protected void onReceiveCommand(RoomDetailViewModel.FilmRoomDetailAction action) {
         if(!RoomDetailActivityV2.this.isUiActive(true)){
            return;
         }

         super.onReceiveCommand(action);

         // Replay restarts the given video and reloads its lines.
         if (RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_REPLAY_START == action.action) {
            if(mPlayerHelper != null){
               RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs tag = (RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs) action.actionArgs;
               mPlayerHelper.replay(tag.playingFilmVideoId);
               loadFilmLines(tag.playingFilmVideoId);
            }
         } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_REMOTE_SERVER_KICKOUT_USER_OR_ROOM_INVALID) {
            // A kick-out or invalid room from the server closes at once, without the hint.
            closePageForRoomInvalid(false);
         } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PAUSED) {
            // A pause reports the position at once, outside the heartbeat throttle, and not as the
            // end of the film.
            RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs args = (RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs)action.actionArgs;
            syncPlayStatusToServer(args.playingFilmVideoId, args.playingFilmId, args.progress,false,false);
         } else if (action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PLAYING_OR_RESUMED || action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PROGRESS_FINISH) {
            // no extra handling for these actions
         } else if(action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_NEW_FILM_ADDED_ADMIN_PLAY_NEW_FILM){
            if(mPlayerHelper != null){
               mPlayerHelper.notifyNewFilmsAdded();
            }
         } else if(action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_PLAY_LIST_END){
            if(mPlayerHelper != null){
               mPlayerHelper.notifyPlayEnd();
            }
         } else if(action.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_PLAY_LINE_LOADED_OR_UPDATED){
            // Lines pushed by the model go to the player only if they are for the playing video
            // and the player has none for it yet.
            if(mPlayerHelper != null){
               RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs actionArgs = (RoomDetailViewModel.FilmRoomDetailAction.BaseActionArgs) action.actionArgs;
               List<VideoSubtitleEntity> videoLines = ((RoomDetailViewModel) viewModel).getFilmLines(actionArgs.playingFilmVideoId);
               if(videoLines != null){
                  updatePlayerFilmLinesIfNecessary(actionArgs.playingFilmVideoId, videoLines);
               }
            }
         }

         // Action 30052 cancels the completion view's timer.
         if (30052 == action.action) {
            if(mPlayerHelper != null){
               mPlayerHelper.cancelCompleteViewTimer();
            }
         }
      }

      @Override
      protected void onSyncFromPlayer(@NotNull RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs data) {
         super.onSyncFromPlayer(data);
         if(!isUiActive(true)){
            return;
         }

         // End of film means progress has reached a positive duration. Example: progress 1380 and
         // duration 1380 report the end, and the duration is sent.
         boolean isPlayToEnd = data.duration > 0 && data.progress >= data.duration;
         syncPlayStatusToServer(data.playingFilmVideoId, data.playingFilmId, data.progress, isPlayToEnd);
      }

      @Override
      protected void onSyncFromFilmLines(@NotNull RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs data) {
         super.onSyncFromFilmLines(data);
         if(!isUiActive(true)){
            return;
         }

         // 时间同步
         if(mPlayerHelper != null){
            // Progress set from the lines tab moves the player to that video and position.
            mPlayerHelper.updatePlayingFilmProgress(data.playingFilmVideoId, data.progress);
         }
      }

      @Override
      protected void onReceiveAdminUpdateCommand(long oldRoomAdminImId) {
         super.onReceiveAdminUpdateCommand(oldRoomAdminImId);
         if(!isUiActive(true)){
            return;
         }

         // A new admin changes which player controls this member gets.
         if(mPlayerHelper != null){
            boolean roomMaybeInRoomAndAsAdmin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(getActivitySharedData().getGlobalSharedRoomEntitySafe());
            mPlayerHelper.updateControllerUi(roomMaybeInRoomAndAsAdmin);
         }
      }

      @Override
      protected void onUserPlayingFilmChangedOrSynchronized(@NotNull SimpleFilmInterface film, long progress) {
         super.onUserPlayingFilmChangedOrSynchronized(film, progress);
         if(!isUiActive(true)){
            return;
         }

         updatePageTitle();
         if(mPlayerHelper != null){
            // A switched or synchronized film is played at the given position, its lines are
            // loaded, and sync state from the old film is dropped so the first heartbeat for the
            // new film goes out at once.
            mPlayerHelper.playOrSwitchVideo(film, progress, false);
            loadFilmLines(film.videoId());

            // 新片,取消掉之前还没完成的同步记录
            cancelSyncRoomFilmToServer();
            resetPlayStatusToServer();
         }
      }

      @Override
      protected void onRoomPlaylistLoadedOrUpdated(@Nullable List<FilmWrapperEntity> list) {
         super.onRoomPlaylistLoadedOrUpdated(list);
         if(!isUiActive(true)){
            return;
         }

         // The playlist size is shown as a badge on the Lines tab; empty or null lists leave the
         // badge untouched.
         if(list != null && list.size() > 0){
            updatePlaylistTitle(list.size());
         } else {
            Log.e("RoomDetailActivity", String.format("[onRoomPlaylistLoadedOrUpdated] playlist is NULL or EMPTY"));
         }
      }

      @Override
      protected void onRoomPlayingFilmStaticsLoadedOrUpdated(@NotNull String s, @NotNull CommonStatisticsEntity commonStatisticsEntity) {
         super.onRoomPlayingFilmStaticsLoadedOrUpdated(s, commonStatisticsEntity);
         if(!isUiActive(true)){
            return;
         }

         // The comment count is shown as a badge on the Comment tab.
         if(commonStatisticsEntity != null){
            updateCommentTitle(commonStatisticsEntity.commentCount);
         }
      }
   }

   /**
    * Receives each sync response. On success it drops a stored result for an older film and
    * records the success time; success or not, it records the finish time and schedules the next
    * delayed re-sync.
    */
   class SyncRoomFilmToServerObserver implements Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, RoomFilmSyncResultEntity, BusinessErrorException>>{
      @Override
      public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, RoomFilmSyncResultEntity, BusinessErrorException> holder) {
         if(!RoomDetailActivityV2.this.isUiActive(true)){
            return;
         }

         if(holder.second){
            RoomFilmSyncResultEntity requestResult = ((RoomDetailViewModel) viewModel).getSyncRoomFilmToServerRequestResult();
            String film = mLatestSyncData.first;
            if(requestResult != null){
               if(!requestResult.filmId.equals(film)){
                  ((RoomDetailViewModel) viewModel).cancelSyncRoomResult();
               }
            }

            mLastSyncProgressSuccessAt = System.currentTimeMillis();
         }

         mLastSyncProgressFinishAt = System.currentTimeMillis();
         // Scheduling here keeps re-syncs going after failed responses as well.
         postNextSyncDelayed(holder.third.args, holder.forth);
      }
   }

   /**
    * Runs on the main looper, so the toast and finish happen on the UI thread.
    */
   class RoomInvalidHandler extends Handler {
      public RoomInvalidHandler() {
         super(Looper.getMainLooper());
      }

      @Override
      public void handleMessage(@NonNull Message msg) {
         switch (msg.what){
            case WHAT_SHOW_HINT:
               ToastUtil.showCenter(R.string.video_hint_action_error_room_absent);
               // Shows the hint first and finishes 300 ms later, so the toast is visible before
               // the page closes.
               sendEmptyMessageDelayed(WHAT_SHOW_EXIT, 300);

               return;

            case WHAT_SHOW_EXIT:
               finish();
               return;
         }
      }
   }

   class ImEndCallbackImpl implements FilmRoomChannel.ImEnd.ImEndCallback{
      /**
       * Room members are wrapped with their admin flag and handed to the player helper.
       */
      @Override
      public void onRoomMembersLoaded(List<BaseImUser> data) {
         if(!RoomDetailActivityV2.this.isUiActive(true)){
            return;
         }

         if(mPlayerHelper != null){
            List<FilmRoomChannel.ImUser> targetData = new ArrayList<>();
            Iterator<BaseImUser> iterator = data.iterator();
            while (iterator.hasNext()){
               BaseImUser user = iterator.next();
               ImUserImpl target = new ImUserImpl(user);
               targetData.add(target);
            }

            mPlayerHelper.updateRoomUsers(targetData);
         }
      }

      @Override
      public void onRoomMessagesReceived(List<FilmRoomChannel.ImMessage> data) {
         if(mPlayerHelper != null){
            mPlayerHelper.notifyMessageReceived(data);
         }
      }

      /**
       * A single message is wrapped in a one-element list for the same player call.
       */
      @Override
      public void onRoomMessagesReceived(FilmRoomChannel.ImMessage data) {
         if(mPlayerHelper != null){
            mPlayerHelper.notifyMessageReceived(Arrays.asList(data));
         }
      }

      @Override
      public void onMessageSent() {

      }
   }

   /**
    * The admin flag is computed once, at construction, from the room held then.
    */
   class ImUserImpl extends FilmRoomChannel.ImUserImpl {
      BaseImUser user;

      public ImUserImpl(BaseImUser user) {
         super(user, isInRoomAndAsAdmin(user.getBaseUserId()));
         this.user = user;
      }
   }

   /**
    * Player helper for this page: supplies the controller and completion callbacks and the
    * time-limit control, and holds back progress handling while a single line is playing.
    */
   class PlayerHelperExt extends PlayerHelper {

      @Override
      protected RoomDetailVideoControlView.ControllerCallback createControllerCallback(PlayerVodDetailControlView controlView) {
         return new ControllerCallback(controlView);
      }

      @Override
      protected PlayerCompleteView.CompleteViewCallback createCompleteViewCallback(PlayerVodDetailControlView controlView) {
         return new CompleteViewCallbackExt(controlView);
      }

      @Override
      protected IPlayerControlComponent createContextVipControl() {
         return RoomDetailActivityV2.this.getContextVipControl();
      }

      public PlayerHelperExt(Context context, VideoView videoView, RoomDetailSharedData sharedData) {
         super(context, videoView, sharedData);
      }

      /**
       * While a single line plays, progress handling in the base helper is suppressed.
       */
      @Override
      protected boolean interceptProgress() {
         if(RoomDetailActivityV2.this.mIsPlayingLine){
            return true;
         }
         return super.interceptProgress();
      }

      /**
       * A callback counts only while the control view is attached and its activity is neither
       * finishing nor destroyed; the same check runs again inside delayed runnables.
       */
      private boolean checkPlayerValid(PlayerVodDetailControlView controlView){
         if(controlView == null || !controlView.isAttachedToWindow()){
            return false;
         }

         Activity activity = ViewsKt.scanForActivity(controlView);
         if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return false;
         }

         return true;
      }

      class ControllerCallback implements RoomDetailVideoControlView.ControllerCallback{
         PlayerVodDetailControlView controlView;

         public ControllerCallback(PlayerVodDetailControlView controlView) {
            this.controlView = controlView;
         }

         @Override
         public void onShareClick() {
            if(!checkPlayerValid(ControllerCallback.this.controlView)){
               return;
            }

            // Fullscreen is toggled before the share dialog opens 200 ms later, after the check is
            // repeated.
            controlView.toggleFullScreen();

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
               @Override
               public void run() {
                  if(!checkPlayerValid(ControllerCallback.this.controlView)){
                     return;
                  }

                  showSharePopup();
               }
            }, 200);
         }

         @Override
         public void onTitleSmallShareClick() {
            if(!checkPlayerValid(ControllerCallback.this.controlView)){
               return;
            }

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
               @Override
               public void run() {
                  if(!checkPlayerValid(ControllerCallback.this.controlView)){
                     return;
                  }

                  // The small title share opens the dialog after 200 ms, and only in portrait.
                  if(RoomDetailActivityV2.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                     showSharePopup();
                  }
               }
            }, 200);
         }

         @Override
         public void onChatClick() {
            if(!checkPlayerValid(ControllerCallback.this.controlView)){
               return;
            }

            controlView.toggleFullScreen();

            // After toggling fullscreen, the pager moves to the chat tab 200 ms later unless it is
            // already there.
            if(binding.vp2RoomDetail.getCurrentItem() != 0){
               new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     if(!checkPlayerValid(ControllerCallback.this.controlView)){
                        return;
                     }

                     binding.vp2RoomDetail.setCurrentItem(0, false);
                  }
               }, 200);
            }
         }

         @Override
         public void onSyncClick() {
            if(!checkPlayerValid(ControllerCallback.this.controlView)){
               return;
            }

            notifyUserSyncClick();
         }

         @Override
         public void onUserSeekProgress(long position) {
            if(!checkPlayerValid(ControllerCallback.this.controlView)){
               return;
            }

            // A user seek reports the new position at once, outside the heartbeat throttle;
            // syncPlayStatusToServer treats it as seconds.
            syncPlayStatusToServer(mPlayingVideoId, mPlayingFilmId, position, false, false);
         }
      }

      class CompleteViewCallbackExt implements RoomDetailVideoCompleteView.CompleteViewCallbackExt {
         PlayerVodDetailControlView controlView;

         public CompleteViewCallbackExt(PlayerVodDetailControlView controlView) {
            this.controlView = controlView;
         }

         /**
          * Auto-play of the next film needs a playlist callback in shared data that allows it;
          * without one the answer is false.
          */
         @Override
         public boolean canAutoPlayNextVideoNow() {
            RoomDetailViewModel.RoomPlaylistCallback callback = getActivitySharedData().getRoomPlaylistCallback();
            if(callback == null){
               return false;
            }
            return callback.canAutoPlayNextNow();
         }

         /**
          * Playback finished without auto-play and auto-play of the next film both report to
          * shared data, with the flag telling them apart.
          */
         @Override
         public void onVideoFinished() {
            if(!RoomDetailActivityV2.this.isUiActive(true)){
               return;
            }

            notifyVideoPlayFinished(false);
         }

         @Override
         public void onAutoPlayNext() {
            if(!RoomDetailActivityV2.this.isUiActive(true)){
               return;
            }

            notifyVideoPlayFinished(true);
         }

         /**
          * Both clicks return true, so they count as handled even when the player is no longer
          * valid.
          */
         @Override
         public boolean onPickVideoClick() {
            if(!checkPlayerValid(CompleteViewCallbackExt.this.controlView)){
               return true;
            }

            notifyUserPickFilmClick();
            return true;
         }

         @Override
         public boolean onReplayClick() {
            if(!checkPlayerValid(CompleteViewCallbackExt.this.controlView)){
               return true;
            }

            getActivitySharedData().notifyUserReplayVideo();
            return true;
         }
      }
   }

   @Override
   public void provideShowShoppingCartDialog() {

   }

   /**
    * Serves the four tabs in order: chat room (created through the router), lines, words and
    * comments.
    */
   class ChildrenFragmentAdapter extends MyFragmentStateAdapter {

      public ChildrenFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
         super(fragmentActivity);
      }

      @NonNull
      @Override
      public Fragment createFragment(int position) {
         switch (position){
            case 0:
               Bundle args = new Bundle();
               // The shared room's IDs are preferred, and the page's own fields are the fallback
               // when shared data has none yet.
               String roomImId = getActivitySharedData().getGlobalSharedRoomImId(); // may be setup later
               String roomIdFixed = roomImId == null ? mRoomImId : roomImId;
               String globalRoomId = getActivitySharedData().getGlobalSharedRoomId();
               String roomId = globalRoomId != null ? globalRoomId : mRoomId;
               args.putString("key_conversation_id", roomIdFixed);
               args.putString("key_room_id", roomId);
               // Chat type 3 with roaming enabled.
               args.putInt("key_chat_type", 3);
               args.putBoolean("key_chat_roaming", true);

               Fragment chatRoomFragment = (Fragment) RouteCenter.navigate("/message/chat-room-frag", args);
               return chatRoomFragment;
            case 1:
               return FilmLinesFragmentV2.newInstance();
            case 2:
               return new FilmWordsContainerFragment();
            case 3:
               return new RoomVideoCommentsFragment();
         }
         // Positions outside 0 to 3 get null; getItemCount keeps the pager from asking for them.
         return null;
      }

      @Override
      public int getItemCount() {
         return 4;
      }

      /**
       * Each tab gets a custom view, and tab widths are weighted by the English names in tab
       * order.
       */
      public void attach(TabLayoutEx tabLayout, MyViewPager2 viewPager2) {
         MyTabLayoutMediator tabLayoutMediator = new MyTabLayoutMediator(tabLayout, viewPager2, true, false, new MyTabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
               tab.setCustomView(createTabView(tabLayout.getContext(), position));
            }
         });

         tabLayoutMediator.attach();

         List<String> names = new ArrayList<>();
         names.add("Chat");
         names.add("Lines");
         names.add("Words");
         names.add("Comment");
         tabLayout.makeTabWidthWeightAccordingToText(names);
      }

      private View createTabView(Context context, int index) {
         View view = LayoutInflater.from(context).inflate(R.layout.video_detail_tab_item, binding.tlVideoDetail, false);

         TextView tvTitleCn = view.findViewById(R.id.tv_video_tab_item_cn);
         TextView tvTitleEn = view.findViewById(R.id.tv_video_tab_item_en);
         View viewSep = view.findViewById(R.id.tv_video_tab_item_num);

         // Only the Comment tab starts with its count view visible; updatePlaylistTitle makes the
         // Lines count visible later.
         if(index == 3){
            viewSep.setVisibility(View.VISIBLE);
         } else {
            viewSep.setVisibility(View.GONE);
         }

         String cn = null;
         String en = null;

         if(index == 0){
            cn = "聊天";
            en = "Chat";
         } else if(index == 1){
            cn = "台词练习";
            en = "Lines";
         } else if(index == 2){
            cn = "重点词句";
            en = "Words";
         } else if(index == 3){
            cn = "评论";
            en = "Comment";
         }

         tvTitleCn.setText(cn);
         tvTitleEn.setText(en);

         return view;
      }
   }

   /**
    * Passes orientation changes to registered lines fragments while the page is alive.
    */
   private void notifyScreenOrientationChanged() {
      if(isFinishing() || isDestroyed()){
         return;
      }

      Iterator<FilmLinesChildFragment> iterator = mLinesChildren.iterator();
      while (iterator.hasNext()){
         FilmLinesChildFragment fragment = iterator.next();
         fragment.onScreenOrientationChanged();
      }
   }

   /**
    * Only playback started by the user reaches the lines fragments.
    */
   private void notifyItemStartPlay(boolean byUser) {
      if(byUser){
         Iterator<FilmLinesChildFragment> iterator = mLinesChildren.iterator();
         while (iterator.hasNext()){
            FilmLinesChildFragment fragment = iterator.next();
            fragment.onStartPlayFromUser();
         }
      }
   }

   /**
    * Reloads lines for the film held in shared data; with no film only a log line is written.
    */
   @Override
   public void triggerReloadFilmLines() {
      PlayingFilmInterface playingFilm = getCurrentPlayingSerialsItem();
      if(playingFilm == null){
         Log.d("FilmContainer", "triggerReloadFilmLines Error, film is NULL");
         return;
      }
      loadFilmLines(playingFilm.videoId());
   }

   @Override
   public void triggerReloadFilmFavLines() {

   }

   /**
    * Plays one subtitle line: the player resumes if paused, seeks to the line start, and a poll
    * stops tracking when the position passes start plus duration, pausing there unless
    * continuePlay. Example: start 12,000 ms and duration 3,500 ms seek to 12 and stop after 15,500
    * ms.
    */
   @Override
   public void requestPlayTargetLine(String lineId, long start, long duration, boolean continuePlay) {
      if(mPlayerHelper == null || binding.videoViewPlayer == null){
         return;
      }

      boolean isPlaying = binding.videoViewPlayer.isPlaying();
      // The earlier playing state is kept only for a new line, so repeated taps on the same line
      // keep the first value.
      if(!mIsPlayingLine || !lineId.equals(mIsPlayingLineId)){
         mIsPlayingLinePlaying = isPlaying;
      }
      mIsPlayingLine = true;
      mIsPlayingLineId = lineId;

      if(!binding.videoViewPlayer.isPlaying()){
         binding.videoViewPlayer.replay(false);
      }
      binding.videoViewPlayer.seekTo(start / 1000L);

      // Tracking gives up after 10,000 ms whether or not the end was reached.
      pauseOneShotPlay(duration, start + duration, !continuePlay, 10000L);
   }

   /**
    * Sends the line into room chat while an IM end is available; otherwise nothing happens.
    */
   @Override
   public void requestSendTargetLine(SubtitleInterface line) {
      if(mFilmRoomChannelImEnd != null){
         mFilmRoomChannelImEnd.sendCustomMessage(line);
      }
   }

   @Override
   public void requestNavigateTab(int tabId) {
      int position;
      // Tab ids count from 1 and pager positions from 0, so ids 1 to 4 become positions 0 to 3;
      // other ids are ignored.
      switch (tabId){
         case 1:
            position = 0;
            break;
         case 2:
            position = 1;
            break;
         case 3:
            position = 2;
            break;
         case 4:
            position = 3;
            break;
         default:
            position = -1;
            break;
      }

      if(position >= 0){
         binding.vp2RoomDetail.setCurrentItem(position, true);
      }
   }

   /**
    * The related chat group is shown on every tab except chat.
    */
   @Override
   public void onFilmRelatedChatGroupLoaded(BaseChatGroupEntity chatGroup) {
      int currentItem = binding.vp2RoomDetail.getCurrentItem();
      FilmChatGroupHelper filmChatGroupHelper = getFilmChatGroupHelper();
      boolean visible = currentItem != 0;
      filmChatGroupHelper.displayChatGroup(binding.layoutRelatedChatGroupParent, binding.layoutChatGroupRoot, chatGroup, visible);
   }

   @Override
   public void onFilmLineBottomBarVisibilityChanged(boolean isVisible) {
      FilmChatGroupHelper filmChatGroupHelper = getFilmChatGroupHelper();
      int currentItem = binding.vp2RoomDetail.getCurrentItem();
      // The bottom-bar state is stored first, so onTabChanged can reuse it when the user later
      // moves to the Lines tab.
      filmChatGroupHelper.markFilmLineBottomBarVisibilityChanged(isVisible);

      // The chat tab hides the group, the Words and Comment tabs show it, and on the Lines tab it
      // is shown only while the line bottom bar is hidden.
      if(currentItem == 0){
         filmChatGroupHelper.updateChatGroupVisibility(false);
      } else if(currentItem != 1){
         filmChatGroupHelper.updateChatGroupVisibility(true);
      } else if(isVisible){
         filmChatGroupHelper.updateChatGroupVisibility(false, true);
      } else {
         filmChatGroupHelper.updateChatGroupVisibility(true, true);
      }
   }

   /**
    * Same rules as onFilmLineBottomBarVisibilityChanged, using the stored bottom-bar state and
    * false as the second argument.
    */
   private void onTabChanged(int position) {
      FilmChatGroupHelper filmChatGroupHelper = getFilmChatGroupHelper();
      int currentItem = binding.vp2RoomDetail.getCurrentItem();

      if(currentItem == 0){
         filmChatGroupHelper.updateChatGroupVisibility(false);
      } else if(currentItem != 1){
         filmChatGroupHelper.updateChatGroupVisibility(true);
      } else if(filmChatGroupHelper.isFilmLineBottomBarVisible()){
         filmChatGroupHelper.updateChatGroupVisibility(false, false);
      } else {
         filmChatGroupHelper.updateChatGroupVisibility(true, false);
      }
   }

   /**
    * Polls the player position and stops the one-shot line playback once endTime is passed or timeout elapsed.
    */
   private void pauseOneShotPlay(long maxDuration, long endTime, boolean pause, long timeout) {
      // Restarts the timeout clock for the new poll.
      mOneShotTimeStartedAt = System.currentTimeMillis();

      // An earlier poll is disposed, so at most one keeps watching.
      if(mOneShotPlayTimerDisposable != null){
         mOneShotPlayTimerDisposable.dispose();
      }

      // Polls every 100 ms starting at once, reading the player position on the computation
      // scheduler and handling results on the main thread.
      mOneShotPlayTimerDisposable = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS)
              .map(new Function<Long, Boolean>() {
                 @Override
                 public Boolean apply(Long tick) throws Throwable {
                    // A failed position read counts as not yet at the end.
                    try {
                       if(binding.videoViewPlayer.getCurrentPositionMs() > endTime){
                          return true;
                       }
                    } catch (Exception e) {
                    }
                    return false;
                 }
              })
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeWith(new RxJavas.ObserverAdapter<Boolean>() {
                 @Override
                 protected void onStart() {
                    super.onStart();
                 }

                 @Override
                 public void onNext(Boolean end) {
                    super.onNext(end);

                    // Reaching the end pauses the player only when the caller asked for it.
                    if(end && pause){
                       try {
                          binding.videoViewPlayer.pause(true);
                       } catch (Exception e) {
                       }
                    }

                    if(end){
                       // The poll nulls the field only if it is still the current poll; a replaced
                       // poll just disposes itself.
                       if(mOneShotPlayTimerDisposable == this){
                          mOneShotPlayTimerDisposable.dispose();
                          mOneShotPlayTimerDisposable = null;
                       } else {
                          dispose();
                       }
                       // Reaching the end also records when it happened; a timeout clears the line
                       // state without recording.
                       mBlockProgressAt = System.currentTimeMillis();
                       mIsPlayingLine = false;
                       mIsPlayingLineId = null;
                       mIsPlayingLinePlaying = false;
                    } else if(System.currentTimeMillis() - mOneShotTimeStartedAt > timeout){
                       // On timeout the poll stops and line state is cleared, but the player is
                       // not paused.
                       if(mOneShotPlayTimerDisposable == this){
                          mOneShotPlayTimerDisposable.dispose();
                          mOneShotPlayTimerDisposable = null;
                       } else {
                          dispose();
                       }
                       mIsPlayingLine = false;
                       mIsPlayingLineId = null;
                       mIsPlayingLinePlaying = false;
                    }
                 }
              });
   }

   /**
    * The player gets the first chance to handle back; the activity handles it only if the player
    * does not.
    */
   @Override
   public void onBackPressed() {
      if(!binding.videoViewPlayer.onBackPressed()){
         super.onBackPressed();
      }
   }

   /**
    * Floating views of type 12 are suppressed on this page; other types follow the base rule.
    */
   @Override
   public boolean shouldDisplayFloatingViewNow(int type) {
      if(12 == type){
         return false;
      }
      return super.shouldDisplayFloatingViewNow(type);
   }

   /**
    * Fragment state is not saved, matching the adapter's setCanSaveState(false).
    */
   @Override
   protected boolean saveFragmentState() {
      return false;
   }

   /**
    * FilmContainer members used by the tabs: the playing film comes from shared data and the
    * player state from the video view.
    */
   @Override
   public PlayingFilmInterface getCurrentPlayingSerialsItem() {
      return getActivitySharedData().getSharedRoomPlayingFilm();
   }

   @Override
   public boolean isPlaying() {
      return binding.videoViewPlayer.isPlaying();
   }

   /**
    * A pause that may auto-resume passes false to the player, and a hard pause passes true; the
    * no-argument form uses the auto-resume variant.
    */
   @Override
   public boolean pausePlay(boolean nextMayAutoResume) {
      if(nextMayAutoResume){
         binding.videoViewPlayer.pause(false);
      } else {
         binding.videoViewPlayer.pause(true);
      }
      return true;
   }

   @Override
   public boolean pausePlay() {
      pausePlay(true);
      return true;
   }

   @Override
   public boolean resumePlay() {
      binding.videoViewPlayer.resume();
      return true;
   }

   @Override
   public long currentVideoDurationMs() {
      return binding.videoViewPlayer.getDurationMs();
   }

   @Override
   public long currentVideoPositionMs() {
      return binding.videoViewPlayer.getCurrentPositionMs();
   }

   /**
    * Fragments add themselves, and remove themselves with remove=true, to receive orientation and
    * play-start notifications.
    */
   @Override
   public void registerFilmLinesChild(FilmLinesChildFragment f, boolean remove) {
      if(remove){
         mLinesChildren.remove(f);
      } else {
         mLinesChildren.add(f);
      }
   }

   /**
    * Lines are pushed only when they match the playing video and the player has none for it yet,
    * so model updates do not replace lines already loaded.
    */
   private void updatePlayerFilmLinesIfNecessary(String targetVideoId, List<VideoSubtitleEntity> filmLines) {
      if(!isUiActive()){
         return;
      }

      if(checkLineMatchFilm(targetVideoId) && !mPlayerHelper.hasPlayerFilmLines(targetVideoId)){
         mPlayerHelper.updatePlayerFilmLines(targetVideoId, filmLines);
      }
   }

   /**
    * Freshly loaded lines replace the player's lines when they match the playing video; lines for
    * a video no longer playing are dropped.
    */
   private void onFilmLinesLoaded(String targetVideoId, List<VideoSubtitleEntity> filmLines) {
      if(!isUiActive()){
         return;
      }

      if(checkLineMatchFilm(targetVideoId)){
         mPlayerHelper.updatePlayerFilmLines(targetVideoId, filmLines);
      } else {
         Log.e("RoomDetailActivity", String.format("[onFilmLinesLoaded] checkLineMatchFilm=false"));
      }
   }

   /**
    * The given video id must not be null; it is compared with the video id held in shared data.
    */
   boolean checkLineMatchFilm(String videoId) {
      String oldPlayingVideoId = videoId;

      String newPlayingVideoId = getActivitySharedData().getSharedRoomPlayingVideoId();
      if(oldPlayingVideoId.equals(newPlayingVideoId)){
         return true;
      }

      return false;
   }

   /**
    * Loads lines for the video playing at start-up; a missing room or video id only logs.
    */
   private void loadInitialFilmLinesIfNecessary() {
      RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
      if(room == null){
         Log.e("RoomDetailActivity", String.format("[loadFilmLinesIfNecessary] room is NULL"));
         return;
      }

      String videoId = getActivitySharedData().getSharedRoomPlayingVideoId();
      if(videoId == null){
         Log.e("RoomDetailActivity", String.format("[loadFilmLinesIfNecessary] videoId is NULL"));
         return;
      }

      loadFilmLines(videoId);
   }

   /**
    * Sets the initial film and its start position in shared data, then refreshes the title; with
    * no room nothing changes.
    */
   private void notifyPlayingFilmInitialized(SimpleFilmInterface newFilm, long initialProgress) {
      RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
      if(room == null){
         Log.e("RoomDetailActivity", String.format("[loadFilmLinesIfNecessary] room is NULL"));
         return;
      }

      getActivitySharedData().notifyRoomPlayingFilmInitialized(newFilm, initialProgress);

      updatePageTitle();
   }

   /**
    * Shows the film name as the title and the room number as the subtitle; missing parts only log.
    */
   private void updatePageTitle() {
      PlayingFilmInterface newFilm = getActivitySharedData().getSharedRoomPlayingFilm();
      if(newFilm != null){
         binding.tvVideoDetailTitle.setText(newFilm.name());
      } else {
         Log.e("RoomDetailActivity", String.format("[updatePageTitle] playingFilm is NULL"));
      }

      RoomWrapperEntity room = getActivitySharedData().getGlobalSharedRoomEntitySafe();
      if(SharedRoomViewModel.isValidAndMaybeInRoom(room)){
         binding.tvVideoDetailSubtitle.setText(String.format("房号 No:%s", room.room.roomNumber));
      } else {
         Log.e("RoomDetailActivity", String.format("[updatePageTitle] room is NULL"));
      }
   }

   /**
    * Refreshes the film's marked keywords, then uses cached lines when present; otherwise it joins
    * a load in flight for the same video or starts a new one.
    */
   private void loadFilmLines(String videoId) {
      if(videoId == null){
         return;
      }

      loadFilmMarkKeywords();

      // Cached lines are delivered at once, without a request.
      List<VideoSubtitleEntity> result = ((RoomDetailViewModel) viewModel).getFilmLines(videoId);
      if(result != null){
         onFilmLinesLoaded(videoId, result);
      } else {
         // For a load already running for this video, only another one-shot observer is added, so
         // no second request is sent.
         if(videoId.equals(mLoadingVideoId) && mIsLoadingFilmLine){
            ((RoomDetailViewModel) viewModel).observeFilmLines(this, videoId, new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException>>() {
               @Override
               public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException> holder) {
                  ((RoomDetailViewModel) viewModel).removeObserver(this);
                  if(!RoomDetailActivityV2.this.isUiActive(true)){
                     return;
                  }

                  if(holder.second){
                     onFilmLinesLoaded(holder.third.args, holder.forth);
                  }
               }
            });
         } else {
            // Marks the load in flight, so a repeat call for the same video joins it.
            mIsLoadingFilmLine = true;
            mLoadingVideoId = videoId;

            ((RoomDetailViewModel) viewModel).observeFilmLines(this, videoId, new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException>>() {
               @Override
               public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, List<VideoSubtitleEntity>, BusinessErrorException> holder) {
                  ((RoomDetailViewModel) viewModel).removeObserver(this);
                  // The in-flight flags are cleared before the UI check, so a result arriving
                  // while inactive does not leave the flags set.
                  mIsLoadingFilmLine = false;
                  mLoadingVideoId = null;

                  if(!RoomDetailActivityV2.this.isUiActive(true)){
                     return;
                  }

                  if(holder.second){
                     onFilmLinesLoaded(holder.third.args, holder.forth);
                  }
               }
            });

            // The result carries the requested video id, and onFilmLinesLoaded uses it to drop
            // lines for a video that is no longer playing.
            viewModel.loadFilmLines(false, videoId, true);
         }
      }
   }

   /**
    * A change to the word book reloads the marked keywords of the playing film.
    */
   private void observeWordBookChangeEvent() {
      WordMarkHelper.observeWordBookChangeEvent(this, new Observer<WordsBookEntity>() {
         @Override
         public void onChanged(WordsBookEntity wordsBookEntity) {
            loadFilmMarkKeywords();
         }
      });
   }

   /**
    * Keywords are loaded by film id, and only when a film is playing.
    */
   private void loadFilmMarkKeywords() {
      PlayingFilmInterface playingFilm = getCurrentPlayingSerialsItem();

      if (playingFilm != null) {
         WordMarkHelper.loadMediaKeyWords(playingFilm.id());
      }
   }

   /**
    * Writes the count into the Lines tab's count view, hiding it for 0 or less.
    */
   private void updatePlaylistTitle(int playlistSize) {
      TabLayout.Tab tab = binding.tlVideoDetail.getTabAt(1);
      View customView = tab.getCustomView();
      TextView view = customView.findViewById(R.id.tv_video_tab_item_num);

      view.setText(String.valueOf(playlistSize));
      view.setVisibility(View.VISIBLE);
      if(playlistSize <= 0){
         view.setVisibility(View.GONE);
      } else {
         view.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Writes the formatted count into the Comment tab's count view, hiding it for 0 or less.
    */
   private void updateCommentTitle(int commentCount) {
      TabLayout.Tab tab = binding.tlVideoDetail.getTabAt(3);
      View customView = tab.getCustomView();
      TextView view = customView.findViewById(R.id.tv_video_tab_item_num);

      view.setText(StringUtil.getCommentNum(commentCount));
      if(commentCount <= 0){
         view.setVisibility(View.GONE);
      } else {
         view.setVisibility(View.VISIBLE);
      }
   }
}
