/*
 * Fetches the chat groups linked to one course and hands the outcome to the UI through two
 * LiveData fields: the list on success and the BusinessErrorException on failure.
 * RxLife.toMain(this) ties the request to this view model's scope and delivers on the main thread.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

@Deprecated
public class CourseChatGroupModel extends BaseViewModel {
    public MutableLiveData<List<SearchChatGroupEntity>> chatGroupSuccess = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> chatGroupFail = new MutableLiveData<>();

    /**
     * Each call starts a new request. Results arrive through postValue, so observers receive the
     * latest list or error posted.
     */
    public void getChatGroup(String courseId) {
        getModel().getCourseChatGroup(courseId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<SearchChatGroupEntity>>() {
                    @Override
                    public void onSuccess(List<SearchChatGroupEntity> chatGroupDTOS) {
                        chatGroupSuccess.postValue(chatGroupDTOS);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        chatGroupFail.postValue(e);
                    }
                });
    }
}
