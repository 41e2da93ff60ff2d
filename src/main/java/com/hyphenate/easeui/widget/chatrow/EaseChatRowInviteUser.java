/*
 * Chat row that renders a custom message whose event is "DT:inviteUserMsg" as text followed by a
 * colored clickable link. The text comes from the "content" key of a JSON map stored under the
 * inviteUser param, and the link navigates to two user routes in turn. Messages with any other
 * event leave the text view as it was. configItemStyle chooses the bubble background and, in dark
 * mode, the text color from the sender style.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.R;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.JsonUtil;

import java.util.Map;

public class EaseChatRowInviteUser extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowInviteUser(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(!isMessageItemSenderStyle ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {


        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void onSetupView() {


        // Any failure (wrong body type, missing param, bad JSON) is caught and logged, and the
        // row's text is cleared.
        try {
            EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
            if ("DT:inviteUserMsg".equals(body.event())) {
                Map<String, String> map = JsonUtil.toMap(body.getParams().get("inviteUser"));
                String content = "";
                // A null map, an absent key or a null value all end with an empty string, so only
                // the link text is shown.
                if (map != null && map.containsKey("content")) {
                    content = map.get("content");
                }
                if (content == null) {
                    content = "";
                }

                // SpanUtils builds the spanned text and create() applies it to contentView; the
                // false argument keeps the link span from being underlined.
                SpanUtils.with(contentView)
                        .append(content)
                        .append("查看邀请明细").setClickSpan(Color.parseColor("#6989E8"), false,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both routes are requested in this order on each tap.
                        RouteCenter.navigate("/user/fission");
                        RouteCenter.navigate("/user/fission-details");
                    }
                }).create();

                // Long press goes to the item listener when one is set; otherwise it returns true
                // and consumes the press with no action.
                contentView.setOnLongClickListener(v -> {
                    if (itemClickListener != null) {
                        return itemClickListener.onBubbleLongClick(v, message);
                    }

                    return true;
                });
            }


        } catch (Exception e) {
            Log.e("EaseChatRowInviteUser", "onSetupView failed", e);
            contentView.setText("");
        }
    }

    @Override
    protected void configItemStyle() {
        super.configItemStyle();

        // Falls back to looking up the bubble view when the base row has not provided
        // bubbleLayout.
        View chatDisplayItemView = bubbleLayout;
        if (chatDisplayItemView == null) {
            chatDisplayItemView = findViewById(R.id.bubble);
        }
        if (isMessageItemSenderStyle) {
            if(isUseDarkMode()) {
                // Dark mode uses a near-opaque white text color (alpha 0xEE) for both directions;
                // in light mode the text color is left unchanged.
                contentView.setTextColor(0xEEFFFFFF);
                chatDisplayItemView.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg_dark_mode);
            }else {
                chatDisplayItemView.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg);
            }
        } else {
            if(isUseDarkMode()) {
                contentView.setTextColor(0xEEFFFFFF);
                chatDisplayItemView.setBackgroundResource(R.drawable.im_bg_chat_message_received);

            }else {
                chatDisplayItemView.setBackgroundResource(R.drawable.ease_chat_bubble_receive_bg);
            }
        }
    }
}
