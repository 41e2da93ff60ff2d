/*
 * Binds search-result group rows for a RecyclerView through BaseQuickAdapter. convert fills each
 * recycled row from a SearchChatGroupEntity: it highlights the search keyword, shows a visibility
 * icon, up to three member avatars, a member count and a Chat or Join button. Callers set the
 * keyword and the join listener, and every convert call reads both. A click either goes to the
 * join listener with the item's position or opens the group detail screen, depending on whether
 * the item carries a member list.
 */
package com.bralatec.lib_search_chatmate.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.vm.data.GroupConvertHelper;
import com.bralatec.lib_common.widget.NinePatchAvatarView;
import com.bralatec.lib_search_chatmate.listener.GroupJoinClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 搜索群的adapter
 */
@Deprecated
public class SearchGroupAdapter extends BaseQuickAdapter<SearchChatGroupEntity, BaseViewHolder> implements View.OnClickListener {
    /**
     * Receives join clicks; while it is null, the join listener does nothing.
     */
    private GroupJoinClickListener groupJoinClickListener;
    /**
     * Search text to highlight. While it is null, names show without highlighting, and a new value
     * only affects rows bound after it is set.
     */
    String keyword;
    boolean isMoveItem = true;

    public SearchGroupAdapter() {
        super(R.layout.search_group_item_layout);
    }

    /**
     * Builds the same adapter as the no-argument constructor, using the default search group row
     * layout.
     */
    public SearchGroupAdapter(boolean isVertical) {
        super(R.layout.search_group_item_layout);
    }

    /**
     * Lets callers supply their own row layout. convert allows layouts without the member avatar
     * and count views, because it fetches those with findView and null-checks them.
     */
    public SearchGroupAdapter(int resId) {
        super(resId);
    }

    public SearchGroupAdapter(int resId, List<SearchChatGroupEntity> data) {
        super(resId, data);
    }

