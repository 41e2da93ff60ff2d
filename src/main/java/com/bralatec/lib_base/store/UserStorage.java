/*
 * Persists the signed-in or visitor session in an MMKV key-value store and reads it back as id
 * tuples, simple or full profiles, and last-login history. The stored data covers token timing,
 * cached profile fields and the list of user ids that have logged in. Login, profile save or
 * update, token clearing and login clearing notify the user observers, the token observers, or
 * both. Each notification posts a reusable runnable to a main-thread Handler after 20 ms and
 * replaces any pending one. The runnable re-reads storage on an io thread and hands the result to
 * the registered java.util.Observer instances on the main thread. In the id and profile read
 * paths, a non-empty stored visitor id takes priority over any stored token.
 */
package com.bralatec.lib_base.store;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.base.UserManager.ImProfile;
import com.bralatec.lib_base.base.UserManager.SimpleUserProfile;
import com.bralatec.lib_base.base.UserManager.UserProfile;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.bean.user.UserAccountEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.bean.user.VisitorResultEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UserEntityHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Observer;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Process-wide singleton reached through getInstance. Account data lives only in MMKV. The
 * instance itself holds just the observer sets, the main-thread Handler and the pending
 * notification runnables.
 */
public class UserStorage implements UserStorageInterface {

    private static final String KEY_USER_TOKEN_CREATED_AT = "token_create_time";
    private static final String KEY_USER_TOKEN_EXPIRED_AT = "token_expiration_time";
    /**
     * Holds the device clock minus the server token-creation time, captured at login, so later
     * checks can turn the device clock into an estimate of server time.
     */
    private static final String KEY_USER_TOKEN_TIME_DIFF = "token_time_diff";
    private static final String KEY_USER_RONG_TOKEN = "rong_token";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_RONG_ID = "rong_id";
    private static final String KEY_USER_ID_STRING = "user_id_s";
    private static final String KEY_USER_ID_LONG = "user_id";
    private static final String KEY_USER_LOGIN_TYPE = "user_login_type";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_COUNTRY_CODE = "country_code";
    /**
     * Holds the visitor id. Every visitor check tests only whether this value is non-empty.
     */
    private static final String KEY_USER_VISITOR_HINT = "visitor_hint";

    private static final String KEY_USER_NAME = "user_name_def";
    private static final String KEY_USER_NAME_EN = "user_name_en";
    private static final String KEY_USER_BIRTHDAY = "user_birthday";
    private static final String KEY_USER_AVATAR = "avatar";
    private static final String KEY_USER_GENDER = "user_gender";
    private static final String KEY_USER_IS_VIP = "user_is_vip";
    private static final String KEY_USER_IS_CONTEXT_VIP = "user_is_context_vip";
    private static final String KEY_USER_LANGUAGE_LEVEL_ID = "language_level_id";
    private static final String KEY_USER_STORED_OR_UPDATED_AT = "user_updated_at";
    private static final String KEY_USER_PROFILE_UPDATED_AT = "user_profile_updated_at";

    /**
     * String set of every user id string that has been saved. It only grows: clearLoginInfo never
     * removes it.
     */
    private static final String KEY_USER_LOGIN_RECORDS = "login_records";

    // 用户有没有完善基本信息
    private static final String KEY_USER_HAS_USER_INFO = "is_user_inf";
    //获取邀请码有没有填写
    private static final String KEY_USER_HAS_INVITE_CODE = "is_user_invite_code";
    /**
     * Written on each profile save from UserEntityHelper.hasStudyArchive, and left in place by
     * clearLoginInfo.
     */
    private static final String KEY_IS_FULL_USER_ARCHIVES = "is_full_user_archives";

