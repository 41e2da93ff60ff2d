/*
 * Deprecated view model that loads a chat group through the model layer and publishes results in
 * two LiveData fields. One holds group details; the other holds the group paired with its wrapped
 * member list. Before each successful response is posted, the member returned by the admin lookup
 * is put at index 0. RxLife.toMain ties each subscription to this view model and delivers
 * callbacks on the main thread.
 */
package com.hyphenate.easeui.vm;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.easeui.helper.ImChatGroupHelper;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;

import java.util.List;

@Deprecated
public class BaseImChatGroupViewModel extends BaseViewModel {

    /**
     * Set by both getGroupInfo and getChatGroupInfo, so observers can't tell which call produced a
     * value.
     */
    public MutableLiveData<ChatGroupEntity> chatGroupDetailLivedata = new MutableLiveData<>();

    /**
     * Holds the group entity as first and its wrapped members as second; posted only by
     * getChatGroupMembers.
     */
    public MutableLiveData<Tuple2<ChatGroupEntity, List<ImGroupUserWrapperEntity>>> groupMembersLiveData = new MutableLiveData<>();


    /**
     * Same request and reordering as getChatGroupInfo, but errors are dropped silently, leaving
     * chatGroupDetailLivedata unchanged.
     */
    public void getGroupInfo(String groupid, String rongYunId) {

        getModel().getChatGroupInfo(groupid, rongYunId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ChatGroupEntity>() {
                    @Override
                    public void onSuccess(ChatGroupEntity data) {
                        List<ImGroupUserEntity> members = data.getMembers();
                        // The admin user id is passed as a string. A non-null returned member is
                        // inserted at index 0 of the same list that data holds, so the new order
                        // is what chatGroupDetailLivedata delivers.
                        ImGroupUserEntity groupUserEntity = ImChatGroupHelper.findAndRemoveAdminV2(String.valueOf(data.getAdminUserId()), members);
                        if(groupUserEntity != null) {
                            members.add(0, groupUserEntity);
                        }
                        chatGroupDetailLivedata.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException exception) {
                    }
                });
    }


    public void getChatGroupInfo(String id, String rongYunId) {

        getModel().getChatGroupInfo(id, rongYunId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ChatGroupEntity>() {
                    @Override
                    public void onSuccess(ChatGroupEntity data) {
                        List<ImGroupUserEntity> members = data.getMembers();
                        ImGroupUserEntity groupUserEntity = ImChatGroupHelper.findAndRemoveAdminV2(String.valueOf(data.getAdminUserId()), members);
                        if(groupUserEntity != null) {
                            members.add(0, groupUserEntity);
                        }
                        chatGroupDetailLivedata.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException exception) {
                        ErrorHandler.showErrorMessage(exception);
                    }
                });
    }


    public void getChatGroupMembers(String id) {

        // The response carries both the group and its member list, which the admin reorder below
        // needs together.
        getModel().getChatGroupDetail(id, true)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<Tuple2<ChatGroupEntity, List<ImGroupUserWrapperEntity>>>() {
                    @Override
                    public void onSuccess(Tuple2<ChatGroupEntity, List<ImGroupUserWrapperEntity>> data) {
                        // Any exception while reordering, such as a null group in data.first, is
                        // caught and ignored so groupMembersLiveData is still set. In that case
                        // the members may keep their received order.
                        try {

                            String admin = String.valueOf(data.first.getAdminUserId());
                            List<ImGroupUserWrapperEntity> groupUserWrapperBeans = data.second;

                            ImGroupUserWrapperEntity groupUserWrapperEntity = ImChatGroupHelper.findAndRemoveAdmin(admin, groupUserWrapperBeans);
                            // The list is null-checked here because the helper receives
                            // data.second as is.
                            if(groupUserWrapperEntity != null && groupUserWrapperBeans != null) {
                                groupUserWrapperBeans.add(0, groupUserWrapperEntity);
                            }
                        } catch (Exception e) {

                        }

                        groupMembersLiveData.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException exception) {
                        ErrorHandler.showErrorMessage(exception);
                    }
                });
    }
}
