/*
 * Builds and shows a bottom-anchored, full-width dialog of actions for one conversation and
 * forwards each tap to a ConversationPopupCallback. showDialog shows the dialog first and then
 * looks up its views. It fills the header with a group or user avatar and name, which the cache
 * helpers load asynchronously, and sets the pin and do-not-disturb labels from the conversation's
 * current state. The callback lives in a field set by setCallback and is read only when an action
 * is tapped, so it must be set before the user taps anything.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.helper.ImGroupCacheHelper;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.widget.NinePatchAvatarView;

public class ConversationActionPopup {
    /**
     * Never null-checked: every click listener calls it directly, so tapping an action before
     * setCallback has run throws a NullPointerException.
     */
    ConversationPopupCallback callback;

    public Dialog showDialog(Context context, EaseConversationWrapper info) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(View.inflate(context, R.layout.dialog_chat_list_action_layout, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        RImageView avatarView = dialog.findViewById(R.id.imIvAvatar);
        NinePatchAvatarView groupAvatarView = dialog.findViewById(R.id.imIvGroupAvatar);
        TextView nicknameView = dialog.findViewById(R.id.imTvNickname);
        TextView setTopView = dialog.findViewById(R.id.imTvSetTop);
        TextView silentView = dialog.findViewById(R.id.imTvSilent);
        TextView delView = dialog.findViewById(R.id.imTvDel);
        TextView cancelView = dialog.findViewById(R.id.imTvCancel);

        EMConversation conversation = info.getInfo();

        // Both avatar views start hidden; exactly one is shown below, depending on whether the
        // conversation is a group.
        avatarView.setVisibility(View.GONE);
        groupAvatarView.setVisibility(View.GONE);
        // Stays true for non-group conversations and for groups with no extra data; only a group
        // whose checkChatGroup() returns 2, 4 or 5 turns it off.
        boolean canMarkGroupChatSilent = true;
        if (info.getConversationType() == EMConversation.EMConversationType.GroupChat) {
            if (info.getConversationExtraForGroupChat() != null) {
                int type = info.getConversationExtraForGroupChat().checkChatGroup();
                if (type == 4 || type == 5 || type == 2) {
                    canMarkGroupChatSilent = false;
                }
            }
        }


        if (conversation.isGroup()) {
            groupAvatarView.setVisibility(View.VISIBLE);
            // Name and avatars arrive in a callback, so the header may fill in after the dialog is
            // already on screen.
            ImGroupCacheHelper.getChatGroup(conversation.conversationId(), ""
                    , chatGroupDTO -> {
                        groupAvatarView.populateGroupAvatars(chatGroupDTO.getMembers());
                        nicknameView.setText(chatGroupDTO.getName());
                    });
        }else{
            avatarView.setVisibility(View.VISIBLE);
            ImUserCacheHelper.getUserReturnOnce(conversation.conversationId(),
                    response -> {
                        BaseGlideRequestHelper.showAvatar(avatarView,
                                response.getAvatar());
                        nicknameView.setText(response.getName());
                    });
        }


        if (info.isTop()) {
            setTopView.setText("取消置顶");
        } else {
            setTopView.setText("置顶");
        }

        // Each action invokes the callback before dismissing; the cancel button does the reverse,
        // dismissing first and then calling onClose.
        setTopView.setOnClickListener((View v) -> {
            callback.onMarkConversationTop();
            dialog.dismiss();

        });

        // When false, the silent label keeps the text from the layout, but the click listener
        // below is still attached, so the callback can still fire.
        if (canMarkGroupChatSilent) {
            if (ImNotificationMessageHelper.isSilentConversation(conversation.conversationId())) {
                silentView.setText("取消免打扰");
            } else {
                silentView.setText("免打扰");
            }
        }
        silentView.setOnClickListener((View v) -> {
            callback.onMarkConversationSilent();
            dialog.dismiss();
        });

        delView.setOnClickListener((View v) -> {
            callback.onDeleteConversation();
            dialog.dismiss();
        });

        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onClose();
        });

        return dialog;
    }

    public void setCallback(ConversationPopupCallback callback) {
        this.callback = callback;
    }

    public interface ConversationPopupCallback {
        void onMarkConversationTop();

        void onMarkConversationSilent();

        void onDeleteConversation();

        void onClose();
    }
}
