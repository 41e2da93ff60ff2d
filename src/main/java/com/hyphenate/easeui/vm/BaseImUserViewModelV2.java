/*
 * Loads IM user data for view models in two ways: instance methods that run tagged requests
 * through the base class's requestOrLoadData and observe/observeForever, and static methods that
 * return a bare Observable from the data repository. Each instance request derives its tag from
 * the IM id's hash code, so calls for the same id share one tagged result stream, and the observer
 * is attached to that tag before the request is issued. User-info loads fill a missing RongYun id
 * with the requested id and store the entity through ImUserCacheHelperV2. An unregistered-account
 * error can be turned into a placeholder user instead of an error when the caller asks for it.
 */
package com.hyphenate.easeui.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.hyphenate.easeui.helper.ImUserCacheHelperV2;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.BusinessExceptionCodes;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BaseUserViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * 融云用户相关操作模型
 *
 * 针对融云用户处理, 统一处理逻辑时会用到
 */
public class BaseImUserViewModelV2 extends BaseUserViewModel {

    /**
     * Category values passed to requestOrLoadData so the base class can tell the two request kinds
     * apart: 10 for user info, 11 for online status.
     */
    private int mCategoryLoadImUser = 10;
    private int mCategoryLoadImUserOnlineStatus = 11;

    /**
     * Ids with equal hash codes map to the same tag, and a null id throws NullPointerException
     * here.
     */
    private Object createLoadImUserOnlineStatusTag(String userImId) {
        return String.format("tag_load_im_user_online_%s", userImId.hashCode());
    }

    /**
     * Batch lookup handed straight to the repository, with no caching or defaulting.
     */
    public static Observable<Map<String, Boolean>> loadUserOnlineStatus(List<String> userImIds) {
        return Injection.INSTANCE.getDataRepository().getUserImOnlineState(userImIds);
    }

    /**
     * Wraps the single id in a one-element list; unlike the instance variant, a missing map entry
     * yields a Tuple2 whose second value is null rather than false.
     */
    public static Observable<Tuple2<String, Boolean>> loadUserOnlineStatus(String userImId) {
        List<String> userImIds = new ArrayList<>();
        userImIds.add(userImId);

        return loadUserOnlineStatus(userImIds).map(new Function<Map<String, Boolean>, Tuple2<String, Boolean>>() {
            @Override
            public Tuple2<String, Boolean> apply(Map<String, Boolean> stringBooleanMap) throws Throwable {
                Boolean first = stringBooleanMap.get(userImId);
                return new Tuple2<>(userImId, first);
            }
        });
    }

