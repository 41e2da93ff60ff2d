/*
 * Joins a chat group found by search on behalf of the current user, through one of two requests on
 * the model inherited from SearchVM. Each method changes the UI only when the server replies with
 * the string "OK". The open-group path patches the item in place, refreshes the list and opens the
 * group's chat page. The private-group path may drop the item from the list and then shows a
 * toast. A business error from either request is shown through ErrorHandler.
 */
package com.bralatec.lib_search_chatmate.vm;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.search.JoinGroupFailEvent;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.vm.SearchVM;
import com.bralatec.lib_common.vm.data.GroupConvertHelper;

@Deprecated
public class SearchGroupViewModel extends SearchVM {

    public MutableLiveData<JoinGroupFailEvent> joinOpenGroupFail = new MutableLiveData<>();

    @Deprecated
    public void joinOpenGroup(BaseQuickAdapter adapter, SearchChatGroupEntity item) {
        // The subscription is bound with RxLife.toMain, so onSuccess and onErr run on the main
        // thread and are tied to this view model's scope, which is why they can edit the adapter
        // directly.
        getModel().joinOpenChatGroup(item.getId()).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if ("OK".equals(s)) {
                    item.setJoin(true);
                    // The item is patched locally, with member count plus one and the current user
                    // appended to members, so the row reflects the join without a reload; any
                    // reply other than "OK" leaves it untouched.
                    item.setMemberNum(item.getMemberNum() + 1);

                    ImGroupUserEntity user = new ImGroupUserEntity();
                    user.setId(String.valueOf(UserProfileUtils.getUserIdLong()));
                    user.setAvatar(UserProfileUtils.getAvatarShortly());

                    item.getMembers().add(user);

                    ChatGroupEntity group = GroupConvertHelper.convertChatGroup(item);

                    adapter.notifyDataSetChanged();

                    // open the group chat page
                    Bundle bundle = new Bundle();
                    // The bundle carries the converted group's conversation id, chat type 2 and
                    // the group object itself for the chat route.
                    bundle.putString("key_conversation_id", group.getRongYunGroupId());
                    bundle.putInt("key_chat_type", 2);
                    bundle.putSerializable("key_chat_object", group);
                    RouteCenter.navigate("/message/chat-page", bundle);
                }
            }

            @Override
            public void onErr(BusinessErrorException error) {
                ErrorHandler.showErrorMessage(error);
            }
        });
    }

    @Deprecated
    public void joinPrivateGroup(boolean isRemoveItem, String ApplyMessage, BaseQuickAdapter baseQuickAdapter, SearchChatGroupEntity item) {
        getModel().joinPrivateChatGroup(ApplyMessage, item.getId()).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if ("OK".equals(s)) {
                    // getItemPosition gives a negative value once the item is gone from the
                    // adapter, so removal happens only when the caller asked for it and the item
                    // is still listed; the toast shows either way.
                    if (item != null && baseQuickAdapter != null) {
                        int position = baseQuickAdapter.getItemPosition(item);
                        if (isRemoveItem && position >= 0) {
                            baseQuickAdapter.removeAt(position);
                        }
                        ToastUtil.showCenter("已提交群申请信息，请等待群主验证!");
                    }
                }
            }

            @Override
            public void onErr(BusinessErrorException error) {
                ErrorHandler.showErrorMessage(error);
            }
        });
    }
}
