/*
 * Turns a shared object into a subject type and id, then either opens the report page or fetches a
 * share link and copies it to the clipboard. shareContentAction works out the pair from the
 * object's class. loadShareMetaAndCopy creates the ShareViewModel on first use, observes its
 * share-link notifier and then starts the request. onGetShareLinkSuccess copies the URL, shows a
 * toast and posts a finish event for the share dialog.
 */
package com.bralatec.lib_common.share.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.bean.media.SimpleDramaEntity;
import com.bralatec.lib_base.bean.media.VLogMediaInterface;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.share.ShareImageEntity;
import com.bralatec.lib_base.bean.share.ShareMetaEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.TeacherEntity;
import com.bralatec.lib_base.bean.study.WordTaskExEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.VideoLinesWithShared;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.share.vm.ShareViewModel;

public class ShareActionHelper extends BaseShareHelper {

    /**
     * Created on the first copy-link request by ensureViewModel and reused after that, so every
     * link request goes through the same notifier.
     */
    private ShareViewModel mViewModel;

    public ShareActionHelper(Fragment fragment) {
        super(fragment);
    }

    /**
     * A channelOrAction of 0 opens the report page with the resolved subject, 1 copies the
     * subject's share link, and any other value does nothing.
     */
    public void shareContentAction(Object data, int channelOrAction) {
        shareContentActionInternal(data, channelOrAction);
    }

    private void shareContentActionInternal(Object data, int channelOrAction) {
        // Null is the only input that shows a message; unknown classes and unresolved ids end
        // silently at the guard further down.
        if (data == null) {
            ToastUtil.showCenter("分享内容不能为空");
            return;
        }
        String id = null;
        String type = null;
        // Films and rooms are resolved in a chain separate from the one below. An object that
        // matches nothing in the second chain, such as VideoLinesWithShared, keeps the film or
        // room pair found here.
        if (data instanceof BaseFilmEntity) {
            id = ((BaseFilmEntity) data).getIdString();
            type = "FILM";
        } else if (data instanceof BaseRoomEntity) {
            id = ((BaseRoomEntity) data).getRoomId();
            type = "ROOM";
        } else if (data instanceof RoomWrapperEntity) {
            id = ((RoomWrapperEntity) data).room.getRoomId();
            type = "ROOM";
        }

        // Any match in this chain overwrites what the first chain set. When a class fits several
        // of these types, the order of the else-if tests decides which branch wins.
        if (data instanceof VLogMediaInterface) {
            id = StringUtil.notBlank(((VLogMediaInterface) data).id());
            type = "MOMENT";
        } else if (data instanceof Moment) {
            id = StringUtil.notBlank(((Moment) data).getId());
            type = "MOMENT";
        } else if (data instanceof SimpleMomentEntity) {
            id = StringUtil.notBlank(((SimpleMomentEntity) data).getIdString());
            type = "MOMENT";
        } else if (data instanceof CommonMomentWrapperEntity) {
            CommonMomentWrapperEntity wrapperEntity = (CommonMomentWrapperEntity) data;
            // Dynamic types not listed here leave id and type null, so the call ends at the guard
            // without any action.
            switch (wrapperEntity.getDynamicType()) {
                case MOMENT_TEXT:
                case MOMENT_IMAGE:
                case MOMENT_VIDEO:
                    id = wrapperEntity.moment.getId();
                    type = "MOMENT";
                    break;
                case SNIPPET:
                    id = wrapperEntity.getSnippet().getId();
                    type = "SNIPPET";
                    break;
                case ROOM:
                    id = wrapperEntity.getRoom().getRoomId();
                    type = "ROOM";
                    break;
            }
        } else if (data instanceof DynamicWrapperEntity) {
            DynamicWrapperEntity wrapperEntity = (DynamicWrapperEntity) data;
            String dynamicMediaType = extractDynamicMediaType(wrapperEntity);
            // The media type string comes from the base helper, and values other than these five
            // leave the pair unset. For example, "TEXT" yields the moment's id with type MOMENT.
            switch (dynamicMediaType) {
                case "VIDEO":
                case "IMAGE":
                case "TEXT":
                    id = wrapperEntity.getMoment().getIdString();
                    type = "MOMENT";
                    break;
                case "ROOM":
                    id = wrapperEntity.getRoom().getRoomId();
                    type = "ROOM";
                    break;
                case "SNIPPET":
                    id = wrapperEntity.getSnippet().getId();
                    type = "SNIPPET";
                    break;
            }
        } else if (data instanceof DramaItemEntity) {
            id = StringUtil.notBlank(((DramaItemEntity) data).getId());
            type = "SNIPPET";
        } else if (data instanceof SimpleDramaEntity) {
            id = StringUtil.notBlank(((SimpleDramaEntity) data).getId());
            type = "SNIPPET";
        } else if (data instanceof CourseEntity) {
            id = StringUtil.notBlank(((CourseEntity) data).getId());
            type = "COURSE";
        } else if (data instanceof ChatmateUserEntity) {
            id = StringUtil.notBlank(((ChatmateUserEntity) data).getId());
            type = "CHATMATE";
        } else if (data instanceof SimpleUserEntity
                || data instanceof UserProfileEntity) {
            // The long user id is turned into text, so an id of 42 is sent as "42".
            id = String.valueOf(((SimpleUserEntity) data).getUserIdLong());
            type = "USER";
        } else if (data instanceof TeacherEntity) {
            id = String.valueOf(((TeacherEntity) data).getId());
            type = "TEACHER";
        } else if (data instanceof SearchChatGroupEntity) {
            id = String.valueOf(((SearchChatGroupEntity) data).getId());
            type = "GROUP";
        } else if (data instanceof ChatGroupEntity) {
            id = String.valueOf(((ChatGroupEntity) data).getId());
            type = "GROUP";
        } else if (data instanceof VideoLinesWithShared) {
            // keeps the id and type resolved above
        } else if (data instanceof WordTaskExEntity) {
            // Type is set to null, so the guard below stops the call and a word task reaches
            // neither the report page nor the link copy.
            id = ((WordTaskExEntity) data).getId();
            type = null;
        } else if (data instanceof ShareImageEntity) {
            // Image shares carry their own subject name, which is passed on unchanged as the type.
            id = ((ShareImageEntity) data).getSubjectId();
            type = ((ShareImageEntity) data).getSubject();
        }

        // Both values are required, because the report bundle and the share-link request each take
        // the pair together.
        if(id == null || type == null){
            return;
        }
        // 0 opens the report page, 1 copies the share link
        if(channelOrAction == 0){
            // The report page reads the pair under the keys subjectId and subject.
            Bundle bundle = new Bundle();
            bundle.putString("subjectId", id);
            bundle.putString("subject", type);

            RouteCenter.navigate("/login/report", bundle);
        }else if(channelOrAction == 1){

            loadShareMetaAndCopy(type, id);
        }
    }

