/*
 * Keeps a floating room bubble and the instant-messaging chat room in step with the room the
 * logged-in user is currently in, across the app's activities. start records a tag and registers a
 * user-profile observer and an activity lifecycle callback. If the user is logged in, it then
 * binds to a shared room view model and loads the user's room, either from a cached value or
 * through an asynchronous request. Once the room is loaded, the service joins its chat, shows or
 * updates the bubble, and subscribes to room changes, chat messages and command actions; each of
 * these rewrites the global playing film and the bubble. stop tears all of this down. The user
 * observer and each newly created activity call checkRoomService, and when the binding has gone
 * stale they run stop and then start again with the same tag.
 */
package com.bralatec.module_video.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.flonline.widge.floating.EasyFloat;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.FilmRoomService;
import com.bralatec.lib_base.base.ImChatRoomService;
import com.bralatec.lib_base.base.LoginManager;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.listener.DefaultActivityLifecycleCallbacks;
import com.bralatec.module_video.R;
import com.bralatec.module_video.ui.film.BaseFilmSearchActivity;
import com.bralatec.module_video.ui.film.FilmSearchAndOpenRoomActivity;
import com.bralatec.module_video.ui.film.RoomDetailActivityV2;
import com.bralatec.module_video.ui.film.RoomFilmPickerActivity;
import com.bralatec.module_video.ui.film.RoomFloatingView;
import com.bralatec.module_video.ui.film.StudyRoomDetailActivity;
import com.bralatec.module_video.ui.helper.RoomFloatingHelper;
import com.bralatec.module_video.vm.SharedChatRoomMessageHandler;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.StatefulFilmModel;
import com.bralatec.module_video.vm.global.MyAndroidViewModelFactory;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Every public entry point, inner observer and bubble callback reads and writes the fields below,
 * so they act as one shared state. stop resets that state and start rebuilds it.
 */
public class RoomServiceImpl implements FilmRoomService {

    public static final boolean DISPLAY_USER_INACTIVE_HINT = false;
    /**
     * Created lazily by showRoomFloatingViewInternal and set back to null by
     * dismissRoomFloatingView and stop, so null means no bubble currently exists.
     */
    private RoomFloatingHelper mRoomFloatingHelper;
    /**
     * Resolved by ensureSharedRoomViewModel, from the main activity when there is one and
     * otherwise from the top activity. checkRoomService compares it with a freshly resolved
     * instance to detect a stale binding, and stop clears it.
     */
    private SharedRoomViewModel mSharedRoomViewModel;
    private RoomImListener mRoomImListener;
    private GlobalFilmObserver mGlobalFilmObserver;
    /**
     * The tag given to start. checkRoomService only accepts an equal tag, and the restarts done by
     * the user observer and the lifecycle callback pass this same value back to start.
     */
    private Object mStartTag;
    private UserManager.UserProfileObserver mUserProfileObserver;
    /**
     * Set by stop and cleared by start. The asynchronous room-load callbacks check it so that
     * results arriving after stop are dropped.
     */
    private boolean mIsStopped;
    /**
     * True while loadUserRoomAndUpdateFloatingView waits on its request. During that time
     * checkRoomService reports the service as healthy even though the room and command observers
     * are not registered yet.
     */
    private boolean mIsInLoadingRoom;

    /**
     * This field and mRoomObserver are registered by observeUserRoomEvent and nulled by
     * removeObserves. Whether both are present is one of the checks in checkRoomService.
     */
    private CommandActionObserver mCommandActionObserver;
    private RoomObserver mRoomObserver;
    /**
     * Taken from the top activity in start and used to register and unregister the lifecycle
     * callbacks; stop sets it to null.
     */
    private Application mApplication;
    private Disposable mRequestDisposable;
    private ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    /**
     * 登陆前，做了包装，都不允许加入房间，直接跳转登陆
     */
    private boolean checkLoginIfNecessary(boolean joinRoomLater) {
        final AppCompatActivity firstActivity = findFirstActivity();
        // Visitors count as not logged in. For them, and for logged-out users, this returns true
        // so the caller aborts. When joinRoomLater is true it also opens the login flow on the top
        // activity, which may be null. Example: a visitor taps join, the login flow opens and the
        // join is skipped.
        if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
            if (joinRoomLater) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(firstActivity, true, false);
            }