    private static UserStorage sUserManager;
    /**
     * Created on the first notification and set back to null once observers have been called, so a
     * notify during a delivery reuses the same object.
     */
    private UserChangeRunnable mUserChangeRunnable;
    private UserTokenChangeRunnable mUserTokenChangeRunnable;
    /**
     * Iterated on the main thread when a change is delivered. Add and remove go through the
     * observe and remove methods below.
     */
    private Set<Observer> mUserObserver = new HashSet<>();
    private Set<Observer> mUserTokenObserver = new HashSet<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized UserStorage getInstance() {
        if (sUserManager == null) {
            sUserManager = new UserStorage();
        }
        return sUserManager;
    }

    /**
     * Example: the server created the token at 1,000,000 and the device reads 1,000,500, giving
     * 500. Any delay between the server issuing the token and this call is included in the
     * difference.
     */
    private static long calcTimeDiff(long tokenCreateTime) {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis - tokenCreateTime;
    }

    private MMKV getKv() {
        return MMkvHelper.getMmKvSharedPrefs();
    }

    @Override
    public boolean checkIfUserLogin() {
        return hasLogin();
    }

    public boolean isVisitorLogin() {
        return !TextUtils.isEmpty(getVisitorToken());
    }

    /**
     * Estimates server "now" as device time minus the stored difference and reports expiry once
     * that passes the stored expiration time. Example: difference 500, expiry 2,000,000, device
     * 2,000,600 gives 2,000,100, which is expired. With nothing stored, both values default to 0,
     * so any time reads as expired. With checkToken true and no token, the result is true.
     */
    boolean checkIfTokenExpired(boolean checkToken) {
        if(checkToken && !hasLogin()) return true;

        MMKV kv = getKv();
        long tokenCreateTimeDiff = kv.getLong(KEY_USER_TOKEN_TIME_DIFF, 0);
        long tokenExpiredTime = kv.getLong(KEY_USER_TOKEN_EXPIRED_AT, 0);
        long current = System.currentTimeMillis() - tokenCreateTimeDiff;

        return current - tokenExpiredTime > 0;
    }

    /**
     * The 86,400,000 ms anchor is 24 hours. Passing -1 as the upper bound switches that test off,
     * so only "less than a day left" counts. With checkToken true and no token, the result is
     * false.
     */
    boolean checkIfTokenRefresh(boolean checkToken) {
        if(checkToken && !hasLogin()) return false;

        long refreshAnchor =  (long) 24 * 60 * 60 * 1000;
        boolean nearExpired = checkUserTokenRange(refreshAnchor, -1);
        return nearExpired;
    }

    /**
     * True once more than 7,200,000 ms (two hours, by device clock) have passed since
     * saveOrUpdateUserProfile last stamped the store. With no stamp, the default of -1 makes this
     * true. With checkUser true, a missing or expired token yields false.
     */
    boolean checkIfUserRefresh(boolean checkUser) {
        MMKV kv = getKv();
        if(checkUser) {
            if(!hasLogin()) return false;
            if(checkIfTokenExpired(false)) return false;
        }
        long userUpdatedAt = kv.getLong(KEY_USER_STORED_OR_UPDATED_AT, -1);
        long refreshAnchor = 2 * 60 * 60 * 1000;
        return System.currentTimeMillis() - userUpdatedAt > refreshAnchor;
    }

    /**
     * Computes the remaining lifetime as expiry minus the estimated server time; the local named
     * tokenCreatedAt holds that estimate, not the creation time. The first test fires when the
     * lower bound is positive and remaining is below it. The second fires when the upper bound is
     * positive and remaining is above it. A non-positive bound disables its test. Example: expiry
     * 100,000,000, estimate 20,000,000, remaining 80,000,000, which is below 86,400,000, so true.
     */
    private boolean checkUserTokenRange(long restRefreshBetween, long maxRefreshBetween) {
        MMKV kv = getKv();
        long tokenCreateTimeDiff = kv.getLong(KEY_USER_TOKEN_TIME_DIFF, 0);
        long tokenExpiredTime = kv.getLong(KEY_USER_TOKEN_EXPIRED_AT, 0);
        long tokenCreatedAt = System.currentTimeMillis() - tokenCreateTimeDiff;

        boolean expiredRangeMinNearBy = !(restRefreshBetween <= 0) && (tokenExpiredTime - tokenCreatedAt < restRefreshBetween);
        boolean expiredRangeMaxNearBy = !(maxRefreshBetween <= 0) && (tokenExpiredTime - tokenCreatedAt > maxRefreshBetween);

        return expiredRangeMinNearBy || expiredRangeMaxNearBy;
    }

