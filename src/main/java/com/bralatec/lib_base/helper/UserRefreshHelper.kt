/*
 * Wraps the data repository's logout, token refresh and profile fetch in RxJava streams whose
 * results are delivered on the Android main thread. The logout variants turn any error into false,
 * while the refresh variants let errors reach the subscriber. A token refresh can chain a profile
 * fetch through concatMap. A profile refresh is offered as a plain stream, bound to an RxLife
 * scope or lifecycle owner, or as a transformer placed after another stream's items.
 */
package com.bralatec.lib_base.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.RxLifeEx
import com.rxjava.rxlife.Scope
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.settings.UserSettingResultEntity
import com.bralatec.lib_base.bean.user.LoginRespEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.RxJavas

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Maps each repository emission to true and swaps any error for false, so subscribers never get
 * onError from this stream.
 */
fun logout(): Observable<Boolean> {
    return Injection.getDataRepository()
        .logout()
        .map { true }
        .onErrorReturn { t: Throwable? -> false }
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Same as logout(), except that if the repository stays silent for timeOut seconds the timeout
 * error is also reported as false.
 */
fun logout(timeOut:Long): Observable<Boolean> {
    return Injection.getDataRepository()
        .logout()
        .timeout(timeOut, TimeUnit.SECONDS)
        .map { true }
        .onErrorReturn { t: Throwable? -> false }
        .observeOn(AndroidSchedulers.mainThread())
}


/**
 * 刷新token
 */
fun UserLoader.refreshToken(): Observable<Tuple2<Boolean, LoginRespEntity>> {
    // Errors are not caught here, so a failed refresh ends in onError and the Boolean is true
    // whenever a value arrives.
    return Injection.getDataRepository()
        .refreshUserToken()
        .map { m: LoginRespEntity -> Tuple2(true, m) }
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Binds the chained refresh to scope through RxLife, with results observed on the main thread.
 */
fun UserLoader.refreshToken(nextFetchUser: Boolean, scope:Scope, saveUser: Boolean = true): ObservableLife<Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity?>> {
    return refreshToken(nextFetchUser = nextFetchUser, saveUser = saveUser).to(RxLife.toMain(scope))
}

fun UserLoader.refreshToken(nextFetchUser: Boolean, saveUser: Boolean = true): Observable<Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity?>> {
    return Injection.getDataRepository()
        .refreshUserToken()
        .concatMap<Tuple3<Boolean, LoginRespEntity, UserProfileWrapperEntity?>> { resp ->
            if (!nextFetchUser) {
                Observable.just(Tuple3(true, resp, null))
            } else {
                Injection.getDataRepository()
                    .getUserProfile(null, saveUser, null)
                    .map{userProfile -> Tuple3(true, resp, userProfile)}
            }
        }
        .observeOn(AndroidSchedulers.mainThread())
}


fun UserLoader.refreshUser(token: String?, saveUser: Boolean = true, userChanged:Boolean? = null): Observable<Tuple2<Boolean, UserProfileWrapperEntity>> {
    return Injection.getDataRepository()
        .getUserProfile(token, saveUser, userChanged)
        .map { m: UserProfileWrapperEntity -> Tuple2(true, m) }
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Subscribes at once and ties the reload to the process lifecycle, so it is not cut short by any
 * single screen.
 */
fun UserLoader.doRefreshUser(save: Boolean = true): Disposable {
    return refreshUser(null, save).to(RxLifeEx.toMain(ProcessLifecycleOwner.get()))
        .subscribeWith(RxJavas.ObserverAdapter<Tuple2<Boolean, UserProfileWrapperEntity>>())
}

/**
 * Same reload, but the subscription follows the given lifecycleOwner.
 */
fun UserLoader.doRefreshUser(save: Boolean = true, lifecycleOwner: LifecycleOwner): Disposable {
    return refreshUser(null, save).to(RxLifeEx.toMain(lifecycleOwner))
        .subscribeWith(RxJavas.ObserverAdapter<Tuple2<Boolean, UserProfileWrapperEntity>>())
}


fun UserLoader.refreshUser(save: Boolean = true): Observable<Tuple2<Boolean, UserProfileWrapperEntity>> {
    return refreshUser(null, save)
}

fun UserLoader.refreshUser(scope: Scope): ObservableLife<Tuple2<Boolean, UserProfileWrapperEntity>> {
    return refreshUser().to(RxLife.toMain(scope))
}

fun UserLoader.refreshUser(
    token:String,
    scope: Scope,
    saveUser: Boolean = true
): ObservableLife<Tuple2<Boolean, UserProfileWrapperEntity>> {
    return refreshUser(token, saveUser).to(RxLife.toMain(scope))
}

/**
 * For each upstream item, waits for a profile reload and then emits the item paired with the
 * profile; concatMap keeps items in order, one reload at a time.
 */
fun <T> UserLoader.nextRefreshUserCommon(saveUser:Boolean, userChanged:Boolean? = null) : ObservableTransformer<T, Tuple2<T, UserProfileWrapperEntity>> {
    return ObservableTransformer { upstream: Observable<T> ->
        upstream
            .concatMap { oritinalMassage: T ->
                refreshUser(null, saveUser = saveUser, userChanged = userChanged).map { tuple: Tuple2<Boolean, UserProfileWrapperEntity> ->
                    Tuple2(oritinalMassage, tuple.second)
                }
            }
    }
}

fun <T> UserLoader.nextRefreshUserCommonV2(
    saveUser: Boolean,
    userChanged: Boolean? = null
): ObservableTransformer<T, UserProfileWrapperEntity> {
    return ObservableTransformer { upstream: Observable<T> ->
        upstream.concatMap { oritinalMassage: T ->
            var vgVideo: String? = null
            // Only a UserSettingResultEntity supplies adVideoUrl; for any other item the profile's
            // adVideoUrl is set to null.
            if (oritinalMassage is UserSettingResultEntity) {
                vgVideo = oritinalMassage.adVideoUrl
            }
            val finalVgVideo = vgVideo
            refreshUser(null, saveUser = saveUser, userChanged = userChanged).map { tuple: Tuple2<Boolean, UserProfileWrapperEntity> ->
                tuple.second.adVideoUrl = finalVgVideo
                tuple.second
            }
        }
    }
}
