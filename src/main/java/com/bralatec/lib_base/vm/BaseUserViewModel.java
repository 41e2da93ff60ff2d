/*
 * Manages user profile data in a base paged view model, keyed by string tags. Per-user profile
 * loads, cache reads and writes, notifiers and observers all use createLoadUserTag(userId), so
 * they meet at the same slot. The current user's own profile uses the fixed tag mTagMyProfile, and
 * its observable is built in onCreateRequestObservable. Blacklist changes use their own per-user,
 * per-direction tag. The static helpers load user info or log out through the repository without
 * needing an instance.
 */
package com.bralatec.lib_base.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.SimpleUserRelationEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserLoader;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.BusinessExceptionCodes;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.net.error.ExceptionHandel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class BaseUserViewModel extends BasePagedViewModel implements UserLoader {

    /**
     * This tag is what onCreateRequestObservable matches to build the own-profile request.
     */
    private String mTagMyProfile = "my_profile";
    protected int mCategoryLoadUserProfile = 1;

    public BaseUserViewModel() {
    }

    public BaseUserViewModel(SavedStateHandle handle) {
        super(handle);
    }

    /**
     * Only the id's hashCode goes into the tag. For example, "abc".hashCode() is 96354, giving
     * "tag_user_96354". Two ids with equal hash codes therefore share one tag, and a null userId
     * throws.
     */
    private String createLoadUserTag(String userId) {
        return String.format("tag_user_%s", userId.hashCode());
    }

    // 用户类型0 本人，1 他们
    public static int determineUserType(long userId) {

        // An id of zero or below stands for the current user. For example, userId 0 makes
        // targetUserId equal myUserId, so the result is 0.
        long myUserId = UserManager.getInstance().getUserId();
        long targetUserId = userId > 0 ? userId : myUserId;

        return targetUserId == myUserId ? 0 : 1;
    }

    /**
     * Unless forceLoadRemote is set, a cached entity for the tag is returned at once. Otherwise
     * the profile is fetched with unregistered users turned into placeholders, and each result is
     * cached on the main thread.
     */
    protected Observable<UserProfileEntity> getUserInf(String userId, boolean forceLoadRemote) {

        if (!forceLoadRemote) {
            UserProfileEntity data = getUserEntity(userId);
            if (data != null) {
                return Observable.just(data);
            }
        }

        Observable<UserProfileEntity> utils = loadUserInfo(userId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<UserProfileEntity>() {
                    @Override
                    public void accept(UserProfileEntity entity) throws Throwable {
                        cacheUserEntity(userId, entity);
                    }
                });

        return utils;
    }

    /**
     * Fetched straight from the model, with no caching.
     */
    protected Observable<SimpleUserRelationEntity> getUserRelation(String userId) {
        return getModel().getUserRelation(userId);
    }

    protected Observable<UserProfileEntity> getUserInf(String userId) {
        return getUserInf(userId, false);
    }

    /**
     * Errors become an empty string, so subscribers see a value and never an error.
     */
    public static Observable<String> logout() {
        return Injection.INSTANCE.getDataRepository().logout().onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) throws Throwable {
                return "";
            }
        });
    }

    /**
     * The subscription is bound to lifecycleOwner through RxLife.toMain.
     */
    public static void logout(LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<String> observer) {
        logout().to(RxLife.toMain(lifecycleOwner)).subscribeWith(observer);
    }

    /**
     * On error, the throwable is mapped to a BusinessErrorException. Only a user-unregistered
     * error with unregisterUserAsNormal set is turned into a placeholder from
     * createUnregisterUser(userId). Every other error is rethrown as the original throwable, not
     * the mapped one.
     */
    public static Observable<UserProfileEntity> loadUserInfo(String userId,
                                                             boolean unregisterUserAsNormal) {
        return Injection.INSTANCE.getDataRepository().getUserInf(userId)
                .doOnNext(imUserEntity -> {
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends UserProfileEntity>>() {
                    @Override
                    public ObservableSource<? extends UserProfileEntity> apply(Throwable throwable) throws Throwable {
                        BusinessErrorException businessErrorException =
                                ExceptionHandel.INSTANCE.handleException(throwable);
                        boolean recall = BusinessExceptionCodes.isUserUnregisterException(businessErrorException);
                        if (recall && unregisterUserAsNormal) {
                            return Observable.just(UserProfileEntity.createUnregisterUser(userId));
                        }

                        // 抛出原始异常
                        return Observable.error(throwable);
                    }
                });
    }

    public static void loadUserInfo(String userId, boolean unregisterUserAsNormal,
                                    LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<UserProfileEntity> observer) {
        loadUserInfo(userId, unregisterUserAsNormal).to(RxLife.toMain(lifecycleOwner)).subscribeWith(observer);
    }

    /**
     * Runs the model's getUserInf under the per-user tag. The refresh value is stored in the
     * ArgsWrapper, and its negation is passed to requestOrLoadData.
     */
    public void loadUserProfileDetail(boolean showLoading, boolean showError, boolean refresh, String userId) {

        String tag = createLoadUserTag(userId);
        ArgsWrapper<String> argsWrapper = new ArgsWrapper<>(userId, refresh);
        requestOrLoadData((Function0<Observable<UserProfileEntity>>) () -> {
            return getModel().getUserInf(userId);

        }, showLoading, tag, argsWrapper, true, !refresh, showError, null);
    }

    /**
     * The base notifier is cast to the typed tuple through a raw type, so the generic parameters
     * are not checked.
     */
    public UnPeekLiveData<Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException>> getUserProfileDetailNotifier(String userId) {
        return (UnPeekLiveData) getNotifier(createLoadUserTag(userId));
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException>> getUserProfileDetailNotifierNullable(String userId) {
        return (UnPeekLiveData) getNotifierNullable(createLoadUserTag(userId));
    }

    /**
     * Reads whatever the base class holds for this user's tag and casts it, so anything stored
     * there that is not a UserProfileEntity throws.
     */
    public UserProfileEntity getUserEntity(String userId) {
        Object data = getCurrentData(createLoadUserTag(userId));
        return (UserProfileEntity) data;
    }

    /**
     * Writing under the same tag is what lets getUserEntity, and the cache check in getUserInf,
     * find this entity later.
     */
    protected void cacheUserEntity(String userId, UserProfileEntity entity) {
        cacheData(createLoadUserTag(userId), 0, entity, null, true);
    }

    public void clearUserEntity(String userId) {
        clearCacheData(createLoadUserTag(userId));
    }

    public void observeLoadUserProfileDetail(String userId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException>> observer) {
        observeLoadUserProfileDetail(userId, lifecycleOwner, observer, false);
    }

    /**
     * With removeLast, every observer already registered on the tag is dropped first, so only the
     * new observer gets later results.
     */
    public void observeLoadUserProfileDetail(String userId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException>> observer, boolean removeLast) {
        String tag = createLoadUserTag(userId);
        if (removeLast) {
            removeObservers(tag);
        }

        observe(tag, lifecycleOwner, observer);
    }

    public void removeLoadUserProfileDetailObserver(String userId, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException>> observer) {
        removeObserver(createLoadUserTag(userId), observer);
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException>> getMyProfileNotifier() {
        return (UnPeekLiveData) getNotifier(mTagMyProfile);
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException>> getMyProfileNotifierNullable() {
        return (UnPeekLiveData) getNotifierNullable(mTagMyProfile);
    }

    /**
     * No request factory is passed, so the observable comes from onCreateRequestObservable for
     * mTagMyProfile. The shorter overloads default refresh to true and showError to true.
     */
    public void loadMyProfile(boolean showLoading, boolean showError, boolean refresh) {
        ArgsWrapper<Void> argsWrapper = new ArgsWrapper<>(null, refresh);
        requestOrLoadData(mTagMyProfile, argsWrapper, showLoading, true, !refresh, showError, null);
    }

    public void loadMyProfile(boolean showLoading, boolean showError) {
        loadMyProfile(showLoading, showError, true);
    }

    public void loadMyProfile(boolean showLoading) {
        loadMyProfile(showLoading, true);
    }

    /**
     * The tag joins userId with 1 or 0 for the direction; for example, userId "42" with
     * isInBlackList true gives "tag_black421". A non-null observer replaces all observers on that
     * tag. It is wrapped to remove itself unless it already is an AutoRemoveObserver.
     */
    public void moveToOrFromBlackList(boolean tipWait, boolean isInBlackList, String userId,
                                      LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>> observer,
                                      boolean autoRemoveObserver) {

        String tagBlackList = String.format("tag_black%s%s", userId, isInBlackList ? 1 : 0);

        if (observer != null) {
            if (autoRemoveObserver && !(observer instanceof AutoRemoveObserver)) {
                observer = AutoRemoveObserver.wrap(this, observer);
            }
            removeObservers(tagBlackList);
            observe(tagBlackList, lifecycleOwner, observer);
        }

        ArgsWrapper<String> argsWrapper = new ArgsWrapper<>(String.valueOf(userId));

        requestOrLoadData((Function0<Observable<String>>) () -> {
            Observable<String> stringObservable;

            // Adding needs only the target id. Removing also sends the current user's id string.
            if (isInBlackList) {
                stringObservable = getModel().moveUserToBlacklist(userId);
            } else {
                String myUserId = UserManager.getInstance().getUserIdString();

                stringObservable = getModel().moveUserFromBlacklist(userId, myUserId);
            }

            return stringObservable.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
                @Override
                public ObservableSource<? extends String> apply(Throwable throwable) throws Throwable {
                    // Business errors with code 3058 or 3057 are reported as success with an empty
                    // string. Any other error propagates.
                    if (ErrorHandler.isInterestedBusinessError(ExceptionHandel.INSTANCE.handleException(throwable), 3058, 3057)) {
                        return Observable.just("");
                    }
                    return Observable.error(throwable);
                }
            });

        }, tipWait, tagBlackList, argsWrapper, false, false, true, null);
    }

    /**
     * For the own-profile tag, the model is called with a null user id. Every other tag is left to
     * the base class.
     */
    @Override
    protected Observable onCreateRequestObservable(Object requestTag, Object requestArgs) {

        if (mTagMyProfile.equals(requestTag)) {
            String userId = null;
            return getModel().getUserProfile(userId, true, null);
        }

        return super.onCreateRequestObservable(requestTag, requestArgs);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * No paged or normal tagged requests are defined here, so both hooks return null.
     */
    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object requestTag, Object requestArgs, int page, boolean refreshableWhenLoaded) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object requestTag, Object requestArgs) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

}
