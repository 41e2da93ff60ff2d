/*
 * Builds system-notice rows from the int attribute "im_noti_action", mapping each action code to
 * one of two bubbles. Leaving, muting, unmuting, removal, owner change, custom text and unknown
 * codes all show text in the normal bubble. Code 3 (a member joining) shows the welcome bubble
 * with a clickable action. Most texts are made by formatting "target_name" into wording chosen by
 * chat type (group chat or chat room). Several codes pass the text through Html.fromHtml so markup
 * renders. onSetupView resets visibility and the bubble background on every bind, because the
 * default case changes both.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.util.AntiShakeHelper;

public class ChatRowNotificationV2 extends EaseChatRow {

    private RLinearLayout bubbleNormal;
    private TextView contentTextViewNormal;
    private ViewGroup bubbleWelcomeMember;
    private TextView welcomeMemberHint;
    private TextView welcomeMemberName;
    private View welcomeMemberAction;
    private TextView joinUsOrWatch;

    public ChatRowNotificationV2(ViewGroup root, Context context, boolean isSender) {
        super(root, context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.im_row_notification_v2, this);
    }

    @Override
    protected void onFindViewById() {
        bubbleWelcomeMember = findViewById(R.id.bubble_welcome_member);
        bubbleNormal = findViewById(R.id.bubble);
        contentTextViewNormal = bubbleNormal.findViewById(R.id.tv_chatcontent);

        welcomeMemberName = bubbleWelcomeMember.findViewById(R.id.tv_im_member_name);
        welcomeMemberHint = bubbleWelcomeMember.findViewById(R.id.tv_im_member_hint);
        welcomeMemberAction = bubbleWelcomeMember.findViewById(R.id.tv_im_member_action);
        joinUsOrWatch = bubbleWelcomeMember.findViewById(R.id.tv_join_us_or_watch);
    }

    @Override
    protected void onSetupView() {
        setVisibility(View.VISIBLE);

        bubbleNormal.setVisibility(View.GONE);
        bubbleWelcomeMember.setVisibility(View.GONE);

        // The default case sets a transparent background, so the normal colour is restored on each
        // bind; without it a reused row would stay transparent.
        bubbleNormal.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_EBEBEA));

        EMMessage.ChatType chatType = message.getChatType();
        // A missing attribute gives 0, which matches no case and falls to the default branch.
        int actionType = message.getIntAttribute("im_noti_action",0);
        final String targetId = message.getStringAttribute("target_id","");
        final String targetUserId = message.getStringAttribute("target_user_id","");
        String nickName = message.getStringAttribute("target_name","");

        // 针对自己
        final boolean isTargetSelf = UserProfileUtils.getRongYunId().equals(targetId);

        // Stays null when the chat is neither a group nor a chat room; passing null to
        // TextView.setText shows empty text.
        String s = null;
        switch (actionType) {
            case 2:
                // 成员退群
                if (chatType == EMMessage.ChatType.GroupChat) {
                    s = String.format("%s已退出该群", nickName);
                } else if (chatType == EMMessage.ChatType.ChatRoom) {
                    s = String.format("%s已退出该房间", nickName);
                }
                contentTextViewNormal.setText(s);
                bubbleNormal.setVisibility(VISIBLE);
                break;
            case 3:
                // 群成员进群
                bubbleWelcomeMember.setVisibility(View.VISIBLE);
                // Bus type 32 switches to Chinese wording and hides the action view; any other
                // value uses English wording plus the clickable action.
                int intAttributeStyle = message.getIntAttribute("im_noti_conv_bus_type",0);
                welcomeMemberName.setText(nickName);

                if (intAttributeStyle == 32) {
                    welcomeMemberAction.setVisibility(View.GONE);
                    welcomeMemberHint.setText("欢迎 ");
                    joinUsOrWatch.setText(" 加入学习房");
                } else {
                    welcomeMemberAction.setVisibility(View.VISIBLE);
                    welcomeMemberHint.setText("Welcome ");
                    if (chatType == EMMessage.ChatType.GroupChat) {
                        joinUsOrWatch.setText(" join us.");
                    } else if (chatType == EMMessage.ChatType.ChatRoom) {
                        joinUsOrWatch.setText(" watch Together.");
                    }
                    // A new listener is set on every bind that reaches this branch, replacing the
                    // one from any earlier bind.
                    welcomeMemberAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Returns early when the helper reports a click too soon after the
                            // previous one.
                            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                                return;
                            }

                            // Reads the name from the message bound at click time, while targetId
                            // and targetUserId are the values captured when this listener was set.
                            final String nickName = message.getStringAttribute("target_name","");
                            ImEventBusHelperInternal.notifyWelcomeMemberClick(message.conversationId(), targetId, targetUserId, nickName);
                        }
                    });
                }
                break;

            case 61:
                // 你禁言了该成员，提示语
                nickName = String.format("你已将 <font color=\"#666666\">%s</font> 禁言", nickName);
                contentTextViewNormal.setText(Html.fromHtml(nickName));
                bubbleNormal.setVisibility(VISIBLE);
                break;
            case 62:
                if (chatType == EMMessage.ChatType.GroupChat) {
                    s = String.format("你已被群主禁言", nickName);
                } else if (chatType == EMMessage.ChatType.ChatRoom) {
                    s = String.format("你已被房主禁言", nickName);
                }
                contentTextViewNormal.setText(Html.fromHtml(s));
                bubbleNormal.setVisibility(VISIBLE);
                break;
            case 71:
                // The name starts the sentence, e.g. "X" gives "X已被你解除禁言", then goes through
                // Html.fromHtml like the other mute notices.
                nickName = String.format("%s已被你解除禁言", nickName);
                contentTextViewNormal.setText(Html.fromHtml(nickName));
                bubbleNormal.setVisibility(VISIBLE);
                break;
            case 72:
                if (chatType == EMMessage.ChatType.GroupChat) {
                    s = String.format("你已被群主解除禁言", nickName);
                } else if (chatType == EMMessage.ChatType.ChatRoom) {
                    s = String.format("你已被房主解除禁言", nickName);
                }
                contentTextViewNormal.setText(Html.fromHtml(s));
                bubbleNormal.setVisibility(VISIBLE);
                break;
            case 51:
                if(chatType == EMMessage.ChatType.GroupChat) {
                    s = String.format("%s已被你移除该群", nickName);
                } else if (chatType == EMMessage.ChatType.ChatRoom) {
                    s = String.format("%s已被你移除该房间", nickName);
                }
                contentTextViewNormal.setText(s);
                bubbleNormal.setVisibility(VISIBLE);
                break;

            case 52:
                // 你被群主踢出群聊
                if (chatType == EMMessage.ChatType.GroupChat) {
                    s = String.format("你已被群主移出群聊");
                } else if (chatType == EMMessage.ChatType.ChatRoom) {
                    s = String.format("你已被房主移出房间");
                }
                contentTextViewNormal.setText(s);
                bubbleNormal.setVisibility(VISIBLE);
                break;
            case 12:  // 自定义文字消息
            {
                // The "content" attribute wins; the text body is used only when content is empty.
                // If both are empty the bubble stays hidden but the row itself stays visible,
                // unlike the default case.
                String remark = message.getStringAttribute("content", "");
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();

                if (TextUtils.isEmpty(remark) && txtBody != null) {
                    remark = txtBody.getMessage();
                }

                if (!TextUtils.isEmpty(remark)) {
                    bubbleNormal.setVisibility(VISIBLE);
                    contentTextViewNormal.setText(Html.fromHtml(remark));
                }
                break;
            }
            case 4: // 群主更新
                // When the new owner is the current user, "你" replaces the name before formatting.
                if(isTargetSelf) {
                    nickName = "你";
                }
                if (chatType == EMMessage.ChatType.GroupChat) {
                    s = String.format("%s已成为新群主", nickName);
                } else if (chatType == EMMessage.ChatType.ChatRoom) {
                    s = String.format("%s已成为新房主", nickName);
                }

                contentTextViewNormal.setText(s);
                bubbleNormal.setVisibility(VISIBLE);
                break;
            default:
            {
                final EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                final String content = message.getStringAttribute("content", "");

                // Same fallback as case 12: content first, then the text body.
                String remark = content;

                if (TextUtils.isEmpty(remark) && txtBody != null) {
                    remark = txtBody.getMessage();
                }

                if (!TextUtils.isEmpty(remark)) {
                    bubbleNormal.setVisibility(VISIBLE);
                    bubbleNormal.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.transparent));
                    contentTextViewNormal.setText(Html.fromHtml(remark));
                } else {
                    // With no text at all, the whole row is hidden.
                    setVisibility(GONE);
                }
                break;
            }
        }
    }

}
