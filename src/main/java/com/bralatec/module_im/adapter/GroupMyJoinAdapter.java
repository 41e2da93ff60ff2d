/*
 * Binds each group the user has joined to a row: the group name with a badge when the current user
 * owns the group, a member count, and a composite avatar. Each bind attaches an observer to the
 * group-update event stream, tied to the current lifecycle owner, which renames the row when a
 * matching update arrives. A tap looks the group up through ImGroupCacheHelper. A dismissed group
 * shows a popup message; any other group opens ImChatActivity.
 */
package com.bralatec.module_im.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImGroupCacheHelper;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.PopupWindowToast;
import com.bralatec.lib_common.utils.LifeCycleUtils;
import com.bralatec.lib_common.widget.NinePatchAvatarView;

import java.util.List;

public class GroupMyJoinAdapter extends BaseQuickAdapter<ChatGroupEntity, BaseViewHolder> {

    /**
     * isDark only picks the layout, so both layouts must provide the same view ids.
     */
    public GroupMyJoinAdapter(boolean isDark) {
        super(isDark ? R.layout.im_group_join_item_dark : R.layout.im_group_join_item);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatGroupEntity bean) {
        if (bean == null) {
            return;
        }
        LinearLayout item = holder.getView(R.id.im_group_item);
        NinePatchAvatarView groupPhoto = holder.getView(R.id.im_group_find_photo);
        final TextView groupName = holder.getView(R.id.im_group_find_name);

        final TextView tvGroupNum = holder.getView(R.id.im_group_member_count);

        // The tag records which entity this row shows now. The observer compares it by identity
        // and ignores updates once the row has been rebound to another group.
        groupName.setTag(R.id.im_group_find_name, bean);
        // The subscription is made only when a lifecycle owner is available. A new observer is
        // attached on every bind and lasts for that owner's lifecycle.
        if (LifeCycleUtils.getLifecycleOwner() != null) {
            ImEventBusHelperInternal.getInstance().getUserUpdateChatGroupObservable()
                    .observe(LifeCycleUtils.getLifecycleOwner(), new Observer<Tuple2<String, ChatGroupEntity>>() {
                        @Override
                        public void onChanged(Tuple2<String, ChatGroupEntity> objects) {
                            final String rongYunGroupId = objects.first;
                            final ChatGroupEntity chatGroupSimpleResponse = objects.second;
                            if (chatGroupSimpleResponse == null || groupName.getTag(R.id.im_group_find_name) != bean) {
                                return;
                            }

                            // An update matches when either its string group id equals the bound
                            // group's, or the entity ids are equal.
                            if (rongYunGroupId.equals(bean.getRongYunGroupId())
                                    || (chatGroupSimpleResponse != null && chatGroupSimpleResponse.getId().equals(bean.getId()))) {
                                groupName.setText(chatGroupSimpleResponse.getName());
                            }
                        }
                    });
        }

        groupName.setText(bean.getName());
        Drawable rightDrawable = null;
        // The owner badge is added only when the group's userId equals the current user's id.
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // its minimum size first. A null drawable clears a badge left on a recycled row.
        if (bean.getUserId() == UserManager.getInstance().getUserId()) {
            rightDrawable = getContext().getResources().getDrawable(R.drawable.hxim_group_seif);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
        }

        groupName.setCompoundDrawables(null, null, rightDrawable, null);

        final List userList = bean.getMembers();
        // The count comes from memberNum, not from the member list's size.
        tvGroupNum.setText(bean.getMemberNum() + "成员");
        // A null member list leaves the composite avatar unchanged.
        if (userList != null) {
            groupPhoto.populateGroupAvatars(userList);
        }

        item.setOnClickListener((View v) -> {
            if (bean.getRongYunGroupId() != null) {
                String groupid = bean.getRongYunGroupId();
                // The group is fetched by its string id. Status "DISMISS" shows one message when
                // the admin is the current user and another when not; any other status opens the
                // chat with type 2.
                ImGroupCacheHelper.getChatGroupReturnOnce(groupid, "", groupPojo -> {
                    if (groupPojo.getStatus().equals("DISMISS")) {
                        // 解散群
                        if (groupPojo.getAdminUserId() == UserProfileUtils.getUserIdLong()) {
                            PopupWindowToast.show("你已解散群聊", PopupWindowToast.iconSign);
                        } else {
                            PopupWindowToast.show("聊天群已被群主解散", PopupWindowToast.iconSign);
                        }
                    } else {
                        ImChatActivity.actionStart(getContext(), groupid, 2);
                    }
                });
            } else {
                // Without a group id there is nothing to open, so a centered toast reports that
                // the server returned an empty group ID.
                ToastUtil.showCenter("服务器返回的群ID为空！");
            }
        });
    }
}
