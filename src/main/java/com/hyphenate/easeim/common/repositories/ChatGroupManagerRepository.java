/*
 * Calls callBack.onSuccess at once, on the caller's thread, with the group manager's getAllGroups
 * list; this method never calls onError.
 */
package com.hyphenate.easeim.common.repositories;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeim.common.interfaceOrImplement.ResultCallBack;

import java.util.List;

/**
 * Groups of the IM account.
 */
public class ChatGroupManagerRepository {

    public void loadAllChatGroups(ResultCallBack<List<EMGroup>> callBack) {
        callBack.onSuccess(EMClient.getInstance().groupManager().getAllGroups());
    }
}
