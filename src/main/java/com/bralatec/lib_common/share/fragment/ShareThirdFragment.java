/*
 * Builds the two icon rows of a share panel for any object it is given: one row of third-party
 * share targets and one row of actions such as report, delete and copy link. When the view is
 * created, initField reads the object's runtime type and sets isCurrentUser, showDelete,
 * showCopyLink, showContact and momentId. Only after that are the two rows built from those flags,
 * so the order of the three calls matters. Tapping a target hands the object to ThirdShareHelper,
 * tapping report or copy link hands it to ShareActionHelper, and tapping delete asks the view
 * model to delete momentId. A report tap, or any delete result from the view model, posts
 * share_finish on the share_dialog_fragment bus, and a successful delete also posts momentId.
 */
package com.bralatec.lib_common.share.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.ImageResourceEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.MomentDetailEntity;
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.media.DramaEntity;
import com.bralatec.lib_base.bean.media.SimpleDramaEntity;
import com.bralatec.lib_base.bean.media.VLogMediaInterface;
import com.bralatec.lib_base.bean.room.RoomEntity;
import com.bralatec.lib_base.bean.share.ShareImageEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.bean.study.TeacherEntity;
import com.bralatec.lib_base.bean.study.WordTaskExEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.VideoLinesWithShared;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.ChannelConfigHelper;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.ShareFragmentOtherBinding;
import com.bralatec.lib_common.share.SharePlatformAdapter;
import com.bralatec.lib_common.share.utils.BaseShareHelper;
import com.bralatec.lib_common.share.utils.ShareActionHelper;
import com.bralatec.lib_common.share.utils.ThirdShareHelper;
import com.bralatec.lib_common.share.vm.ShareViewModel;

import java.util.ArrayList;
import java.util.List;

public class ShareThirdFragment extends BaseFragment<ShareFragmentOtherBinding,ShareViewModel> {

    String TAG="ShareThirdFragment";
    /**
     * Id sent to deleteMoment and posted after a successful delete. It stays empty unless
     * initField finds an id, and an empty id turns the delete tap into a no-op.
     */
    String momentId="";
    /**
     * Delete is offered only when this and isCurrentUser are both true. It stays false if
     * initField returns early.
     */
    protected boolean showDelete =false;

    /**
     * Chooses between the report action (false) and the delete action (true) in
     * initBusinessAction.
     */
    protected boolean isCurrentUser =false;
    /**
     * Defaults to true. Only the word-task and ShareImageEntity branches of initField clear it.
     */
    protected boolean showCopyLink =true;
    protected boolean showContact =true;
    /**
     * The item being shared, of any type. It is null when the no-argument constructor is used, and
     * then initField keeps every default.
     */
    Object object;
    /**
     * Chooses the dark icon variants in both rows. The delete icon has one variant, used in both
     * themes.
     */
    protected boolean isDark;
    public ShareThirdFragment(Object albumEntity){
        this.object=albumEntity;
    }

    public ShareThirdFragment(Object albumEntity,boolean isDark){
        this.object=albumEntity;
        this.isDark=isDark;
    }

    /**
     * Leaves object null, so the panel shows the share targets, report and copy link, with no
     * delete.
     */
    public ShareThirdFragment(){

    }

    @Override
    public int layoutId() {
        return R.layout.share_fragment_other;
    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        LogUtils.e(TAG,"initView(@Nullable Bundle savedInstanceState)");
    }

    /**
     * Maps a wrapper's subject to a media type. For "MOMENT" it returns the inner moment's own
     * media type. "SNIPPET", "ROOM" and "COURSE" map to themselves, and any other subject,
     * including null, gives null.
     */
    public static String extractDynamicMediaType(DynamicWrapperEntity item) {
        String mediaType = null;
        if ("MOMENT".equals(item.subject)) {
            mediaType = item.moment.getMediaType();
        } else if ("SNIPPET".equals(item.subject)) {
            mediaType = "SNIPPET";
        } else if ("ROOM".equals(item.subject)) {
            mediaType = "ROOM";
        } else if ("COURSE".equals(item.subject)) {
            mediaType = "COURSE";
        }

        return mediaType;
    }

