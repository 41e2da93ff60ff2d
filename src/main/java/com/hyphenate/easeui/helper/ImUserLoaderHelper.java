/*
 * Resolves the chat partner of one conversation and reports it through Callback.
 * checkIsTargetCustomServiceAndLoadUser is the entry point. When the user kind is not yet known,
 * it reads the stored user type on an IO thread and fetches the remote profile only if that type
 * is not one of the locally settled ones; onSingleChatCheckFinished then posts a relation event
 * and may start loadOrRefreshChatUser. Results from both requests arrive on the main thread and
 * are stored in targetChatUser before the callback runs. cancelAll sets a permanent destroyed flag
 * and disposes both pending requests, after which pending results are ignored and no further
 * chat-user load starts.
 */
package com.hyphenate.easeui.helper;

import android.annotation.SuppressLint;

import com.bralatec.lib_base.bean.common.DataWrapper;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.RxJavas;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class ImUserLoaderHelper {

    /**
     * Latest known profile of the chat partner, set by the constructor or by any successful load;
     * while non-null, a check with a known type answers from it without a request.
     */
    private ImUserEntity targetChatUser;
    private String conversationId;
    /**
     * Null means the user type has not been decided yet; once onSingleChatCheckFinished sets it,
     * later checks skip the type lookup.
     */
    private Boolean isNormalUser;
    /**
     * Handle of the running type check, nulled by its own success and error handlers so cancelAll
     * only disposes a live stream.
     */
    private Disposable mCustomerChecker;
    /**
     * Handle of the running chat-user load; replaced by each new load and nulled when its observer
     * finishes.
     */
    private Disposable mUserDisposable;
    private Callback mCallback;

    /**
     * One-way flag; nothing sets it back to false, so a cancelled helper must be replaced rather
     * than reused.
     */
    private boolean mIsDestroyed;

    public ImUserLoaderHelper(String conversationId, ImUserEntity targetChatUser, Boolean isNormalUser) {
        this.conversationId = conversationId;
        this.targetChatUser = targetChatUser;
        this.isNormalUser = isNormalUser;
    }

    /**
     * The flag is set before disposing so that a result already queued on the main thread still
     * sees it and is dropped.
     */
    public void cancelAll() {
        mIsDestroyed = true;
        if (mCustomerChecker != null) {
            mCustomerChecker.dispose();
            mCustomerChecker = null;
        }

        if (mUserDisposable != null) {
            mUserDisposable.dispose();
            mUserDisposable = null;
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public boolean isDestroyed() {
        return mIsDestroyed;
    }

    /**
     * Emits a pair (came from remote, user). With forceRefresh false a cached user for
     * conversationId gives (false, cached). Otherwise the remote profile is fetched, saved to the
     * cache and emitted as (true, user). next runs only while the helper is not destroyed; on
     * error next is never called, so the caller gets no signal.
     */
    private void loadOrRefreshChatUser(boolean forceRefresh, RunnableEx<Tuple2<Boolean, ImUserEntity>> next) {
        if (isDestroyed()) {
            return;
        }

        // A new request replaces the older one, so only the latest load can reach its next.
        if (mUserDisposable != null) {
            mUserDisposable.dispose();
        }

        // A missing user is wrapped in DataWrapper because RxJava 3 does not allow fromCallable to
        // emit null.
        mUserDisposable = Observable.fromCallable(new Callable<DataWrapper<ImUserEntity>>() {
                    @Override
                    public DataWrapper<ImUserEntity> call() throws Exception {
                        ImUserEntity cachedChatUser = ImUserCacheHelper.getImUserFromCache(conversationId);
                        if (cachedChatUser == null || forceRefresh) {
                            return new DataWrapper<>(null);
                        } else {
                            return new DataWrapper<>(cachedChatUser);
                        }
                    }
                })
                .concatMap(new Function<DataWrapper<ImUserEntity>, ObservableSource<Tuple2<Boolean, ImUserEntity>>>() {
                    @Override
                    public ObservableSource<Tuple2<Boolean, ImUserEntity>> apply(DataWrapper<ImUserEntity> imUserEntityDataWrapper) throws Throwable {
                        if (imUserEntityDataWrapper.obj == null) {
                            return ImUserCacheHelperV2.loadRemoteUser(conversationId, true)
                                    .doOnNext(new Consumer<ImUserEntity>() {
                                        @Override
                                        public void accept(ImUserEntity imUserEntity) throws Throwable {
                                            // Saved before mapping so a later non-forced load for
                                            // this conversation can be served from the cache.
                                            ImUserCacheHelper.saveImUser(imUserEntity);
                                        }
                                    }).map(new Function<ImUserEntity, Tuple2<Boolean, ImUserEntity>>() {
                                        @Override
                                        public Tuple2<Boolean, ImUserEntity> apply(ImUserEntity imUserEntity) throws Throwable {
                                            return new Tuple2<>(true, imUserEntity);
                                        }
                                    });
                        } else {
                            return Observable.just(new Tuple2<>(false, imUserEntityDataWrapper.obj));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxJavas.ObserverAdapter<Tuple2<Boolean, ImUserEntity>>() {

                    @Override
                    public void onNext(Tuple2<Boolean, ImUserEntity> imUserEntity) {
                        super.onNext(imUserEntity);
                        // subscribeWith returns this observer, so the field refers to it; the
                        // identity check stops a finished request from clearing the handle of a
                        // newer one.
                        if (mUserDisposable == this) {
                            mUserDisposable = null;
                        }

                        if (isDestroyed()) {
                            return;
                        }

                        if (next != null) {
                            next.run(imUserEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mUserDisposable == this) {
                            mUserDisposable = null;
                        }
                    }
                });
    }

    /**
     * If the type is already known, answers from targetChatUser or force-loads the user from the
     * network. Otherwise it starts the type check whose result onSingleChatCheckFinished handles.
     */
    @SuppressLint("CheckResult")
    public void checkIsTargetCustomServiceAndLoadUser() {
        final String conversationId = this.conversationId;
        if (isNormalUser!= null) {
            if (targetChatUser == null) {
                // forceRefresh true skips the cache, so this load always goes to the network.
                loadOrRefreshChatUser(true, new RxJavas.RunnableEx<Tuple2<Boolean, ImUserEntity>>() {
                    @Override
                    public boolean run(Tuple2<Boolean, ImUserEntity> imUserEntityTuple2) {
                        targetChatUser = imUserEntityTuple2.second;
                        if (mCallback != null) {
                            Integer imUserType = ImSharedPrefHelper.extractImUserType(targetChatUser);
                            mCallback.onImUserUpdated(imUserType, imUserEntityTuple2.second);
                        }
                        if (!imUserEntityTuple2.first) {
                            loadOrRefreshChatUser(true, mCommonCallback);
                        }
                        return true;
                    }
                });
            } else {
                // Both type and user are known: the callback runs at once on the calling thread
                // with no request.
                if (mCallback != null) {
                    Integer imUserType = ImSharedPrefHelper.extractImUserType(targetChatUser);
                    mCallback.onImUserUpdated(imUserType, targetChatUser);
                }
            }
        } else {
            // Type unknown: read the stored type on an IO thread before deciding whether a remote
            // profile is needed.
            mCustomerChecker = Observable
                    .fromCallable(new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {
                            return ImSharedPrefHelper.checkImUserType(conversationId);
                        }
                    }).concatMap(new Function<Integer, ObservableSource<Tuple3<Boolean, Integer, ImUserEntity>>>() {
                        @Override
                        public ObservableSource<Tuple3<Boolean, Integer, ImUserEntity>> apply(Integer imUserType) throws Throwable {
                            // Types 12, 11 and 2 are already known from the local cache
                            if ((imUserType == 12) || (imUserType == 11) || (imUserType == 2)) {
                                // No entity is passed on, so onSingleChatCheckFinished receives
                                // only the type and decides whether to load the user.
                                return Observable.just(new Tuple3<>(false, imUserType, null));
                            }
                            // Any other stored type, such as 0 or 13, needs the remote profile;
                            // the profile and its derived type are both cached before being passed
                            // on.
                            return ImUserCacheHelperV2.loadRemoteUser(conversationId, true)
                                    .map(new Function<ImUserEntity, Tuple3<Boolean, Integer, ImUserEntity>>() {
                                        @Override
                                        public Tuple3<Boolean, Integer, ImUserEntity> apply(ImUserEntity imUserEntity) throws Throwable {
                                            ImUserCacheHelper.saveImUser(imUserEntity);
                                            cacheUserType(imUserEntity, conversationId);
                                            LogUtils.e("ImUserLoaderHelper","\u7f13\u5b58\u65e0\u6cd5\u5224\u65ad\u7528\u6237\u662f\u5426\u4e3a\u5ba2\u670d");
                                            Integer imUserType = ImSharedPrefHelper.extractImUserType(imUserEntity);
                                            return new Tuple3<>(true, imUserType, imUserEntity);
                                        }
                                    });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Tuple3<Boolean, Integer, ImUserEntity>>() {
                        @Override
                        public void accept(Tuple3<Boolean, Integer, ImUserEntity> booleanIntegerImUserEntityTuple3) throws Throwable {
                            // Cleared before processing so the handle never points to a finished
                            // stream.
                            mCustomerChecker = null;
                            onSingleChatCheckFinished(booleanIntegerImUserEntityTuple3);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            // A failed check ends silently: no event is posted and the callback is
                            // not called.
                            mCustomerChecker = null;
                        }
                    });
        }

    }

    /**
     * Stores the type derived from the entity under the conversation id, next to the profile saved
     * by saveImUser.
     */
    private void cacheUserType(ImUserEntity imUserEntity, String conversationId) {
        Integer imUserType = ImSharedPrefHelper.extractImUserType(imUserEntity);
        ImSharedPrefHelper.saveUserTypeAs(imUserType, conversationId);
    }

    /**
     * Example: stored type 11 with no entity gives isServiceUser true and isNormalUser false, then
     * posts a relation event without follow flags. If targetChatUser is still null, it then starts
     * a cache-first load. A remote entity is instead stored in targetChatUser, reported to the
     * callback, and its follow and fan flags go into the event.
     */
    private void onSingleChatCheckFinished( Tuple3<Boolean, Integer, ImUserEntity> v ) {
        if (isDestroyed()) {
            return;
        }

        boolean hasRemoteUserLoaded = v.first;
        Integer imUserType = v.second;
        ImUserEntity imUserEntity = v.third;
        // A usable stored type (non-null, non-zero) decides the flags: 2 marks a normal user, 11 a
        // service user, 12 a door service user and 13 a system user.
        if (imUserType != null && !imUserType.equals(0)) {
            boolean isServiceUser = imUserType == 11;
            boolean isDoorServiceUser = imUserType == 12;
            boolean isSystem = imUserType == 13;
            this.isNormalUser = imUserType == 2;
            if (imUserEntity == null) {
                UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(null, conversationId, isServiceUser, isDoorServiceUser, isSystem);
            } else {
                UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(null, conversationId, imUserEntity.isFollowByMe(), imUserEntity.isMyFan(), isServiceUser, isDoorServiceUser, isSystem);
            }
        } else {
            // Type null or 0: the type is derived from the loaded entity instead; with no entity,
            // no event is posted.
            if (imUserEntity != null) {
                Integer imUserType1 = ImSharedPrefHelper.extractImUserType(imUserEntity);
                this.isNormalUser = imUserType1 == 2;
                boolean isServiceUser = imUserType1 == 11;
                boolean isDoorServiceUser = imUserType1 == 12;
                boolean isSystem = imUserType1 == 13;
                UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(null, conversationId, imUserEntity.isFollowByMe(), imUserEntity.isMyFan(), isServiceUser, isDoorServiceUser, isSystem);
            }
        }

        if (imUserEntity != null) {
            //更新用户缓存
            targetChatUser = imUserEntity;
            if (mCallback != null) {
                Integer imUserType1 = ImSharedPrefHelper.extractImUserType(imUserEntity);

                mCallback.onImUserUpdated(imUserType1, imUserEntity);
            }

            if (!hasRemoteUserLoaded) {
                loadOrRefreshChatUser(true, mCommonCallback);
            }
        } else {
            // Nothing is known about the user yet: forceRefresh false lets a cached user answer
            // before any remote call.
            if (targetChatUser == null) {
                loadOrRefreshChatUser(false, mCommonCallback);
            }
        }
    }

    /**
     * Shared next step for follow-up loads: stores a non-null user and reports it with its derived
     * type; a null user is ignored and the callback is not called.
     */
    private RunnableEx mCommonCallback = new RxJavas.RunnableEx<Tuple2<Boolean, ImUserEntity>>() {
        @Override
        public boolean run(Tuple2<Boolean, ImUserEntity> imUserEntityTuple2) {
            ImUserEntity imUserEntity = imUserEntityTuple2.second;
            if (imUserEntity != null) {
                targetChatUser = imUserEntity;
                if (mCallback != null) {
                    Integer imUserType1 = ImSharedPrefHelper.extractImUserType(imUserEntity);
                    mCallback.onImUserUpdated(imUserType1, imUserEntity);
                }
            }
            return true;
        }
    };

    /**
     * customerType receives the Integer from extractImUserType, unboxed at each call site.
     */
    public interface Callback {
        public void onImUserUpdated(int customerType, ImUserEntity imUserEntity);
    }
}
