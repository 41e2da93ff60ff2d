/*
 * Holds the member selection for a chat group being built and submits the create request, as a
 * lazily created singleton view model. Selected users live in a userId-to-photo map whose
 * emptiness drives isSelectedLiveData, while the four-argument setSelectedUser also keeps a
 * parallel list of IM ids. A create result is posted to createGroupResultNotifier, with null
 * standing for failure. removeAllSelectedUsers drops the singleton, so the next getInstance call
 * starts with a new object.
 */
package com.hyphenate.easeui.vm;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_common.stat.mgr.StatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class ChatGroupCreatorHelper extends BaseViewModel {

    private static ChatGroupCreatorHelper instance;

    public MutableLiveData<ChatGroupEntity> createGroupResultNotifier = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSelectedLiveData = new MutableLiveData<>();
    private List<String> selectImId = new ArrayList<String>();

    private Map<String, String> selectedUserMap = new HashMap<>();

    /**
     * Created on the first call and kept until removeAllSelectedUsers clears the static reference.
     */
    public static ChatGroupCreatorHelper getInstance(){
        if (null == instance){
            instance = new ChatGroupCreatorHelper();
        }

        return instance;
    }

    /**
     * RxLife.toMain ties the request to this model and delivers callbacks on the main thread; on
     * success the stat event is tracked before the group is posted, and on failure null is posted
     * so observers must treat null as failure.
     */
    public void createChatGroup(String customName, String headImageUrl, String desc, int invitePattern, List<String> friends){
        getModel().createChatGroup(customName, headImageUrl, desc, invitePattern, friends)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ChatGroupEntity>() {
                    @Override
                    public void onSuccess(ChatGroupEntity data) {
                        StatManager.getInstance(Utils.getApp()).trackEvent("FF-4-1");
                        createGroupResultNotifier.postValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        createGroupResultNotifier.postValue(null);
                        ErrorHandler.showErrorMessage(error);
                    }
                });
    }

    public void setSelectedUser(boolean selected, String userId, String userPhoto){
        if(selected){
            addSelectedUser(userId, userPhoto);
        }else {
            removeOneSelectedUser(userId);
        }
    }

    public void setSelectedUser(boolean selected, String userId, String userPhoto, String imId){
        if(selected){
            addSelectedUser(userId, userPhoto);
            selectImId.add(imId);
        }else {
            removeOneSelectedUser(userId);
            selectImId.remove(imId);
        }
    }

    public Map<String, String> getSelectedUserMap(){
        return selectedUserMap;
    }

    /**
     * A user already in the map is ignored, so photo updates for it are not applied; setValue must
     * be called on the main thread.
     */
    public void addSelectedUser(String userId, String userPhoto){
        if (!selectedUserMap.containsKey(userId)){
            selectedUserMap.put(userId, userPhoto);
            if (selectedUserMap.size() > 0){
                isSelectedLiveData.setValue(true);
            }
        }
    }

    /**
     * isSelectedLiveData turns false only when the last selected user is removed; unknown ids
     * change nothing.
     */
    public void removeOneSelectedUser(String userId){
        if (selectedUserMap.containsKey(userId)){
            selectedUserMap.remove(userId);
            if (selectedUserMap.size() > 0){
                isSelectedLiveData.setValue(true);
            }else {
                isSelectedLiveData.setValue(false);
            }
        }
    }

    /**
     * This object keeps its current LiveData values and IM id list, but the next getInstance call
     * builds a fresh instance with empty state.
     */
    public void removeAllSelectedUsers(){
        selectedUserMap.clear();
        instance = null;
    }
}
