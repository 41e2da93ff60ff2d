/*
 * Turns an arbitrary shareable object into a custom IM message and sends it to one conversation,
 * as a single or group chat. An instanceof chain picks the message event type and name, may swap
 * the object for a wrapper or inner entity as the payload, and records a subject and id. The send
 * is asynchronous. The success handler reads the shareSubject, shareSubjectId and callback fields
 * when it runs, so a share started before an earlier one completes overwrites the values the
 * earlier one reports. Failures are only logged.
 */
package com.bralatec.lib_common.share.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.MomentDetailEntity;
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.bean.media.DramaEntity;
import com.bralatec.lib_base.bean.media.SimpleDramaEntity;
import com.bralatec.lib_base.bean.media.VLogMediaInterface;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.bean.study.TeacherEntity;
import com.bralatec.lib_base.bean.study.WordTaskExEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.MomentWrapperEntity;
import com.bralatec.lib_base.data.pojo.Room;
import com.bralatec.lib_base.data.pojo.SimpleMomentWrapperEntity;
import com.bralatec.lib_base.data.pojo.VideoLinesWithShared;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.ToastUtil;

public class ImShareHelper extends BaseShareHelper {

    String TAG = "ImShareHelper";
    public ImShareHelper(Fragment fragment) {
        super(fragment);
    }

    /**
     * Invoked only after a successful send, and only when both the subject and its id are
     * non-empty.
     */
    public interface ShareCallback {
        void onSuccess(String subject, String subjectId);
    }

    /**
     * Null until the four-argument overload stores one; while null, successes are not reported.
     */
    ShareCallback callback;

    /**
     * The callback is stored before the send is started, so a send that succeeds at once still reports
     * to it; it stays in the field and is also used by later calls through the overload without a
     * callback.
     */
    public void shareContentViaIm(Object object, int channelType, String conversationId, ShareCallback callback) {
        this.callback = callback;
        shareContentViaImInternal(object, channelType, conversationId);
    }

    /**
     * Reuses whatever callback an earlier four-argument call left in the field.
     */
    public void shareContentViaIm(Object object, int channelType, String conversationId) {
        shareContentViaImInternal(object, channelType, conversationId);
    }


