/*
 * Renders a chat-mate teacher profile card from a custom message with event
 * DT:chatMateTeacherProfileMsg. onSetupView parses the JSON in the message attribute
 * chatMateTeacherProfile into a ChatmateUserEntity. It fills avatar, name, school, teaching years,
 * student count, level and an album banner, and routes taps and long presses on the card to the
 * chat list's callbacks. The status overrides keep the spinner, error icon and read-count layout
 * in step with the message's send state, and onAckUserUpdate refreshes the read count.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.module_im.utils.UpdateView;
import com.youth.banner.Banner;

import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 私聊资质信息
 */
public class EaseChatRowChateMateQualification extends EaseChatRow {

    private LinearLayout studyLinCover;
    private Banner banner;

    private RImageView studyIvAvatar;

    private TextView studyTvName;
    private ImageView studyIvLvl;
    private TextView studyTvSchool;
    private TextView studyTvTeachYears;
    private TextView studyTvStudentCount;


    public EaseChatRowChateMateQualification(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Sender or receiver bubble comes from isMessageItemSenderStyle; dark mode picks the
        // matching dark variant of the same side.
        int layoutId = isMessageItemSenderStyle ? R.layout.ease_row_sent_read_partner_qualification: R.layout.ease_row_received_read_partner_qualification;
        if (isUseDarkMode()) {
            layoutId = isMessageItemSenderStyle ? R.layout.ease_row_sent_read_partner_qualification_dark: R.layout.ease_row_received_read_partner_qualification_dark;
        }
        inflater.inflate(layoutId, this);
    }

    @Override
    protected void onFindViewById() {
        studyLinCover = (LinearLayout) findViewById(R.id.studyLinCover);
        banner = (Banner) findViewById(R.id.banner);
        studyIvAvatar = (RImageView) findViewById(R.id.studyIvAvatar);
        studyTvName =  (TextView) findViewById(R.id.studyTvName);
        studyIvLvl =  (ImageView) findViewById(R.id.studyIvLvl);
        studyTvSchool =  (TextView) findViewById(R.id.studyTvSchool);
        studyTvTeachYears =  (TextView) findViewById(R.id.studyTvTeachYears);
        studyTvStudentCount = (TextView) findViewById(R.id.studyTvStudentCount);
    }

    @Override
    public void onSetupView() {
        // Parsing or binding errors end in the catch, which shows a toast and may leave the row
        // partly filled.
        try {
            if (message.getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody txtBody = (EMCustomMessageBody) message.getBody();
                if (!"DT:chatMateTeacherProfileMsg".equals(txtBody.event())) {
                    return;
                }
                // Only the message attribute is read; body params are not consulted, so a message
                // without this attribute stays unbound.
                String json = (String) message.ext().get("chatMateTeacherProfile");
                if (json == null) {
                    return;
                }
                ChatmateUserEntity entity = GsonUtil.fromJson(json,ChatmateUserEntity.class);
                if (entity != null) {
                    BaseGlideRequestHelper.showAvatar(studyIvAvatar, entity.getAvatar(),2);
                    studyTvName.setText(entity.getName());
                    studyTvSchool.setText(entity.getSchool());
                    // Teaching years, student count, level icon and album banner are all formatted
                    // by UpdateView from the same entity.
                    UpdateView.tvChatMateTeachYear(studyTvTeachYears, entity);
                    UpdateView.tvChatMateStudentCount(studyTvStudentCount, entity);
                    UpdateView.ivChatMateLevel(studyIvLvl, entity);
                    UpdateView.bannerChatMateAlbum(banner, entity);
                    studyLinCover.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onRealClick(View v) {
                            // The item listener gets the tap first; if it returns true the tap is
                            // consumed, otherwise the action callback receives the same bubble
                            // click.
                            if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                                return;
                            }
                            if (itemActionCallback != null) {
                                itemActionCallback.onBubbleClick(message);
                            }
                        }
                    });
                    // Returning true consumes the long press, so Android does not also deliver
                    // a click when the finger lifts.
                    studyLinCover.setOnLongClickListener(view -> {
                        // The long press goes only to the item listener; unlike the tap, there is
                        // no action-callback fallback.
                        if (itemClickListener != null) {
                            itemClickListener.onBubbleLongClick(view, message);
                        }
                        return true;
                    });
                }
            }
        } catch (Exception ex) {
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    public void onAckUserUpdate(final int count) {
        // Read counts only apply to sent messages whose layout has a read section.
        if (layoutMsgRead == null || !isSender()) {
            return;
        }
        // Posted so the text change runs on the view's UI thread.
        layoutMsgRead.post(new Runnable() {
            @Override
            public void run() {
                layoutMsgRead.setVisibility(View.VISIBLE);
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        });

    }

    @Override
    protected void onMessageStatusCreated(List<Object> payloads) {
        // A newly created message shows the spinner and hides the error icon.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMessageStatusSuccessInternal() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        // Only a sent ding message shows its group read count, taken from groupAckCount on the
        // message.
        if (isSender() && EaseDingMessageHelper.get().isDingMessage(message)) {
            if (layoutMsgRead != null) {
                layoutMsgRead.setVisibility(VISIBLE);
                int count = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }
    }

    @Override
    protected void onMessageStatusErrorInternal() {
        // The base class's error handling runs first; then the spinner is hidden and the error
        // icon shown.
        super.onMessageStatusErrorInternal();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMessageStatusInProgressInternal() {
        // In progress looks the same as created: spinner on, error icon off.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }
}
