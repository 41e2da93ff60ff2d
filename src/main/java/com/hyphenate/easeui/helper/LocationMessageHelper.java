/*
 * Uploads the thumbnail image of a location message to Tencent COS and, once the upload succeeds,
 * marks the message as uploaded and tells local listeners about it. Two maps keyed by message id
 * are shared by the calls. uploadLocationThumb adds an id to both, the upload listener removes it
 * on success or failure, and cancelUploadLocationThumb removes it and cancels the task. On
 * success, markUploadedAndUpdateMessage sets the message flag, saves the message, and sends a
 * local CMD notifier message through ImChannelHelper.
 */
package com.hyphenate.easeui.helper;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocationMessageHelper {
    /**
     * Lazily created singleton; only getInstance assigns it.
     */
    static LocationMessageHelper sLocationMessageHelper;

    /**
     * Ids whose thumbnail upload is still in progress; a second uploadLocationThumb call for one
     * of these ids returns without doing anything.
     */
    private Set<String> uploadingMessageId = new HashSet<>();
    /**
     * Running upload task per message id, kept so cancelUploadLocationThumb can cancel it; both
     * listener callbacks remove the entry when the upload ends.
     */
    private final Map<String, COSXMLUploadTask> mTaskMap = new HashMap<>();

    private LocationMessageHelper() {

    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LocationMessageHelper getInstance() {
        if (sLocationMessageHelper == null) {
            sLocationMessageHelper = new LocationMessageHelper();
        }

        return sLocationMessageHelper;
    }

    public void registerLocationMessageListener() {
    }

    public interface LocationMessageListener {
        void onLocationMessageThumbUploaded(String localPath, EMMessage message);
    }

    public void uploadLocationThumb(EMMessage message, String localPath, String fuzzyUrl) {
        if (uploadingMessageId.contains(message.getMsgId())) {
            return;
        }

        String id = message.getMsgId();
        uploadingMessageId.add(id);
        // A repeat call while the upload runs returns above. Any task still registered for this
        // message is cancelled first, so each message id maps to at most one upload.
        COSXMLUploadTask task = mTaskMap.remove(id);
        if (task != null) {
            task.cancel();
        }

        // The COS key is derived from fuzzyUrl by getCosPathFromShortUrl, so the file at localPath
        // is stored under the path that the short url names.
        COSXMLUploadTask uploadTask = COSManager.getInstance().uploadSSECOSRaw(localPath, COSManager.getInstance().getCosPathFromShortUrl(fuzzyUrl),
                null, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        // Clearing both records before marking lets a later call upload this
                        // message again.
                        mTaskMap.remove(id);
                        uploadingMessageId.remove(message.getMsgId());

                        markUploadedAndUpdateMessage(message);
                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                        // A failed upload leaves the message without the uploaded flag and clears
                        // the guard, so a new call can retry it.
                        mTaskMap.remove(id);
                        uploadingMessageId.remove(message.getMsgId());
                    }
                }, null);

        mTaskMap.put(id, uploadTask);
    }

    /**
     * Looks the message up by id in the chat manager; if the lookup gives null, the overload below
     * returns false.
     */
    static boolean markUploadedAndUpdateMessage(String messageId){
        EMMessage message = EMClient.getInstance().chatManager().getMessage(messageId);
        return markUploadedAndUpdateMessage(message);
    }

    /**
     * Removing the id from both records means a later uploadLocationThumb for this message is not
     * rejected; only a task that is still registered is cancelled.
     */
    public void cancelUploadLocationThumb(EMMessage message) {
        String msgId = message.getMsgId();
        COSXMLUploadTask task = mTaskMap.remove(msgId);
        uploadingMessageId.remove(msgId);

        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Returns false for null and true once the notifier has been handed to ImChannelHelper,
     * whatever the send outcome.
     */
    static boolean markUploadedAndUpdateMessage(EMMessage emMessage){
        if(emMessage == null){
            return false;
        }

        emMessage.setAttribute("location_thumb_uploaded", true);
        EMClient.getInstance().chatManager().updateMessage(emMessage);
        // Command message telling local listeners that the original message was updated
        EMMessage localMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // The notifier copies chat type, recipient and sender, so it belongs to the same
        // conversation as the updated message.
        localMessage.setChatType(emMessage.getChatType());
        localMessage.setTo(emMessage.getTo());
        localMessage.setFrom(emMessage.getFrom());

        EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody("local_msg_notifier");
        localMessage.addBody(cmdMessageBody);
        localMessage.setAttribute("local_msg_id", emMessage.getMsgId());
        localMessage.setAttribute("local_conversation_id", emMessage.conversationId());
        localMessage.setAttribute("local_msg_notifier", 101);
        // Every status callback is empty, so a failed notifier send does not change the return
        // value.
        localMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        ImChannelHelper.sendMessage(localMessage);
        return true;
    }

    /**
     * Delegates the short result URL for a local file to COSManager.
     */
    public static String generateCosResultUrl(String localPath){
        return COSManager.getInstance().generateCosResultUrlShort(localPath);
    }
}