    /**
     * Reset at the start of each share and read later by the success handler; types that set no
     * subject leave both empty, so they never trigger the callback.
     */
    String shareSubjectId = "";
    String shareSubject = "";
    public void shareContentViaImInternal(Object object, int channelType, String conversationId) {
        // Returns before the reset, so the subject fields keep the values of the previous share.
        if (object == null) {
            ToastUtil.showCenter("分享内容不能为空");
            return;
        }

        shareSubjectId = "";
        shareSubject = "";
        String customMsgType = null;
        String customMsgName = null;
        // The first matching branch wins, so an object that fits several of the types below takes
        // the earliest one. A type matching none still gets sent, with a null event type and name.
        if (object instanceof BaseFilmEntity) {
            BaseFilmEntity filmEntity = (BaseFilmEntity) object;
            shareSubjectId = filmEntity.getIdString();
            shareSubject = "FILM";
            customMsgType = "DT:filmMsg";
            customMsgName = "film";
        }
        else if(object instanceof BaseRoomEntity){
            BaseRoomEntity roomEntity = (BaseRoomEntity) object;
            shareSubjectId =  roomEntity.getRoomId();
            shareSubject = "ROOM";
            customMsgType = "DT:videoMsg";
            customMsgName = "room";
        }
        else if(object instanceof RoomWrapperEntity){
            // The room itself becomes the payload; a null room leaves the subject empty, so no
            // success report, but the message is still sent.
            object = ((RoomWrapperEntity) object).room;
            BaseRoomEntity roomEntity = (BaseRoomEntity) object ;
            if (roomEntity != null) {
                shareSubjectId =  roomEntity.getRoomId();
                shareSubject = "ROOM";
            }
            customMsgType = "DT:videoMsg";
            customMsgName = "room";
        }
        else if(object instanceof Moment || object instanceof SimpleMomentEntity){
            if (object instanceof Moment) {
                Moment moment = (Moment) object;
                shareSubjectId = moment.getId();
                // The moment is wrapped, and the wrapper, not the bare moment, is sent as the
                // payload.
                object = new MomentWrapperEntity(moment);
            }
            else {
                SimpleMomentEntity moment = (SimpleMomentEntity) object;
                shareSubjectId = moment.getIdString();
                object = new SimpleMomentWrapperEntity(moment);
            }

            shareSubject = "MOMENT";
            customMsgType = "DT:momentMsg";
            customMsgName = "moment";
        }
        else if(object instanceof VLogMediaInterface){
            // Sent as is, with no wrapping.
            VLogMediaInterface moment = (VLogMediaInterface) object;
            shareSubjectId = moment.id();
            shareSubject = "MOMENT";
            customMsgType = "DT:momentMsg";
            customMsgName = "moment";
        }
        else if (object instanceof CommonMomentWrapperEntity) {
            CommonMomentWrapperEntity dynamic = (CommonMomentWrapperEntity) object;
            // Moment-typed entries keep the whole wrapper as the payload. SNIPPET and ROOM replace
            // it with the inner snippet or room. Any other type leaves the event type and name
            // null.
            switch (dynamic.getDynamicType()) {

                case MOMENT_TEXT:
                case MOMENT_IMAGE:
                case MOMENT_VIDEO: {
                    Moment moment = dynamic.getMoment();
                    if (moment != null) {
                        shareSubjectId = moment.getId();
                    }
                    shareSubject = "MOMENT";
                    customMsgType = "DT:momentMsg";
                    customMsgName = "moment";
                    break;
                }

                case SNIPPET: {
                    object = dynamic.getSnippet();
                    // A SNIPPET entry must carry its snippet; the id is read without a null check.
                    shareSubjectId = ((DramaEntity) object).getId();
                    shareSubject = "SNIPPET";
                    customMsgType = "DT:snippetMsg";
                    customMsgName = "snippet";
                    break;
                }

                case ROOM: {
                    object = dynamic.getRoom();
                    if (object != null) {
                        shareSubjectId = ((Room) object).getRoomId();
                        shareSubject = "ROOM";
                    }
                    customMsgType = "DT:videoMsg";
                    customMsgName = "room";
                    break;
                }

                default:
                    break;
            }
        }
        else if (object instanceof DynamicWrapperEntity) {
            DynamicWrapperEntity dynamic = (DynamicWrapperEntity) object;
            // A null media type from the moment, like the "" returned for an unknown subject,
            // matches no case and leaves the message type null.
            String dynamicType = BaseShareHelper.extractDynamicMediaType(dynamic);
            // A switch on a null String throws NullPointerException, hence the mapping to "".
            switch (dynamicType == null ? "" : dynamicType) {
                case "TEXT":
                case "IMAGE":
                case "VIDEO":
                    // For moment types the whole DynamicWrapperEntity stays the payload; only the
                    // id is taken from its moment.
                    MomentDetailEntity moment = dynamic.getMoment();
                    if (moment != null) {
                        shareSubjectId = moment.getIdString();
                    }
                    shareSubject = "MOMENT";
                    customMsgType = "DT:momentMsg";
                    customMsgName = "moment";
                    break;

                case "SNIPPET":
                    DramaEntity dramaEntity = dynamic.getSnippet();
                    if (dramaEntity != null) {
                        shareSubjectId = dramaEntity.getIdString();
                    }
                    shareSubject = "SNIPPET";
                    customMsgType = "DT:snippetMsg";
                    customMsgName = "snippet";
                    break;

                case "ROOM":
                    // Here, unlike the snippet case, the room replaces the wrapper as the payload.
                    object = dynamic.getRoom();
                    RoomEntity roomEntity = (RoomEntity) object;
                    if (roomEntity != null) {
                        shareSubjectId = roomEntity.getRoomId();
                        shareSubject = "ROOM";
                    }
                    customMsgType = "DT:videoMsg";
                    customMsgName = "room";
                    break;
            }
        }
        else if (object instanceof DramaItemEntity || object instanceof SimpleDramaEntity) {
            if (object instanceof DramaItemEntity) {
                shareSubjectId = ((DramaItemEntity) object).getId();
            }
            else {
                shareSubjectId = ((SimpleDramaEntity) object).getId();
            }
            shareSubject = "SNIPPET";
            customMsgType = "DT:snippetMsg";
            customMsgName =  "snippet";
        } else if (object instanceof CourseEntity) {
            shareSubjectId = ((CourseEntity) object).getId();
            shareSubject = "COURSE";
            customMsgType = "DT:courseMsg";
            customMsgName = "course";
        }
        else if (object instanceof ChatmateUserEntity) {
            customMsgType = "DT:chatMateTeacherProfileMsg";
            customMsgName = "chatMateTeacherProfile";
        }
        else if (object instanceof SimpleUserEntity) {
            shareSubjectId = ((SimpleUserEntity) object).getUserIdString();
            shareSubject = "USER";
            customMsgType = "DT:profileMsg";
            customMsgName = "userProfile";
        }
        else if (object instanceof TeacherEntity) {
            // As with groups and word tasks below, no subject is recorded and successes are not
            // reported.
            customMsgType = "DT:teacherMsg";
            customMsgName = "teacher";
        }
        else if (object instanceof ChatGroupEntity || object instanceof SearchChatGroupEntity) {
            customMsgType = "DT:groupProfileMsg";
            customMsgName = "groupProfile";
        }
        else if(object instanceof VideoLinesWithShared
                || object instanceof VideoSubtitleEntity){
            // A subtitle line goes out as event "DT:lines" with the line itself under "lines",
            // as the chat's voice line row reads it.
            if (object instanceof VideoLinesWithShared) {
                object = ((VideoLinesWithShared) object).getLine();
            }
            customMsgType = "DT:lines";
            customMsgName = "lines";
        }
        else if (object instanceof WordTaskExEntity || object instanceof ReciteWordTaskEntity) {
            customMsgType = "DT:wordTaskMsg";
            customMsgName = "wordTask";
        }
        EMMessage.ChatType chatType;
        // Only 100 and 101 are accepted. For example, 100 becomes a single chat; any other value
        // returns silently after the subject fields were already reset, and nothing is sent.
        switch (channelType) {
            case SHARE_IM_CHANNEL_SINGLE_CHAT:
                chatType = EMMessage.ChatType.Chat;
                break;
            case SHARE_IM_CHANNEL_GROUP_CHAT:
                chatType = EMMessage.ChatType.GroupChat;
                break;
            default:
                return;

        }
        // Copies into locals the anonymous callback may capture, since the originals are
        // reassigned above.
        String finalCustomMsgType = customMsgType;
        String finalCustomMsgName = customMsgName;
        Object finalObject = object;
        ImMessageSenderHelper.sendCustomMsg(chatType, conversationId, finalCustomMsgType, finalCustomMsgName, new ImMessageSenderHelper.MessageSendCallback() {
            @Override
            public void onSendSuccess() {
                // A room share whose room was null has an empty subject, so it succeeds without
                // calling back.
                if (!TextUtils.isEmpty(shareSubject)
                        && !TextUtils.isEmpty(shareSubjectId)) {

                    if(callback != null){
                        callback.onSuccess(shareSubject, shareSubjectId);
                    }
                }
            }

            @Override
            public void onSendFailure(String failMsg) {
                // There is no failure method on ShareCallback, so the caller is never told about a
                // failed send.
                LogUtils.e(TAG, "发送消息失败：" + failMsg);
            }
        }, finalObject);
    }

}