    /**
     * Sets the panel flags from the runtime type of object, using the first instanceof branch that
     * matches. Types that match no branch keep the defaults: no delete, report shown, copy link
     * and contact shown.
     */
    private void initField() {
        String currentUserId = UserManager.getInstance().getUserIdString();
        // A missing user id also returns early, because every branch below compares against it.
        if (object==null||currentUserId ==null){
            return;
        }

        if (object instanceof VLogMediaInterface) {
            VLogMediaInterface vlogMedia = (VLogMediaInterface) object;
            isCurrentUser = vlogMedia.videoUser() != null && vlogMedia.videoUser().userId() != null && currentUserId.equals(vlogMedia.videoUser().userId());
            // Advertisements keep showDelete false and leave momentId unchanged, so they never get
            // a delete action.
            if (!vlogMedia.isAdvertisement()) {
                momentId = vlogMedia.id();
                showDelete =true;
            }
        } else if (object instanceof Moment) {
            Moment moment = (Moment) object;
            momentId = moment.getId();
            // The numeric user id is turned into a string so it can be compared with the string id
            // of the signed-in user.
            isCurrentUser = currentUserId.equals(String.valueOf(moment.getUserId()));
            showDelete =true;
        }else if (object instanceof UserProfileEntity){
            UserProfileEntity mine = (UserProfileEntity) object;
            momentId ="";
            showDelete = false;
            isCurrentUser = currentUserId.equals(String.valueOf(mine.getUserIdString()));
        }else if (object instanceof SimpleMomentEntity ){
            SimpleMomentEntity oldMoment= (SimpleMomentEntity) object;
            isCurrentUser=oldMoment.getUser()!=null&& currentUserId.equals(String.valueOf(oldMoment.getUser().getId()));
            momentId=oldMoment.getIdString();
            showDelete=true;
        }else if (object instanceof CommonMomentWrapperEntity) {
            CommonMomentWrapperEntity entity = (CommonMomentWrapperEntity) object;
            if (entity.getSubject() != null) {
                switch (entity.getDynamicType()) {
                    case MOMENT_TEXT:
                    case MOMENT_IMAGE:
                    case MOMENT_VIDEO:
                        Moment moment = entity.moment;
                        if (moment != null) {
                            momentId = moment.getId();
                            isCurrentUser = moment.getUser() != null && currentUserId.equals(String.valueOf(moment.getUser().getId()));
                            showDelete =true;
                        } else {
                            momentId ="";
                            isCurrentUser = false;
                        }
                        break;
                    // Snippets and rooms set only ownership. They leave showDelete false, so an
                    // owner sees neither report nor delete.
                    case SNIPPET: {
                        DramaEntity drama = entity.getSnippet();
                        isCurrentUser = drama.getUser() != null && currentUserId.equals(String.valueOf(drama.getUser().getIdString()));
                    }
                    break;
                    case ROOM: {
                        isCurrentUser = currentUserId.equals(String.valueOf(entity.getRoom().getUser().getId()));
                        break;
                    }
                }
            } else {
                int itemType = entity.getItemType();
                // item types 1, 2 and 3 are moments (text, image, video)
                if (itemType == 1 ||
                        itemType == 2 ||
                        itemType == 3) {
                    Moment moment = entity.moment;
                    if (moment !=null){
                        momentId=moment.getId();
                        isCurrentUser=moment!=null && moment.getUser()!=null  && currentUserId.equals(String.valueOf(moment.getUser().getId()));
                        showDelete=true;
                    }else {
                        momentId="";
                        isCurrentUser=false;
                        showDelete=false;
                    }
                }
            }
        } else if (object instanceof DynamicWrapperEntity){
            String mediaType=extractDynamicMediaType((DynamicWrapperEntity) object);
            showDelete=true;
            // Null is swapped for "" because a switch on a null String throws a
            // NullPointerException. A "COURSE" subject or an unknown type matches no case and
            // leaves isCurrentUser false.
            switch (mediaType == null ? "" : mediaType){
                case "ROOM":
                    RoomEntity room=((DynamicWrapperEntity) object).getRoom();
                    isCurrentUser=room.getRoomAdminUser()!=null&&currentUserId.equals(String.valueOf(room.getRoomAdminUser().getIdString()));
                    break;
                    case "SNIPPET":
                    DramaEntity drama=((DynamicWrapperEntity) object).getSnippet();
                    isCurrentUser=drama.getUser()!=null&& currentUserId.equals(String.valueOf(drama.getUser().getIdString()));
                    break;
                case "VIDEO":
                case "TEXT":
                case "IMAGE":{
                    MomentDetailEntity moment=((DynamicWrapperEntity) object).getMoment();
                    momentId=moment.getIdString();
                    isCurrentUser=moment.getUser()!=null&&currentUserId.equals(String.valueOf(moment.getUser().getIdString()));
                    break;
                }
            }
        } else if (object instanceof DramaItemEntity) {
            DramaItemEntity data = (DramaItemEntity) this.object;
            isCurrentUser = data.getUser() != null && currentUserId.equals(String.valueOf(data.getUser().getId()));
        } else if (object instanceof SimpleDramaEntity) {
            SimpleDramaEntity data = (SimpleDramaEntity) this.object;
            isCurrentUser = data.getUser() != null && currentUserId.equals(String.valueOf(data.getUser().getIdString()));
        } else if (object instanceof CourseEntity) {
            CourseEntity data = (CourseEntity) this.object;
            isCurrentUser = false;
            List<ChatmateUserEntity> teachers = data.getTeachers();
            if (teachers != null && teachers.size() > 0) {
                for (ChatmateUserEntity teacher : teachers) {
                    if (teacher != null && currentUserId.equals(String.valueOf(teacher.getUserId()))) {
                        isCurrentUser = true;
                        break;
                    }
                }
            }
            showDelete = false;
        } else if (object instanceof ChatmateUserEntity) {
            isCurrentUser = true;
            showDelete = false;
        } else if (object instanceof SimpleUserEntity){
            SimpleUserEntity userProfileEntity= (SimpleUserEntity) object;
            momentId="";
            showDelete=false;
            isCurrentUser=currentUserId.equals(String.valueOf(userProfileEntity.getUserIdString()));
        } else if (object instanceof TeacherEntity) {
            isCurrentUser=false;
        } else if (object instanceof SearchChatGroupEntity) {
            SearchChatGroupEntity chatGroupEntity = (SearchChatGroupEntity) object;
            isCurrentUser = currentUserId.equals(String.valueOf(chatGroupEntity.getAdminUserId()));
        }else if (object instanceof BaseChatGroupEntity) {
            BaseChatGroupEntity chatGroup = (BaseChatGroupEntity) object;
            isCurrentUser = currentUserId.equals(String.valueOf(chatGroup.getAdminUserId()));
        } else if (object instanceof VideoLinesWithShared) {
            isCurrentUser=true;
        }else if (object instanceof WordTaskExEntity || object instanceof ReciteWordTaskEntity) {
            isCurrentUser=true;
            showCopyLink =false;
        }
        else if (object instanceof ShareImageEntity){
            isCurrentUser=!((ShareImageEntity) object).getShowReport();
            showCopyLink =false;
            showContact =false;
        }
    }