    @Override
    public String getUserToken() {
        return getKv().getString(KEY_USER_TOKEN, "");
    }

    /**
     * Removes only the token. Ids, timing and profile fields stay, but hasLogin and every profile
     * read now treat the user as signed out.
     */
    @Override
    public void clearUserToken() {
        getKv().remove(KEY_USER_TOKEN);
        notifyUserTokenChanged();
    }

    @Override
    public String getVisitorToken() {
        return getKv().getString(KEY_USER_VISITOR_HINT, "");
    }

    @Override
    public void saveVisitorInfo(VisitorResultEntity visitor, UserStorageModels.ExtraLocalVisitorInfo extra) {
        clearLoginInfo(true);
        String visitorId;
        if(TextUtils.isEmpty(visitor.deviceId)) {
            visitorId = extra == null ? null : extra.token;
        } else {
            visitorId = visitor.deviceId;
        }

        // A UUID string has 36 characters with four dashes. Removing them leaves 32 lowercase hex
        // characters.
        if(visitorId == null) visitorId =  UUID.randomUUID().toString().replace("-", "").toLowerCase();

        MMKV kv = getKv();
        kv.putString(KEY_USER_VISITOR_HINT, visitorId);
        // login type stored for visitors
        kv.putInt(KEY_USER_LOGIN_TYPE, PageArgsConstants.LoginChannels.VALUE_LOGIN_TYPE_VISITOR);
    }

    @Override
    public void clearVisitorInfo() {
        // Only the id is removed. The visitor login type stays until a login overwrites it or
        // clearLoginInfo(false) removes it.
        getKv().remove(KEY_USER_VISITOR_HINT);
    }

    private boolean hasLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    @Override
    public void saveOrUpdateUserProfile(UserProfileWrapperEntity user) {
        saveOrUpdateUserProfile(user, null);
    }

    private void saveLoginUserRecord(UserProfileEntity user) {
        saveLoginUserRecord(user.getUserIdString());
    }

    private void saveLoginUserRecord(String userId) {
        // A null id is skipped. The stored set is copied into a new HashSet, and MMKV is written
        // only when the id was not already present, so repeated logins by the same user cause no
        // write.
        if(userId == null) return;
        MMKV kv = getKv();

        Set<String> savedLoginRecords = kv.getStringSet(KEY_USER_LOGIN_RECORDS, null);
        Set<String> newSavedRecords = new HashSet<>();
        if(savedLoginRecords != null) {
            newSavedRecords.addAll(savedLoginRecords);
        }
        boolean updated = false;
        if(!newSavedRecords.contains(userId)) {
            updated = true;
            newSavedRecords.add(userId);
        }

        if(updated) {
            kv.putStringSet(KEY_USER_LOGIN_RECORDS, newSavedRecords);
        }
    }

    /**
     * Always returns a fresh set, empty when nothing is stored, so callers may modify it.
     */
    private Set<String> getLoginUserRecordsInternal() {
        MMKV kv = getKv();

        Set<String> savedLoginRecords = kv.getStringSet(KEY_USER_LOGIN_RECORDS, null);
        Set<String> newSavedRecords = new HashSet<>();
        if(savedLoginRecords != null) {
            newSavedRecords.addAll(savedLoginRecords);
        }
        return newSavedRecords;
    }

    @Override
    public Set<String> getLoginUserRecordsSync() {
        return getLoginUserRecordsInternal();
    }

