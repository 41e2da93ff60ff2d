/*
 * Holds two observable values for a chat-partner list: the loaded users and a failure message.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;

import java.util.List;

public class StudyCommonChatPartnerViewModel extends BaseViewModel {
    public MutableLiveData<List<ChatmateUserEntity>> beans = new MutableLiveData<>();
    public MutableLiveData<String> beansOnFail = new MutableLiveData<>();
}
