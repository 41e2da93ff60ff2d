/*
 * Fetches the "who viewed me" message list page by page and lets a screen follow a viewer from
 * that list. getMessageVisitMe sends each page to mUserViewMessageResponse, or the error text to
 * mUserViewMessageResponseOnFail. follow repeats the follow flow seen in UserFollowViewModel, plus
 * a centered toast on success. Replies from both arrive on the main thread through RxLife bound to
 * this ViewModel.
 */
package com.bralatec.module_im.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.message.UserViewMessageEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.ToastUtil;

import java.util.List;

public class VisitMeViewModel extends BaseViewModel {

    public MutableLiveData<List<UserViewMessageEntity>> mUserViewMessageResponse = new MutableLiveData<>(); //获取浏览消息
    public MutableLiveData<String> mUserViewMessageResponseOnFail = new MutableLiveData<>();

    public MutableLiveData<RelationUserEntity> mFollowLivedata = new MutableLiveData<>(); //关注用户

    public VisitMeViewModel() {
    }

    public void getMessageVisitMe(int page, int size) {
        // page and size go to the model unchanged; each reply replaces the LiveData value, so
        // observers see only the latest page and must collect earlier ones themselves.
        getModel().messageViewMe(page, size).to(RxLife.toMain(this)).subscribe(new NetCallback<List<UserViewMessageEntity>>() {
            @Override
            public void onSuccess(List<UserViewMessageEntity> data) {
                mUserViewMessageResponse.setValue(data);
            }

            @Override
            public void onErr(@NonNull BusinessErrorException exception) {
                // postValue is usable from any thread, while the success path relies on
                // main-thread delivery for setValue.
                mUserViewMessageResponseOnFail.postValue(exception.getMsg());
            }
        });
    }

    @Deprecated
    public void follow(BaseQuickAdapter adapter, UserViewMessageEntity userViewMessageEntity) {
        ImUserEntity userSimpleResponse = userViewMessageEntity.getUserSimpleResponse();
        // Entries without a user or id send no request; a non-numeric id makes Long.parseLong
        // throw NumberFormatException.
        if (userSimpleResponse != null && userSimpleResponse.getId() != null) {
            long userId = Long.parseLong(userSimpleResponse.getId());
            getModel().followUser(userId).to(RxLife.toMain(this)).subscribe(new NetCallback<RelationUserEntity>() {
                @Override
                public void onSuccess(RelationUserEntity data) {
                    // Toast and follow event happen only when the reply shows the other user is
                    // now followed.
                    if (data.getOtherUser().isFollowByMe()) {
                        ToastUtil.showCenter("关注成功!");
                        UserFollowEventHelper.postUserFollowEvent(data.getBaseUserId(), data.getBaseImId(), true);
                    }
                    // Set on every successful reply, whether or not the follow took effect.
                    mFollowLivedata.setValue(data);
                }

                @Override
                public void onErr(@NonNull BusinessErrorException exception) {

                }
            });
        }
    }
}
