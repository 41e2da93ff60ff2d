/*
 * Turns a tap on a shared-group card bubble into navigation to that group. onBubbleClick applies a
 * two-second tap throttle, then checks the custom event, reads the "groupProfile" JSON from the
 * message extras and parses it into a ChatGroupEntity. Its group id goes to checkGroupAndNext.
 * That method starts an ImChatGroupLoaderHelper whose callback opens either the group chat or the
 * group detail screen. The one loader lives in a field: it is replaced on each tap and cleared on
 * detach.
 */
package com.hyphenate.easeim.section.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.section.chat.row.ChatRowChatGroupCard;
import com.hyphenate.easeui.helper.ImChatGroupLoaderHelper;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.bralatec.im.ui.ChatGroupDetailActivity;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.ViewsKt;

public class ChatGroupViewHolder extends EaseChatRowViewHolder {
    /**
     * Loader for the most recent tap; null before any tap and after onDetached.
     */
    private ImChatGroupLoaderHelper mImChatGroupLoaderHelper;

    public ChatGroupViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    /**
     * isSender is handed to ChatRowChatGroupCard when it builds the row view.
     */
    public static ChatGroupViewHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener) {
        return new ChatGroupViewHolder(new ChatRowChatGroupCard(parent, parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // Taps the helper reports as too fast, with 2000 passed as the window, return before any
        // parsing or loading.
        if(AntiShakeHelper.newInstance().checkIfTooFast(2000)) {
            return;
        }
        // Covers both parsing and checkGroupAndNext, so failures in either one end in the same
        // centered toast.
        try {
            if (message.getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody body = ((EMCustomMessageBody) message.getBody());
                // Other custom events fall through and do nothing.
                if ("DT:groupProfileMsg".equals(body.event())) {
                    // The extra is cast to String, so a value of another type throws
                    // ClassCastException and is caught below.
                    String groupProfileJson = (String) message.ext().get("groupProfile");
                    if (groupProfileJson != null) {
                        ChatGroupEntity entity = GsonUtils.fromJson(groupProfileJson, ChatGroupEntity.class);
                        if (entity != null) {
                            // The entity's RongYun group id is used as the conversation id for the
                            // whole lookup.
                            checkGroupAndNext(entity.getRongYunGroupId());
                        }
                    }
                }
            }
        } catch (Exception e) {
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Clears any loader still held and drops it, so it is not kept past detach.
        if (mImChatGroupLoaderHelper != null) {
            mImChatGroupLoaderHelper.clear();
            mImChatGroupLoaderHelper = null;
        }
    }

    private void checkGroupAndNext(String conversationId) {
        // Clears the previous tap's loader before replacing it, so only the latest tap's load
        // stays held.
        if (mImChatGroupLoaderHelper != null) {
            mImChatGroupLoaderHelper.clear();
        }
        mImChatGroupLoaderHelper = new ImChatGroupLoaderHelper();
        // The context must resolve to a FragmentActivity, because the result is cast; a failed
        // cast throws inside onBubbleClick's try and shows the toast.
        mImChatGroupLoaderHelper.loadOrRefreshChatGroupAndNext(((FragmentActivity) ViewsKt.scanForActivity(getContext())), conversationId, new RxJavas.RunnableEx<Tuple2<Integer, BaseChatGroupEntity>>() {
            @Override
            public boolean run(Tuple2<Integer, BaseChatGroupEntity> result) {
                // result.first picks the action; values other than 1 and 2 do nothing.
                int type = result.first;

                // 1: open the group chat, 2: show the group detail
                if (type == 1) {
                    ImChatActivity.actionStart(ChatGroupViewHolder.this.getContext(), conversationId, 2);
                } else if (type == 2) {
                    // The detail screen needs the loaded entity, so a null second value skips
                    // navigation.
                    if (result.second != null) {
                        ChatGroupDetailActivity.actionStart(ChatGroupViewHolder.this.getContext(), conversationId, result.second);
                    }
                }
                // Returns true for every type, including the ones ignored above.
                return true;
            }
        });
    }
}
