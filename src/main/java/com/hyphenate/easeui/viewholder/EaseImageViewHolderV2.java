/*
 * Handles taps on an image message bubble. Depending on the SDK's auto-download option and the
 * thumbnail's download status, it either restarts the thumbnail download and stops, or opens a
 * full-screen preview. For the preview it gathers every image message of the conversation into
 * ImageInfo pairs and opens at the tapped image. The list and index go through the ImagePreview
 * singleton before ImagePreviewActivity starts. A static helper also builds android.resource URIs
 * from resource ids.
 */
package com.hyphenate.easeui.viewholder;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnyRes;
import androidx.annotation.NonNull;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.image.ImageInfo;
import com.hyphenate.easeui.widget.image.ImagePreview;
import com.hyphenate.easeui.widget.image.ImagePreviewActivity;
import com.bralatec.lib_base.helper.UserProfileUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseImageViewHolderV2 extends EaseChatRowViewHolder {
    public EaseImageViewHolderV2(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
        // 1.如果是主动下载，若没下载缩略图则下载缩略图
        // 2.若下载失败，手动点击可以重新下载
        // 3.如果下载为下载中、等待下载或下载失败，点击以后开始下载缩图略
        if(EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
            if(imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED) {
                getChatRow().updateMessageMessageStatus(message);
                EMClient.getInstance().chatManager().downloadThumbnail(message);
            }
        } else {
            // With auto-download off, a thumbnail that is downloading, pending or failed starts a
            // download and refreshes the row. The return keeps the preview from opening until a
            // later tap.
            if(imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING ||
                    imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED) {
                EMClient.getInstance().chatManager().downloadThumbnail(message);
                getChatRow().updateMessageMessageStatus(message);
                return;
            }
        }

        List<ImageInfo> imageInfoList = new ArrayList<>();
        String converId = message.getTo();
        // The recipient is taken as the conversation id unless it equals
        // UserProfileUtils.getRongYunId(), in which case the sender is used instead.
        if(converId.equals(UserProfileUtils.getRongYunId()))converId = message.getFrom();

        final List<EMMessage> allLocalMessage = ImNotificationMessageHelper.getAllLocalMessage(converId);
        int index = 0;
        int imageCount = 0;
        EMImageMessageBody body;
        EMMessage innerMessage;

        // This pass finds the tapped message's position among image messages only, matching by
        // message id. For example, [text, image, image(tapped), text, image] gives index 1. If no
        // id matches, index stays 0.
        for (int i = 0; i < allLocalMessage.size(); i++) {
            innerMessage = allLocalMessage.get(i);
            if (innerMessage.getType() != EMMessage.Type.IMAGE) {
                continue;
            }

            body = (EMImageMessageBody) innerMessage.getBody();

            if (message.getMsgId().equals(innerMessage.getMsgId())) {
                index = imageCount;
            }
            imageCount++;
        }

        String thumbnailUrl;
        String originUrl;

        // This second pass must skip exactly the same non-image messages as the first, so entries
        // in imageInfoList line up with index.
        for (int i = 0; i < allLocalMessage.size(); i++) {
            innerMessage = allLocalMessage.get(i);
            if (innerMessage.getType() != EMMessage.Type.IMAGE) {
                continue;
            }

            body = (EMImageMessageBody) innerMessage.getBody();
            Uri thumbnailLocalUri = body.thumbnailLocalUri();

            // The thumbnail prefers the local URI over the remote thumbnail URL. The original
            // prefers the local path over the remote URL. An empty thumbnail then falls back to
            // the original.
            if (thumbnailLocalUri == null) {
                thumbnailUrl = body.getThumbnailUrl();
            } else {
                thumbnailUrl = thumbnailLocalUri.toString();
            }

            originUrl = body.getLocalUrl();
            if (TextUtils.isEmpty(originUrl)) {
                originUrl = body.getRemoteUrl();
            }

            if (TextUtils.isEmpty(thumbnailUrl)) {
                thumbnailUrl = originUrl;
            }

            imageInfoList.add(new ImageInfo(thumbnailUrl, originUrl));
        }

        // The list and the clicked image's index go through the ImagePreview singleton, not the
        // launch intent, so they are set before the activity is started.
        ImagePreview.getInstance().setImageInfoList(imageInfoList).setIndex(index);
        ImagePreviewActivity.activityStart(getContext());
    }

    @Override
    protected void handleReceivedMessageStatus(EMMessage message) {
        super.handleReceivedMessageStatus(message);
        getChatRow().updateMessageMessageStatus(message);
    }



    public static Uri getUriToResource(@NonNull Context context, @AnyRes int resId) throws Resources.NotFoundException{
        Resources res = context.getResources();
        Uri resUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(resId)
                + '/' + res.getResourceTypeName(resId) + '/' + res.getResourceEntryName(resId));
        return resUri;
    }
}
