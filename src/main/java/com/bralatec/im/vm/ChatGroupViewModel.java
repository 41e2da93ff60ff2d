/*
 * Wraps the group-chat server requests that group screens need: editing group info, listing
 * background images, joining, leaving, dismissing, muting, kicking and transferring ownership.
 * Each method calls getModel(), binds the returned stream with RxLife.toMain so callbacks arrive
 * on the main thread within this view model's lifetime, and turns the result into a LiveData
 * value, a toast, an event-bus post or a forwarded callback. Every request passes its error to
 * ErrorHandler.showErrorMessage, and only some of them also publish the error for observers. The
 * LiveData fields hold the latest result of each kind of request for whichever screens observe
 * them.
 */
package com.bralatec.im.vm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.vm.BaseImChatGroupViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.RxLife;
import com.bralatec.im.adapter.MyGroupMembersAdapter;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupBackgroundOptionResponseEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.GroupUserInterface;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.ToastUtil;

import java.util.List;

@Deprecated
public class ChatGroupViewModel extends BaseImChatGroupViewModel {

    /**
     * Receives the updated group returned by editChatGroupInfo in requestUpdateImChatGroup.
     */
    public MutableLiveData<ChatGroupEntity> chatGroupUpdateNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> chatGroupUpdateErrorNotifier = new MutableLiveData<>();
    public MutableLiveData<List<ChatGroupBackgroundOptionResponseEntity>> updateGroupBackgroundLivedata = new MutableLiveData<>();
    public MutableLiveData<String> joinOpenGroupSuccessLivedata = new MutableLiveData<>();
    /**
     * Unlike the fields around it, this is an UnPeekLiveData, and it is filled with postValue
     * rather than setValue.
     */
    public UnPeekLiveData<BusinessErrorException> joinOpenGroupErrorNotifier = new UnPeekLiveData<>();
    public  MutableLiveData<String> dismissGroupLivedata=new MutableLiveData<>();//解散群
    public  MutableLiveData<String>leaveGroupLivedata=new MutableLiveData<>();//退出群
    public  MutableLiveData<String> kickOutGroup=new MutableLiveData<>();//踢出群
    public MutableLiveData<ChatGroupEntity> masterChange=new MutableLiveData<>();//转换群主

    /**
     * Sends one edit request that carries every group field. editType names the kind of edit, and
     * callers that change one setting pass empty strings for the other fields.
     */
    public void  requestUpdateImChatGroup(
            String editType,
            String id,
            String announcement,
            String background ,
            String cover ,
            String name,
            String showWith,
            String summary,
            long userId,
            boolean viewHistory
            ) {
        // The loading indicator is shown before the request, and both callbacks dismiss it, so
        // either outcome hides it again.
        showLoading(null);
        getModel().editChatGroupInfo(editType,id,announcement,background,cover,name,showWith,summary,userId,viewHistory)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ChatGroupEntity>() {
                    @Override
                    public void onSuccess(ChatGroupEntity data) {
                        dismissLoading();
                        // setValue is allowed here only because RxLife.toMain delivers this
                        // callback on the main thread; LiveData throws if setValue is called from
                        // another thread.
                        chatGroupUpdateNotifier.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        dismissLoading();
                        ErrorHandler.showErrorMessage(error);
                        // Observers receive this error after the message has already been shown to
                        // the user.
                        chatGroupUpdateErrorNotifier.setValue(error);
                    }
                });
    }

    /**
     * Example: isOpenType true sends editType "SHOW_WITH_SET" and showWith "PUBLIC", empty strings
     * for announcement, background, cover, name and summary, the current user's id and viewHistory
     * false; isOpenType false sends "PRIVATE" in place of "PUBLIC".
     */
    public void requestUpdateImGroupOpenOrPrivate(String chatGroupId, boolean isOpenType){
        requestUpdateImChatGroup("SHOW_WITH_SET", chatGroupId,
                "","","","", isOpenType ? "PUBLIC" : "PRIVATE","", UserManager.getInstance().getUserId(), false);
    }

    /**
     * Fetches one page of background images, passing page and size through unchanged. No loading
     * indicator is shown, and a failure only shows its message, so updateGroupBackgroundLivedata
     * keeps its previous list.
     */
    public void getGroupBackgrounds(int page,int size){
        getModel().getGroupBackGroundImage(page, size)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<ChatGroupBackgroundOptionResponseEntity>>() {
                    @Override
                    public void onSuccess(List<ChatGroupBackgroundOptionResponseEntity> data) {
                        updateGroupBackgroundLivedata.setValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        ErrorHandler.showErrorMessage(error);
                    }
                });

    }

    /**
     * 加入公开群
     *
     * @param context
     */
    @Deprecated
    public void joinOpenGroup(Context context, BaseChatGroupEntity groupDTO) {
        // groupDTO must be non-null, because its id is read before the request starts; context is
        // captured by the callback and used only once the result arrives.
        getModel().joinOpenChatGroup(groupDTO.getId())
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        // Only a success message equal to "OK" opens the group chat and then
                        // notifies joinOpenGroupSuccessLivedata; any other success message is
                        // dropped without notice.
                        if ("OK".equals(msg)) {
                            ImChatActivity.actionStartGroupChat(context, groupDTO);
                            joinOpenGroupSuccessLivedata.setValue(msg);
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        ErrorHandler.showErrorMessage(error);
                        joinOpenGroupErrorNotifier.postValue(error);
                    }
                });
    }

    /**
     * 加群
     *
     * @param ApplyMessage
     */
    public void joinPrivateGroup(String ApplyMessage, BaseChatGroupEntity item){
        // Sends the apply message together with the group id. A reply of "OK" means the
        // application was submitted and only shows a centered toast; no LiveData is updated on
        // either outcome.
        getModel().joinPrivateChatGroup(ApplyMessage, item.getId())
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        if ("OK".equals(msg)) {
                            ToastUtil.showCenter("已提交群申请信息，请等待群主验证!");
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        ErrorHandler.showErrorMessage(error);
                    }
                });
    }

    /**
     * 解散群
     * @param chatGroupId
     */
    public void  dismissGroup(String chatGroupId){
        // The current user's id is read once, at call time, and sent with the group id.
        long userId= UserManager.getInstance().getUserId();
        getModel().dismissChatGroup(chatGroupId,userId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        // The server's message is passed on as it is, with no check for "OK",
                        // using postValue rather than setValue.
                        dismissGroupLivedata.postValue(msg);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        ErrorHandler.showErrorMessage(error);
                    }
                });
    }

    /**
     * 退出群
     */
    public void leaveGroup(BaseChatGroupEntity groupEntity){
        long userId=UserManager.getInstance().getUserId();
        getModel().exitChatGroup(groupEntity.getId(),userId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        // The LiveData is set first, and then the event bus is told that the user
                        // quit, keyed by the group's RongYun group id rather than its server id.
                        leaveGroupLivedata.setValue(msg);
                        ImEventBusHelperInternal.getInstance().notifyUserQuitChatGroup(groupEntity.getRongYunGroupId());
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        ErrorHandler.showErrorMessage(error);
                    }
                });
    }
