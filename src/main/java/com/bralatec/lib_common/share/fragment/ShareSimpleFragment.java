/*
 * Builds the action row of a share sheet for whatever object it is given. initView checks the
 * object's runtime type to decide whether the signed-in user owns it, and for moment content also
 * records the moment id. Non-owners get a report item (id 0), owners get a delete item (id 3)
 * unless showDelete was cleared, and every list ends with copy link (id 1). Delete calls the view
 * model's deleteMoment with momentId; initViewObservable handles the result by closing the dialog
 * over the "share_dialog_fragment" bus and, on success, broadcasting the deleted id. Report and
 * copy link go to ShareActionHelper through handleBusinessActionClick, which subclasses can
 * override.
 */
package com.bralatec.lib_common.share.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.ImageResourceEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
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
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.TeacherEntity;
import com.bralatec.lib_base.bean.study.WordTaskExEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.Room;
import com.bralatec.lib_base.data.pojo.VideoLinesWithShared;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.FragmentShareSimpleBinding;
import com.bralatec.lib_common.share.SharePlatformAdapter;
import com.bralatec.lib_common.share.utils.ShareActionHelper;
import com.bralatec.lib_common.share.vm.ShareViewModel;

import java.util.ArrayList;
import java.util.List;

public class ShareSimpleFragment extends BaseFragment<FragmentShareSimpleBinding, ShareViewModel> {
    String TAG = "ShareSimpleFragment";

    /**
     * The shared item whose runtime type drives the owner check and what ShareActionHelper does.
     * When it is null, initView treats the viewer as a non-owner, so only report and copy link
     * appear.
     */
    protected Object object;

    /**
     * Id of the moment the delete item acts on. It stays empty for non-moment objects, and while
     * it is empty a delete click only logs.
     */
    protected String momentId = "";


    /**
     * Cleared in initView for profile, course, chatmate and plain user objects, so even an owner
     * of those gets no delete item.
     */
    protected boolean showDelete=true;

    /**
     * Fragments recreated by the system go through this no-arg constructor, which leaves object
     * null.
     */
    public ShareSimpleFragment() {

    }

