/*
 * Renders a shared video-snippet message as a card, and manages the send-status and read-receipt
 * views for it. Inflation picks one of four layouts from dark mode and sender style. onSetupView
 * parses the "snippet" ext JSON into a SimpleDramaEntity and fills the name, description, cover,
 * comment and like counts, and duration. The status callbacks toggle the progress bar and status
 * view by send state. On the sender side, a ding message shows how many group members have read
 * it, taken from the message on success or from later ack updates.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.media.SimpleDramaEntity;
import com.bralatec.lib_base.util.DateUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.NumberUtil;
import com.bralatec.lib_common.utils.TextViewUtils;

import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 视频片段分享
 */
public class EaseChatRowSnippet extends EaseChatRow {

    private TextView imTvName;
    private TextView imTvIntroduce;
    private RImageView imIvCover;
    private TextView imTvComment;
    private TextView imTvLike;
    private TextView imTvTime;

    public EaseChatRowSnippet(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onInflateView() {

        int resId;
        // Example: dark mode on a received message gives ease_row_received_snippet_dark.
        if (isUseDarkMode()) {
            resId = isMessageItemSenderStyle ? R.layout.ease_row_sent_snippet_dark : R.layout.ease_row_received_snippet_dark;
        } else {
            resId = isMessageItemSenderStyle ? R.layout.ease_row_sent_snippet : R.layout.ease_row_received_snippet;
        }
        inflater.inflate(resId, this);
    }

    @Override
    protected void onFindViewById() {
        imTvName = findViewById(R.id.imTvName);
        imTvIntroduce = findViewById(R.id.imTvIntroduce);
        imIvCover = findViewById(R.id.imIvCover);
        imTvComment = findViewById(R.id.imTvComment);
        imTvLike = findViewById(R.id.imTvLike);
        imTvTime = findViewById(R.id.imTvTime);
        TextViewUtils.setMidBold(imTvName);

    }

    @Override
    public void onSetupView() {
        try {
            // The body is cast without checking the message type, so a non-custom body throws and
            // ends in the catch's toast.
            if ("DT:snippetMsg".equals(((EMCustomMessageBody) message.getBody()).event())) {
                Object snippetEx = message.ext().get("snippet"); //{\"key\":\"value\", ....}
                String snippetExJson = (String) snippetEx;
                if (snippetExJson != null) {
                    SimpleDramaEntity snippetEntity = GsonUtil.fromJson(snippetExJson, SimpleDramaEntity.class);
                    if (snippetEntity != null) {
                        imTvName.setText(snippetEntity.getName());
                        imTvIntroduce.setText(snippetEntity.getDescription());

                        // A missing video gives a null cover path and an empty duration instead of
                        // an exception.
                        BaseGlideRequestHelper.showPic(imIvCover, snippetEntity.getVideo() == null ? null : snippetEntity.getVideo().getCover(), 7);
                        // getSnippetStatistic() is used without a null check; if it returns null,
                        // the exception lands in the catch after name, description and cover are
                        // already set.
                        imTvComment.setText(NumberUtil.getFormatNum(snippetEntity.getSnippetStatistic().getCommentCount()));
                        imTvLike.setText(NumberUtil.getFormatNum(snippetEntity.getSnippetStatistic().getLikeCount()));
                        imTvTime.setText(snippetEntity.getVideo() == null ? "" : DateUtil.getVideoTime(snippetEntity.getVideo().getDuration()));
                    }
                }
            }
        } catch (Exception e) {
            ToastUtil.showCenter("数据异常");
        }
    }

    @Override
    public void onAckUserUpdate(int count) {
        // Only the sending side shows read counts, and only when its layout has the read view.
        if (layoutMsgRead == null || !isSender())
            return;
        // Posting to the view queues the text change on the UI thread, whatever thread delivered
        // the ack count.
        layoutMsgRead.post(new Runnable() {
            @Override
            public void run() {
                // 设置消息回执人数
                layoutMsgRead.setVisibility(VISIBLE);
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        });
    }

    @Override
    protected void onMessageStatusCreated(List<Object> payloads) {
        // When sending starts, the spinner shows and the failure indicator hides; the null checks
        // cover layouts that lack either view.
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        if(statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMessageStatusSuccessInternal() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if(statusView != null) {
            statusView.setVisibility(GONE);
        }

        // Example: a sender's ding message acked by 3 members shows the group_ack_read_count
        // string formatted with 3.
        if (isSender() && EaseDingMessageHelper.get().isDingMessage(message) && layoutMsgRead != null) {
            // 设置消息回执人数
            layoutMsgRead.setVisibility(VISIBLE);
            int groupAckCount = message.groupAckCount();
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), groupAckCount));
        }
    }

    @Override
    protected void onMessageStatusErrorInternal() {
        // The base error handling runs first, then the spinner is hidden and the status view shown
        // to mark the failure.
        super.onMessageStatusErrorInternal();

        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if(statusView != null) {
            statusView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onMessageStatusInProgressInternal() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        if(statusView != null) {
            statusView.setVisibility(GONE);
        }
    }
}