/*
      禁言/解除禁言
*/
    @Deprecated
    public void gagGroup(MyGroupMembersAdapter adapter,List<GroupUserInterface> mDataList,GroupUserInterface chatGroupUserDTO, String chatGroupId, GroupUserInterface user, boolean cancel){
        // Sends user.userId() with cancel as the unmute flag. On success the new status is written
        // to chatGroupUserDTO, while the toast uses the name from user.
        getModel().gagChatGroupUser(chatGroupId,user.userId(),cancel)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        // Example: cancel true shows "<name>已被你解除禁言" and sets "NORMAL"; cancel
                        // false sets "GAG" and shows no toast.
                        if(cancel){
                            ToastUtil.showCenter(user.name() + "已被你解除禁言");
                            chatGroupUserDTO.updateMuteStatus("NORMAL");
                        }else {
                            chatGroupUserDTO.updateMuteStatus("GAG");
                        }
                        // The whole adapter is refreshed, because the position of the changed row
                        // is not known here.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        ErrorHandler.showErrorMessage(error);
                    }
                });
    }
    /**
     * 踢成员出群
     */
    public void kickOutGroup(String chatGroupId, String userId, NetCallback<String>callBack){
        // callBack must be non-null: on success it is called after kickOutGroup is set, and on
        // error after the message is shown.
        getModel().kickOutChatGroupUser(chatGroupId,userId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        kickOutGroup.setValue(msg);
                        callBack.onSuccess(msg);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        ErrorHandler.showErrorMessage(error);
                        callBack.onErr(error);
                    }
                });
    }

    public  void groupMasterChange(String chatGroupId,String userId){
        // On success the new group state is posted to masterChange and also broadcast on the
        // "chat_group_admin_transfer" LiveEventBus channel, so screens that do not hold this view
        // model also receive it.
        getModel().transferChatGroupAdmin(chatGroupId,userId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ChatGroupEntity>() {
                    @Override
                    public void onSuccess(ChatGroupEntity mChatGroupDTO) {
                        masterChange.postValue(mChatGroupDTO);
                        LiveEventBus.get("chat_group_admin_transfer").post(mChatGroupDTO);
                    }
                    @Override
                    public void onErr(BusinessErrorException error) {
                        ErrorHandler.showErrorMessage(error);
                    }
                });
    }
}