    /**
     * Fills the horizontal share-target row. Each target carries an id from 0 to 5 that
     * handleSharePlatformClick converts into a SHARE_MEDIA value.
     */
    protected void initSharePlatform() {
        List<ImageResourceEntity> platformList = new ArrayList<>();
        // ChannelConfigHelper can switch off individual targets. Ids 0 and 2 are both gated by the
        // same flag, 12.
        if (!ChannelConfigHelper.shouldDisableThirdShare(12))
            platformList.add(new ImageResourceEntity(isDark?R.mipmap.share_icon_wechat_dark:R.mipmap.share_icon_wechat, "微信好友", 0));
        platformList.add(new ImageResourceEntity(isDark?R.mipmap.share_icon_qq_dark:R.mipmap.share_icon_qq, "QQ好友", 1));
        if (!ChannelConfigHelper.shouldDisableThirdShare(12))
            platformList.add(new ImageResourceEntity(isDark?R.mipmap.share_icon_friend_dark:R.mipmap.share_icon_friend, "朋友圈", 2));
        // showContact is cleared only for ShareImageEntity, so initField must run before this
        // method.
        if (showContact)
            platformList.add(new ImageResourceEntity(isDark?R.mipmap.share_icon_contact_dark:R.mipmap.share_icon_contact,"通讯录" , 3));
        if (!ChannelConfigHelper.shouldDisableThirdShare(13))
            platformList.add(new ImageResourceEntity(isDark?R.mipmap.share_icon_sina_dark:R.mipmap.share_icon_sina, "微博", 4));
        if (!ChannelConfigHelper.shouldDisableThirdShare(11))
            platformList.add(new ImageResourceEntity(isDark?R.mipmap.share_icon_qq_friend_dark:R.mipmap.share_icon_qq_friend, "QQ空间", 5));
        SharePlatformAdapter adapter = new SharePlatformAdapter(R.layout.share_fragment_platform, isDark,platformList);
        binding.rvPlatForm.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvPlatForm.setAdapter(adapter);
        // The click reads from the captured list by adapter position, so the list must not change
        // after the adapter is built.
        adapter.setOnItemClickListener((adapter1, view, position) -> handleSharePlatformClick(platformList.get(position)));
    }

