/*
 * Keeps the signed-in user's profile, type and ids cached in memory, filled lazily from
 * UserStorage, and passes profile changes on to observers. The first read (while mUserType is -1)
 * loads the stored profile and registers mUserObserver on UserStorage. Each storage update is
 * applied to the cached profile, the type and ids are recomputed by convert, and a (profile,
 * changed) tuple is posted on mUserObservable. Network refreshes go through fetchUser, which
 * serves a recent result from a soft-referenced cache, collects listeners in a set, and keeps at
 * most one refresh subscription. clearUser and clearAll reset the cached state and emit on a clear
 * notifier; clearAll also drops observers, listeners and the running request.
 */
package com.bralatec.module_login.common;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.bralatec.lib_base.base.LiveDataObservable;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserLoader;
import com.bralatec.lib_base.helper.UserRefreshHelperKt;
import com.bralatec.lib_base.logger.LoggerHelper;
import com.bralatec.lib_base.net.DisposableNetCallback;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.store.LoginHistoryRecord;
import com.bralatec.lib_base.store.UserStorage;
import com.bralatec.lib_common.common.DefaultLoadingUserProfileLoaderListener;
import com.bralatec.lib_common.common.HandlerExecutor;
import com.bralatec.lib_common.im.CommonImHelper;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * 用户信息管理类
 */
public class UserManagerImpl implements UserManager, UserLoader {

    //------------------------------------------------ 获取用户信息 ------------------------------------------
    private UserProfile mUserProfile;

    // -1 未加载, 0 未登录, 1 游客, 2 正式用户
    private int mUserType = -1;

    /**
     * String id of a formal user; convert sets it only for type 2 and sets it to null for visitors
     * and logged-out users.
     */
    private String mUserIdNormal = null;
    /**
     * Numeric id of a formal user, or -1 when the user is a visitor, logged out or not loaded yet.
     */
    private long mUserIdLongNormal = -1;

    /**
     * Set to the current time whenever the profile is loaded from storage or a storage update
     * arrives.
     */
    private long mUserUpdatedAt;
    /**
     * Each value pairs the cached profile with a flag that is true when the update changed which
     * user is cached.
     */
    private final LiveDataObservable< Tuple2<UserProfile, Boolean> > mUserObservable = new LiveDataObservable<>();

    /**
     * Default delivery executor for observers registered without one of their own.
     */
    private HandlerExecutor mHandlerExecutor = new HandlerExecutor();
    private boolean mUserEnterStudyRoomOnMainScreen = false;
    /**
     * Only written and read through markRefreshUserOnMainScreen and
     * isRequireRefreshUserOnMainScreen; nothing else here acts on it.
     */
    private boolean mRequireRefreshUser;

    /**
     * A single registration on mUserObservable that relays each tuple to plain UserProfileObserver
     * instances kept in a HashSet, so adding the same observer twice notifies it once.
     */
    static class GlobalObserver implements com.bralatec.lib_base.base.Observable.Observer<Tuple2<UserProfile, Boolean>> {
        Set<UserProfileObserver> mObservers = new HashSet<>();

        void addUserObserver(UserProfileObserver observer) {
            mObservers.add(observer);
        }

        void removeUserObserver(UserProfileObserver observer) {
            mObservers.remove(observer);
        }

        @Override
        public void onNewData(Tuple2<UserProfile, Boolean> value) {
            // Unpacks the tuple so each observer receives the profile and the changed flag as
            // separate arguments.
            notifyObserver(value.first, value.second);
        }

        /**
         * Errors from the observable are ignored, so plain observers only ever see data.
         */
        @Override
        public void onError(Throwable t) {
        }

        private void notifyObserver(UserProfile userProfile, boolean updated){
            for (UserProfileObserver observer : mObservers) {
                if (observer != null) {
                    observer.onUserProfileUpdated(userProfile, updated);
                }
            }
        }
    }

    private GlobalObserver mGlobalObserver;
    /**
     * The null check keeps the fan-out registered at most once; clearAll sets it back to null so
     * the next plain observer registers a fresh one.
     */
    void observeUserGlobalInternal(){
        if (mGlobalObserver == null) {
            mGlobalObserver = new GlobalObserver();
            mUserObservable.addObserver(mHandlerExecutor, mGlobalObserver, null);
        }
    }

