/*
 * Chat row for image messages that reuses the file row's progress handling but shows an image view
 * in place of a file card. For received messages onSetupView only sizes the image view, and the
 * picture is drawn once the status reaches success; sent messages are drawn at once. While a
 * received message is in progress and thumbnails are not auto-downloaded, the row shows its own
 * progress bar and percentage, gated by the shared TEST flag.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.util.EMLog;
import com.bralatec.lib_base.util.StacktraceUtils;

/**
 * 图片
 */
public class EaseChatRowImageV2 extends EaseChatRowFile {

    private static final String TAG = "EaseChatRowImageV2";



    protected ImageView imageView;
    private EMImageMessageBody imgBody;

    public EaseChatRowImageV2(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Received messages use the received-picture layout and sent ones the sent-picture layout;
        // both must provide the image id, as imageView is used later without a null check.
        inflater.inflate(!isMessageItemSenderStyle ? R.layout.ease_row_received_picture :
                R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        percentageView = (TextView) findViewById(R.id.percentage);
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    public void setupView(final EMMessage message, int position, MessageListItemClickListener itemClickListener, EaseChatRowActionCallbackInner callback) {
        super.setupView(message, position, itemClickListener, callback);
    }

    @Override
    protected void onSetupView() {
        // The bubble background is cleared so the image is shown without a chat bubble frame.
        if(bubbleLayout != null)bubbleLayout.setBackground(null);
        imgBody = (EMImageMessageBody) message.getBody();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            EMLog.d(TAG, "[onSetUpView] " + StacktraceUtils.printCallStack());
            logImageMessage(TAG, getContext(), message);

            // Only the existing layout params' width and height are overwritten; no image is
            // loaded here for received messages.
            ViewGroup.LayoutParams imageParams = EaseImageUtils.getImageShowSize(context, message);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageParams.width;
            params.height = imageParams.height;
        } else {
            //send message
            showImageView(message);
        }
    }


    /**
     * Overridden as a no-op, so calls to it leave this row unchanged.
     */
    @Override
    public void updateMessageMessageStatus(EMMessage msg) {
        //do nothing
    }

    @Override
    protected void onMessageStatusConfiguredOrUpdated(EMMessage msg) {
        super.onMessageStatusConfiguredOrUpdated(msg);

        EMLog.d(TAG, "[onMessageStatusConfigOrUpdated]");
        logImageMessage(TAG, getContext(), message);
    }

    @Override
    protected void onMessageStatusSuccessInternal() {
        super.onMessageStatusSuccessInternal();

        // Drawing here covers received messages, whose image is not loaded in onSetupView.
        showImageView(message);
        EMLog.d(TAG, "[onMessageStatusSuccessInternal]");
        logImageMessage(TAG, getContext(), message);
    }

    /**
     * Static, so one value governs every image row; while true, the receive-side progress branch
     * below shows the indicators instead of hiding them.
     */
    static boolean TEST = true;

    @Override
    protected void onMessageStatusInProgressInternal() {
        EMLog.d(TAG, "[onMessageStatusSuccessInternal]");
        if (message.direct() == EMMessage.Direct.SEND) {
            super.onMessageStatusInProgressInternal();
        } else {
            // With automatic thumbnail download on, nothing is changed here for received messages.
            if (!EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                // thumbnail is not downloaded automatically, show the receive progress
                if (TEST) {
                    progressBar.setVisibility(View.VISIBLE);
                    if (percentageView != null) {
                        // message.progress() is shown as a whole-number percent, for example 45
                        // becomes "45%".
                        percentageView.setText(message.progress() + "%");
                        percentageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (percentageView != null) {
                        percentageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void onMessageStatusErrorInternal() {
        super.onMessageStatusErrorInternal();
    }



    /**
     * load image into image view
     */
    private void showImageView(final EMMessage message) {

        EaseImageUtils.showImage(context, imageView, message);

    }

}