    /**
     * Nothing is saved (needSaveData false) and no custom error handlers are set, so whether
     * errors are shown depends only on showErrorMessage.
     */
    public void loadUserOnlineStatus(boolean showLoading, boolean showErrorMessage, String userImId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, Boolean, BusinessErrorException>> observer) {
        Object tag = createLoadImUserOnlineStatusTag(userImId);
        int category = mCategoryLoadImUserOnlineStatus;
        Function0<Observable<Boolean>> onCreateRequestObservable = new Function0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> invoke() {
                List<String> userImIds = new ArrayList<>();
                userImIds.add(userImId);

                return getModel().getUserImOnlineState(userImIds).map(new Function<Map<String, Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(Map<String, Boolean> stringBooleanMap) throws Throwable {
                        Boolean first = stringBooleanMap.get(userImId);
                        // An id absent from the response map is reported as offline.
                        if (first == null) {
                            return false;
                        }

                        return first;
                    }
                });
            }
        };

        boolean needSaveData = false;
        boolean extendLoadDataRequest = false;
        Function4<Object, Integer, Object, Object, Boolean> onLoadDataError = null;
        boolean showToast = showErrorMessage;
        Function4<Object, Integer, Object, BusinessErrorException, Boolean> onNotifyDataError = null;

        // The observer is registered on the tag before the request starts; with a null owner it is
        // attached via observeForever and the caller must remove it.
        if (observer != null) {
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        requestOrLoadData(onCreateRequestObservable, showLoading, tag, category, new ArgsWrapper<>(userImId), needSaveData, extendLoadDataRequest, onLoadDataError, showToast, onNotifyDataError);
    }

    /**
     * 加载IM用户信息
     *
     * @param owner MAYBE NULL. 观察者, 如果为null需要手动管理生命周期
     */
    public void loadImUserInfo(boolean showLoading, boolean showErrorMessage, boolean refresh, String userImId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, ImUserEntity, BusinessErrorException>> observer) {
        // Delegates with unregisterUserAsNormal false, so an unregistered-account error goes
        // through the normal error path.
        loadImUserInfo(showLoading, showErrorMessage, refresh, userImId, false, owner, observer);
    }

    /**
     * 加载IM用户信息
     *
     * @param unregisterUserAsNormal 被注销的账号作为正常值处理
     * @param owner MAYBE NULL. 观察者, 如果为null需要手动管理生命周期
     */
    public void loadImUserInfo(boolean showLoading, boolean showErrorMessage, boolean refresh, String userImId, boolean unregisterUserAsNormal, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, ImUserEntity, BusinessErrorException>> observer) {
        Object tag = createLoadImUserTag(userImId);
        int category = mCategoryLoadImUser;
        Function0<Observable<ImUserEntity>> onCreateRequestObservable = new Function0<Observable<ImUserEntity>>() {
            @Override
            public Observable<ImUserEntity> invoke() {
                // doOnNext runs before the result reaches the base class, so observers and the
                // cache both see the filled-in RongYun id.
                return getModel().loadImUserInfo(userImId).doOnNext(new Consumer<ImUserEntity>() {
                    @Override
                    public void accept(ImUserEntity imUserEntity) throws Throwable {
                        if (imUserEntity.getRongYunId() == null) {
                            imUserEntity.setRongYunId(userImId);
                        }
                        // The cache entry is keyed by both the IM id and the entity's user id
                        // string.
                        ImUserCacheHelperV2.cacheUser(userImId, imUserEntity.getUserIdString(), imUserEntity);
                    }
                });
            }
        };

        boolean needSaveData = true;
        // refresh is inverted here: refresh=true passes extendLoadDataRequest=false and
        // refresh=false passes true; how the flag is used is up to requestOrLoadData.
        boolean extendLoadDataRequest = !refresh;
        Function4<Object, Integer, Object, Object, Boolean> onLoadDataError = null;
        boolean showToast = showErrorMessage;
        // Returning true means this handler has dealt with the error itself; returning false
        // leaves it to the base class.
        Function4<Object, Integer, Object, BusinessErrorException, Boolean> onNotifyDataError = new Function4<Object, Integer, Object, BusinessErrorException, Boolean>() {
            @Override
            public Boolean invoke(Object tag, Integer category, Object args, BusinessErrorException e) {
                // 注销账号不显示提示
                if (BusinessExceptionCodes.isUserUnregisterException(e)) {
                    if (unregisterUserAsNormal) {
                        // The placeholder is delivered on the same tag as normal data but, unlike
                        // the static variant, is not written to the cache.
                        ImUserEntity data = ImUserEntity.createUnregisterUser(userImId);
                        notifyRequestData(tag, data, args);
                        return true;
                    }
                }
                return false;
            }
        };

        if (observer != null) {
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        requestOrLoadData(onCreateRequestObservable, showLoading, tag, category, new ArgsWrapper<>(userImId), needSaveData, extendLoadDataRequest, onLoadDataError, showToast, onNotifyDataError);
    }

    /**
     * Same hash-based scheme as the online-status tag with a different prefix, so the info and
     * status requests for one id never share a tag.
     */
    private Object createLoadImUserTag(String userImId) {
        return String.format("tag_load_im_user_%s", userImId.hashCode());
    }

    /**
     * No tag, observer or loading state is involved; the caller subscribes and handles the result
     * itself.
     */
    public static Observable<ImUserEntity> loadImUserInfo(String userImId, boolean unregisterUserAsNormal) {
        return Injection.INSTANCE.getDataRepository().loadImUserInfo(userImId).doOnNext(new Consumer<ImUserEntity>() {
            @Override
            public void accept(ImUserEntity imUserEntity) throws Throwable {
                if (imUserEntity.getRongYunId() == null) {
                    imUserEntity.setRongYunId(userImId);
                }
                ImUserCacheHelperV2.cacheUser(userImId, imUserEntity.getUserIdString(), imUserEntity);
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ImUserEntity>>() {
            @Override
            public ObservableSource<? extends ImUserEntity> apply(Throwable throwable) throws Throwable {
                // The throwable is converted only to check its business code; the original
                // throwable is what gets re-emitted when the error is not swallowed.
                BusinessErrorException e = ExceptionHandel.INSTANCE.handleException(throwable);
                if (BusinessExceptionCodes.isUserUnregisterException(e)) {
                    // 注销账号作为正常值返回
                    if (unregisterUserAsNormal) {
                        ImUserEntity data = ImUserEntity.createUnregisterUser(userImId);
                        // Guards the placeholder in case createUnregisterUser leaves its RongYun
                        // id unset.
                        if (data.getRongYunId() == null) {
                            data.setRongYunId(userImId);
                        }
                        // Passes null as the user id because the placeholder is built from the IM
                        // id alone.
                        ImUserCacheHelperV2.cacheUser(userImId, null, data);
                        return Observable.just(data);
                    }
                }

                // The original error is sent on downstream.
                return Observable.error(throwable);
            }
        });
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    /**
     * Opts out of the base class's state saving.
     */
    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