            return true;
        }

        return false;
    }

    @Override
    public void joinRoomIfNecessary(String newRoomId, String newRoomImId, boolean isPrivateRoom, boolean onlyJoinPublicRoom) {
        // Both join overloads use the same order: the login guard first (it may open login), then
        // an AppCompatActivity to host the helper, then delegation to the shared helper.
        if (checkLoginIfNecessary(true)) {
            return ;
        }

        AppCompatActivity appCompatActivity = findFirstActivity();
        if (appCompatActivity == null) {
            return;
        }

        SharedRoomProvider.createSharedRoomHelper(appCompatActivity).joinRoomCommonIfNecessary(newRoomId, newRoomImId, isPrivateRoom, onlyJoinPublicRoom);
    }

    @Override
    public void joinRoomIfNecessary(BaseRoomEntity room, boolean onlyJoinPublicRoom) {
        if (checkLoginIfNecessary(true)) {
            return ;
        }

        AppCompatActivity appCompatActivity = findFirstActivity();
        if (appCompatActivity == null) {
            return;
        }

        // Same delegation as the id-based overload, but with the whole room entity.
        SharedRoomProvider.createSharedRoomHelper(appCompatActivity).joinRoomCommonIfNecessary(room, onlyJoinPublicRoom);
    }

    @Override
    public void updateRoomFloatingView(Activity topActivity, boolean updateImmediately, RoomWrapperEntity room, BaseFilmEntity playingFilm) {
        // When no film is passed, the room's own playing film is used. In that case room and
        // room.room must be non-null.
        if (playingFilm == null) {
            playingFilm = room.room.playingFilm;
        }

        updateRoomFloatingViewStrict(topActivity, updateImmediately, room, playingFilm);
    }

    @Override
    public void updateRoomFloatingViewStrict(Activity topActivity, boolean updateImmediately, RoomWrapperEntity room, BaseFilmEntity playingFilm) {
        // Without an activity or a logged-in user this call does nothing, and stored state stays
        // unchanged.
        if (topActivity == null) {
            return;
        }

        if (!UserManager.getInstance().isUserLogged()) {
            return;
        }

        // The film is wrapped in a StatefulFilmModel marked "PLAYING" with -1 as its third value.
        // After this call the room and film are read back from the view model, not from the
        // arguments.
        initializeRoomAndPlayingFilmLocked(room, new StatefulFilmModel<>(playingFilm, "PLAYING", -1L));

        // The immediate path goes through showOrUpdateFloatingView, which dismisses the bubble if
        // the stored room is not valid. Otherwise a new bubble is shown, not displayed at once,
        // only when none is showing; a visible bubble is left unchanged.
        if (updateImmediately) {
            showOrUpdateFloatingView(topActivity, true);
        } else {
            if (mRoomFloatingHelper == null || !mRoomFloatingHelper.isShowing()) {
                showRoomFloatingViewInternal(topActivity, false, room, playingFilm);
            }
        }
    }

    @Override
    public void dismissRoomFloatingView() {
        if (mRoomFloatingHelper != null) {
            // Nulling the helper makes the next show build a new one with fresh callbacks and a
            // fresh data provider.
            mRoomFloatingHelper.dismiss();
            mRoomFloatingHelper = null;
        } else {
            Log.e("RoomServiceImpl", "[dismissRoomFloatingView] but mRoomFloatingHelper is NULL");
        }
    }

    @Override
    public void showRoomFloatingView(Activity topActivity, Boolean showImmediately, RoomWrapperEntity room, BaseFilmEntity playingFilm) {
        if (playingFilm == null) {
            // When no film is passed, the room's own playing film is used, so room and room.room
            // must be non-null.
            playingFilm = room.room.playingFilm;
        }

        showRoomFloatingViewStrict(topActivity, showImmediately, room, playingFilm);
    }

    @Override
    public void showRoomFloatingViewStrict(Activity topActivity, Boolean showImmediately, RoomWrapperEntity room, BaseFilmEntity playingFilm) {
        if (topActivity == null) {
            return;
        }

        if (!UserManager.getInstance().isUserLogged()) {
            return;
        }

        // Unlike the update variant, the film is stored unwrapped. showRoomFloatingViewInternal
        // then returns early if a bubble is already showing or about to show.
        initializeRoomAndPlayingFilmLocked(room, playingFilm);
        showRoomFloatingViewInternal(topActivity, showImmediately, room, playingFilm);
    }

    @Override
    public boolean checkRoomService(Object startTag) {
        // Returns true only when four things hold: the tag equals mStartTag, a model is bound,
        // that model is the same instance that would be resolved now, and both observers are
        // registered or a room load is pending. Example: if the activities have produced a
        // different model instance since start, this returns false and the callers restart the
        // service.
        if (startTag == null) {
            Log.e("RoomServiceImpl", "[checkRoomService] return FALSE(mStartTag)");
            return false;
        }

        if (startTag != null && !startTag.equals(mStartTag)) {
            Log.e("RoomServiceImpl", "[checkRoomService] return FALSE(mStartTag)");
            return false;
        }

        if (mSharedRoomViewModel == null) {
            Log.e("RoomServiceImpl", "[checkRoomService] return FALSE(mSharedRoomViewModel)");
            return false;
        }

        // Compares by identity, so an equal but different instance still counts as stale.
        SharedRoomViewModel newModel = getCurrentSharedRoomViewModel();
        if (mSharedRoomViewModel != newModel) {
            Log.e("RoomServiceImpl", "[checkRoomService] new Model NOT equal. return FALSE(newModel)");
            return false;
        }

        // While a load is in flight, the observers are registered only after onUserRoomLoaded.
        // Returning true here keeps callers from restarting in the middle of that load.
        if (mCommandActionObserver == null || mRoomObserver == null) {
            if (mIsInLoadingRoom) {
                Log.e("RoomServiceImpl", "[checkRoomService] return FALSE, but mIsInLoadingRoom");
                return true;
            }

            Log.e("RoomServiceImpl", "[checkRoomService] return FALSE and NOT mIsInLoadingRoom");
            return false;
        }

        return true;
    }

    @Override
    public void start(Object tag) {
        // The tag and the stopped flag are set before the activity check, so even a start that
        // returns early leaves the service marked as running under this tag.
        mStartTag = tag;
        mIsStopped = false;

        AppCompatActivity topActivity = findFirstActivity();
        if (topActivity == null) {
            Log.e("RoomServiceImpl", "[start]findFirstActivity=NULL");
            return;
        }

        // Must be set before observeUiPageChanged, which registers callbacks only when an
        // application is known.
        mApplication = topActivity.getApplication();

        // Both observers are registered even for a logged-out user. A later login then reaches
        // onUserProfileUpdated, fails checkRoomService because no model is bound, and restarts the
        // service.
        observeUser();
        observeUiPageChanged();

        if (!UserManager.getInstance().isUserLogged()) {
            return;
        }

        ensureSharedRoomViewModel();

        // The top activity serves as both the host for the helper and the lifecycle owner.
        loadUserRoomAndUpdateFloatingView(topActivity, topActivity);
    }

    /**
     * Returns 0 when no model is bound, otherwise the model's hash code, for use in log lines.
     */
    private int logSharedRoomViewModel() {
        return mSharedRoomViewModel == null ? 0 : mSharedRoomViewModel.hashCode();
    }

    /**
     * Resolves without caching and uses the same order as ensureSharedRoomViewModel (main activity
     * first, then the top activity), so both resolve from the same owner when nothing has changed.
     * Returns null when no activity exists.
     */
    private SharedRoomViewModel getCurrentSharedRoomViewModel() {
        AppCompatActivity mainActivity = findMainActivity();

        if (mainActivity != null) {
            return SharedRoomProvider.getSharedRoomViewModel(mainActivity.getApplicationContext(), mainActivity);
        }
        AppCompatActivity firstActivity = findFirstActivity();
        if (firstActivity == null) {
            return null;
        }
        return SharedRoomProvider.getSharedRoomViewModel(firstActivity.getApplicationContext(), firstActivity);
    }

    /**
     * Once set, the model is not resolved again until stop nulls it. When no activity exists the
     * field stays null.
     */
    private void ensureSharedRoomViewModel() {
        if (mSharedRoomViewModel != null) {
            return;
        }

        AppCompatActivity mainActivity = findMainActivity();
        if (mainActivity != null) {
            mSharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(mainActivity.getApplicationContext(), mainActivity);
        } else {
            AppCompatActivity firstActivity = findFirstActivity();
            if (firstActivity == null) {
                return;
            }
            mSharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(firstActivity.getApplicationContext(), firstActivity);
        }
    }

    private void showOrUpdateFloatingView(Activity topActivity, Boolean showImmediately) {
        // With no activity passed, the top activity is used; if there is none, nothing happens.
        if (topActivity == null) {
            topActivity = findFirstActivity();
        }
        if (topActivity == null) {
            Log.d("RoomServiceImpl", "[showOrUpdateFloatingView] targetActivity is NULL");
            return;
        }

        // A logged-out user or an invalid stored room removes the bubble instead of showing it.
        if (!isUserLoginAndInRoom()) {
            //需要在播放中 悬浮球关闭
            Log.d("RoomServiceImpl", "[showOrUpdateFloatingView] NOT in room");
            dismissRoomFloatingView();
            return;
        }

        // A visible bubble is refreshed in place with the stored room and film. Otherwise a new
        // one is shown, and showImmediately set to null lets the activity decider choose.
        if (mRoomFloatingHelper != null && mRoomFloatingHelper.isShowing()) {
            mRoomFloatingHelper.updateRoomFloatingView(topActivity, getRoomLocked(), getFloatingPlayingFilmLocked());
        } else {
            showRoomFloatingViewInternal(topActivity, showImmediately, getRoomLocked(), getFloatingPlayingFilmLocked());
        }
    }

    /**
     * Convenience overload that always falls back to the current top activity.
     */
    private void showOrUpdateFloatingView(Boolean showImmediately) {
        showOrUpdateFloatingView(null, showImmediately);
    }

    private void observeUser() {
        // The null check keeps the observer registered at most once between start and stop.
        if (mUserProfileObserver == null) {
            mUserProfileObserver = new UserProfileObserverImpl();
            UserManager.getInstance().addUserObserver(mUserProfileObserver);
        }
    }

    private void removeObserveUser() {
        if (mUserProfileObserver != null) {
            UserManager.getInstance().removeUserObserver(mUserProfileObserver);
            mUserProfileObserver = null;
        }
    }

    private void observeUiPageChanged() {
        // Has no effect before start has captured the application, and registers at most once.
        if (mApplication != null && mActivityLifecycleCallbacks == null) {
            mActivityLifecycleCallbacks = new ActivityLifecycleCallbacks();

            mApplication.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
    }

    /**
     * The field is cleared even when no application is known, so the next observeUiPageChanged
     * builds a new callback.
     */
    private void removeUiPageChanged() {
        if (mApplication != null && mActivityLifecycleCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }

        mActivityLifecycleCallbacks = null;
    }

    private void loginImChatRoom(String roomId) {
        // A null id is logged and ignored. The join callbacks are empty, so a failed join changes
        // no state here.
        if (roomId == null) {
            Log.e("RoomServiceImpl", "[loginImChatRoom] roomId=" + roomId);
            return;
        }
        ImChatRoomService.getInstance().joinRoom(roomId, new ImChatRoomService.ChatRoomCallback() {
            @Override
            public void onRoomJoinSuccess(String roomId) {

            }

            @Override
            public void onRoomJoinFailure(String errorMessage) {

            }
        });
    }

    private void logoutImChatRoom(String roomId) {
        // A null id is logged and ignored; otherwise the chat room is exited and cleared.
        if (roomId == null) {
            Log.e("RoomServiceImpl", "[logoutImChatRoom] roomId=" + roomId);
            return;
        }

        ImChatRoomService.getInstance().exitAndClearRoom(roomId);
    }

    /**
     * 监听房间IM消息、房间变更和命令
     */
    private void observeUserRoomEvent() {
        // Called after every room load. The message handler is started each time, and the IM
        // listener is added only while its field is null.
        ensureSharedRoomViewModel();

        SharedChatRoomMessageHandler sharedRoomMessageHandler = mSharedRoomViewModel.getSharedRoomMessageHandler();
        sharedRoomMessageHandler.start();
        //im消息
        if (mRoomImListener == null) {
            mRoomImListener = new RoomImListener();
            sharedRoomMessageHandler.addImMessageListener(mRoomImListener);
        }

        //直播间变更
        if (mRoomObserver == null) {
            // The room observer is removed before it is registered again, so repeated calls leave
            // one registration instead of stacking duplicates.
            mRoomObserver = new RoomObserver();
        }
        else {
            mSharedRoomViewModel.removeObserver(mRoomObserver);
        }
        mSharedRoomViewModel.observeUserRoom(mRoomObserver);

        // Same remove-then-register pattern for command actions: an existing observer is reused,
        // and a new one is built only on the first call.
        if (mCommandActionObserver != null) {
            mSharedRoomViewModel.removeCommandActionObserver(mCommandActionObserver);
        }
        else {
            mCommandActionObserver = new CommandActionObserver();
        }
        mSharedRoomViewModel.observeCommandAction(mCommandActionObserver);
    }

    /**
     * 清理
     */
    private void removeObserves() {
        // Without any AppCompatActivity nothing is unregistered, and the observer fields keep
        // their values.
        if (getApplication() == null) {
            return;
        }

        if (mRoomImListener != null && mSharedRoomViewModel != null) {
            // Passing false here reads the handler without requiring one to exist; a null result
            // skips the listener removal.
            SharedChatRoomMessageHandler sharedRoomMessageHandler = mSharedRoomViewModel.getSharedRoomMessageHandler(false);
            if (sharedRoomMessageHandler != null) {
                sharedRoomMessageHandler.removeImMessageListener(mRoomImListener);
            }
        }

        // The room observer is detached from the provider's cached model, the factory's model and
        // the bound model, so it is removed from each of them even when they are different
        // instances.
        SharedRoomViewModel sharedRoomViewModelSafe = SharedRoomProvider.getCachedSharedRoomViewModelNullable();

        //直播间变更
        if (mRoomObserver != null) {
            if (sharedRoomViewModelSafe != null) {
                sharedRoomViewModelSafe.removeObserver(mRoomObserver);
            }
        }
        MyAndroidViewModelFactory instanceNullable = MyAndroidViewModelFactory.getInstanceNullable();
        if (mRoomObserver != null && instanceNullable != null) {
            SharedRoomViewModel inViewModel = instanceNullable.getViewModel(SharedRoomViewModel.class);
            if (inViewModel != null) {
                inViewModel.removeObserver(mRoomObserver);
            }
        }

        if (mSharedRoomViewModel != null) {
            if (mCommandActionObserver != null) {
                mSharedRoomViewModel.removeCommandActionObserver(mCommandActionObserver);
            }
        }

        if (mSharedRoomViewModel != null) {
            if (mRoomObserver != null) {
                mSharedRoomViewModel.removeObserver(mRoomObserver);
                // The bound model is cleared only when a room observer existed.
                mSharedRoomViewModel.clearInternal();
            }
        }

        // Nulling these makes checkRoomService fail and lets observeUserRoomEvent create fresh
        // observers on the next start.
        mGlobalFilmObserver = null;
        mCommandActionObserver = null;
        mRoomObserver = null;
        mRoomImListener = null;
    }

    @Override
    public void stop() {
        // The flags are set first, so asynchronous callbacks still pending see the service as
        // stopped and drop their results.
        mIsStopped = true;
        mIsInLoadingRoom = false;

        if (mRequestDisposable != null) {
            mRequestDisposable.dispose();
        }

        // The bubble is dismissed directly, without the log line that dismissRoomFloatingView
        // writes when no helper exists.
        if (mRoomFloatingHelper != null) {
            mRoomFloatingHelper.dismiss();
            mRoomFloatingHelper = null;
        }

        // Room, IM and command observers are removed first, then the user observer, then the
        // lifecycle callbacks. After this, nothing restarts the service until start is called
        // again.
        removeObserves();
        removeObserveUser();
        removeUiPageChanged();

        //房间为NULL，播放电影也为NULL
        initializeRoomAndPlayingFilmLocked(null, null);

        // The IM service is destroyed, and the instance that is returned has its callbacks
        // cleared.
        ImChatRoomService service = ImChatRoomService.destroyService();
        if (service != null) {
            service.clearCallbacks();
        }

        //销毁ViewModel
        if (mSharedRoomViewModel != null) {
            mSharedRoomViewModel.clearInternal();
            mSharedRoomViewModel = null;
        }
        SharedRoomProvider.removeCachedSharedRoomViewModel();
        MyAndroidViewModelFactory instanceNullable = MyAndroidViewModelFactory.getInstanceNullable();
        if (instanceNullable != null) {
            instanceNullable.clearCachedViewModelKeys();
        }

        // Without an application, observeUiPageChanged does nothing until the next start sets it
        // again.
        mApplication = null;
    }

    /**
     * NOTE：这里会持有房间信息
     */
    private void showRoomFloatingViewInternal(Activity activity, Boolean showImmediately, SimpleFilmRoomInterface room, SimpleFilmInterface roomPlayingFilm) {
        // With no activity passed, the top activity is used; if there is none, nothing is shown.
        if (activity == null) {
            activity = findFirstActivity();
        }

        if (activity == null) {
            return;
        }

        // The helper is built once and reused. Its data provider reads the live room and film from
        // the view model, so later updates show the latest stored state.
        if (mRoomFloatingHelper == null) {
            mRoomFloatingHelper = new RoomFloatingHelper();

            mRoomFloatingHelper.setFloatingRoomDataProvider(new FloatingRoomDataProviderImpl());

            //悬浮球点击返回到直播详情
            mRoomFloatingHelper.setRoomFloatingViewCallback(new RoomFloatingView.RoomFloatingViewCallback() {
                @Override
                public void onRoomClick(SimpleFilmRoomInterface room, String expectFilmId) {
                    // Taps that AntiShakeHelper judges too fast, for the "open_room" key with a
                    // 1000 window, are dropped.
                    if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) return ;

                    refreshRoomAndNavigationRoomDetail(room);
                }

                @Override
                public void onRoomExitClick(SimpleFilmRoomInterface room, String expectFilmId) {
                    // The exit dialog needs an activity's fragment manager, so without an activity
                    // the tap is ignored.
                    AppCompatActivity appCompatActivity = findFirstActivity();
                    if (appCompatActivity == null) {
                        return;
                    }

                    if (AntiShakeHelper.newInstance().checkIfTooFast("exit_room", 1000)) return ;

                    ConfirmDialog yesOrNoDialog = ConfirmDialog.newInstance(
                            "",
                            StringUtils.getString(R.string.video_study_room_float_view_click_exit),
                            StringUtils.getString(R.string.confirm_en),
                            StringUtils.getString(R.string.confirm_cn),
                            StringUtils.getString(R.string.cancel_en),
                            StringUtils.getString(R.string.cancel_cn),
                            new ConfirmDialog.OnYesOrNoClickListener(){
                                @Override
                                public void confirm() {
                                    // Only a confirmed dialog exits the room, through the shared
                                    // helper with the room the bubble showed.
                                    SharedRoomProvider.createSharedRoomHelper(appCompatActivity).exitRoom(true, room);
                                }

                                @Override
                                public void cancel() {

                                }
                            }
                    );
                    yesOrNoDialog.show(appCompatActivity.getSupportFragmentManager(),"YesOrNoDialog");
                }
            });
        }

        // Prevents showing a second time while a bubble is visible or a show is still pending.
        if (mRoomFloatingHelper.isShowing() || mRoomFloatingHelper.isPendingShowing()) {
            return ;
        }

        BlackActivityDecider blackActivityDecider = new BlackActivityDecider();
        // When showImmediately is null, the decider chooses based on this activity; an explicit
        // value overrides it. Example: a null value on RoomDetailActivityV2 gives false, so the
        // bubble is created but not displayed.
        Boolean display = showImmediately == null ? blackActivityDecider.shouldDisplayFloatingView(activity) : showImmediately;
        mRoomFloatingHelper.show(activity, display, blackActivityDecider, null, room, roomPlayingFilm);
    }

    /**
     * 刷新整个room状态并且跳转到房间详情页面
     */
    private void refreshRoomAndNavigationRoomDetail(SimpleFilmRoomInterface roomFloat) {
        // Without an activity there is nothing to navigate from, so the tap does nothing.
        AppCompatActivity firstActivity = findFirstActivity();
        if (firstActivity == null) {
            return;
        }

        // A one-shot observer. On its first callback it removes itself from the bound model, so
        // later room refreshes do not navigate again.
        Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>> roomObserver = new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> data) {
                if (mSharedRoomViewModel != null) {
                    mSharedRoomViewModel.removeObserver(this);
                }

                AppCompatActivity finalAvailableActivity = findFirstActivity();
                // Returns only when there is no activity and the service is also stopped.
                if (finalAvailableActivity == null && mIsStopped) {
                    return;
                }

                // On success, a valid refreshed room opens its detail page. An invalid room shows
                // a toast, then, unless it is a study room, opens a new room seeded with the
                // bubble's film when that film is a UserRelatedFilmDetailEntity, or with null
                // otherwise. On failure the page is opened from the bubble's own room data.
                if (data.second) {
                    RoomWrapperEntity roomNow = data.forth;
                    boolean isValidRoom = SharedRoomViewModel.isValidAndMaybeInRoom(roomNow);

                    SharedRoomHelper sharedRoomHelper = SharedRoomProvider.createSharedRoomHelper(finalAvailableActivity);
                    if (isValidRoom) {
                        sharedRoomHelper.navigateRoomDetail(roomNow, false, true, false, null);
                    } else {
                        ToastUtil.showCenter(R.string.video_hint_action_error_room_absent);

                        if (roomNow.isStudyRoom()) {
                            return;
                        }

                        SimpleFilmInterface roomFloatPlayingFilm = roomFloat.getPlayingFilm();
                        if (roomFloatPlayingFilm instanceof UserRelatedFilmDetailEntity) {
                            sharedRoomHelper.openNewRoomIfNecessary((UserRelatedFilmDetailEntity) roomFloatPlayingFilm);
                        } else {
                            sharedRoomHelper.openNewRoomIfNecessary(null);
                        }
                    }
                } else {
                    //这里我们只能使用roomFloat信息跳转了
                    SharedRoomProvider
                            .createSharedRoomHelper(finalAvailableActivity)
                            .navigateRoomDetail(roomFloat, false, true, false, null);
                }
            }
        };

        // Forces a refresh of the user's room, and the result is delivered to the observer above.
        SharedRoomProvider
                .createSharedRoomHelper(firstActivity)
                .forceRefreshUserRoom(true, roomObserver);
    }

    private void handleRoomChangeEvent(RoomWrapperEntity room) {
        // Decided from the stored room, not from the argument.
        boolean userLoggedAndInRoom = isUserLoginAndInRoom();

        if (userLoggedAndInRoom) {
            PlayingFilmInterface roomPlayingFilm = getFloatingPlayingFilmLocked();
            //这里需要考虑电影是否跟find room的一致的情况
            if (roomPlayingFilm != null && roomPlayingFilm.hasPlayingFilm()) {
                if (!roomPlayingFilm.filmEquals(SharedRoomViewModel.extractRoomFilm(room))) {
                    Log.e("RoomServiceImpl", "[handleRoomChangeEvent] film 和 room的 playingFilm不一致");
                    Log.e("RoomServiceImpl", "[handleRoomChangeEvent] film 和 room的 playingFilm不一致 current=" + roomPlayingFilm);
                    Log.e("RoomServiceImpl", "[handleRoomChangeEvent] film 和 room的 playingFilm不一致 room film=" + SharedRoomViewModel.extractRoomFilm(room));
                }
            }else {
                Log.e("RoomServiceImpl", "[handleRoomChangeEvent] film 为空 " + roomPlayingFilm);
                initializeRoomAndPlayingFilmLocked(room, SharedRoomViewModel.extractRoomFilm(room));
            }

            AppCompatActivity finalAvailableActivity = findFirstActivity();
            // A visible bubble is refreshed in place. Otherwise a new one is shown, with the
            // display decision left to the decider unless it is forced to false below.
            if (mRoomFloatingHelper != null && mRoomFloatingHelper.isShowing()) {
                AppCompatActivity topActivity = findFirstActivity();
                if (topActivity != null) {
                    mRoomFloatingHelper.updateRoomFloatingView(topActivity, getRoomLocked(), getFloatingPlayingFilmLocked());
                } else {
                    Log.e("RoomServiceImpl", "[observeUserRoom-updateRoomFloatingView] observeUserRoomEvent topActivity is NULL");
                }
            } else {
                AppCompatActivity topActivity = findFirstActivity();
                // null lets the decider choose. It becomes false when there is no activity, or
                // when this change came from the user's own create or join.
                Boolean isDisplayFloatImmediately = null;
                if (topActivity == null) {
                    isDisplayFloatImmediately = false;
                    Log.e("RoomServiceImpl", "[observeUserRoom-showRoomFloatingViewInternal] observeUserRoomEvent topActivity is NULL");
                    topActivity = finalAvailableActivity;
                }

                // The flag is reset after it is read, so only the first change event after a user
                // create or join suppresses immediate display.
                if (room.createOrJoinRoomByUser) {
                    room.createOrJoinRoomByUser = false;
                    isDisplayFloatImmediately = false;
                }

                showRoomFloatingViewInternal(topActivity, isDisplayFloatImmediately, getRoomLocked(), getFloatingPlayingFilmLocked());
            }
        }else {

            //房间为NULL，播放电影也为NULL，说明房间无效
            initializeRoomAndPlayingFilmLocked(null, null);
            // With the room invalid, the stored film is cleared first and then the bubble is
            // removed.
            dismissRoomFloatingView();
        }
    }

    /**
     * room包含了播放电影
     */
    private void initializeRoomAndPlayingFilmLocked(RoomWrapperEntity room, SimpleFilmInterface playingFilm) {
        // A null or invalid room forces the film to null, and a valid room with an invalid film
        // takes the room's film. Example: a valid room with a null film stores
        // extractRoomFilm(room), while a null room with film X clears the global film.
        BaseRoomEntity baseRoomEntity = room != null ? room.room : null;
        if (room == null || !SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            playingFilm = null;
        } else {
            if (!SharedRoomViewModel.isFilmValid(playingFilm)) {
                playingFilm = SharedRoomViewModel.extractRoomFilm(room);
            }
        }

        // Without any activity to resolve a model, nothing is stored.
        ensureSharedRoomViewModel();

        if (mSharedRoomViewModel == null) {
            return;
        }

        PlayingFilmInterface oldGlobalPlayingFilm = mSharedRoomViewModel.getGlobalPlayingFilm();
        if (playingFilm == null) {
            Log.e("RoomServiceImpl", "[initializeRoomAndPlayingFilmLocked] mPlayingFilm is NULL");
            mSharedRoomViewModel.clearGlobalPlayingFilm();
        } else {
            //如果电影相同，不改变
            if (oldGlobalPlayingFilm == null || !oldGlobalPlayingFilm.hasPlayingFilm() || !oldGlobalPlayingFilm.filmEquals(playingFilm)) {
                // The film is stored only when no film is held or it differs from the held one.
                // Example: storing the same film twice leaves the model untouched, so observers
                // are not notified again.
                mSharedRoomViewModel.updateGlobalPlayingFilm(new StatefulFilmModel<>(playingFilm, "PLAYING", -1L), false);
            }
        }
    }

    /**
     * Reads the film held by the view model, not a copy kept in this class.
     */
    private PlayingFilmInterface getFloatingPlayingFilmLocked() {
        ensureSharedRoomViewModel();
        return mSharedRoomViewModel.getGlobalPlayingFilm();
    }

    private SimpleFilmRoomInterface getRoomLocked() {
        ensureSharedRoomViewModel();
        // Reads the model's user room through getUserRoomSafe.
        return mSharedRoomViewModel.getUserRoomSafe();
    }

    private boolean isUserLoginAndInRoom() {
        // The user must be logged in and the stored room must pass isValidAndMaybeInRoom; either
        // failing gives false.
        return UserManager.getInstance().isUserLogged() && SharedRoomViewModel.isValidAndMaybeInRoom(getRoomLocked());
    }

    private void refreshRoomInternal() {
        // Requires at least one activity and a bound model. The load is only requested here, and
        // its result is not handled in this method.
        if (findFirstActivity() == null) {
            return;
        }

        if (mSharedRoomViewModel != null) {
            // Requests a user-room load with the flags false, true, false.
            mSharedRoomViewModel.loadUserRoom(false, true, false);
        }
    }

    private void onUserRoomLoaded(boolean success) {
        // On success the bubble is removed when there is no valid room; otherwise the room's chat
        // is joined and the bubble shown. A failure is only logged.
        if (success) {
            if (!isUserLoginAndInRoom()) {
                dismissRoomFloatingView();
            } else {
                loginImChatRoom(getRoomLocked().roomImId());
                showOrUpdateFloatingView(null);
            }
        } else {
            Log.e("RoomServiceImpl", "[onUserRoomLoaded] onUserRoomLoaded ERROR: ");
        }

        // The observers are registered only when the main activity exists. If it does not, they
        // stay null, checkRoomService keeps failing, and the next created activity restarts the
        // service.
        if (findMainActivity() == null) {
            printActivity();
            Log.e("RoomServiceImpl", "[onUserRoomLoaded] but initialActivity is NULL");
            return;
        }

        observeUserRoomEvent();
    }

    private void loadUserRoomAndUpdateFloatingView(AppCompatActivity activity, LifecycleOwner lifecycleOwner) {
        SharedRoomHelper sharedRoomHelper = SharedRoomProvider.createSharedRoomHelper(activity);
        // A room that is already valid in the helper is used directly, without a request, and the
        // loaded path runs at once with success.
        RoomWrapperEntity userRoom = sharedRoomHelper.getUserRoom();
        //已有有效房间，直接使用
        if (SharedRoomViewModel.isValidAndMaybeInRoom(userRoom)) {
            initializeRoomAndPlayingFilmLocked(userRoom, SharedRoomViewModel.extractRoomFilm(userRoom));
            onUserRoomLoaded(true);
            return;
        }

        // The model bound when the request starts is captured. If the service is stopped or bound
        // to another model before the result arrives, the result is dropped.
        mIsInLoadingRoom = true;
        final SharedRoomViewModel loadingModel = mSharedRoomViewModel;
        sharedRoomHelper.loadUserRoom(false, new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> data) {
                if (mIsStopped || loadingModel != mSharedRoomViewModel) {
                    Log.e("RoomServiceImpl", "[loadUserRoom] finished but service was stopped");
                    return;
                }
                // Cleared only for a result that belongs to this run, so checkRoomService now
                // relies on the observers instead.
                mIsInLoadingRoom = false;
                if (findFirstActivity() == null) {
                    Log.e("RoomServiceImpl", "[loadUserRoom] finished but first activity is NULL");
                    return;
                }

                // On success the room and its film are stored first, so onUserRoomLoaded sees
                // them.
                if (data.second) {
                    initializeRoomAndPlayingFilmLocked(data.forth, SharedRoomViewModel.extractRoomFilm(data.forth));

                    //主界面直接进入房间
                    if (data.forth != null && data.forth.room != null
                            && UserManager.getInstance().isUserEnterRoomOnMainScreen() && data.forth.room.directEnter) {
                        // A room marked directEnter is joined automatically once while the
                        // main-screen entry flag is set, and the flag is then cleared so later
                        // loads do not join again.
                        SharedRoomProvider.createSharedRoomHelper(activity).joinRoomIfNecessary(data.forth.room);
                        UserManager.getInstance().markUserEnterRoomOnMainScreen(false);
                    }
                }

                // Called for both success and failure, so the observers are still registered after
                // a failed load.
                onUserRoomLoaded(data.second);
            }
        });
    }

    private class RoomObserver implements Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>> {
        @Override
        public void onChanged(Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> roomWrapperEntity) {
            if (findFirstActivity() == null) {
                Log.e("RoomServiceImpl", "[RoomObserver] 一个Activity都没有");
            } else {
                if (roomWrapperEntity.second) {
                    handleRoomChangeEvent(roomWrapperEntity.forth);

                    // The chat room is joined only for a room that reports itself valid, after the
                    // stored state and the bubble have been updated.
                    if (roomWrapperEntity.forth.isValidRoom()) {
                        loginImChatRoom(roomWrapperEntity.forth.room.getRoomImId());
                    }
                }
            }
        }
    }

    private class GlobalFilmObserver implements Observer<PlayingFilmInterface> {
        @Override
        public void onChanged(PlayingFilmInterface playingFilmInterface) {
            // Any change of the playing film refreshes the bubble on the top activity, with the
            // display decision left to the decider.
            showOrUpdateFloatingView((Activity) null, null);
        }
    }

    class RoomImListener implements SharedChatRoomMessageHandler.ImMessageListener {
        @Override
        public void onMessageReceived(SharedChatRoomMessageHandler.BaseRoomImMessage msg) {
            // Without a bound model or a message there is nothing to update.
            if (mSharedRoomViewModel == null) {
                Log.e("RoomServiceImpl", "onMessageReceived, but mSharedRoomViewModel is NULL");
                return ;
            }

            if (msg == null) {
                Log.e("RoomServiceImpl", "onMessageReceived, but BaseRoomImMessage is NULL");
                return ;
            }

            //room miss, because not login and local room is NULL
            SimpleFilmRoomInterface localRoom = getRoomLocked();

            // Match means the stored room is valid and its IM id equals the message's. Miss means
            // there is no valid stored room. Neither means the user is in a different valid room.
            // Only the close or destroy branch uses these.
            boolean roomMatch = false;
            boolean roomMiss = false;
            if (localRoom != null && localRoom.isValidRoom() && localRoom.roomImId().equals(msg.getRoomImId())) {
                roomMatch = true;
            } else if (localRoom == null || !localRoom.isValidRoom()) {
                roomMiss = true;
            }

            if (msg instanceof SharedChatRoomMessageHandler.RoomUserInactiveMessage){
                UserManager.ImProfile imUserProfile = UserManager.getInstance().getUserProfile().getImProfileCompat();
                //是否是当前用户
                if (imUserProfile != null && imUserProfile.id != null && imUserProfile.id.equals(((SharedChatRoomMessageHandler.RoomUserInactiveMessage) msg).targetImId)) {
                    mSharedRoomViewModel.isUserExitedRoom(msg.getRoomId(), true);

                    //im logout
                    logoutImChatRoom(msg.conversationId);

                    //清除房间内存储，悬浮球
                    initializeRoomAndPlayingFilmLocked(null, null);
                    dismissRoomFloatingView();

                    //修改直播间标志位，触发离开页面
                    if (mSharedRoomViewModel != null) {
                        mSharedRoomViewModel.markRoomInvalid();
                        mSharedRoomViewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createRemovedFromRoomAction());
                    }

                    refreshRoomInternal();
                }
            } else if (msg instanceof SharedChatRoomMessageHandler.RoomKickUserOutMessage) {
                UserManager.ImProfile imUserProfile = UserManager.getInstance().getUserProfile().getImProfileCompat();
                //是否是当前用户被踢出
                if (imUserProfile != null && imUserProfile.id != null && imUserProfile.id.equals(((SharedChatRoomMessageHandler.RoomKickUserOutMessage) msg).targetImId)) {
                    //im logout
                    logoutImChatRoom(msg.conversationId);

                    ToastUtil.showCenter(R.string.video_hint_room_error_user_kick);

                    //清除房间内存储，悬浮球
                    initializeRoomAndPlayingFilmLocked(null, null);
                    dismissRoomFloatingView();

                    //修改直播间标志位，触发离开页面
                    if (mSharedRoomViewModel != null) {
                        mSharedRoomViewModel.markRoomInvalid();
                        mSharedRoomViewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createRemovedFromRoomAction());
                    }

                    refreshRoomInternal();
                }
            } else if (msg instanceof SharedChatRoomMessageHandler.RoomCloseOrDestroyMessage) {
                SharedChatRoomMessageHandler.RoomCloseOrDestroyMessage message = (SharedChatRoomMessageHandler.RoomCloseOrDestroyMessage) msg;
                // A close for a different room than the valid one the user is in is ignored.
                // Example: in room A, a close for room B returns here.
                if (!roomMatch && !roomMiss) {
                    return;
                }

                //房间内存储，悬浮球
                initializeRoomAndPlayingFilmLocked(null, null);
                dismissRoomFloatingView();

                // The toast appears only when the force-close hint is set, the user had not exited
                // this room, and the chat is not a study room.
                if (message.isForceCloseHint != null && message.isForceCloseHint && !mSharedRoomViewModel.isUserExitedRoom(msg.getRoomId(), true) && !CommonImHelper.isStudyChatRoom(msg.getRoomImId())) {
                    ToastUtil.showCenter(R.string.video_hint_room_error_room_close);
                }

                if (message.getRoomImId() != null) {
                    logoutImChatRoom(message.getRoomImId());
                }

                if (mSharedRoomViewModel != null) {
                    mSharedRoomViewModel.markRoomInvalid();
                    mSharedRoomViewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createRemovedFromRoomAction());
                }

                //视频的房间全部关闭
                refreshRoomInternal();
            } else if (msg instanceof SharedChatRoomMessageHandler.RoomAdminUpdatePlaylistMessage) {
                // Only marks the playlist as needing an update; no reload is requested.
                if (mSharedRoomViewModel != null) {
                    mSharedRoomViewModel.markRemotePlaylistUpdateNeeded();
                }
            } else if (msg instanceof SharedChatRoomMessageHandler.RoomAdminUpdateMessage) {
                // Marks the room as needing an update and then reloads it.
                if (mSharedRoomViewModel != null) {
                    mSharedRoomViewModel.markRoomUpdateNeeded();
                }
                refreshRoomInternal();
            } else if (msg instanceof SharedChatRoomMessageHandler.StudyRoomAdminCreateMessage) {
                // Handled the same way as a room admin update: mark, then reload.
                if (mSharedRoomViewModel != null) {
                    mSharedRoomViewModel.markRoomUpdateNeeded();
                }
                refreshRoomInternal();
            }
        }
    }

    class CommandActionObserver implements Observer<SharedRoomViewModel.SharedRoomCommandAction> {
        @Override
        public void onChanged(SharedRoomViewModel.SharedRoomCommandAction sharedRoomCommandAction) {
            // Commands that arrive while no activity exists are ignored.
            if (findFirstActivity() == null) {
                return;
            }

            if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CLOSE_ROOM_PAGE) {
                //user changed
                if (!UserManager.getInstance().isUserLogged()) {
                    return ;
                }

                refreshRoomInternal();
            } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CREATE_ROOM) {
                //room created
                SharedRoomViewModel.SharedRoomCommandAction.ActionArgsCreateRoom args = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsCreateRoom) sharedRoomCommandAction.actionArgs;
                loginImChatRoom(args.roomImId);

                //存储room和关联playing film
                initializeRoomAndPlayingFilmLocked(args.roomEntity, SharedRoomViewModel.extractRoomFilm(args.roomEntity));

                showOrUpdateFloatingView(false);
            } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_JOIN_ROOM) {
                //room joined
                SharedRoomViewModel.SharedRoomCommandAction.ActionArgsJoinRoom args = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsJoinRoom) sharedRoomCommandAction.actionArgs;
                loginImChatRoom(args.roomImId);

                //存储room和关联playing film
                initializeRoomAndPlayingFilmLocked(args.roomEntity, SharedRoomViewModel.extractRoomFilm(args.roomEntity));

                showOrUpdateFloatingView(false);
            } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_EXIT_ROOM) {
                //room exited
                SharedRoomViewModel.SharedRoomCommandAction.ActionArgsExitRoom args = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsExitRoom) sharedRoomCommandAction.actionArgs;
                // Leaves the chat, clears the stored film and the bubble, then reloads the user's
                // room to pick up any remaining room.
                logoutImChatRoom(args.roomImId);

                //清除房间内存储，悬浮球
                initializeRoomAndPlayingFilmLocked(null, null);
                dismissRoomFloatingView();

                refreshRoomInternal();
            } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CURRENT_ROOM_INVALID) {
                //room invalid
                SharedRoomViewModel.SharedRoomCommandAction.ActionArgsRoomInvalid args = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsRoomInvalid) sharedRoomCommandAction.actionArgs;

                logoutImChatRoom(args.roomImId);

                //清除房间内存储，悬浮球
                initializeRoomAndPlayingFilmLocked(null, null);
                dismissRoomFloatingView();

                // A reload is skipped when the arguments say a new room has already been loaded.
                if (!args.newRoomLoaded) {
                    refreshRoomInternal();
                }
            } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CURRENT_ROOM_CHANGED) {
                //room changed
                SharedRoomViewModel.SharedRoomCommandAction.ActionArgsRoomChanged args = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsRoomChanged) sharedRoomCommandAction.actionArgs;

                // Each chat id is switched only when it is present, so a change with one side null
                // only joins or only leaves.
                if (args.oldRoomImId != null) {
                    logoutImChatRoom(args.oldRoomImId);
                }

                if (args.newRoomImId != null) {
                    loginImChatRoom(args.newRoomImId);
                }

                // A valid stored room updates the bubble directly; otherwise the room is reloaded.
                if (mSharedRoomViewModel != null && SharedRoomViewModel.isValidAndMaybeInRoom(mSharedRoomViewModel.getUserRoomSafe())) {
                    showOrUpdateFloatingView(null);
                } else {
                    refreshRoomInternal();
                }
            } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_USER_UPDATE_OR_FILM_SYNC) {
                //room ui update
                showOrUpdateFloatingView(null);
            } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_ANY_REQUEST_ERROR) {
                //any error
                SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAnyError args = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAnyError) sharedRoomCommandAction.actionArgs;
                if (args != null && args.errorException != null) {
                    // Only business-code errors that have not yet been posted trigger a reload;
                    // null arguments and other errors are ignored.
                    if (args.errorException.isBusinessCodeError() && !args.errorPosted) {
                        refreshRoomInternal();
                    }
                }
            }
        }
    }

    class UserProfileObserverImpl implements UserManager.UserProfileObserver {
        @Override
        public void onUserProfileUpdated(UserManager.UserProfile latest, boolean onlyImProfileUpdated) {
            // Logging out removes the bubble and stops the service. stop also unregisters this
            // observer, so nothing restarts the service until start is called again.
            if (!UserManager.getInstance().isUserLogged()) {
                dismissRoomFloatingView();
                stop();
            } else {
                // A logged-in user with a stale binding gets a full restart under the same tag;
                // start registers a new profile observer.
                if (!checkRoomService(mStartTag)) {
                    stop();

                    start(mStartTag);
                }
            }
        }
    }

    /**
     * Answers the bubble's queries from live state each time they are asked, rather than from
     * values captured when the bubble was shown.
     */
    class FloatingRoomDataProviderImpl implements RoomFloatingHelper.FloatingRoomDataProvider {

        @Override
        public SimpleFilmRoomInterface currentPlayingRoom() {
            return getRoomLocked();
        }

        @Override
        public SimpleFilmInterface currentPlayingFilm() {
            return getFloatingPlayingFilmLocked();
        }

        @Override
        public boolean hasValidPlayingFilm() {
            // Requires a logged-in user, a valid stored room and a stored film that reports a
            // playing film.
            return isUserLoginAndInRoom() && getFloatingPlayingFilmLocked() != null && getFloatingPlayingFilmLocked().hasPlayingFilm();
        }
    }

    /**
     * Returns false for room, search and picker pages by type, for any page while a non-finishing
     * RoomDetailActivityV2 is in the stack, and for class names ending with the suffixes below;
     * otherwise it returns true. Example: a page named PayAuthActivity ends with "AuthActivity"
     * and gets false.
     */
    class BlackActivityDecider implements EasyFloat.BlackActivityDecider {
        @Override
        public boolean shouldDisplayFloatingView(Activity currentActivity) {
            if (currentActivity instanceof StudyRoomDetailActivity) {
                return false;
            }
            if (currentActivity instanceof RoomDetailActivityV2) {
                return false;
            }
            if (currentActivity instanceof FilmSearchAndOpenRoomActivity) {
                return false;
            }
            if (currentActivity instanceof RoomFilmPickerActivity) {
                return false;
            }
            if (currentActivity instanceof BaseFilmSearchActivity) {
                return false;
            }
            if (currentActivity instanceof UtilsTransActivity) {
                return false;
            }

            // The lookup compares exact class names, so a subclass of the room detail page does
            // not count here.
            Activity roomDetailActivity = findTargetActivity(RoomDetailActivityV2.class.getName());
            if (roomDetailActivity != null && !roomDetailActivity.isFinishing()) {
                return false;
            }

            // Suffix matching applies to any package, so each check covers every class whose name
            // ends that way.
            String currentActivityClassName = currentActivity.getClass().getName();

            if (currentActivityClassName.endsWith("ArchivesActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("AdPlayerActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("StudyRoomLiveOverActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("CoursePickerActivity")) {
                return false;
            }

            //忘记密码
            if (currentActivityClassName.endsWith("PasswordSettingNewPasswordActivity")) {
                return false;
            }

            //青少年模式开关界面
            if (currentActivityClassName.endsWith("YouthModeOpenActivity")) {
                return false;
            }

            //青少年模式开关界面
            if (currentActivityClassName.endsWith("YouthModeCloseActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("YouthModeUpdateNewPasswordActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("YouthModeAlertActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("PasswordRecoveryActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("LoginThreadUserBasicProfileActivity")) {
                return false;
            }

            //邀请码
            if (currentActivityClassName.endsWith("LoginThreadInviteCodeActivity")) {
                return false;
            }

            //意见反馈
            if (currentActivityClassName.endsWith("FeedbackActivity")) {
                return false;
            }

            //投诉
            if (currentActivityClassName.endsWith("ReportActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("LoginThreadLoginActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("OneKeyLoginActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("SplashActivity")) {
                return false;
            }

            if (currentActivityClassName.endsWith("LoginAuthActivity")) {
                return false;
            }


            //支付界面
            if (currentActivityClassName.endsWith("AuthActivity")) {
                // This suffix also covers LoginAuthActivity and any other class name ending in
                // AuthActivity.
                return false;
            }

            if (currentActivityClassName.endsWith("AssistActivity")) {
                return false;
            }

            //微信页面
            if (currentActivityClassName.endsWith("WXEntryActivity")) {
                return false;
            }

            return true;
        }
    }

    private AppCompatActivity findFirstActivity() {
        // Prefers the top activity reported by BaseActivity, falls back to the main activity, and
        // returns null when neither exists.
        AppCompatActivity activity = BaseActivity.findFirstTopActivity();
        return activity == null ? findMainActivity() : activity;
    }

    private Activity findTargetActivity(String className) {
        // Returns the first activity whose class name equals the argument exactly, or null for an
        // empty list.
        List<Activity> activityList = ActivityUtils.getActivityList();
        if (activityList == null || activityList.isEmpty()) {
            return null;
        }

        Activity targetActivity = null;
        for (Activity activity : activityList) {
            Class<? extends Activity> clazz = activity.getClass();
            String name = clazz.getName();
            if (name.equals(className)) {
                targetActivity = activity;
                break;
            }
        }

        return targetActivity;
    }

    private Application getApplication() {
        // Uses the top activity when it is an AppCompatActivity, otherwise the first
        // AppCompatActivity in the list, and returns null when there is none.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof AppCompatActivity) {
            return activity.getApplication();
        } else {
            for (Activity ae : ActivityUtils.getActivityList()) {
                if (ae instanceof AppCompatActivity) {
                    return ae.getApplication();
                }
            }
        }

        return null;
    }

    private void printActivity() {
        // Logs the top activity and each activity in the stack, flagging those that are not
        // AppCompatActivity or are finishing or destroyed.
        Log.d("RoomServiceImpl", "[printActivity] onUserRoomLoaded getTopActivity= " + ActivityUtils.getTopActivity());
        for (Activity activity : ActivityUtils.getActivityList()) {
            Log.d("RoomServiceImpl", "[printActivity] onUserRoomLoaded getActivityList e=" + activity.getClass().getName());
            if (!(activity instanceof AppCompatActivity) || activity.isFinishing() || activity.isDestroyed()) {
                Log.d("RoomServiceImpl", "[printActivity] onUserRoomLoaded NOT AppCompatActivity or FINISHED");
            }
        }
    }

    private AppCompatActivity findMainActivity() {
        // The top activity matches on its exact class name without checking whether it is
        // finishing. Activities found in the list must also be neither finishing nor destroyed.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof AppCompatActivity
                && "com.bralatec.module_main.ui.MainActivity".equals(topActivity.getClass().getName())) {
            return (AppCompatActivity) topActivity;
        }

        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof AppCompatActivity && !activity.isFinishing() && !activity.isDestroyed()
                    && "com.bralatec.module_main.ui.MainActivity".equals(activity.getClass().getName())) {
                return (AppCompatActivity) activity;
            }
        }

        return null;
    }

    private class ActivityLifecycleCallbacks extends DefaultActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Each new activity except UtilsTransActivity re-checks the service. A logged-out user
            // only loses the bubble here, and the service is not stopped.
            if (activity instanceof UtilsTransActivity) {
                return ;
            }

            if (!UserManager.getInstance().isUserLogged()) {
                dismissRoomFloatingView();
            } else {
                //包含游客
                if (!checkRoomService(mStartTag)) {
                    // A logged-in user (visitors included) with a stale binding restarts the
                    // service; stop unregisters this callback and start registers a new one.
                    stop();

                    start(mStartTag);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
        }
    }

}