    @Override
    public Observable<Set<String>> getLoginUserRecords() {
        return Observable.fromCallable(new Callable<Set<String>>() {
            @Override
            public Set<String> call() throws Exception {
                return getLoginUserRecordsSync();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * defValue applies only when a profile has never been saved, because every save writes this
     * key.
     */
    @Override
    public Boolean getFullUserArchives(Boolean defValue) {
        MMKV kv = getKv();

        return kv.getBoolean(KEY_IS_FULL_USER_ARCHIVES, defValue);
    }

    @Override
    public void saveOrUpdateUserProfile(UserProfileWrapperEntity user, Boolean isUserChanged) {
        MMKV kv = getKv();
        kv.putBoolean(KEY_USER_HAS_INVITE_CODE, user.isHasInviteCode());
        kv.putBoolean(KEY_USER_HAS_USER_INFO, user.isHasBasicInfo());
        kv.putLong(KEY_USER_STORED_OR_UPDATED_AT, System.currentTimeMillis());

        saveOrUpdateUserProfileInternal(user.getUserEntity());

        notifyUserChanged(user, isUserChanged);
    }

    @Override
    public void updateUserProfile(UserProfileEntity updateUser, Boolean isUserChanged) {
        MMKV kv = getKv();
        saveOrUpdateUserProfileInternal(updateUser);

        boolean cachedHasInviteCode = kv.getBoolean(KEY_USER_HAS_INVITE_CODE, false);
        boolean cachedHasUserInfo = kv.getBoolean(KEY_USER_HAS_USER_INFO, false);

        UserProfileWrapperEntity wrapperEntity = new UserProfileWrapperEntity();
        wrapperEntity.hasInviteCode = cachedHasInviteCode;
        wrapperEntity.hasBasicInfo = cachedHasUserInfo;
        wrapperEntity.userInfo = updateUser;

        notifyUserChanged(wrapperEntity, isUserChanged);
    }

    private void saveOrUpdateUserProfileInternal(UserProfileEntity user) {
        // Also records the user id in the login list. Phone and country code are written only when
        // the account and the value are non-null, and language level only when present. Every
        // other field is written unconditionally, replacing the stored value.
        saveLoginUserRecord(user);

        MMKV kv = getKv();
        kv.putLong(KEY_USER_PROFILE_UPDATED_AT, user.getUpdateTime());

        String userAvatar = user.getAvatar();

        kv.putString(KEY_USER_ID_STRING, user.getUserIdString());
        kv.putLong(KEY_USER_ID_LONG, user.getUserIdLong());
        kv.putString(KEY_USER_NAME, user.getUserName());
        kv.putString(KEY_USER_NAME_EN, user.getUserNameEn());
        kv.putLong(KEY_USER_BIRTHDAY, user.getBirthday());
        kv.putString(KEY_USER_GENDER, user.gender());
        kv.putBoolean(KEY_USER_IS_VIP, user.isVip());
        kv.putBoolean(KEY_USER_IS_CONTEXT_VIP, user.isContextVip());
        if(user.getAccount() != null) {
            UserAccountEntity account = user.getAccount();
            if(account.getPhoneNumber() != null) {
                kv.putString(KEY_USER_PHONE, account.getPhoneNumber());
            }
            if(account.getAreaCode() != null) {
                kv.putString(KEY_USER_COUNTRY_CODE, account.getAreaCode());
            }
        }
        kv.putString(KEY_USER_AVATAR, userAvatar);
        if(user.getLanguageLevel() != null) {
            kv.putString(KEY_USER_LANGUAGE_LEVEL_ID, user.getLanguageLevel().getId());
        }

        //是否完善学习档案
        kv.putBoolean(KEY_IS_FULL_USER_ARCHIVES, UserEntityHelper.hasStudyArchive(user));
    }

    @Override
    public boolean observeUserUpdated(Observer observer) {
        // Returns false for an observer already in the set, judged by equals and hashCode, and
        // true when it is added.
        if (mUserObserver.contains(observer)) {
            return false;
        }
        return mUserObserver.add(observer);
    }

    @Override
    public void removeUserObserver(Observer observer) {
        mUserObserver.remove(observer);
    }

    @Override
    public boolean observeUserTokenUpdated(Observer observer) {
        if (mUserTokenObserver.contains(observer)) {
            return false;
        }
        return mUserTokenObserver.add(observer);
    }

    @Override
    public void removeUserTokenObserver(Observer observer) {
        mUserTokenObserver.remove(observer);
    }

    /**
     * Observers of this notification receive rawData and rawDataChanged as null.
     */
    void notifyUserChanged() {
        notifyUserChanged(null, null);
    }

    /**
     * Debounces: any pending runnable is cancelled, its payload replaced and the runnable reposted
     * for 20 ms later. Two calls within 20 ms produce one delivery carrying the second call's
     * data.
     */
    void notifyUserChanged(UserProfileWrapperEntity user, Boolean isUserChanged) {
        if (mHandler != null && mUserChangeRunnable != null) {
            mHandler.removeCallbacks(mUserChangeRunnable);
        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        if (mUserChangeRunnable == null) {
            mUserChangeRunnable = new UserChangeRunnable();
        }
        mUserChangeRunnable.updateRawData(user, isUserChanged);
        mHandler.postDelayed(mUserChangeRunnable, 20);
    }

    /**
     * Same 20 ms debounce as for user changes. Observers get the token as read on the io thread
     * when the runnable runs, not the value at the time of the call.
     */
    void notifyUserTokenChanged() {
        if (mHandler != null && mUserTokenChangeRunnable != null) {
            mHandler.removeCallbacks(mUserTokenChangeRunnable);
        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        if (mUserTokenChangeRunnable == null) {
            mUserTokenChangeRunnable = new UserTokenChangeRunnable();
        }
        mHandler.postDelayed(mUserTokenChangeRunnable, 20);
    }

    private void alertUserProfile(LoginRespEntity user) {
        // Only shows centered toasts and never changes storage. Only a null response and an empty
        // rong id return early. An empty token together with an empty rong token and a non-empty
        // rong id therefore shows two toasts.
        if (user == null) {
            ToastUtil.showCenter("用户信息异常");
            return;
        }

        if (TextUtils.isEmpty(user.getToken())) {
            ToastUtil.showCenter("用户信息异常");
        }

        if (TextUtils.isEmpty(user.getRongYunId())) {
            ToastUtil.showCenter("用户信息异常");
            return;
        }
        if (TextUtils.isEmpty(user.getRongYunToken())) {
            ToastUtil.showCenter("用户信息异常");
        }
    }

    @Override
    public void saveOrUpdateUserLoginInfo(LoginRespEntity user, UserStorageModels.ExtraLocalLoginInfo extraInfo) {
        alertUserProfile(user);

        MMKV kv = getKv();

        clearVisitorInfo();

        saveLoginUserRecord(String.valueOf(user.getUserId()));

        kv.putString(KEY_USER_TOKEN, user.getToken());
        kv.putString(KEY_USER_PHONE, user.getMobile());

        if(extraInfo != null) {
            if (extraInfo.countryCode != null) {
                kv.putString(KEY_USER_COUNTRY_CODE, extraInfo.countryCode);
            }

            if (extraInfo.loginType != -1) {
                kv.putInt(KEY_USER_LOGIN_TYPE, extraInfo.loginType);
            }
        }

        kv.putLong(KEY_USER_ID_LONG, user.getUserId());
        kv.putString(KEY_USER_ID_STRING, String.valueOf(user.getUserId()));

        kv.putString(KEY_USER_RONG_TOKEN, user.getRongYunToken());
        kv.putString(KEY_USER_RONG_ID, user.getRongYunId());

        kv.putLong(KEY_USER_TOKEN_CREATED_AT, user.getCreateTime());
        kv.putLong(KEY_USER_TOKEN_EXPIRED_AT, user.getExpirationTime());

        // Measured here, at save time, so the offset between device and server clocks reflects
        // this login.
        kv.putLong(KEY_USER_TOKEN_TIME_DIFF, calcTimeDiff(user.getCreateTime()));

        notifyUserTokenChanged();
        notifyUserChanged();
    }

    @Override
    public Tuple3<Integer /*loginType*/, Long /*userId-long*/, String /*userId-string*/> getUserIdSync() {
        MMKV kv = getKv();

        String visitorToken = kv.getString(KEY_USER_VISITOR_HINT, null);
        if(!TextUtils.isEmpty(visitorToken)) {
            // visitor
            return new Tuple3<>(1, null, null);
        }

        String token = kv.getString(KEY_USER_TOKEN, null);
        if(TextUtils.isEmpty(token)) {
            // not logged in
            return new Tuple3<>(0, null, null);
        }

        String userIdString = kv.getString(KEY_USER_ID_STRING, null);
        long userIdLong = kv.getLong(KEY_USER_ID_LONG, -1);
        if (TextUtils.isEmpty(userIdString) || userIdLong == -1) {
            return new Tuple3<>(0, null, null);
        }

        // logged-in user
        return new Tuple3<>(2, userIdLong, userIdString);
    }

    @Override
    public UserManager.SimpleUserProfile getLocalSampleProfileSync() {
        MMKV kv = getKv();

        String visitorToken = kv.getString(KEY_USER_VISITOR_HINT, null);
        if(!TextUtils.isEmpty(visitorToken)) {
            return UserManager.SimpleUserProfile.createVisitorLoggedUser();
        }

        String token = kv.getString(KEY_USER_TOKEN, null);
        boolean isLogin = !TextUtils.isEmpty(token);
        if(!isLogin) {
            return UserManager.SimpleUserProfile.createEmptyUser();
        }

        String userNameRaw = kv.getString(KEY_USER_NAME, null);
        String phone = kv.getString(KEY_USER_PHONE, null);
        String countryCode = kv.getString(KEY_USER_COUNTRY_CODE, null);
        String userIdString = kv.getString(KEY_USER_ID_STRING, null);
        long userIdLong = kv.getLong(KEY_USER_ID_LONG, -1);
        String userAvatar = kv.getString(KEY_USER_AVATAR, null);
        long birthday = kv.getLong(KEY_USER_BIRTHDAY, -1);
        String gender = kv.getString(KEY_USER_GENDER, null);
        boolean isVip = kv.getBoolean(KEY_USER_IS_VIP, false);
        boolean isContextVip = kv.getBoolean(KEY_USER_IS_CONTEXT_VIP, false);

        SimpleUserProfile profile = new SimpleUserProfile(
                isLogin,
                userIdString,
                phone,
                userNameRaw,
                userAvatar,
                birthday,
                gender,
                isVip,
                isContextVip
        );
        profile.idLong = userIdLong;
        profile.countryCode = countryCode;

        return profile;
    }

    @Override
    public Observable<SimpleUserProfile> getLocalSampleProfile() {
        return Observable.fromCallable(new Callable<SimpleUserProfile>() {
            @Override
            public SimpleUserProfile call() throws Exception {
                return getLocalSampleProfileSync();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserProfile> getLocalUserProfile() {
        // Deferred like the other Observable readers: it reads on the io scheduler and delivers on
        // the main thread.
        return Observable.fromCallable(new Callable<UserProfile>() {
            @Override
            public UserProfile call() throws Exception {
                UserProfile localUserProfileSync = getLocalUserProfileSync();

                return localUserProfileSync;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public UserProfile getLocalUserProfileSync() {
        MMKV kv = getKv();

        String token = kv.getString(KEY_USER_TOKEN, null);
        String rongToken = kv.getString(KEY_USER_RONG_TOKEN, null);
        String rongId = kv.getString(KEY_USER_RONG_ID, null);
        String userIdString = kv.getString(KEY_USER_ID_STRING, null);
        long userIdLong = kv.getLong(KEY_USER_ID_LONG, -1);

        // The visitor check comes first, so a stored visitor id gets the visitor profile. Otherwise
        // the token and the string id must both be present.
        String visitorToken = kv.getString(KEY_USER_VISITOR_HINT, null);
        if(!TextUtils.isEmpty(visitorToken)) {
            return UserManager.UserProfile.createVisitorLoggedUser();
        }

        boolean isLogin = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userIdString);
        if(!isLogin) {
            return UserManager.UserProfile.createEmptyUser();
        }

        String userNameRaw = kv.getString(KEY_USER_NAME, null);
        String userNameEnRaw = kv.getString(KEY_USER_NAME_EN, null);
        String phone = kv.getString(KEY_USER_PHONE, null);
        String countryCode = kv.getString(KEY_USER_COUNTRY_CODE, null);
        String userAvatar = kv.getString(KEY_USER_AVATAR, null);
        long birthday = kv.getLong(KEY_USER_BIRTHDAY, -1);
        String gender = kv.getString(KEY_USER_GENDER, null);
        boolean isVip = kv.getBoolean(KEY_USER_IS_VIP, false);
        boolean isContextVip = kv.getBoolean(KEY_USER_IS_CONTEXT_VIP, false);
        long lastProfileUpdatedAt = kv.getLong(KEY_USER_PROFILE_UPDATED_AT, -1);

        boolean isTokenExpired = true;
        boolean isTokenRefresh = false;
        boolean isUserRefresh = false;

        if(isLogin) {
            isTokenExpired = checkIfTokenExpired(false);
            isTokenRefresh = checkIfTokenRefresh(false);
            isUserRefresh = checkIfUserRefresh(false);
        }

        boolean ifStudyArchivePosted = kv.getBoolean(KEY_IS_FULL_USER_ARCHIVES, false);
        //是否填写邀请码
        boolean isUserInviteCodeExist = kv.getBoolean(KEY_USER_HAS_INVITE_CODE, false);
        //是否完善基本信息
        boolean isUserProfilePosted = kv.getBoolean(KEY_USER_HAS_USER_INFO, false);

        UserProfile profile = new UserProfile(
                isLogin,
                userIdString,
                phone,
                userNameRaw,
                userAvatar,
                birthday,
                gender,
                isVip,
                isContextVip
        );
        profile.idLong = userIdLong;
        profile.countryCode = countryCode;
        profile.isTokenExpired = isTokenExpired;
        profile.ifTokenRefresh = isTokenRefresh;
        profile.ifUserRefresh = isUserRefresh;

        profile.ifUserProfilePosted = isUserProfilePosted;
        profile.ifUserInviteCodeExist = isUserInviteCodeExist;
        profile.ifStudyArchivePosted = ifStudyArchivePosted;
        profile.updateProfileUpdatedAt = lastProfileUpdatedAt;

        // Missing rong values become empty strings, so ImProfile never receives null.
        if(rongId == null) {
            rongId = "";
        }
        if(rongToken == null) {
            rongToken = "";
        }
        ImProfile imProfile = new ImProfile(rongId, rongToken);
        profile.imProfile = imProfile;

        return profile;
    }

    @Override
    public void clearLoginInfo() {
        // The no-argument form keeps history fields, so the login screen can still show the last
        // account.
        clearLoginInfo(true);
    }

    @Override
    public void clearLoginInfo(boolean remainOriginUserHistory) {
        MMKV kv = getKv();
        kv.remove(KEY_USER_TOKEN);

        kv.remove(KEY_USER_ID_STRING);
        kv.remove(KEY_USER_ID_LONG);

        if(!remainOriginUserHistory) {
            kv.remove(KEY_USER_LOGIN_TYPE);
            kv.remove(KEY_USER_PHONE);
            kv.remove(KEY_USER_COUNTRY_CODE);
            kv.remove(KEY_USER_AVATAR);
            kv.remove(KEY_USER_NAME);
            kv.remove(KEY_USER_NAME_EN);
        }

        kv.remove(KEY_USER_RONG_ID);
        kv.remove(KEY_USER_RONG_TOKEN);

        kv.remove(KEY_USER_TOKEN_CREATED_AT);
        kv.remove(KEY_USER_TOKEN_EXPIRED_AT);

        kv.remove(KEY_USER_GENDER);
        kv.remove(KEY_USER_BIRTHDAY);
        kv.remove(KEY_USER_IS_VIP);
        kv.remove(KEY_USER_IS_CONTEXT_VIP);

        notifyUserTokenChanged();
        notifyUserChanged();
    }

    @Override
    public LoginHistoryRecord getLoginHistoryRecordSync() {
        MMKV kv = getKv();

        int lastLoginType = kv.getInt(KEY_USER_LOGIN_TYPE, -1);
        // An absent type reads as -1. Any value of 0 or below yields the empty record, whatever
        // else is stored.
        if(lastLoginType <= 0) {
            return new LoginHistoryRecord();
        }

        // These fields survive clearLoginInfo(true), so after a logout they still describe the
        // last account.
        String avatar = kv.getString(KEY_USER_AVATAR, null);
        String phone = kv.getString(KEY_USER_PHONE, null);
        String countryCode = kv.getString(KEY_USER_COUNTRY_CODE, null);
        String userName = kv.getString(KEY_USER_NAME, null);

        return new LoginHistoryRecord(
               phone,
               countryCode,
               avatar,
                userName,
               lastLoginType
        );
    }

    @Override
    public Observable<LoginHistoryRecord> getLoginHistoryRecord() {
        return Observable.fromCallable(new Callable<LoginHistoryRecord>() {
            @Override
            public LoginHistoryRecord call() throws Exception {
                return getLoginHistoryRecordSync();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the current token on the io thread, then passes it to each token observer on the main
     * thread with a null Observable argument. Nulling the field afterwards makes the next notify
     * build a new runnable.
     */
    class UserTokenChangeRunnable implements Runnable {
        @Override
        public void run() {
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    String currentToken = getUserToken();

                    return currentToken;
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                @Override
                public void accept(String token) throws Throwable {
                    for (Observer observer : mUserTokenObserver) {
                        observer.update(null, token);
                    }
                    mUserTokenChangeRunnable = null;
                }
            });
        }
    }

    class UserChangeRunnable implements Runnable {
        /**
         * Payload for the next delivery. It is written by updateRawData and read and cleared in
         * run, both under this object's lock.
         */
        private UserProfileWrapperEntity rawData;
        private Boolean isUserChanged;

        synchronized void updateRawData(UserProfileWrapperEntity rawData, Boolean isUserChanged) {
            this.rawData = rawData;
            this.isUserChanged = isUserChanged;
        }

        @Override
        public void run() {
            Observable.fromCallable(new Callable<UserProfile>() {
                @Override
                public UserProfile call() throws Exception {
                    // Storage is read first, then the payload is copied and cleared under the same
                    // lock updateRawData uses. Each payload is therefore attached to at most one
                    // delivery, and one set during the read goes out with this run.
                    UserProfile localUserProfileSync = getLocalUserProfileSync();
                    synchronized (UserChangeRunnable.this) {
                        localUserProfileSync.rawData = rawData;
                        localUserProfileSync.rawDataChanged = isUserChanged;

                        updateRawData(null, null);
                    }

                    return localUserProfileSync;
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserProfile>() {
                @Override
                public void accept(UserProfile userProfile) throws Throwable {
                    // Each user observer receives the fresh profile with a null Observable
                    // argument. The field is then nulled so a later notify starts from a new
                    // runnable.
                    for (Observer observer : mUserObserver) {
                        observer.update(null, userProfile);
                    }
                    mUserChangeRunnable = null;
                }
            });
        }
    }
}
