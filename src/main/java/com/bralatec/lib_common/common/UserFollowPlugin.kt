/*
 * Starts follow and unfollow requests through the data repository; the string user id is turned
 * into a Long with toLong, which throws on a non-numeric id. When unfollowing, the result is
 * replaced with a stub RelationUserEntity so both branches emit the same type, except in
 * followUserV2, which keeps the repository's own result type. The callback-based followUser tracks
 * one request in mRequest. It disposes the previous request, calls onRequesting, and then the
 * subscriber stores itself in onStart. cancelRequest disposes the tracked request and clears it.
 * The Observer-based variants bind to a LifecycleOwner through RxLife.toMain and leave disposal to
 * the caller.
 */
package com.bralatec.lib_common.common

import androidx.lifecycle.LifecycleOwner
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.net.DisposableNetCallback
import com.bralatec.lib_base.net.convertLifeCycle
import com.bralatec.lib_base.net.error.BusinessErrorException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class UserFollowPluginKt {

    /**
     * Set by the subscriber's onStart in followUser and by FollowUserNetCallback.onSubscribe; it
     * is internal so that callback class can write it.
     */
    internal var mRequest: Disposable? = null

    /**
     * Disposes whichever request was stored last and clears the reference; if none is stored, it
     * does nothing.
     */
    fun cancelRequest(){
        mRequest?.dispose()
        mRequest = null
    }

    /**
     * Does not read or write mRequest, so neither cancelRequest nor a later tracked call stops
     * this request.
     */
    fun followUser(follow: Boolean, followUserId: String, owner: LifecycleOwner, observer: Observer<RelationUserEntity>){
        val observable = if (follow) {
            Injection.getDataRepository().followUser(followUserId.toLong())
        } else {
            // The result of cancelFollowUser is dropped and replaced with a stub entity, so both
            // branches emit RelationUserEntity.
            Injection.getDataRepository().cancelFollowUser(followUserId.toLong()).map { RelationUserEntity.createStubUser() }
        }
        observable.to(RxLife.toMain(owner))
            .subscribeWith(observer)
    }

    /**
     * Returns the subscriber so the caller can also dispose it directly; onRequesting fires before
     * the request observable is built.
     */
    fun followUser(lifecycleOwner: LifecycleOwner?, follow: Boolean, followUserId: String, callback: FollowCallback?): Disposable{
        // Disposing first means only the newest request reaches the callback; tapping follow and
        // then quickly unfollow delivers only the unfollow result.
        mRequest?.dispose()
        mRequest = null
        callback?.onRequesting(Tuple2(follow, followUserId))
        val observable = if (follow) {
            Injection.getDataRepository().followUser(followUserId.toLong())
        } else {
            Injection.getDataRepository().cancelFollowUser(followUserId.toLong()).map { RelationUserEntity.createStubUser() }
        }

        return observable.convertLifeCycle(lifecycleOwner)
            .subscribeWith(object : DisposableNetCallback<RelationUserEntity>(){
                override fun onSuccess(data: RelationUserEntity) {
                    // A disposed subscriber drops late results, so a replaced or cancelled request
                    // never reports success.
                    if (disposable?.isDisposed == true){
                        return
                    }
                    callback?.onRequestSuccess(Tuple2(follow, followUserId), data)
                }

                override fun onErr(error: BusinessErrorException) {
                    if (disposable?.isDisposed == true){
                        return
                    }
                    callback?.onRequestFailure(Tuple2(follow, followUserId), error)
                }

                override fun onStart() {
                    super.onStart()
                    // Stores this subscriber as the current request, so the next followUser call
                    // or cancelRequest disposes it.
                    mRequest = this
                }

                override fun onDispose() {
                    super.onDispose()
                    // Sends the same follow flag and id as onRequesting, so the callback can match
                    // the disposal to its request.
                    callback?.onRequestDispose(Tuple2(follow, followUserId))
                }
            })
    }

    /**
     * Callback keyed by the pair (follow flag, user id), with a RelationUserEntity on success.
     */
    interface FollowCallback: CommonRequestPluginKt.Callback<Tuple2<Boolean, String>, RelationUserEntity>

    companion object {

        /**
         * Static form of the Observer-based followUser for Java callers; it returns the observer
         * passed in, because subscribeWith hands back its subscriber.
         */
        @JvmStatic
        fun followUserV1(follow: Boolean, followUserId: String, owner: LifecycleOwner, observer : Observer<RelationUserEntity>): Observer<RelationUserEntity> {
            val observable = if (follow) {
                Injection.getDataRepository().followUser(followUserId.toLong())
            } else {
                Injection.getDataRepository().cancelFollowUser(followUserId.toLong()).map { RelationUserEntity.createStubUser() }
            }

            return observable
                .to(RxLife.toMain(owner))
                .subscribeWith(observer)
        }

        /**
         * Calls the repository's followUserV2 and the two-argument cancelFollowUser, both with
         * true; each already emits Tuple2<String, Int>, so no stub mapping is needed.
         */
        @JvmStatic
        fun followUserV2(follow: Boolean, followUserId: String, owner: LifecycleOwner, observer : Observer<Tuple2<String, Int>>): Observer<Tuple2<String, Int>> {
            val observable = if (follow) {
                Injection.getDataRepository().followUserV2(followUserId.toLong(), true)
            } else {
                Injection.getDataRepository().cancelFollowUser(followUserId.toLong(), true)
            }

            return observable
                .to(RxLife.toMain(owner))
                .subscribeWith(observer)
        }
    }
}
