/*
 * Implements UserManager and UserLoader with fixed in-memory answers for one user. The constructor
 * builds a UserProfile with id "id", whose raw data wraps a UserProfileEntity with id "id" and
 * imId "im". The fetch methods hand that raw data straight back to their listener, and
 * getUserProfileAsync emits the same profile. Observer, clearing and refresh methods do nothing,
 * so no listener is called later. The status checks report a logged-in, non-visitor, non-VIP user.
 */
package com.bralatec.lib_base.base;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.helper.UserLoader;
import com.bralatec.lib_base.store.LoginHistoryRecord;

import java.util.concurrent.Executor;

import io.reactivex.rxjava3.core.Observable;

public class FakeUserManagerImpl implements UserManager, UserLoader {

    /**
     * Created once at class load, but the public constructor still allows separate instances, each
     * with its own profile.
     */
    static FakeUserManagerImpl instance = new FakeUserManagerImpl();

    public static FakeUserManagerImpl getInstance() {
        return instance;
    }

    UserProfile userProfile = null;

    public FakeUserManagerImpl() {
        userProfile = new UserProfile();
        UserProfileWrapperEntity rawData = new UserProfileWrapperEntity();
        UserProfileEntity userProfileEntity = new UserProfileEntity();
        userProfileEntity.id = "id";
        userProfileEntity.imId = "im";
        rawData.userInfo = userProfileEntity;

        userProfile.id = "id";
        userProfile.rawData = rawData;
    }

    @Override
    public void cancelAndClearFetchingUser() {

    }

    @Override
    public void clearAll() {

    }

    @Nullable
    @Override
    public UserProfile getUserProfile() {
        // Builds a new UserProfile on every call rather than returning the userProfile field.
        // Callers therefore get a different object from the one getUserProfileAsync emits.
        return new UserProfile();
    }

    @Override
    public void fetchUser(@Nullable UserProfileLoaderListener userProfileLoaderListener, long timeLimit) {
        if (userProfileLoaderListener != null) {
            userProfileLoaderListener.onUserProfileLoadedOrUpdated(userProfile.rawData, true, 0L);
        }
    }

    @Override
    public void fetchUser(boolean b, LoadingUserProfileLoaderListener loadingUserProfileLoaderListener, long timeLimit) {
        if (loadingUserProfileLoaderListener != null) {
            loadingUserProfileLoaderListener.onUserProfileLoadedOrUpdated(userProfile.rawData, true, 0L);
        }
    }

    @Override
    public void fetchUser(boolean b, FragmentManager fragmentManager, UserProfileLoaderListener userProfileLoaderListener, long timeLimit) {
        if (userProfileLoaderListener != null) {
            userProfileLoaderListener.onUserProfileLoadedOrUpdated(userProfile.rawData, true, 0L);
        }
    }

    @Override
    public void clearFetchUserObservers() {

    }

    @Override
    public void removeFetchUserObserver(UserProfileLoaderListener userProfileLoaderListener) {

    }

    @Override
    public void addUserObserver(UserProfileObserver userProfileObserver) {

    }

    @Override
    public void addUserObserver(DefaultUserProfileObserver defaultUserProfileObserver, LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void addUserObserver(@Nullable Executor executor, @Nullable DefaultUserProfileObserver defaultUserProfileObserver, @Nullable LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void removeUserObserver(@Nullable UserProfileObserver userProfileObserver) {

    }

    @Override
    public void removeUserObserver(@Nullable DefaultUserProfileObserver defaultUserProfileObserver) {

    }

    @Override
    public void markUserEnterRoomOnMainScreen(boolean enterRoom) {

    }

    @Override
    public boolean isUserEnterRoomOnMainScreen() {
        return false;
    }

    @Override
    public void markRefreshUserOnMainScreen(boolean needRefresh) {

    }

    @Override
    public boolean isRequireRefreshUserOnMainScreen() {
        return false;
    }

    @Override
    public void clearUser() {

    }

    @Override
    public boolean isUserLogged() {
        return true;
    }

    @Override
    public boolean isVisitor() {
        return false;
    }

    @Override
    public boolean isMe(@Nullable String id) {
        // Compares against the fixed id "id": isMe("id") is true, while isMe("other") and
        // isMe(null) are false.
        return id != null && id.equals(userProfile.id);
    }

    @Override
    public boolean isMe(long id) {
        // Unlike the String overload, returns true for any numeric id.
        return true;
    }

    @Override
    public Boolean isMeForImId(@Nullable String id) {
        // Returns a null Boolean, so callers must check it before unboxing to avoid a
        // NullPointerException.
        return null;
    }

    @Override
    public Boolean isVip() {
        return false;
    }

    @Override
    public Boolean isContextVip() {
        return false;
    }

    @Override
    public Observable<UserProfile> getUserProfileAsync() {
        // Emits the profile built in the constructor once, then completes.
        return Observable.just(userProfile);
    }

    @Override
    public void fetchUser(long l) {

    }

    @Override
    public void clearFetchedUserEntity() {

    }

    @Override
    public void addUserUserObserver(@Nullable Context context, @Nullable DefaultUserProfileObserver defaultUserProfileObserver, @Nullable LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void addUserClearObserver(@Nullable LifecycleOwner lifecycleOwner, @Nullable Observer<Boolean> observer) {

    }

    @Override
    public void addUserClearObserver(@Nullable Observer<Boolean> observer) {

    }

    @Override
    public void removeUserClearObserver(@Nullable Observer<Boolean> observer) {

    }

    @Override
    public Observable<LoginHistoryRecord> getLoginHistoryRecordAsync() {
        // Each call builds a new LoginHistoryRecord and emits it once.
        return Observable.just(new LoginHistoryRecord());
    }

    @Override
    public long getUserId() {
        // The constructor sets only id, not idLong, so this returns whatever value UserProfile
        // itself starts with.
        return userProfile.idLong;
    }

    @Override
    public String getUserIdString() {
        return userProfile.id;
    }
}
