/*
 * Shared base for the moment view models. Its follow request returns the model's Observable
 * without subscribing, which leaves subscription and lifecycle binding to the caller.
 */
package com.bralatec.module_chatmate.vm;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.user.RelationUserEntity;

import io.reactivex.rxjava3.core.Observable;

public class ChatmateMomentBaseViewModel extends BaseViewModel {

    /**
     * 关注
     */
    @Deprecated
    public Observable<RelationUserEntity> follow(long targetUserId) {
        return getModel().followUser(targetUserId);
    }
}
