/*
 * Loads a chat group's info from the model and reorders its member list so the admin comes first.
 * It then publishes the group through mGroupInfoLivedata on the main thread, with the request tied
 * to this view model's lifecycle via RxLife.
 */
package com.bralatec.lib_common.im;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

@Deprecated
class ImGroupVM extends BaseViewModel {
    public MutableLiveData<ChatGroupEntity> mGroupInfoLivedata = new MutableLiveData<>();

    /**
     * @param AppGroupid 通过appGroupid 查询
     * @param imId       为空则通过 appGroupid
     */
    public void getGroupInfo(String AppGroupid, String imId) {
        getModel().getChatGroupInfo(AppGroupid, imId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ChatGroupEntity>() {

                    @Override
                    public void onSuccess(ChatGroupEntity data) {
                        List<ImGroupUserEntity> members = data.getMembers();
                        // Example: for members [A, B, C] with admin C, C is removed and
                        // reinserted, giving [C, A, B]. If A is the admin or no member matches,
                        // the list is untouched.
                        ImGroupUserEntity findAndRemoveAdminV2 = findAndRemoveAdminV2(String.valueOf(data.getAdminUserId()), members);
                        if (findAndRemoveAdminV2 != null) members.add(0, findAndRemoveAdminV2);
                        mGroupInfoLivedata.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                    }
                });
    }

    /**
     * 管理员不在首位时从列表中移除并返回，已在首位或未找到时返回 null
     */
    public static ImGroupUserEntity findAndRemoveAdminV2(String adminId, List<ImGroupUserEntity> originalList) {
        if (adminId == null || originalList == null) {
            return null;
        }
        if (originalList != null && originalList.size() > 0) {
            // An admin already at index 0, matched by getBaseUserId, needs no move. The loop below
            // matches by userId() and removes only the first hit.
            if (adminId.equals(originalList.get(0).getBaseUserId())) {
                return null;
            }
        }
        for (int i = 0; i < originalList.size(); i++) {
            if (adminId.equals(originalList.get(i).userId())) {
                return originalList.remove(i);
            }
        }
        return null;
    }
}