    @Override
    public UserProfile getUserProfile() {
        // Loads from storage only when nothing is cached, and may still return null when storage
        // has no profile.
        loadUserProfileInternal();
        observeUserStorageChanged();
        return mUserProfile;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<UserProfile> getUserProfileAsync() {
        // Reads from storage directly and bypasses the in-memory cache and its derived type and
        // ids.
        return UserStorage.getInstance().getLocalUserProfile();
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<LoginHistoryRecord> getLoginHistoryRecordAsync() {
        return UserStorage.getInstance().getLoginHistoryRecord();
    }

    //------------------------------------------------ 用户清除事件 ------------------------------------------

    private UnPeekLiveData<Boolean> mUserClearNotifier = new UnPeekLiveData<Boolean>();

    /**
     * Bound to the owner's lifecycle, so the observer is removed when the owner is destroyed;
     * clearUser emits false and clearAll emits true.
     */
    @Override
    public void addUserClearObserver(LifecycleOwner owner, androidx.lifecycle.Observer< Boolean > observer){
        mUserClearNotifier.observe(owner, observer);
    }

    @Override
    public void addUserClearObserver(androidx.lifecycle.Observer<Boolean> observer) {
        // Stays registered until removeUserClearObserver is called with the same instance.
        mUserClearNotifier.observeForever(observer);
    }

    @Override
    public void removeUserClearObserver(androidx.lifecycle.Observer<Boolean> observer) {
        mUserClearNotifier.removeObserver(observer);
    }

    /**
     * DefaultUserProfileObserver instances register directly on the observable through the handler
     * executor. Any other observer goes into the single GlobalObserver fan-out, which is created
     * and registered on first use and again after clearAll().
     */
    @Override
    public void addUserObserver(UserProfileObserver observer) {
        // The storage listener is registered first, so a new observer receives updates even if no
        // read has happened yet.
        observeUserStorageChanged();

        if (observer instanceof DefaultUserProfileObserver) {
            addUserObserver(mHandlerExecutor, (DefaultUserProfileObserver) observer, null);
        }
        else {
            observeUserGlobalInternal();
            mGlobalObserver.addUserObserver(observer);
        }
    }

    @Override
    public void removeUserObserver(UserProfileObserver observer) {
        // Removes from the fan-out set in every case, and also from the observable for a
        // DefaultUserProfileObserver, matching the two ways addUserObserver registers observers.
        if (mGlobalObserver != null) {
            mGlobalObserver.removeUserObserver(observer);
        }
        if (observer instanceof DefaultUserProfileObserver) {
            removeUserObserver((DefaultUserProfileObserver) observer);
        }
    }

    /**
     * 添加用户信息变化观察者
     */
    @Override
    public void addUserObserver(DefaultUserProfileObserver observer, LifecycleOwner lifecycleOwner) {
        observeUserStorageChanged();
        // Delivers on the shared handler executor; the lifecycle owner is passed through to the
        // observable.
        mUserObservable.addObserver(mHandlerExecutor, observer, lifecycleOwner);
    }

    @Override
    public void addUserObserver(Executor executor, DefaultUserProfileObserver observer, LifecycleOwner lifecycleOwner) {
        observeUserStorageChanged();
        mUserObservable.addObserver(executor, observer, lifecycleOwner);
    }

    @Override
    public void addUserUserObserver(Context context, DefaultUserProfileObserver observer, LifecycleOwner lifecycleOwner) {
        observeUserStorageChanged();
        // ContextCompat.getMainExecutor runs callbacks on the main thread tied to the given
        // context.
        addUserObserver(ContextCompat.getMainExecutor(context), observer, lifecycleOwner);
    }

    @Override
    public void removeUserObserver(DefaultUserProfileObserver observer) {
        if (mGlobalObserver != null) {
            mGlobalObserver.removeUserObserver(observer);
        }

        mUserObservable.removeObserver(observer);
    }

    private void notifyObserver(UserProfile userProfile, boolean updated){
        // The changed flag travels with the profile, so observers can tell a field refresh from a
        // switch of user.
        mUserObservable.postValue(new Tuple2<>(userProfile, updated));

        // The IM login event fires only for a formal user, never for visitors or a null profile.
        if (userProfile != null && userProfile.isNormalLogged) {
            CommonImHelper.notifyShouldLoginImEvent();
        }
    }

    //------------------------------------------------ 基本操作 ---------------------------------------------

    @Override
    public boolean isVisitor() {
        // Fast path for a known visitor; otherwise type -1 triggers a load, which leaves the type
        // at -1 if storage holds no profile, so the next call tries again.
        if (mUserType == 1) {
            return true;
        }

        if (mUserType == -1) {
            loadUserIdInternal();
        }

        return mUserType == 1;
    }

    @Override
    public boolean isUserLogged() {
        // Treats the user as logged in if the cached profile is formal, or else if getUserId,
        // which may load from storage, returns a positive id.
        if (mUserProfile != null && mUserProfile.isNormalLogged) {
            return true;
        }
        return getUserId() > 0;
    }

    @Override
    public long getUserId() {
        // The cached id is returned directly only for a formal user with a positive id; visitors
        // and logged-out users get -1 unless the load just run sets a real id.
        if (mUserIdLongNormal > 0 && mUserType == 2) {
            return mUserIdLongNormal;
        }

        if (mUserType == -1) {
            loadUserIdInternal();
        }

        return mUserIdLongNormal;
    }

    @Override
    public String getUserIdString() {
        // A non-null string id is only ever set for a formal user, so it is returned without
        // checking the type.
        if (mUserIdNormal != null) {
            return mUserIdNormal;
        }

        if (mUserType == -1) {
            loadUserIdInternal();
        }

        return mUserIdNormal;
    }

    @Override
    public Boolean isMeForImId(String imId) {
        // Returns a tri-state result: false when nobody is logged in, null when the IM profile or
        // its id is missing, and otherwise whether the ids match.
        if (!isUserLogged()) {
            return false;
        }

        ImProfile imProfile = getUserProfile().getImProfileCompat();

        if (imProfile == null) {
            return null;
        }

        if (imProfile.id == null) {
            return null;
        }

        return imProfile.id.equals(imId);
    }

    @Override
    public boolean isMe(long userId) {
        if (!isUserLogged()) {
            return false;
        }

        return getUserId() == userId;
    }

    @Override
    public boolean isMe(String userId) {
        if (!isUserLogged()) {
            return false;
        }

        // Calls equals on the argument, so userId must be non-null whenever a user is logged in.
        return userId.equals(getUserIdString());
    }

    @Override
    public Boolean isVip() {
        if (!isUserLogged()) {
            return false;
        }

        // Reads the VIP flag from a fresh synchronous storage read rather than from the cached
        // profile.
        return UserStorage.getInstance().getLocalUserProfileSync().isVip;
    }

    @Override
    public Boolean isContextVip() {
        if (!isUserLogged()) {
            return false;
        }

        // Reads the flag from storage on each call, like isVip.
        return UserStorage.getInstance().getLocalUserProfileSync().isContextVip;
    }

    //------------------------------------------------ 请求获取用户并缓存 ---------------------------------------------

    private Set<UserProfileLoaderListener> mUserProfileLoaderListeners = new HashSet<>();
    /**
     * Start time of the current request, set in onStart; it bounds the 20-second window in which a
     * new fetch joins the running one.
     */
    private long mRequestedAt = 0L;
    /**
     * The current refresh subscription; fetchUserInternal disposes it before replacing it.
     */
    private RxJavas.DisposableObserver mRefreshDisposableObserver;
    /**
     * True from the start of a request until success, error, disposal or cancelFetchUserInternal.
     */
    private boolean mIsFetchingUser;

    /**
     * The last refresh result and its time; a soft reference lets the garbage collector clear it
     * under memory pressure, and fetchUser then treats that as no cache.
     */
    private SoftReference<Tuple2<UserProfileWrapperEntity, Long>> mCurrentUserEntity;

    @Override
    public void fetchUser(boolean showLoadingDialogWhenLoading, FragmentManager fragmentManager, UserProfileLoaderListener listener, long cacheTime) {
        if (cacheTime < 0) {
            // A negative cacheTime falls back to 5000 ms; zero disables the cache because the
            // interval must be below it.
            cacheTime = 5000;
        }

        Tuple2<UserProfileWrapperEntity, Long> previousEntity = null;

        if (mCurrentUserEntity != null) {
            previousEntity = mCurrentUserEntity.get();
        }

        UserProfileWrapperEntity entity = null;
        Long requestAt = null;

        if (previousEntity != null) {
            entity = previousEntity.first;
            requestAt = previousEntity.second;
        }

        // An interval of -1 means no cached timestamp and never passes the cache check below.
        long timeInterval = requestAt == null ? -1 : System.currentTimeMillis() - requestAt;

        // Example: a result stored at t=1000 and a call at t=4000 with cacheTime 5000 gives 3000,
        // which is served from the cache with the second argument true. An interval of 0 or below
        // forces a request, and a cache hit never adds the listener to the set.
        if (entity != null && requestAt != null && timeInterval < cacheTime && timeInterval > 0) {
            listener.onUserProfileLoadedOrUpdated(entity, true, requestAt);
            return;
        }

        LoadingUserProfileLoaderListener defaultLoadingUserProfileLoaderListener = null;

        // When a dialog is wanted, a plain listener is wrapped with the fragment manager, and the
        // wrapper becomes both the registered listener and the request's trigger.
        if (showLoadingDialogWhenLoading) {
            if (listener instanceof LoadingUserProfileLoaderListener) {
                listener = defaultLoadingUserProfileLoaderListener = (LoadingUserProfileLoaderListener) listener;
            }
            else {
                listener = defaultLoadingUserProfileLoaderListener = new DefaultLoadingUserProfileLoaderListener(fragmentManager, listener);
            }
        }

        if (listener != null) {
            // The listener is registered before the in-flight check, so a caller that joins a
            // running request still receives its result.
            mUserProfileLoaderListeners.add(listener);
        }

        // Example: a request that started at t=0 and is still running at t=15000 is joined; at
        // t=25000 fetchUserInternal disposes it and starts a new one. A joining loading listener
        // is not the trigger and is told the request finished through the notify loops.
        if (mIsFetchingUser && mRefreshDisposableObserver != null && (System.currentTimeMillis() - mRequestedAt < 20000L)) {
            //request is ongoing.
            return;
        }

        fetchUserInternal(defaultLoadingUserProfileLoaderListener);
    }

    @Override
    public void fetchUser(UserProfileLoaderListener listener, long cacheTime) {
        // No dialog and no fragment manager, so the listener is registered unchanged.
        fetchUser(false, null, listener, cacheTime);
    }

    @Override
    public void fetchUser(boolean showLoadingDialogWhenLoading, LoadingUserProfileLoaderListener listener, long cacheTime) {
        // The listener is already a loading listener, so it is used as is without a fragment
        // manager.
        fetchUser(showLoadingDialogWhenLoading, null, listener, cacheTime);
    }

    @Override
    public void fetchUser(long cacheTime) {
        // Runs the same cache and in-flight checks as the listener variant but registers nothing;
        // results reach only listeners that are already registered.
        if (cacheTime < 0) {
            cacheTime = 5000;
        }

        Tuple2<UserProfileWrapperEntity, Long> previousEntity = null;

        if (mCurrentUserEntity != null) {
            previousEntity = mCurrentUserEntity.get();
        }

        UserProfileWrapperEntity entity = null;
        Long requestAt = null;

        if (previousEntity != null) {
            entity = previousEntity.first;
            requestAt = previousEntity.second;
        }

        if (entity != null && requestAt != null && System.currentTimeMillis() - requestAt < cacheTime
                && System.currentTimeMillis() - requestAt > 0) {
            return;
        }

        if (mIsFetchingUser && mRefreshDisposableObserver != null && (System.currentTimeMillis() - mRequestedAt < 20000L)) {
            //request is ongoing.
            return;
        }

        fetchUserInternal(null);
    }

    @Override
    public void clearFetchedUserEntity() {
        // Clears the referent as well as the field, so no other holder of this reference can still
        // reach the old result.
        if (mCurrentUserEntity != null) {
            mCurrentUserEntity.clear();
        }

        mCurrentUserEntity = null;
    }

    @Override
    public void removeFetchUserObserver(UserProfileLoaderListener listener) {
        mUserProfileLoaderListeners.remove(listener);
    }

    @Override
    public void clearFetchUserObservers() {
        mUserProfileLoaderListeners.clear();
    }

    /**
     * Clears the fetching flag directly, since disposing the subscription stops its success and
     * error callbacks from resetting it.
     */
    private void cancelFetchUserInternal(){
        if (mRefreshDisposableObserver != null) {
            mRefreshDisposableObserver.dispose();
        }

        mIsFetchingUser = false;
    }

    private void fetchUserInternal(LoadingUserProfileLoaderListener listener) {
        // Disposing first leaves only the latest request's callback attached to the result stream.
        if (mRefreshDisposableObserver != null) {
            mRefreshDisposableObserver.dispose();
        }

        mIsFetchingUser = true;
        mRefreshDisposableObserver = UserRefreshHelperKt.refreshUser(this, null, true, null)
                .subscribeWith(new DisposableNetCallbackImpl(listener));
    }

    /**
     * Callback for one refresh request; it holds the trigger listener weakly, so a dialog listener
     * can be garbage-collected while the request runs.
     */
    class DisposableNetCallbackImpl extends DisposableNetCallback<Tuple2<Boolean, UserProfileWrapperEntity>> {

        WeakReference<LoadingUserProfileLoaderListener> listener;
        /**
         * Set in onDispose; a result that still arrives afterwards updates the cache but is not
         * delivered as data.
         */
        boolean isDisposed;

        public DisposableNetCallbackImpl(LoadingUserProfileLoaderListener listener) {
            if (listener != null) {
                this.listener = new WeakReference<>(listener);
            }
        }

        public DisposableNetCallbackImpl(Object anyObj, LoadingUserProfileLoaderListener listener) {
            super(anyObj);
            if (listener != null) {
                this.listener = new WeakReference<>(listener);
            }
        }

        @Override
        public void onSuccess(Tuple2<Boolean, UserProfileWrapperEntity> result) {
            // The flag is cleared before listeners run, so a fetchUser called from a listener
            // starts a new request instead of joining this finished one.
            mIsFetchingUser = false;

            LoadingUserProfileLoaderListener trigger = listener == null ? null : listener.get();

            if (trigger != null) {
                // The trigger hears about the finish first; notifyRefreshUserResult skips it so it
                // is not told twice.
                trigger.onRequestFinished(true);
            }

            notifyRefreshUserResult(trigger, result.second,  isDisposed);
        }

        @Override
        public void onErr(BusinessErrorException error) {
            super.onErr(error);
            mIsFetchingUser = false;
            LoadingUserProfileLoaderListener trigger = listener == null ? null : listener.get();

            if (trigger != null) {
                trigger.onRequestFinished(false);
            }

            // The trigger's error callbacks come after its onRequestFinished(false), and the error
            // is logged last.
            notifyRefreshUserError(trigger, error, isDisposed);
            LoggerHelper.INSTANCE.log("UserManagerImpl", "UserManager fetchUser error ", error);
        }

        @Override
        public void onDispose() {
            super.onDispose();
            mIsFetchingUser = false;
            // Marks this callback as disposed so later result or error delivery is suppressed.
            isDisposed = true;

            LoadingUserProfileLoaderListener trigger = listener == null ? null : listener.get();

            if (trigger != null) {
                trigger.onRequestDisposed();
            }

            // Tells the other listeners and removes those that are one-shot on disposal.
            notifyRefreshUserDisposed(trigger);
        }

        @Override
        protected void onStart() {
            super.onStart();

            LoadingUserProfileLoaderListener trigger = listener == null ? null : listener.get();

            if (trigger != null) {
                trigger.onRequestStart();
            }

            // The 20-second join window counts from when the subscription starts.
            mRequestedAt = System.currentTimeMillis();
        }
    }

    private void notifyRefreshUserResult(LoadingUserProfileLoaderListener trigger, UserProfileWrapperEntity entity, boolean disposed) {
        long millis = System.currentTimeMillis();

        // The cache is replaced with the new result and its time even when the callback was
        // disposed.
        mCurrentUserEntity = new SoftReference<>(new Tuple2<>(entity, millis));

        // One-shot listeners are collected and removed after the loop, because removing from the
        // set while iterating it would fail.
        Set<UserProfileLoaderListener> oneTimeListeners = new HashSet<>();

        for (UserProfileLoaderListener listener : mUserProfileLoaderListeners) {
            if (listener != null) {
                //other loading listeners should be notified
                if (listener != trigger && listener instanceof LoadingUserProfileLoaderListener) {
                    ((LoadingUserProfileLoaderListener) listener).onRequestFinished(true);
                }

                // Data is delivered only when not disposed, with the second argument false to mark
                // a fresh network result.
                if (!disposed) {
                    listener.onUserProfileLoadedOrUpdated(entity, false, millis);
                }

                if (disposed) {
                    // Which one-shot test applies depends on disposal: isOneShotOnDisposed when
                    // disposed, isOneShot(true) on a delivered success.
                    if (listener.isOneShotOnDisposed()) {
                        oneTimeListeners.add(listener);
                    }
                }
                else {
                    if (listener.isOneShot(true)) {
                        oneTimeListeners.add(listener);
                    }
                }
            }
        }

        mUserProfileLoaderListeners.removeAll(oneTimeListeners);
    }

    private void notifyRefreshUserError(LoadingUserProfileLoaderListener trigger, BusinessErrorException error, boolean disposed) {
        Set<UserProfileLoaderListener> oneTimeListeners = new HashSet<>();

        // On error the cache is left as it was; listeners get the last cached entity and time, or
        // nulls if there is none or it was collected.
        SoftReference<Tuple2<UserProfileWrapperEntity, Long>> entityRef = mCurrentUserEntity;

        Tuple2<UserProfileWrapperEntity, Long> previousEntity = entityRef != null ? entityRef.get() : null;
        UserProfileWrapperEntity entity = null;
        Long requestAt = null;

        if (previousEntity != null) {
            entity = previousEntity.first;
            requestAt = previousEntity.second;
        }

        for (UserProfileLoaderListener listener : mUserProfileLoaderListeners) {
            if (listener != null) {
                if (!disposed) {
                    listener.onUserProfileLoadedOrUpdatedError(error, entity, requestAt);
                }
                //other loading listeners should be notified
                if (listener != trigger && !disposed && listener instanceof LoadingUserProfileLoaderListener) {
                    ((LoadingUserProfileLoaderListener) listener).onRequestFinished(false);
                }

                // A disposed error removes listeners that are one-shot on disposal; otherwise
                // isOneShot(false) decides.
                if (disposed) {
                    if (listener.isOneShotOnDisposed()) {
                        oneTimeListeners.add(listener);
                    }
                }
                else {
                    if (listener.isOneShot(false)) {
                        oneTimeListeners.add(listener);
                    }
                }
            }
        }

        mUserProfileLoaderListeners.removeAll(oneTimeListeners);
    }

    /**
     * Other loading listeners get onRequestDisposed; listeners that are one-shot on disposal are
     * removed and the rest stay for the next request.
     */
    private void notifyRefreshUserDisposed(LoadingUserProfileLoaderListener trigger) {
        Set<UserProfileLoaderListener> oneTimeListeners = new HashSet<>();

        for (UserProfileLoaderListener listener : mUserProfileLoaderListeners) {
            if (listener != null) {
                //other loading listeners should be notified
                if (listener != trigger && listener instanceof LoadingUserProfileLoaderListener) {
                    ((LoadingUserProfileLoaderListener) listener).onRequestDisposed();
                }

                if (listener.isOneShotOnDisposed()) {
                    oneTimeListeners.add(listener);
                }
            }
        }

        mUserProfileLoaderListeners.removeAll(oneTimeListeners);
    }

    //------------------------------------------------ 基本管理设置 ------------------------------------------

    @Override
    public void clearUser(){
        // Resets the cached state so the next read reloads it, emits false to clear observers, and
        // removes both login and visitor info from storage; profile observers stay registered.
        reset();
        mUserClearNotifier.setValue(false);

        UserStorage.getInstance().clearLoginInfo();
        UserStorage.getInstance().clearVisitorInfo();
    }

    @Override
    public void clearAll() {
        // Emits true and clears login info but, unlike clearUser, leaves visitor info in storage.
        reset();
        mUserClearNotifier.setValue(true);

        // Dropping the fan-out and all observers means the next addUserObserver builds a fresh
        // GlobalObserver.
        mUserObservable.removeObserver(mGlobalObserver);
        mGlobalObserver = null;
        mUserObservable.clearObservers();
        // The storage listener is removed; the next read or registration adds it again through
        // observeUserStorageChanged.
        UserStorage.getInstance().removeUserObserver(mUserObserver);
        UserStorage.getInstance().clearLoginInfo();
        clearFetchUserObservers();
        clearFetchedUserEntity();
        // Listeners are cleared before the request is cancelled, so the running request's
        // listeners are not told about this cancellation.
        cancelFetchUserInternal();
    }

    @Override
    public void cancelAndClearFetchingUser() {
        // Drops listeners, the cached result and the running request, but keeps profile observers
        // and the cached user state.
        clearFetchUserObservers();
        clearFetchedUserEntity();
        cancelFetchUserInternal();
    }

    @Override
    public boolean isUserEnterRoomOnMainScreen() {
        return mUserEnterStudyRoomOnMainScreen;
    }

    @Override
    public void markUserEnterRoomOnMainScreen(boolean enter) {
        this.mUserEnterStudyRoomOnMainScreen = enter;
    }

    @Override
    public void markRefreshUserOnMainScreen(boolean refresh) {
        mRequireRefreshUser = refresh;
    }

    @Override
    public boolean isRequireRefreshUserOnMainScreen() {
        return mRequireRefreshUser;
    }

    //----------------------------------------------内部实现--------------------------------------------------------
    private void reset() {
        // Type -1 makes the next isVisitor, getUserId or getUserIdString call load from storage
        // again.
        mUserType = -1;
        mUserIdNormal = null;
        mUserIdLongNormal = -1;
        mUserProfile = null;
    }

    private void loadUserProfileInternal() {
        // Prefers the cached profile and reads storage only when nothing is cached; type and ids
        // are recomputed from whichever is used.
        UserProfile userProfile = mUserProfile;

        if (userProfile == null) {
            userProfile = UserStorage.getInstance().getLocalUserProfileSync();
        }

        if (userProfile != null) {
            convert(userProfile);
        }

        mUserProfile = userProfile;
    }

    /**
     * Example: a formal profile sets type 2 and copies both ids; a visitor profile sets type 1
     * with null and -1; any other profile sets type 0.
     */
    void convert(UserProfile userProfile){
        if (userProfile.isNormalLogged){
            mUserType = 2;
            mUserIdNormal = userProfile.id;
            mUserIdLongNormal = userProfile.idLong;
        } else if (userProfile.isVisitorLogged){
            mUserType = 1;
            mUserIdNormal = null;
            mUserIdLongNormal = -1;
        }
        else {
            mUserType = 0;
            mUserIdNormal = null;
            mUserIdLongNormal = -1;
        }
    }

    private void observeUserStorageChanged() {
        // Called from every read path and observer registration, so the storage listener is
        // requested again each time.
        UserStorage.getInstance().observeUserUpdated(mUserObserver);
    }

    private void loadUserIdInternal() {
        loadUserProfileInternal();
        // Stamps the load time after the profile and type are set.
        mUserUpdatedAt = System.currentTimeMillis();
        observeUserStorageChanged();
    }

    /**
     * Storage callback: when a profile is already cached, sameness is checked against it and
     * updateTo is called on the new profile with the cached instance, so the cached reference is
     * kept while type and ids are taken from the new profile.
     */
    private Observer mUserObserver = (o, arg) -> {
        UserProfile newUserProfile = (UserProfile) arg;

        UserProfile oldUserProfile = mUserProfile;

        boolean userSame = false;

        if (mUserProfile != null) {
            userSame = mUserProfile.isUserProfileSame(newUserProfile);
            newUserProfile.updateTo(mUserProfile);
            convert(newUserProfile);
        }
        else {
            // With nothing cached, the update counts as unchanged only if it is also null, so the
            // first non-null profile posts changed=true.
            userSame = newUserProfile == null;
            mUserProfile = newUserProfile;
            if (newUserProfile != null) {
                convert(newUserProfile);
            }
        }

        mUserUpdatedAt = System.currentTimeMillis();

        // Observers receive the cached instance, which after a merge is the same object
        // getUserProfile returns.
        notifyObserver(mUserProfile, !userSame);
    };
}
