/*
 * Keeps user entities in a disk cache keyed by IM id, plus a user-id to IM-id mapping, and
 * combines that cache with remote lookups from BaseImUserViewModelV2 into RxJava Observables.
 * Writes and removals go through RxJavas.executeTask with an empty completion callback, so callers
 * get no result or error back. Cache reads run on the io scheduler and turn a missing or
 * unparsable entry into ImUserEntity.createEmptyUser() rather than an error. loadUser and
 * loadUserV2 chain the cache and remote sources in different orders and screen out the empty user.
 * Overloads taking a LifecycleOwner deliver on the main thread and are tied to that owner through
 * RxLife.
 */
package com.hyphenate.easeui.helper;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.GsonBuilder;
import com.hyphenate.easeui.vm.BaseImUserViewModelV2;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.store.DiskCacheProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class ImUserCacheHelperV2 {

    /**
     * key is userId, value is imId
     */
    private static final String KEY_PREFIX_USER_ID = "_pre_user_id_";

    /**
     * key is imId, value is user info json string
     */
    private static final String KEY_PREFIX_IM_ID = "_pre_im_id_";

    /**
     * Removes the IM-id entry, and the user-id mapping only when userId is non-null.
     */
    public static void removeCachedUser(final String imId, final String userId) {
        RxJavas.executeTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                DiskCacheProvider diskCacheProvider = DiskCacheProvider.getDiskCacheProvider();
                diskCacheProvider.getDiskCache().removeKey(createImKey(imId));
                if (userId != null) {
                    diskCacheProvider.getDiskCache().removeKey(createUserKey(userId));
                }
                return true;
            }
        }, new RxJavas.TaskCallback<Object>() {
            @Override
            public void onTaskFinished(boolean success, Object result, Throwable throwable) {
            }
        }, true);
    }

    /**
     * Null ids fall back to the entity's RongYunId and id string; with no IM id nothing is
     * written, and the user-id mapping is only written together with the user entry.
     */
    public static void cacheUser(final String imId, final String userId, final ImUserEntity user) {
        RxJavas.executeTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                String userJson = new GsonBuilder().create().toJson(user);

                String fixedImId = imId;
                String fixedUserId = userId;
                if (fixedImId == null) {
                    fixedImId = user.getRongYunId();
                }
                if (fixedUserId == null) {
                    fixedUserId = user.getIdString();
                }
                if (fixedImId != null) {
                    DiskCacheProvider diskCacheProvider = DiskCacheProvider.getDiskCacheProvider();
                    diskCacheProvider.getDiskCache().putValue(createImKey(fixedImId), userJson);
                    if (fixedUserId != null) {
                        // Maps user id to IM id instead of storing the JSON a second time, so the
                        // entity is reached from a user id through its IM id.
                        diskCacheProvider.getDiskCache().putValue(createUserKey(fixedUserId), fixedImId);
                    }
                }
                return true;
            }
        }, new RxJavas.TaskCallback<Object>() {
            @Override
            public void onTaskFinished(boolean success, Object result, Throwable throwable) {
            }
        }, true);
    }

    private static String createUserKey(String userId) {
        // Example: user id 42 gives _pre_user_id_42, while createImKey("abc") gives
        // _pre_im_id_abc.
        return String.format("%s%s", KEY_PREFIX_USER_ID, userId);
    }

    private static String createImKey(String imId) {
        return String.format("%s%s", KEY_PREFIX_IM_ID, imId);
    }

    public static Observable<ImUserEntity> loadCacheUser(final String imId, long userUpdateTimestamp) {
        // Default validity: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week.
        return loadCacheUser(imId, 7L * 24L * 60L * 60L * 1000L, userUpdateTimestamp);
    }

    public static Observable<ImUserEntity> loadCacheUser(final String imId, final long validPeriod, final long userUpdateTimestamp) {
        return Observable.fromCallable(new Callable<Tuple2<Boolean, ImUserEntity>>() {
                    @Override
                    public Tuple2<Boolean, ImUserEntity> call() throws Exception {
                        DiskCacheProvider diskCacheProvider = DiskCacheProvider.getDiskCacheProvider();
                        // The validity period and update timestamp go to the disk cache's getValue
                        // together with the IM-id key.
                        String userJson = diskCacheProvider.getDiskCache().getValue(
                                createImKey(imId), validPeriod, userUpdateTimestamp, false);
                        if (!TextUtils.isEmpty(userJson)) {
                            try {
                                ImUserEntity user = new GsonBuilder().create().fromJson(userJson, ImUserEntity.class);
                                // Marks the entity as read from local storage so consumers can
                                // tell it apart from a remote result.
                                user.setFromLocal(true);
                                return new Tuple2<>(true, user);
                            } catch (Exception e) {
                                // A parse failure is logged and falls through to the not-found
                                // tuple instead of failing the stream.
                                Log.e("ImUserCacheHelper", "loadCacheUser ERROR", e);
                            }
                        }
                        return new Tuple2<>(false, null);
                    }
                })
                .map(new Function<Tuple2<Boolean, ImUserEntity>, ImUserEntity>() {
                    @Override
                    public ImUserEntity apply(Tuple2<Boolean, ImUserEntity> result) throws Throwable {
                        if (result != null && result.first) {
                            return result.second;
                        } else {
                            // A miss becomes a placeholder empty user, since fromCallable treats a
                            // null value as an error; downstream code checks isEmptyUser.
                            return ImUserEntity.createEmptyUser();
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    public static Observable<ImUserEntity> loadCacheUser(final String imId) {
        // Passes -1 for both validity period and update timestamp straight to the disk cache.
        return loadCacheUser(imId, -1, -1);
    }

    public static void loadCacheUser(final String imId, LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<ImUserEntity> observer) {
        loadCacheUser(imId)
                .to(RxLife.toMain(lifecycleOwner))
                .subscribeWith(observer);
    }

    public static Observable<ImUserEntity> loadUser(final String imId, boolean updateCacheIfExpired, long userUpdateTimestamp) {
        // concat subscribes to the remote source only after the cache source completes, and empty
        // users are filtered out. Example: on a cache hit with updateCacheIfExpired false, the
        // cached user passes the filter, take(1) completes, and the remote source is never
        // subscribed. With true, take(2) lets the remote user follow the cached one.
        return Observable.concat(
                        ImUserCacheHelperV2.loadCacheUser(imId, userUpdateTimestamp),
                        ImUserCacheHelperV2.loadRemoteUser(imId))
                .filter(new Predicate<ImUserEntity>() {
                    @Override
                    public boolean test(ImUserEntity imUserEntity) throws Throwable {
                        return imUserEntity != null && !imUserEntity.isEmptyUser();
                    }
                })
                .take(updateCacheIfExpired ? 2 : 1);
    }

    public static Observable<ImUserEntity> loadUser(final String imId, boolean updateCacheIfExpired) {
        return loadUser(imId, updateCacheIfExpired, -1);
    }

    public static void loadUser(final String imId, boolean updateCacheIfExpired, long userUpdateTimestamp, LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<ImUserEntity> observer) {
        loadUser(imId, updateCacheIfExpired, userUpdateTimestamp)
                .to(RxLife.toMain(lifecycleOwner))
                .subscribeWith(observer);
    }

    public static void loadUser(final String imId, boolean updateCacheIfExpired, LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<ImUserEntity> observer) {
        loadUser(imId, updateCacheIfExpired, -1, lifecycleOwner, observer);
    }

    /**
     * unregisterUserAsNormal is passed through unchanged; the single-argument overload uses true.
     */
    public static Observable<ImUserEntity> loadRemoteUser(final String imId, boolean unregisterUserAsNormal) {
        return BaseImUserViewModelV2.loadImUserInfo(imId, unregisterUserAsNormal);
    }

    public static Observable<ImUserEntity> loadRemoteUser(final String imId) {
        return loadRemoteUser(imId, true);
    }

    public static void loadRemoteUser(final String imId, LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<ImUserEntity> observer) {
        loadRemoteUser(imId)
                .doOnNext(new Consumer<ImUserEntity>() {
                    @Override
                    public void accept(ImUserEntity simpleUserEntity) throws Throwable {

                    }
                })
                .to(RxLife.toMain(lifecycleOwner))
                .subscribeWith(observer);
    }

    /**
     * 20, 请求=先网络
     * <br/>
     * 30,	失败才缓存 = 先网络
     * <br/>
     * 10,	缓存不存才网络 = 先缓存
     * <br/>
     */
    public static void loadUserV2(final String imId, int strategy, LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<ImUserEntity> observer) {
        // Uses -1 as the update timestamp.
        loadUserV2(imId, strategy, -1)
                .to(RxLife.toMain(lifecycleOwner))
                .subscribeWith(observer);
    }

    /**
     * Strategy 20 is remote only; 30 is remote with a cache fallback on any error; 10 reads the
     * cache first and goes remote only on a miss; 40 reads the cache first and also starts a
     * background remote request on a hit. Any other value throws IllegalArgumentException when
     * this method is called, not on subscribe.
     */
    public static Observable<ImUserEntity> loadUserV2(final String imId, int strategy, long userUpdateTimestamp) {
        if (20 == strategy) {
            return loadRemoteUser(imId);

        } else if (30 == strategy) {
            return loadRemoteUser(imId)
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ImUserEntity>>() {
                        @Override
                        public ObservableSource<? extends ImUserEntity> apply(Throwable throwable) throws Throwable {
                            // The fallback can emit the empty-user placeholder when nothing is
                            // cached, so subscribers still need the isEmptyUser check.
                            return loadCacheUser(imId);
                        }
                    });

        } else if (10 == strategy) {
            return loadCacheUser(imId, userUpdateTimestamp)
                    .concatMap(new Function<ImUserEntity, ObservableSource<ImUserEntity>>() {
                        @Override
                        public ObservableSource<ImUserEntity> apply(ImUserEntity localUser) throws Throwable {

                            if (localUser != null)
                                LogUtils.e("ImUserCacheHelperV2", "loadCacheUser user=" + localUser.getUserName() + "  name=" + localUser.getName());
                            else
                                LogUtils.e("ImUserCacheHelperV2", "loadCacheUser 未查询到这个人");

                            // A null or empty cached user triggers the remote request; a cached
                            // user is emitted as is with no network call.
                            if (localUser == null || localUser.isEmptyUser()) {
                                return loadRemoteUser(imId)
                                        .doOnNext(new Consumer<ImUserEntity>() {
                                            @Override
                                            public void accept(ImUserEntity remoteUser) throws Throwable {
                                                if (remoteUser != null)
                                                    LogUtils.e("ImUserCacheHelperV2", "loadRemoteUser user=" + remoteUser.getUserName() + "  name=" + remoteUser.getName());
                                                else
                                                    LogUtils.e("ImUserCacheHelperV2", "loadRemoteUser 未查询到这个人");
                                            }
                                        })
                                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ImUserEntity>>() {
                                            @Override
                                            public ObservableSource<? extends ImUserEntity> apply(Throwable throwable) throws Throwable {
                                                // Only errors that ExceptionHandel classifies as
                                                // network errors fall back to the cache; all others
                                                // are re-emitted unchanged.
                                                if (ExceptionHandel.INSTANCE.handleException(throwable).isNetworkError()) {
                                                    // This second read passes -1 for period and
                                                    // timestamp instead of the caller's
                                                    // userUpdateTimestamp.
                                                    return loadCacheUser(imId, -1, -1);
                                                } else {
                                                    return Observable.error(throwable);
                                                }
                                            }
                                        });
                            } else {
                                return Observable.just(localUser);
                            }
                        }
                    });

        } else if (40 == strategy) {
            return loadCacheUser(imId, userUpdateTimestamp)
                    .concatMap(new Function<ImUserEntity, ObservableSource<ImUserEntity>>() {
                        @Override
                        public ObservableSource<ImUserEntity> apply(ImUserEntity localUser) throws Throwable {
                            if (localUser == null || localUser.isEmptyUser()) {
                                return loadRemoteUser(imId);
                            } else {
                                //本地查询到用户数据立马返回，然后重新从网络获取
                                RxJavas.executeTaskV2(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Subscribes with a plain ObserverAdapter, so this
                                        // request's result and errors never reach the caller; the
                                        // cached user is emitted right away below.
                                        loadRemoteUser(imId).subscribe(new RxJavas.ObserverAdapter<>());
                                    }
                                });

                                return Observable.just(localUser);
                            }
                        }
                    });
        }

        throw new IllegalArgumentException("Unknown loadStrategy=" + strategy);
    }
}
