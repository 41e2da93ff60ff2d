/*
 * Passes the result of a follow or unfollow request to a FollowCallback. The success or failure is
 * sent with a Tuple2 of the follow flag and the user id. On subscribe it stores the Disposable in
 * the plugin's mRequest, so cancelRequest can stop this request.
 */
package com.bralatec.lib_common.common

import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import io.reactivex.rxjava3.disposables.Disposable

class FollowUserNetCallback internal constructor(
    private val callback: UserFollowPluginKt.FollowCallback?,
    private val followUser: Boolean,
    private val followUserId: String,
    private val plugin: UserFollowPluginKt
) : NetCallback<RelationUserEntity>() {
    override fun onSuccess(data: RelationUserEntity) {
        // Once the subscription is disposed (for example after cancelRequest), the callback gets
        // nothing.
        if (disposable?.isDisposed == true){
            return
        }
        callback?.onRequestSuccess(Tuple2(followUser, followUserId), data)
    }

    override fun onErr(error: BusinessErrorException) {
        if (disposable?.isDisposed == true){
            return
        }
        callback?.onRequestFailure(Tuple2(followUser, followUserId), error)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        plugin.mRequest = d
    }
}