    /**
     * The observer is registered before loadShareUrl is called, so it is already listening when
     * the request's result is posted. The loading indicator stays up until that result arrives.
     */
    private void loadShareMetaAndCopy(String type, String id) {
        ensureViewModel();
        showLoadingProgress();
        mViewModel.shareUrlLoadNotifier.observe(getLifecycleOwner(), new Observer<ShareMetaEntity>() {
            @Override
            public void onChanged(ShareMetaEntity shareMetaEntity) {
                dismissLoadingProgress();
                // The observer removes itself on its first value, so each call handles exactly one
                // result. Without this, repeated calls would leave observers behind that copy
                // again on later results.
                mViewModel.shareUrlLoadNotifier.removeObserver(this);

                // ShareViewModel posts null after a failed request and has already shown the error
                // message, so here only the indicator is dismissed.
                if(shareMetaEntity != null){
                    onGetShareLinkSuccess(shareMetaEntity);
                }
            }
        });
        mViewModel.loadShareUrl(type, id);
    }

    private void ensureViewModel() {
        if (mViewModel == null) {
            mViewModel = createViewModel();
        }
    }

    private void onGetShareLinkSuccess(ShareMetaEntity shareUrlBean) {

        ClipboardUtils.copyText(shareUrlBean.getUrl());
        ToastUtil.showCenter(Utils.getApp().getString(R.string.finish_copy_text));

        // Posting "share_finish" on the "share_dialog_fragment" channel tells listeners that
        // sharing is done; the copy and the toast have already happened by this point.
        LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
    }
}
