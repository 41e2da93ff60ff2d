/*
 * Sends a follow request for the user carried in a follow message and publishes the resulting
 * relation. follow reads the message's user id and calls the model's followUser.
 * RxLife.toMain(this) delivers the reply on the main thread and ties it to this ViewModel. On
 * success it may post a global follow event, then hands the relation to mFollowLivedata for
 * observers.
 */
package com.bralatec.module_im.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.message.UserFollowMessageEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

@Deprecated
public class UserFollowViewModel extends BaseViewModel {

    public MutableLiveData<RelationUserEntity> mFollowLivedata = new MutableLiveData<>(); //关注用户

    public UserFollowViewModel() {
    }

    public void follow(UserFollowMessageEntity userFollowMessageEntity) {
        ImUserEntity userSimpleResponse = userFollowMessageEntity.getUserSimpleResponse();
        // Messages without a user or id are skipped with no request; an id that is not a decimal
        // number makes Long.parseLong throw NumberFormatException.
        if (userSimpleResponse != null && userSimpleResponse.getId() != null) {
            long userId = Long.parseLong(userSimpleResponse.getId());
            getModel().followUser(userId).to(RxLife.toMain(this)).subscribe(new NetCallback<RelationUserEntity>() {
                @Override
                public void onSuccess(RelationUserEntity data) {
                    // The follow event is posted only when the server reports the other user as
                    // followed by the current user.
                    if (data.getOtherUser().isFollowByMe()) {
                        UserFollowEventHelper.postUserFollowEvent(data.getBaseUserId(), data.getBaseImId(), true);
                    }
                    // Runs after the optional event, whatever the follow state, and setValue is
                    // allowed here because RxLife.toMain delivers on the main thread.
                    mFollowLivedata.setValue(data);
                }

                @Override
                public void onErr(@NonNull BusinessErrorException exception) {

                }
            });
        }
    }
}
