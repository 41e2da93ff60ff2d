/*
 * Loads the signed-in user's worn avatar pendant and points balance through the tagged request
 * mechanism of BasePagedViewModel. Each load method takes a fixed tag and, when an observer is
 * given, swaps out whatever observers sit on that tag for the new one. Only after that does it
 * hand requestOrLoadData a lazily built model request under the same tag. Observers receive a
 * Tuple5 whose fourth slot carries the entity and whose fifth slot carries a
 * BusinessErrorException.
 */
package com.bralatec.module_my.activity.points.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.AvatarPendantEntity;
import com.bralatec.lib_base.bean.points.UserPointsEntity;
import com.bralatec.lib_base.bean.points.UserPointsTaskContainerEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class BasePointsTaskViewModel extends BasePagedViewModel {

    private Object getWearingAvatarPendantTag() {
        // The pattern has no format specifiers and no arguments are passed, so String.format
        // returns the literal as written, and every call yields an equal string.
        return String.format("tag_wearing_avatar_pendant_");
    }

    private Object getFetchMyPointsTag() {
        return String.format("tag_my_points");
    }

    private Object getFetchTodayTaskStatusTag() {
        return String.format("tag_check_today_task");
    }

    public void loadMyWearingAvatarPendant(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, AvatarPendantEntity, BusinessErrorException>> observer, boolean autoRemove){

        Object fetchWearingAvatarPandentTag = getWearingAvatarPendantTag();

        if (observer != null){
            // An observer that is already an AutoRemoveObserver is passed through unwrapped, so
            // asking for autoRemove never nests one wrapper inside another. When autoRemove is
            // false, the caller's observer is used as given.
            Observer<Tuple5<Object, Boolean, Object, AvatarPendantEntity, BusinessErrorException>> finalObserver = autoRemove && !(observer instanceof AutoRemoveObserver) ? AutoRemoveObserver.wrap(this, observer) : observer;

            // Clearing the tag first means a repeated call replaces the earlier observer instead
            // of adding a second one. Without this, one result could be delivered twice.
            removeObservers(fetchWearingAvatarPandentTag);
            observe(fetchWearingAvatarPandentTag, lifecycleOwner, finalObserver);
        }

        // The request still runs when observer is null. Its outcome then reaches only the
        // observers already registered under this tag. Wrapping the model call in a Function0
        // leaves the decision of when, or whether, to invoke it to requestOrLoadData.
        requestOrLoadData(new Function0<Observable<AvatarPendantEntity>>() {
            @Override
            public Observable<AvatarPendantEntity> invoke() {
                return (Observable<AvatarPendantEntity>) getModel().getMyWearingAvatarPendant();
            }
        }, showLoading, fetchWearingAvatarPandentTag, null, false,false,true, null);
    }

    public void loadMyPoints(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException>> observer, boolean autoRemove){

        Object fetchMyPointTag = getFetchMyPointsTag();

        if (observer != null){
            Observer<Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException>> finalObserver = autoRemove && !(observer instanceof AutoRemoveObserver) ? AutoRemoveObserver.wrap(this, observer) : observer;

            removeObservers(fetchMyPointTag);
            observe(fetchMyPointTag, lifecycleOwner, finalObserver);
        }

        requestOrLoadData(new Function0<Observable<UserPointsEntity>>() {
            @Override
            public Observable<UserPointsEntity> invoke() {
                return (Observable<UserPointsEntity>) getModel().getMyPoints();
            }
        }, showLoading, fetchMyPointTag, null, false,false,true, null);
    }

    public void checkTodayTaskFinished(boolean showLoading, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, UserPointsTaskContainerEntity, BusinessErrorException>> observer, boolean autoRemove){
    }

    @Override
    protected Observable onCreateRequestObservable(Object requestTag, Object requestArgs) {
        return null;
    }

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
