/*
 * Chat row that shows a shared group card with a tiled member-avatar image and the group name.
 * onInflateView picks one of four layouts by sender side and dark mode, onFindViewById caches the
 * two views, and onSetupView fills them from JSON stored in the message's ext. Only custom
 * messages with event "DT:groupProfileMsg" are bound, and any failure while binding ends in a
 * centered toast rather than an exception.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.widget.NinePatchAvatarView;

import java.util.List;

public class ChatRowChatGroupCard extends EaseChatRow {

    private TextView mChatGroupNameTextView;
    private NinePatchAvatarView mNinePatchAvatarView;
    /**
     * Holds the entity parsed during the latest onSetupView, so it reflects the most recently
     * bound message.
     */
    private ChatGroupEntity chatGroupEntity;

    public ChatRowChatGroupCard(ViewGroup viewGroup, Context context, boolean isSender) {
        super(viewGroup, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Dark mode picks the dark variant of the sent or received layout, giving four possible
        // layouts.
        boolean darkMode = isUseDarkMode();
        int layoutId;
        if (isMessageItemSenderStyle) {
            int layoutIdSent = R.layout.ease_row_sent_group_card;
            if (darkMode) {
                layoutId = R.layout.ease_row_sent_group_card_dark;
            } else {
                //默认风格
                layoutId = layoutIdSent;
            }
        } else {
            int defaultLayoutReceive = R.layout.ease_row_received_group_card;
            if (darkMode) {
                layoutId = R.layout.ease_row_received_group_card_dark;
            } else {
                // for default style
                layoutId = defaultLayoutReceive;
            }
        }

        // The chosen layout is inflated straight into this row, so the lookups in onFindViewById
        // find their ids inside it.
        inflater.inflate(layoutId, this);
    }

    @Override
    protected void onFindViewById() {
        mNinePatchAvatarView = findViewById(R.id.group_name_images);
        mChatGroupNameTextView = findViewById(R.id.group_name);
    }

    @Override
    protected void configItemStyle() {
        super.configItemStyle();
    }

    @Override
    protected void onBubbleClick() {
        super.onBubbleClick();
    }

    @Override
    protected void onSetupView() {
        try {

            if (message.getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody  body = (EMCustomMessageBody) message.getBody();
                String event = body.event();
                // Other events and non-custom messages fall through, and the views keep whatever
                // they already show.
                if ("DT:groupProfileMsg".equals(event)) {
                    // The card data comes from ext key "groupProfile" as a JSON string; if the
                    // value is not a String, the cast throws and the catch below handles it.
                    String configJson = (String) message.ext().get("groupProfile");
                    if (configJson != null) {
                        chatGroupEntity = GsonUtils.fromJson(configJson, ChatGroupEntity.class);
                        if (chatGroupEntity != null) {

                            if (mNinePatchAvatarView != null) {
                                // The member list is passed as a raw List to match the avatar
                                // view's parameter type.
                                mNinePatchAvatarView.populateGroupAvatars((List) chatGroupEntity.getMembers());
                            }

                            if (mChatGroupNameTextView != null) {
                                mChatGroupNameTextView.setText(chatGroupEntity.getName());
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Catches any exception from the cast, parse or binding, so one malformed message
            // shows a toast instead of crashing the list.
            ToastUtil.showCenter("数据异常");
        }
    }

}