    /**
     * The target's id serves both as the channel to convert and as the type passed on to
     * ThirdShareHelper.
     */
    private void handleSharePlatformClick(ImageResourceEntity imageResourceEntity) {
        SHARE_MEDIA media = BaseShareHelper.convertShareChannelToShareMedia(imageResourceEntity.getId());
        doShareContent(media, imageResourceEntity.getId());
    }

    /**
     * Builds the action row: report (id 0) when the item is not the user's own, or delete (id 3)
     * when it is and showDelete is set, followed by copy link (id 1).
     */
    protected void initBusinessAction() {
        List<ImageResourceEntity> businessList = new ArrayList<>();
        // Owners without showDelete get neither report nor delete, only copy link if that is
        // allowed.
        if(!isCurrentUser){
            businessList.add(new ImageResourceEntity(isDark?R.mipmap.share_icon_report_dark:R.mipmap.share_icon_report, "举报", 0));
        }else if(showDelete){
            businessList.add(new ImageResourceEntity(R.mipmap.share_icon_delete, "删除", 3));
        }
        if(showCopyLink)
        businessList.add(new ImageResourceEntity(isDark?R.mipmap.share_icon_copy_link_dark:R.mipmap.share_icon_copy_link,"复制链接", 1));
        SharePlatformAdapter adapter = new SharePlatformAdapter(R.layout.share_fragment_platform,isDark,businessList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Delete is handled here and never reaches handleBusinessActionClick. The request goes
            // out only with an object and a non-empty momentId, and the result comes back through
            // momentDeleteNotifier.
            if(businessList.get(position).getId()==3){
               if(object!=null && !TextUtils.isEmpty(momentId)){
                   viewModel.deleteMoment(momentId, UserManager.getInstance().getUserId());
               }
            }else {
                handleBusinessActionClick(businessList.get(position));
            }
        });
    }

    /**
     * Protected, so subclasses can change what report and copy link do. Id 3 never arrives here,
     * and any other id is ignored.
     */
    protected void handleBusinessActionClick(ImageResourceEntity imageResourceEntity) {
        switch (imageResourceEntity.getId()) {
            case 0:
                if (object != null) {
                    new ShareActionHelper(ShareThirdFragment.this).shareContentAction(object,imageResourceEntity.getId());
                }
                // Posted even when object is null, so a report tap always closes the panel.
                LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
                break;
            // Copy link does not post share_finish here, so the panel stays open after the tap.
            case 1:
                doShareContentAction(SHARE_MEDIA.MORE, imageResourceEntity.getId());
                break;
            default:
                break;
        }
    }

    /**
     * The shareMedia argument is not passed on. ShareActionHelper receives only the object and the
     * action id.
     */
    private void doShareContentAction(SHARE_MEDIA shareMedia, int type) {
        new ShareActionHelper(this).shareContentAction(object, type);
    }

    /**
     * Builds a new ThirdShareHelper bound to this fragment for every tap.
     */
    private void doShareContent(SHARE_MEDIA shareMedia, int type) {
        new ThirdShareHelper(this).shareContent(object, shareMedia, type);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        // These run after the super call has produced the view. initField goes first because both
        // row builders read the flags it sets.
        initField();
        initSharePlatform();
        initBusinessAction();

        return view;
    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observed with the view lifecycle owner, so results that arrive after the view is
        // destroyed are not delivered here.
        viewModel.momentDeleteNotifier.observe(getViewLifecycleOwner(), new Observer<Tuple2<String,Boolean>>() {
            @Override
            public void onChanged(Tuple2<String,Boolean> booleanStringTuple2) {
                // The panel closes on every delete result, success or failure.
                LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
                // Only a successful delete with a known id broadcasts that id on
                // delete_moment_success.
                if(booleanStringTuple2.second&&!TextUtils.isEmpty(momentId))
                    LiveEventBus.get("delete_moment_success", String.class).post(momentId);
            }
        });
    }

}
