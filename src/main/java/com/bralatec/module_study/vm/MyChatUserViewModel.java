/*
 * Declares LiveData holders for a list of chatmate users and a failure message, with no methods
 * here that fill them.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity;

import java.util.List;

@Deprecated
public class MyChatUserViewModel extends BaseViewModel {
    public MutableLiveData<List<ChatmateUserWrapperEntity>> beans = new MutableLiveData<>();
    public MutableLiveData<String> beansOnFail = new MutableLiveData<>();

}
