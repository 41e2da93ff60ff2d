/*
 * Handles FollowedDialog's buttons: ok opens the chat page for the followed user through ARouter,
 * and close does nothing.
 */
package com.bralatec.lib_common.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.bean.user.ImUserEntity;

public class FollowDialogListener implements FollowedDialog.ButtonClickListener {
    ImUserEntity followUser;

    public FollowDialogListener(ImUserEntity resultUser) {
        followUser = resultUser;
    }

    @Override
    public void ok() {
        // With no user, ok does nothing.
        if (followUser != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_conversation_id", followUser.getRongYunId());
            bundle.putInt("key_chat_type", 1);
            bundle.putSerializable("key_chat_object", followUser);
            // The greeting is sent only when it is non-empty.
            if (!TextUtils.isEmpty(followUser.getGreeting())) {
                bundle.putString("key_greeting", followUser.getGreeting());
            }
            // Navigates with the application context, so no activity reference is needed.
            ARouter.getInstance().build("/message/chat-page").with(bundle).navigation(Utils.getApp());
        }
    }

    @Override
    public void close() {

    }
}
