/*
 * Deprecated facade that gets chat groups through ImGroupUtils' cache and through a fresh
 * BaseImChatGroupViewModel fetch. A non-empty group id takes priority over the conversation id.
 * Unless a refresh is forced, the observer first receives the cached group (when one exists) and
 * later the remote one. As a result it can fire twice, and the ReturnOnce wrappers exist to cap
 * that at one call. Each remote result is saved before it is delivered. The LiveData is observed
 * against the current top activity, cast to AppCompatActivity, so delivery follows that activity's
 * lifecycle.
 */
package com.hyphenate.easeui.helper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.easeui.vm.BaseImChatGroupViewModel;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_common.im.ImGroupUtils;

@Deprecated
public class ImGroupCacheHelper {

    public static void saveChatGroup(String id, ChatGroupEntity chatGroupDTO) {
        ImGroupUtils.saveChatGroup(id, chatGroupDTO);
    }

    public static void getChatGroupFromCache(String conversationId, String groupId, Observer<ChatGroupEntity> observer) {
        ImGroupUtils.getChatGroupFromCache(conversationId, groupId, observer);
    }

    public static void getChatGroup(boolean refreshForce, String conversationId, String groupId, Observer<ChatGroupEntity> observer) {
        // StringUtils.isEmpty treats null and "" as empty; when both ids are given, the group id
        // wins and the conversation id is ignored.
        if (!StringUtils.isEmpty(groupId)) {
            getChatGroupByGroupId(refreshForce, groupId, observer);
        } else {
            getChatGroupByConversationId(refreshForce, conversationId, observer);
        }
    }

    @Deprecated
    public static void getChatGroup(String conversationId, String groupId, Observer<ChatGroupEntity> observer){
        getChatGroup(false, conversationId, groupId, observer);
    }

    /**
     * get group info from cache, conversationId or groupId is AVAILABLE
     */
    public static ChatGroupEntity getChatGroupFromCache(String anyId) {
        return ImGroupUtils.getChatGroupFromCache(anyId);
    }

    /**
     * conversationId or groupId is NOT NULL
     * observer will only call once
     */
    public static void getChatGroupReturnOnce(boolean refreshForce, String conversationId, String groupId, Observer<ChatGroupEntity> observer) {
        // A one-element array lets the lambda flip a flag; the later callback is dropped, so the
        // caller gets the cached group when present, otherwise the remote one (with refreshForce
        // true, only the remote one).
        final boolean[] called = {false};
        getChatGroup(refreshForce, conversationId, groupId, t -> {
            if (called[0]) return;
            called[0] = true;
            observer.onChanged(t);
        });
    }

    /**
     * conversationId or groupId is NOT NULL
     * observer will only call once
     */
    public static void getChatGroupReturnOnce(String conversationId, String groupId, Observer<ChatGroupEntity> observer) {
        // Same single-call guard as above, with refreshForce fixed to false, so a cached group
        // wins over the later remote result.
        final boolean[] called = {false};
        getChatGroup(false, conversationId, groupId, t -> {
            if (called[0]) return;
            called[0] = true;
            observer.onChanged(t);
        });
    }


    private static void getChatGroupByConversationId(boolean refreshForce, String conversationId, Observer<ChatGroupEntity> observer) {
        if (refreshForce) {
            //仅仅是为了获取群组详情数据
            BaseImChatGroupViewModel groupViewModel = new BaseImChatGroupViewModel();
            // The cast throws ClassCastException if the top activity is not an AppCompatActivity;
            // LiveData delivers only while that activity is started and drops the observer when it
            // is destroyed.
            groupViewModel.chatGroupDetailLivedata.observe((AppCompatActivity) ActivityUtils.getTopActivity(),
                    chatGroupDTO -> {
                        // The remote result is stored under the conversation id before the
                        // observer sees it, so a later cache read by that id finds it.
                        saveChatGroup(conversationId, chatGroupDTO);

                        observer.onChanged(chatGroupDTO);
                    });

            // The first argument is left empty and the conversation id is passed second; the
            // group-id variants use the opposite order.
            groupViewModel.getGroupInfo("", conversationId);
        } else {
            // Without a forced refresh, the cached group is emitted at once, and the remote fetch
            // below still runs and emits again.
            ChatGroupEntity group = ImGroupUtils.getChatGroupFromCache(conversationId);
            if (group != null) {
                observer.onChanged(group);
            }
            //仅仅是为了获取群组详情数据
            BaseImChatGroupViewModel groupViewModel = new BaseImChatGroupViewModel();
            groupViewModel.chatGroupDetailLivedata.observe((AppCompatActivity) ActivityUtils.getTopActivity(),
                    chatGroupDTO -> {
                        saveChatGroup(conversationId, chatGroupDTO);

                        observer.onChanged(chatGroupDTO);
                    });

            groupViewModel.getGroupInfo("", conversationId);
        }
    }

