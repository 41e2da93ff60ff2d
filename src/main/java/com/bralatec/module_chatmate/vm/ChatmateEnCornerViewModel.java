/*
 * Loads the chat groups the user has joined, page by page. Results and error messages are posted
 * to LiveData.
 */
package com.bralatec.module_chatmate.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class ChatmateEnCornerViewModel extends BaseViewModel {

    String TAG = "ChatmateEnCornerViewModel";
    public MutableLiveData<List<ChatGroupEntity>> myGroupList = new MutableLiveData<>();
    public MutableLiveData<String> myGroupListOnFail = new MutableLiveData<>();
    /**
     * The page counter starts at 0 and only moves forward.
     */
    int myGroupLoadedPage = 0;
    /**
     * Set while a request is in flight and cleared on either outcome. Nothing in this class reads
     * it.
     */
    boolean isMyGroupFecthingData = false;

    public void getMyJoinGroup(int index,int count){
        isMyGroupFecthingData = true;
        // An index of -1 means "next page", so the first such call requests page 1. Any other
        // index repeats the current page, and its value is otherwise ignored.
        if(index == -1){
            myGroupLoadedPage ++;
        }
        getModel().getAllMyChatGroups(myGroupLoadedPage,count).subscribe(new NetCallback<List<ChatGroupEntity>>() {
            @Override
            public void onSuccess(List<ChatGroupEntity> data) {
                isMyGroupFecthingData = false;
                LogUtils.e(TAG, "---获取了结果");
                myGroupList.postValue(data);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                isMyGroupFecthingData = false;
                LogUtils.e(TAG, "获取结果失败："+e.getMsg());
                myGroupListOnFail.postValue(e.getMsg());
            }
        });
    }
}
