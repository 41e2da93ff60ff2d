/*
 * Caches chat group info in MMKV under keys scoped to the logged-in user and fetches it from the
 * server, delivering results through a LiveData Observer. A lookup prefers the group id and falls
 * back to the conversation id. It calls the observer first with any cached entry and again when
 * the network answer arrives, and that answer is written back to the cache. Network results are
 * observed on the current top activity's lifecycle through a fresh ImGroupVM per request.
 */
package com.bralatec.lib_common.im;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.store.MMkvHelper;
import com.bralatec.lib_common.third.tencentos.tools.StringUtil;

import rxhttp.wrapper.utils.GsonUtil;

@Deprecated
public class ImGroupUtils {
    static String createCacheKey(String anyId) {
        // Keys join the current user id and the given id with no separator, e.g. user "42" and id
        // "7" give "group_427", so a group cached under another account is not read back.
        return String.format("group_%s%s", UserManager.getInstance().getUserIdString(), anyId);
    }

    /**
     * 保存到MmKv
     */
    public static void saveChatGroup(String conversationId, ChatGroupEntity chatGroupDTO) {
        if (conversationId == null) {
            // Only null falls back to the group's RongYun id; an empty string is kept and, being
            // empty, skips the conversation-id write below.
            conversationId = chatGroupDTO.getRongYunGroupId();
        }
        // The timestamp is set before serializing, so both stored copies carry the same save time.
        chatGroupDTO.setUpdatedTimestamp(System.currentTimeMillis());
        String json = GsonUtil.toJson(chatGroupDTO);

        if (!StringUtil.isEmpty(conversationId)) {
            MMkvHelper.getMmKvSharedPrefs().putString(createCacheKey(conversationId), json);
        }

        // The group is also stored under its own id, so later lookups by group id hit the cache.
        MMkvHelper.getMmKvSharedPrefs().putString(createCacheKey(chatGroupDTO.getId()), json);
    }

    /**
     * 获取群聊信息(groupId 或者 conversationId)
     * <p>
     * 1. 缓存是否有, 有就直接 observer#onChanged 调用
     * <p>
     * 2. 网络请求成功后再回调一次
     *
     * @param conversationId
     * @param groupId
     * @param observer
     */
    public static void getChatGroup(String conversationId, String groupId, Observer<ChatGroupEntity> observer) {
        if (!StringUtils.isEmpty(groupId)) {
            getChatGroupByGroupId(groupId, observer);
        } else {
            getChatGroupByConversationId(conversationId, observer);
        }
    }

    /**
     * 获取群聊信息(groupId 或者 conversationId) 仅会返回一次数据
     *
     * @param conversationId
     * @param groupId
     * @param observer
     */
    @Deprecated
    public static void getGroupReturnOnce(String conversationId, String groupId, Observer<ChatGroupEntity> observer) {
        // A one-element array serves as a mutable flag the anonymous observer can change;
        // whichever value arrives first, cached or network, is the only one forwarded.
        boolean[] isOk = {false};
        getChatGroup(conversationId, groupId, new Observer<ChatGroupEntity>() {
            @Override
            public void onChanged(ChatGroupEntity chatGroupDTO) {
                if (isOk[0]) {
                    return;
                }
                isOk[0] = true;
                observer.onChanged(chatGroupDTO);
            }
        });
    }

    public static void getChatGroupFromCache(String conversationId, String groupId, Observer<ChatGroupEntity> observer) {
        ChatGroupEntity getChatGroupFromCache;
        if (!StringUtils.isEmpty(groupId)) {
            getChatGroupFromCache = getChatGroupFromCache(groupId);
        } else {
            getChatGroupFromCache = getChatGroupFromCache(conversationId);
        }
        // Cache-only: on a miss nothing is called, so the observer may never fire.
        if (getChatGroupFromCache != null) {
            observer.onChanged(getChatGroupFromCache);
        }
    }

    /**
     * 缓存有可能wrong的
     *
     * @return
     */
    public static ChatGroupEntity getChatGroupFromCache(String anyId) {
        String json = MMkvHelper.getMmKvSharedPrefs().getString(createCacheKey(anyId), "");
        // Returns null when the key is absent, when the JSON fails to parse (the exception is
        // swallowed), or when the parsed group has no id.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ChatGroupEntity chatGroupDTO;
        try {
            chatGroupDTO = GsonUtil.fromJson(json, ChatGroupEntity.class);
            if (chatGroupDTO != null && !StringUtils.isEmpty(chatGroupDTO.getId())) {
                return chatGroupDTO;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 会触发 observer 两次
     */
    @Deprecated
    private static void getChatGroupByConversationId(String conversationId, Observer<ChatGroupEntity> observer) {
        ChatGroupEntity chatGroupFromCache = getChatGroupFromCache(conversationId);
        // The first callback comes from the cache if present; the second comes after the server
        // reply, which is also saved under this conversation id.
        if (chatGroupFromCache != null) {
            observer.onChanged(chatGroupFromCache);
        }
        ImGroupVM imGroupVM = new ImGroupVM();
        // With no top activity, no observer is registered, so the request still runs but its
        // result reaches neither the cache nor the caller.
        if ((AppCompatActivity) ActivityUtils.getTopActivity() != null) {
            imGroupVM.mGroupInfoLivedata.observe((AppCompatActivity) ActivityUtils.getTopActivity(), new Observer<ChatGroupEntity>() {
                @Override
                public void onChanged(ChatGroupEntity chatGroupDTO) {
                    saveChatGroup(conversationId, chatGroupDTO);
                    observer.onChanged(chatGroupDTO);
                }
            });
        }
        imGroupVM.getGroupInfo("", conversationId);
    }

    @Deprecated
    private static void getChatGroupByGroupId(String groupId, Observer<ChatGroupEntity> observer) {
        ChatGroupEntity chatGroupFromCache = getChatGroupFromCache(groupId);
        if (chatGroupFromCache != null) {
            observer.onChanged(chatGroupFromCache);
        }
        ImGroupVM imGroupVM = new ImGroupVM();
        if ((AppCompatActivity) ActivityUtils.getTopActivity() != null) {
            imGroupVM.mGroupInfoLivedata.observe((AppCompatActivity) ActivityUtils.getTopActivity(), new Observer<ChatGroupEntity>() {
                @Override
                public void onChanged(ChatGroupEntity chatGroupDTO) {
                    // An empty conversation id means only the group-id key is refreshed.
                    saveChatGroup("", chatGroupDTO);
                    observer.onChanged(chatGroupDTO);
                }
            });
        }
        imGroupVM.getGroupInfo(groupId, "");
    }
}