    /**
     * Public two-argument form with the same behaviour as the non-forced branch of the private
     * overload.
     */
    public static void getChatGroupByConversationId(String conversationId, Observer<ChatGroupEntity> observer) {
        ChatGroupEntity group = ImGroupUtils.getChatGroupFromCache(conversationId);
        if (group != null) {
            observer.onChanged(group);
        }
        //仅仅是为了获取群组详情数据
        BaseImChatGroupViewModel groupViewModel = new BaseImChatGroupViewModel();
        groupViewModel.chatGroupDetailLivedata.observe((AppCompatActivity) ActivityUtils.getTopActivity(),
                chatGroupDTO -> {
                    saveChatGroup(conversationId, chatGroupDTO);

                    observer.onChanged(chatGroupDTO);
                });

        groupViewModel.getGroupInfo("", conversationId);
    }


    private static void getChatGroupByGroupId(boolean refreshForce, String groupId, Observer<ChatGroupEntity> observer) {
        if (refreshForce) {
            //仅仅是为了获取群组详情数据
            BaseImChatGroupViewModel groupViewModel = new BaseImChatGroupViewModel();
            groupViewModel.chatGroupDetailLivedata.observe((AppCompatActivity) ActivityUtils.getTopActivity(),
                    chatGroupDTO -> {
                        // Unlike the conversation branch, the id passed to saveChatGroup here is
                        // an empty string instead of the lookup key.
                        saveChatGroup("", chatGroupDTO);

                        observer.onChanged(chatGroupDTO);
                    });

            groupViewModel.getGroupInfo(groupId, "");
        } else {
            // The cache is queried with the group id, matching getChatGroupFromCache(anyId), which
            // takes either kind of id.
            ChatGroupEntity group = ImGroupUtils.getChatGroupFromCache(groupId);
            if (group != null) {
                observer.onChanged(group);
            }
            //仅仅是为了获取群组详情数据
            BaseImChatGroupViewModel groupViewModel = new BaseImChatGroupViewModel();
            groupViewModel.chatGroupDetailLivedata.observe((AppCompatActivity) ActivityUtils.getTopActivity(),
                    chatGroupDTO -> {
                        saveChatGroup("", chatGroupDTO);

                        observer.onChanged(chatGroupDTO);
                    });

            groupViewModel.getGroupInfo(groupId, "");
        }
    }

    /**
     * Public two-argument form with the same behaviour as the non-forced branch of the private
     * group-id overload.
     */
    public static void getChatGroupByGroupId(String groupId, Observer<ChatGroupEntity> observer) {
        ChatGroupEntity group = ImGroupUtils.getChatGroupFromCache(groupId);
        if (group != null) {
            observer.onChanged(group);
        }
        //仅仅是为了获取群组详情数据
        BaseImChatGroupViewModel groupViewModel = new BaseImChatGroupViewModel();
        groupViewModel.chatGroupDetailLivedata.observe((AppCompatActivity) ActivityUtils.getTopActivity(),
                chatGroupDTO -> {
                    saveChatGroup("", chatGroupDTO);

                    observer.onChanged(chatGroupDTO);
                });

        groupViewModel.getGroupInfo(groupId, "");
    }
}