    public ShareSimpleFragment(Object object) {
        this.object = object;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_share_simple;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts false, so a null object, a null current user id, or a type not matched below all
        // lead to the report item.
        boolean isCUrrentUser = false;
        String currentUserId = UserManager.getInstance().getUserIdString();
        List<ImageResourceEntity> beans = new ArrayList<>();
        if (object != null && currentUserId != null) {
            if (object instanceof BaseFilmEntity || object instanceof BaseRoomEntity) {

            } else if (object instanceof RoomWrapperEntity) {
                // 暂不处理
            }
            // VLogMediaInterface is tested before every other type. Any object that implements it
            // is decided here, and momentId stays empty.
            if (object instanceof VLogMediaInterface) {
                VLogMediaInterface simpleMomentEntity =
                        (VLogMediaInterface) object;
                isCUrrentUser = simpleMomentEntity.videoUser() != null && simpleMomentEntity.videoUser().userId() != null && currentUserId.equals(simpleMomentEntity.videoUser().userId());
            } else if (object instanceof Moment) {
                Moment data = (Moment) object;
                momentId = data.getId();
                // The numeric user id goes through String.valueOf so it can be compared with the
                // string id of the current user.
                isCUrrentUser = currentUserId.equals(String.valueOf(data.getUserId()));
            } else if (object instanceof UserProfileEntity) {
                UserProfileEntity simpleMomentEntity =
                        (UserProfileEntity) object;
                momentId = "";
                showDelete=false;
                isCUrrentUser = currentUserId.equals(String.valueOf(simpleMomentEntity.getUserIdString()));
            } else if (object instanceof SimpleMomentEntity) {
                SimpleMomentEntity simpleMomentEntity =
                        (SimpleMomentEntity) object;
                isCUrrentUser = simpleMomentEntity != null && simpleMomentEntity.getUser() != null && currentUserId.equals(String.valueOf(((SimpleMomentEntity) object).getUser().getId()));
            } else if (object instanceof CommonMomentWrapperEntity) {
                CommonMomentWrapperEntity commonMomentWrapperEntity = (CommonMomentWrapperEntity) object;
                // With a subject set, the dynamic type picks whose id to compare: the room user
                // for ROOM, the snippet user for SNIPPET, or the moment author for the three
                // moment types. Only the moment types also set momentId. Any other dynamic type
                // leaves the viewer a non-owner.
                if (commonMomentWrapperEntity.getSubject() != null) {
                    switch (commonMomentWrapperEntity.getDynamicType()) {
                        case ROOM:
                            Room room = commonMomentWrapperEntity.getRoom();
                            room.getUser();
                            isCUrrentUser = currentUserId.equals(String.valueOf(room.getUser().getId()));
                            break;
                        case SNIPPET:
                            DramaEntity snippet = commonMomentWrapperEntity.getSnippet();
                            isCUrrentUser = snippet.getUser() != null && currentUserId.equals(String.valueOf(snippet.getUser().getIdString()));
                            break;
                        case MOMENT_TEXT:
                        case MOMENT_IMAGE:
                        case MOMENT_VIDEO:
                            Moment moment = commonMomentWrapperEntity.moment;
                            momentId = moment.getId();
                            isCUrrentUser = moment.getUser() != null && currentUserId.equals(String.valueOf(moment.getUser().getId()));
                            break;
                    }
                } else {
                    // Without a subject, only item types 1 to 3 are checked, and the moment is
                    // null-checked first. Any other item type leaves isCUrrentUser false and
                    // momentId empty.
                    int momentType = commonMomentWrapperEntity.getItemType();
                    // 1/2/3：文字、图片、视频动态
                    if (momentType == 1 || momentType == 2 || momentType == 3) {
                        Moment moment = commonMomentWrapperEntity.moment;
                        if (moment != null) momentId = moment.getId();
                        isCUrrentUser = moment != null && moment.getUser() != null && currentUserId.equals(String.valueOf(moment.getUser().getId()));
                    }
                }
            } else if (object instanceof DynamicWrapperEntity) {
                DynamicWrapperEntity dynamicWrapperEntity = (DynamicWrapperEntity) object;
                // extractDynamicMediaType can return null. Null is mapped to "" because switching
                // on a null String throws NullPointerException.
                String mediaTypeX = extractDynamicMediaType(dynamicWrapperEntity);
                switch (mediaTypeX == null ? "" : mediaTypeX) {
                    case "TEXT":
                    case "IMAGE":
                    case "VIDEO":
                        MomentDetailEntity moment = ((DynamicWrapperEntity) object).getMoment();
                        momentId = moment.getIdString();
                        isCUrrentUser = moment.getUser() != null && currentUserId.equals(String.valueOf(moment.getUser().getIdString()));
                        break;
                    case "SNIPPET":
                        DramaEntity snippet = ((DynamicWrapperEntity) object).getSnippet();
                        isCUrrentUser = snippet.getUser() != null && currentUserId.equals(String.valueOf(snippet.getUser().getIdString()));
                        break;
                    case "ROOM":
                        RoomEntity room = ((DynamicWrapperEntity) object).getRoom();
                        // For rooms, ownership means being the room admin user, not the room's
                        // creator field used for CommonMomentWrapperEntity.
                        isCUrrentUser = room.getRoomAdminUser() != null && currentUserId.equals(String.valueOf(room.getRoomAdminUser().getIdString()));
                        break;
                }
            } else if (object instanceof DramaItemEntity) {
                DramaItemEntity dramaItemEntity = (DramaItemEntity) object;
                isCUrrentUser = dramaItemEntity.getUser() != null && currentUserId.equals(String.valueOf(dramaItemEntity.getUser().getId()));
            } else if (object instanceof SimpleDramaEntity) {
                SimpleDramaEntity simpleDramaEntity = (SimpleDramaEntity) object;
                isCUrrentUser = simpleDramaEntity.getUser() != null && currentUserId.equals(String.valueOf(simpleDramaEntity.getUser().getIdString()));
            } else if (object instanceof CourseEntity) {
                CourseEntity courseEntity = (CourseEntity) object;
                // A course counts as owned, which hides report, and showDelete is false, so the
                // list is just copy link.
                showDelete=false;
                isCUrrentUser = true;
            } else if (object instanceof ChatmateUserEntity) {
                ChatmateUserEntity chatmateUserEntity = (ChatmateUserEntity) object;
                showDelete=false;
                isCUrrentUser = true;
            } else if (object instanceof SimpleUserEntity) {
                // 好友
                SimpleUserEntity chatmateUserEntity = (SimpleUserEntity) object;
                momentId = "";
                showDelete=false;
                // For a plain user entry the viewer is the owner only when that entry is
                // themselves. In that case the list is copy link alone, since showDelete is false.
                isCUrrentUser = currentUserId.equals(String.valueOf(chatmateUserEntity.getUserIdString()));
            } else if (object instanceof TeacherEntity) {
                // Teacher, video line and word task objects count as owned but keep showDelete
                // true. That gives the list delete and copy link, with momentId left empty.
                TeacherEntity teacherEntity = (TeacherEntity) object;
                isCUrrentUser = true;
            } else if (object instanceof SearchChatGroupEntity) {
                SearchChatGroupEntity simpleDramaEntity = (SearchChatGroupEntity) object;
                // For both group types, ownership means the current user is the group's admin.
                isCUrrentUser = currentUserId.equals(String.valueOf(simpleDramaEntity.getAdminUserId()));
            } else if (object instanceof ChatGroupEntity) {
                ChatGroupEntity simpleDramaEntity = (ChatGroupEntity) object;
                isCUrrentUser = currentUserId.equals(String.valueOf(simpleDramaEntity.getAdminUserId()));
            } else if(object instanceof VideoLinesWithShared){
                isCUrrentUser=true;
            }else if(object instanceof WordTaskExEntity){
                isCUrrentUser=true;
            }

        }
        LogUtils.e(TAG, "isCUrrentUser=" + isCUrrentUser+" showDelete="+showDelete);
        // Worked example: a Moment by another user gives [report(0), copy link(1)]. The user's own
        // Moment gives [delete(3), copy link(1)]. The user's own profile gives [copy link(1)].
        if (!isCUrrentUser) {
            beans.add(new ImageResourceEntity(R.mipmap.share_icon_report, "举报", 0));
        }else{
            if(showDelete) {
                beans.add(new ImageResourceEntity(R.drawable.common_gray_delete, "删除", 3));
            }
        }
        // Copy link is appended last in every case, so the list always has one or two items.
        beans.add(new ImageResourceEntity(R.mipmap.share_icon_copy_link, "复制链接", 1));

        LogUtils.e(TAG, "beans.size=" + beans.size());

        SharePlatformAdapter adapter = new SharePlatformAdapter(R.layout.share_fragment_platform, beans);
        // The actions are laid out in one horizontal row.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position indexes beans directly, since the adapter was built from this same
            // list.
            ImageResourceEntity bean = beans.get(position);
            // Id 3 (delete) needs both an object and a non-empty momentId. Ids 0 and 1 go to
            // handleBusinessActionClick.
            if (bean.getId() == 3) {
                if (object != null && !TextUtils.isEmpty(momentId)) {
                    LogUtils.e(TAG, "删除动态==》" + momentId);
                    // The outcome does not come back from this call; it arrives later through
                    // momentDeleteNotifier.
                    viewModel.deleteMoment(momentId,UserManager.getInstance().getUserId());
                } else {
                    LogUtils.e(TAG, "删除动态==》" + (object != null) + (momentId == null));
                }
            } else
                handleBusinessActionClick(bean);
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observing with the view lifecycle owner removes the observer when the fragment's view is
        // destroyed.
        viewModel.momentDeleteNotifier.observe(getViewLifecycleOwner(), new Observer<Tuple2<String, Boolean>>() {
            @Override
            public void onChanged(Tuple2<String, Boolean> v) {
                // share_finish is posted for every result, success or failure, so the dialog
                // closes either way. v.second is the success flag that gates the broadcast below.
                LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
                if (v.second && !TextUtils.isEmpty(momentId)) {
                    LiveEventBus.get("delete_moment_success", String.class).post(momentId);
                }
            }
        });
    }

    /**
     * 处理复制链接(1)和举报(0)的点击回调
     */
    protected void handleBusinessActionClick(ImageResourceEntity bean) {
        // Both ids pass the object and the id to ShareActionHelper. Report (0) also posts
        // share_finish at once to close the dialog, while copy link (1) posts no close event here.
        switch (bean.getId()) {
            case 1:
                if (object != null) {
                    new ShareActionHelper(this).shareContentAction(object, bean.getId());
                }
                break;
            case 0:
                if (object != null) {
                    new ShareActionHelper(this).shareContentAction(object, bean.getId());
                }
                LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
                break;
        }
    }


    /**
     * Maps the wrapper's subject to the keys initView switches on. MOMENT returns the moment's own
     * media type, which initView matches against TEXT, IMAGE and VIDEO. SNIPPET and ROOM are
     * returned as they are, and any other subject, including null, returns null.
     */
    public static String extractDynamicMediaType(DynamicWrapperEntity item) {
        String subject = item.subject;
        if ("MOMENT".equals(subject)) {
            return item.moment.getMediaType();
        } else if ("SNIPPET".equals(subject)) {
        return "SNIPPET";

        } else if ("ROOM".equals(subject)) {
            return "ROOM";
        }
        return null;
    }

}
