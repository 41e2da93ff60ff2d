/*
 * Binds group entries to list rows: the name with a private or public icon, the summary, up to
 * three member avatars, the member count and a Chat or Join button. Only the list-only constructor
 * calls setup. setup subscribes to group join/quit events for the current lifecycle owner. Each
 * event updates the joined flag and member list of the matching entries in the adapter data and
 * redraws those rows, so convert then shows the new state. Tapping the group avatar or the name
 * opens the group detail route with the entry as its argument.
 */
package com.bralatec.module_chatmate.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.event.ChatGroupEventHelper;
import com.bralatec.lib_base.event.business.GroupJoinOrQuitEvent;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.LifeCycleUtils;
import com.bralatec.lib_common.widget.NinePatchAvatarView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ChatmateMyJoinGroupAdapter extends BaseQuickAdapter<ChatGroupEntity, BaseViewHolder> {

    /**
     * Nothing in this class changes it, so isMoveItem() always returns true.
     */
    private boolean isMoveItem = true;

    /**
     * This constructor and the next do not call setup, so rows built through them do not react to
     * join/quit events.
     */
    public ChatmateMyJoinGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ChatmateMyJoinGroupAdapter(int layoutResId, @Nullable List<ChatGroupEntity> data) {
        super(layoutResId, data);
    }


    /**
     * Uses the fixed row layout and registers the join/quit observer.
     */
    public ChatmateMyJoinGroupAdapter(@Nullable List<ChatGroupEntity> data) {
        super(R.layout.chatmate_myjoingroup_item, data);
        setup();
    }

    private void setup() {
        // With no lifecycle owner, no observer is registered and join/quit events are not
        // reflected in the rows.
        LifecycleOwner lifecycleOwner = LifeCycleUtils.getLifecycleOwner();
        if(lifecycleOwner != null) {
            ChatGroupEventHelper.observeJoinOrQuitChatGroup(lifecycleOwner, new Observer<GroupJoinOrQuitEvent>() {
                @Override
                public void onChanged(GroupJoinOrQuitEvent event) {
                    List<ChatGroupEntity> data = getData();
                    if(data == null) {
                        return;
                    }

                    // Starts at -1 and is incremented at the top of each pass, so it holds the
                    // position of the entry being examined; e.g. the third entry gets index 2.
                    int index = -1;

                    for (ChatGroupEntity groupEntity : data) {
                        index++;
                        // An entry matches on its own id, or, when it has an IM group id, on that
                        // id compared with the event's IM id. The loop does not stop at a match,
                        // so every matching entry is updated.
                        if(groupEntity.getId().equals(event.getGroupId()) || (groupEntity.getRongYunGroupId() != null && groupEntity.getRongYunGroupId().equals(event.getImId()))) {
                            groupEntity.setJoin(event.isJoinOrQuit());

                            // Removes the first member whose id equals the signed-in user's id,
                            // then stops. A null member list skips the loop, since the null check
                            // is part of the loop condition.
                            for(int i = 0; groupEntity.getMembers() != null && i < groupEntity.getMembers().size(); i++) {
                                if(groupEntity.getMembers().get(i).getUserIdLong() == UserProfileUtils.getUserIdLong()) {
                                    groupEntity.getMembers().remove(i);
                                    break;
                                }
                            }

                            // Redraws only this row, so convert rebuilds its avatars and button
                            // from the updated entry.
                            notifyItemChanged(index);
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ChatGroupEntity item) {
        // 头像
        NinePatchAvatarView photoView = helper.getView(R.id.im_group_find_photo);

        // 群名称
        TextView nameView = helper.getView(R.id.im_group_find_name);

        // 群描述
        TextView contentView = helper.getView(R.id.im_group_content);
        // findView, unlike getView, can yield null when the layout lacks the view, which is why
        // these views are checked before use.
        RImageView headImageView1 = helper.findView(R.id.groupMember1);
        RImageView headImageView2 = helper.findView(R.id.groupMember2);
        RImageView headImageView3 = helper.findView(R.id.groupMember3);
        TextView member_number = helper.findView(R.id.im_group_member_count);
        RTextView btn_agreement = helper.getView(R.id.im_group_agreement);

        String groupName = item.getName();
        // A null name leaves the view's text as it was.
        if (groupName != null) {
            nameView.setText(groupName);
        }
        // Only "PRIVATE" and "PUBLIC" set an icon. Null or other values clear the compound
        // drawable.
        Drawable drawable = null;
        String showWith = item.getShowWith();
        if (showWith != null) {
            if (showWith.equals("PRIVATE")) {
                drawable = getContext().getResources().getDrawable(R.drawable.hxim_group_private);
            } else if (showWith.equals("PUBLIC")) {
                drawable = getContext().getResources().getDrawable(R.drawable.hxim_group_open);
            }
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameView.setCompoundDrawables(null, null, drawable, null);
        } else {
            nameView.setCompoundDrawables(null, null, null, null);
        }
        contentView.setText(item.getSummary());

        List<ImGroupUserEntity> members = item.getMembers();
        // Members are copied into UserEntity objects because the group avatar view takes
        // SimpleUserEntity items. The slots below cast them back to read avatar().
        List<SimpleUserEntity> users = new ArrayList<>();
        if (members != null && members.size() > 0) {
            for (ImGroupUserEntity member : members) {
                UserEntity user = new UserEntity();
                user.setIdString(String.valueOf(member.getUserIdLong()));
                user.name = member.getName();
                user.avatar = member.getAvatar();
                user.imId = member.getRongYunId();
                user.sex = member.getSex();
                users.add(user);
            }
        }
        // The three member slots and both click listeners are set only when the first slot exists
        // in the layout. Slot n shows member n's avatar, or the default image when that member has
        // none, and is hidden when there are fewer than n members; e.g. two members show slots 1
        // and 2 and hide slot 3.
        if (headImageView1 != null) {
            if (users.size() >= 1) {
                headImageView1.setVisibility(View.VISIBLE);
                if (null != users.get(0) && ((UserEntity) users.get(0)).avatar() != null) {
                    BaseGlideRequestHelper.showAvatar(headImageView1, ((UserEntity) users.get(0)).avatar(), 1);
                } else {
                    headImageView1.setImageResource(R.mipmap.common_default_avatar);
                }
            } else {
                headImageView1.setVisibility(View.GONE);
            }
            if (users.size() >= 2) {
                if (null != users.get(1) && ((UserEntity) users.get(1)).avatar() != null) {
                    BaseGlideRequestHelper.showAvatar(headImageView2, ((UserEntity) users.get(1)).avatar(), 1);
                } else {
                    headImageView2.setImageResource(R.mipmap.common_default_avatar);
                }
                headImageView2.setVisibility(View.VISIBLE);
            } else {
                headImageView2.setVisibility(View.GONE);
            }
            if (users.size() >= 3) {
                if (null != users.get(2) && ((UserEntity) users.get(2)).avatar() != null) {
                    BaseGlideRequestHelper.showAvatar(headImageView3, ((UserEntity) users.get(2)).avatar(), 1);
                } else {
                    headImageView3.setImageResource(R.mipmap.common_default_avatar);
                }
                headImageView3.setVisibility(View.VISIBLE);
            } else {
                headImageView3.setVisibility(View.GONE);
            }
            // The composite group avatar gets the whole converted list, not just the first three
            // members.
            photoView.populateGroupAvatars(users);
            photoView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail screen gets the IM group id as the conversation id and the full
                    // entry as a serializable object. The name click below sends the same bundle.
                    bundle.putString("key_conversation_id", item.getRongYunGroupId());
                    bundle.putSerializable("key_chat_object", item);
                    ARouter.getInstance().build("/message/chat-group-detail").with(bundle).navigation();
                }
            });

            nameView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_conversation_id", item.getRongYunGroupId());
                    bundle.putSerializable("key_chat_object", item);
                    ARouter.getInstance().build("/message/chat-group-detail").with(bundle).navigation();
                }
            });
        }

        if (member_number != null) {
            // Member count followed by a fixed suffix; e.g. 12 becomes "12群成员".
            member_number.setText(item.getMemberNum() + "群成员");
        }
        // Joined groups show "Chat" and open the group chat. Otherwise the label changes to
        // "Join" and the click listener is cleared.
        if (item.isJoin()) {
            btn_agreement.setText("Chat");
            btn_agreement.setOnClickListener(v -> {
                ImChatActivity.actionStartGroupChat(getContext(), item);
            });
        } else {
            btn_agreement.setText("Join");
            // Rows are recycled, so the listener is cleared; otherwise a Join row could keep the
            // Chat listener from an earlier binding.
            btn_agreement.setOnClickListener(null);
        }
    }

    public boolean isMoveItem() {
        return isMoveItem;
    }
}
