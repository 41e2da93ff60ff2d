/*
 * Loads one page of hot topics through the base model and posts the list to hotTopicListOnSuccess,
 * or the error message to hotTopicListOnFail, for the view to observe.
 */
package com.bralatec.module_chatmate.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.base.TopicEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class ChatmateHotTopicFragmentViewModel extends BaseViewModel {

    public MutableLiveData<List<TopicEntity>> hotTopicListOnSuccess = new MutableLiveData<>();
    public MutableLiveData<String> hotTopicListOnFail = new MutableLiveData<>();

    /**
     * The page number goes to the model unchanged; whatever list the callback receives, null
     * included, is posted as is.
     */
    public void getHotTopic(int page) {
        getModel().getHotTopic(page).subscribe(new NetCallback<List<TopicEntity>>() {
            @Override
            public void onSuccess(List<TopicEntity> chatmateHotTopicBeans) {
                hotTopicListOnSuccess.postValue(chatmateHotTopicBeans);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                hotTopicListOnFail.postValue(error.getMsg());
            }
        });
    }
}
