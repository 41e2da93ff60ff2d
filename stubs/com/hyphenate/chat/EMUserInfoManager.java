// Stand-in for Easemob IM's EMUserInfoManager: profiles in memory; unknown users come back with only their id.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.adapter.EMAError;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMUserInfoManager {
    private final EMClient client;
    private final Map<String, EMUserInfo> infos = new ConcurrentHashMap<>();

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    public void fetchUserInfoByUserId(String[] userIds, EMValueCallBack<Map<String, EMUserInfo>> callback) {
        client.execute(() -> {
            Map<String, EMUserInfo> result = new HashMap<>();
            if (userIds != null) {
                for (String id : userIds) {
                    // Reads only profiles saved by updateOwnInfo in this process, while the SDK
                    // fetches them from the server; any other id gets a profile holding just that
                    // id.
                    EMUserInfo info = infos.get(id);
                    if (info == null) {
                        info = new EMUserInfo();
                        info.setUserId(id);
                    }
                    result.put(id, info);
                }
            }
            if (callback != null) callback.onSuccess(result);
        });
    }

    public void updateOwnInfo(EMUserInfo info, EMValueCallBack<String> callback) {
        client.execute(() -> {
            String me = client.getCurrentUser();
            if (me == null) {
                if (callback != null) callback.onError(EMAError.USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            info.setUserId(me);
            infos.put(me, info);
            if (callback != null) callback.onSuccess(me);
        });
    }
}