    public void setGroupJoinClickListener(GroupJoinClickListener groupJoinClickListener) {
        this.groupJoinClickListener = groupJoinClickListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchChatGroupEntity item) {
        NinePatchAvatarView photo=helper.getView(R.id.im_group_find_photo);
        TextView name = helper.getView(R.id.im_group_find_name);
        TextView summary = helper.getView(R.id.im_group_content);
        // Views fetched with getView must exist in the layout. The member avatars and the count
        // are fetched with findView and are null in layouts that lack them.
        RImageView member1 = helper.findView(R.id.groupMember1);
        RImageView member2 = helper.findView(R.id.groupMember2);
        RImageView member3 = helper.findView(R.id.groupMember3);
        TextView memberCount = helper.findView(R.id.im_group_member_count);
        RTextView agreement = helper.getView(R.id.im_group_agreement);

        // One shared throttled listener for the join button, name and photo
        OnSingleClickListener joinListener = new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getItemPosition looks the item up when the click happens, so the position
                // matches the list at that moment rather than at bind time.
                if (groupJoinClickListener != null) {
                    groupJoinClickListener.onJoinClick(SearchGroupAdapter.this,view,getItemPosition(item));
                }
            }
        },1000);

        agreement.setOnClickListener(joinListener);
        name.setOnClickListener(joinListener);
        photo.setOnClickListener(joinListener);

        // Every branch sets the text, including the empty string, so a recycled row never keeps a
        // previous group's name.
        if (item.getName() != null) {
            if (keyword != null) {
                name.setText(TextSpanUtil.markColorV2(item.getName(), keyword, Color.parseColor("#FFFF7385")));
            }else {
                name.setText(item.getName());
            }
        } else {
            name.setText("");
        }
        Drawable drawable = null;
        // Only the exact values PRIVATE and PUBLIC get an icon; any other value, or null, leaves
        // drawable null.
        if (item.getShowWith() != null) {
            if (item.getShowWith().equals("PRIVATE")) {
                drawable = getContext().getResources().getDrawable(R.drawable.hxim_group_private);
            } else if (item.getShowWith().equals("PUBLIC")) {
                drawable = getContext().getResources().getDrawable(R.drawable.hxim_group_open);
            }
        }
        if (drawable != null) {
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            name.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Clears a right-hand icon left by an earlier item when this item has none.
            name.setCompoundDrawables(null, null, null, null);
        }
            if (item.getSummary() != null) {
                summary.setText(TextSpanUtil.markColorV2(item.getSummary(), keyword, Color.parseColor("#FFFF7385")));
            } else {
                summary.setText("");
            }
            // Three cases follow. With avatar views and a list, the first three slots show a
            // member avatar or the default image, and unused slots are hidden. With a null list,
            // the slots are hidden and the photo is emptied. With a list but no avatar views,
            // nothing here runs and the photo is not repopulated.
            List<ImGroupUserEntity> members = item.getMembers();
            if (member1 != null && members != null) {
                // member2 and member3 have no null checks of their own, so a layout with
                // groupMember1 must also have the other two. With two members, for example, slots
                // one and two show and slot three is hidden.
                if (members.size() >= 1) {
                    member1.setVisibility(View.VISIBLE);
                    if (members.get(0) != null && members.get(0).getAvatar() != null) {
                        BaseGlideRequestHelper.showAvatar(member1,"" + members.get(0).getAvatar(),1);
                    } else {
                        member1.setImageResource(R.mipmap.common_default_avatar);
                    }
                } else {
                    member1.setVisibility(View.GONE);
                }
                if (members.size() >= 2) {
                    if (members.get(1) != null && members.get(1).getAvatar() != null) {
                        BaseGlideRequestHelper.showAvatar(member2,"" + members.get(1).getAvatar(),1);
                    } else {
                        member2.setImageResource(R.mipmap.common_default_avatar);
                    }
                    member2.setVisibility(View.VISIBLE);
                } else {
                    member2.setVisibility(View.GONE);
                }
                if (members.size() >= 3) {
                    if (members.get(2) != null && members.get(2).getAvatar() != null) {
                        BaseGlideRequestHelper.showAvatar(member3,"" + members.get(2).getAvatar(),1);
                    } else {
                        member3.setImageResource(R.mipmap.common_default_avatar);
                    }
                    member3.setVisibility(View.VISIBLE);
                } else {
                    member3.setVisibility(View.GONE);
                }
                // Hands the nine-patch photo a new list holding the members, not the entity's own
                // list.
                photo.populateGroupAvatars(new ArrayList<>(members));
                // These listeners replace the join listener set above on the photo and the name.
                // In this branch only the agreement button still reports join clicks, while the
                // photo and the name open the group detail screen; 2000 is the interval passed to
                // the single-click wrapper.
                photo.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Converts the item when clicked, then sends the group id as the
                        // conversation id and the whole converted entity as the chat object to the
                        // chat-group-detail route.
                        ChatGroupEntity chatGroupEntity = GroupConvertHelper.convertChatGroup(item);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_conversation_id", chatGroupEntity.getRongYunGroupId());
                        bundle.putSerializable("key_chat_object", chatGroupEntity);
                        ARouter.getInstance()
                                .build("/message/chat-group-detail")
                                .with(bundle)
                                .navigation();
                    }
                },2000));
                // Same navigation as the photo click, so the name and the photo lead to the same
                // screen.
                name.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatGroupEntity chatGroupEntity = GroupConvertHelper.convertChatGroup(item);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_conversation_id", chatGroupEntity.getRongYunGroupId());
                        bundle.putSerializable("key_chat_object", chatGroupEntity);
                        ARouter.getInstance()
                                .build("/message/chat-group-detail")
                                .with(bundle)
                                .navigation();
                    }
                },2000));
            } else if (members == null) {
                // With no member list, the name and the photo keep the join listener set above.
                if (member1 != null) {
                    member1.setVisibility(View.GONE);
                    member2.setVisibility(View.GONE);
                    member3.setVisibility(View.GONE);
                }
                // Empties the photo so a recycled row does not show another group's avatars.
                photo.populateGroupAvatars(new ArrayList<>());
            }
            if (memberCount != null) {
                // Shows the member number followed by a fixed label.
                memberCount.setText(item.getMemberNum()+ "群成员");
            }
            // Joined groups show Chat and others show Join; either way, the button sends the click
            // to the join listener.
            if (item.isJoin()) {
                agreement.setText("Chat");
            }else {
                agreement.setText("Join");
            }
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * Returns the isMoveItem flag, which starts true; nothing in this class changes it.
     */
    public boolean isMoveItem() {
        return isMoveItem;
    }
}
