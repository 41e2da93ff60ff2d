/*
 * Chat row that shares a moment as a card with a cover or video thumbnail, a summary and like and
 * comment counts. onInflateView picks one of four layouts by dark mode and sender side.
 * onFindViewById caches the views and makes the summary medium bold. onSetupView takes the
 * SimpleMomentEntity cached on the row or parses it once through ChatMomentAdapterDelegate, sets
 * image visibility from the media type, then fills the text and counts. Any exception while
 * binding shows a toast.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.chat.delegates.ChatMomentAdapterDelegate;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.NumberUtil;
import com.bralatec.lib_common.utils.TextViewUtils;

import java.util.List;

public class ChatRowMoment extends EaseChatRow {

    private ImageView coverImageView;
    private ImageView centerVideoPlayView;
    private TextView shareContentText;
    private TextView shareLikeCountText;
    private TextView shareLikeCountTextHint;
    private TextView shareCommentCountText;
    private TextView shareCommentCountTextHint;

    public ChatRowMoment(ViewGroup viewGroup, Context context, boolean isSender) {
        super(viewGroup, context, isSender);
    }

    @Override
    protected void onInflateView() {
        int layoutIdSent = R.layout.ease_row_sent_moment;
        int layoutIdReceived = R.layout.ease_row_received_moment;
        boolean darkMode = isUseDarkMode();
        int layoutId;

        // Dark mode is checked first, then the sender side, giving the four layouts.
        if (darkMode) {
            if (isMessageItemSenderStyle) {
                layoutId = R.layout.ease_row_sent_moment_dark;
            } else {
                //for default style
                layoutId = R.layout.ease_row_received_moment_dark;
            }
        } else {
            if (isMessageItemSenderStyle) {
                layoutId = layoutIdSent;
            } else {
                // for default style
                layoutId = layoutIdReceived;
            }
        }

        inflater.inflate(layoutId, this);
    }

    @Override
    protected void onFindViewById() {
        coverImageView = (ImageView) findViewById(R.id.share_pic_img);
        centerVideoPlayView = (ImageView) findViewById(R.id.share_video_btn);
        shareContentText = (TextView) findViewById(R.id.share_content_text);
        shareLikeCountText = (TextView) findViewById(R.id.share_like_count_text);
        shareLikeCountTextHint = (TextView) findViewById(R.id.share_like_count_text_hint);
        shareCommentCountText = (TextView) findViewById(R.id.share_comment_count_text);
        shareCommentCountTextHint = (TextView) findViewById(R.id.share_comment_count_text_hint);

        // The bold style is applied once when the views are found, not on every bind.
        TextViewUtils.setMidBold(shareContentText);
    }

    @Override
    protected void configItemStyle() {
        super.configItemStyle();
    }

    @Override
    protected void onSetupView() {
        try {

            // Reuses the entity cached on the row, so only the first bind of a message parses it.
            SimpleMomentEntity messageObject = (SimpleMomentEntity) getMessageObject();
            if (messageObject == null) {
                messageObject = ChatMomentAdapterDelegate.parseMessageObject(message);
                setMessageObject(messageObject);
            }

            // If parsing also yields null, the row returns early and keeps whatever it showed
            // before.
            if (messageObject == null) {
                return;
            }

            // With a null media type, the visibility of the cover and play icon stays as it was.
            if (messageObject.getMediaType() != null) {
                // A video shows the play icon over the moment's cover; 8 is passed to showPic as
                // given.
                if ("VIDEO".equals(messageObject.getMediaType())) {
                    centerVideoPlayView.setVisibility(VISIBLE);
                    coverImageView.setVisibility(VISIBLE);
                    BaseGlideRequestHelper.showPic(coverImageView, messageObject.getCover(), 8);
                } else if ("IMAGE".equals(messageObject.getMediaType())) {
                    centerVideoPlayView.setVisibility(GONE);
                    coverImageView.setVisibility(VISIBLE);

                    List<RichMediaEntity> imageMedias = messageObject.getImageMedias();
                    String coverUrl = messageObject.getCover();
                    // An image moment with no cover falls back to the first media item, using its
                    // cover or, if that is empty, its URI. For example, cover "", first item cover
                    // null and URI "u" loads "u".
                    if (TextUtils.isEmpty(coverUrl) && imageMedias != null && imageMedias.size() > 0) {
                        RichMediaEntity mediaEntity = imageMedias.get(0);
                        coverUrl = mediaEntity.getCover();
                        if (TextUtils.isEmpty(coverUrl)) {
                            coverUrl = mediaEntity.getUri();
                        }
                    }
                    BaseGlideRequestHelper.showPic(coverImageView, coverUrl, 8);
                } else if ("TEXT".equals(messageObject.getMediaType())) {
                    centerVideoPlayView.setVisibility(GONE);
                    coverImageView.setVisibility(GONE);
                }
            }


            shareContentText.setText(messageObject.getSummary());
            // Counts are formatted with NumberUtil.getFormatNum; without statistics both are
            // cleared so a reused row does not show the previous moment's numbers.
            if (messageObject.getMomentStatistic() != null) {
                shareLikeCountText.setText(NumberUtil.getFormatNum(messageObject.getMomentStatistic().getLikeCount()));
                shareCommentCountText.setText(NumberUtil.getFormatNum(messageObject.getMomentStatistic().getCommentCount()));
            } else {
                shareLikeCountText.setText("");
                shareCommentCountText.setText("");
            }


        } catch (Exception e) {
            // A wrong cached type or a failure in parsing or loading ends in a centered toast, not
            // a crash.
            ToastUtil.showCenter("数据异常");
        }
    }

}
