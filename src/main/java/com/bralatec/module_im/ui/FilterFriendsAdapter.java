/*
 * Shows a filtered list of relation users as selectable rows, reusing the contact-item holder from
 * AllFriendsAdapterV2 with the dark or light layout picked by AppConfigLocal.IM_DARK_MODE. The
 * adapter keeps no selection state of its own: ChatGroupCreatorChannelHelper's singleton holds it,
 * keyed by user id. Binding reads the selection from that helper, and tapping a row flips the
 * radio button and writes the change back to it. updateList replaces the whole list and redraws
 * every row.
 */
package com.bralatec.module_im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ChatGroupCreatorChannelHelper;
import com.hyphenate.easeui.helper.ImUserOnlineHelper;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.module_im.adapter.AllFriendsAdapterV2;

import java.util.ArrayList;
import java.util.List;

class FilterFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RelationUserEntity> mDisplayList = new ArrayList<>();
    private Context mContext;

    public FilterFriendsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list only
     * show after another call; the full redraw is needed because rows may move or vanish between
     * filters.
     */
    public void updateList(List<RelationUserEntity> list) {
        mDisplayList.clear();
        mDisplayList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen when a holder is created, and there is a single view type, so a
        // change of IM_DARK_MODE only reaches holders created afterwards.
        return new AllFriendsAdapterV2.HolderUserItem(
                LayoutInflater.from(mContext).inflate(
                        AppConfigLocal.IM_DARK_MODE ? R.layout.im_contact_item_dark : R.layout.im_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RelationUserEntity user = mDisplayList.get(position);
        AllFriendsAdapterV2.HolderUserItem holderUser = (AllFriendsAdapterV2.HolderUserItem) holder;

        // The first and last rows hide their divider; with a single item both conditions hold at
        // position 0.
        if (position == 0 || position == mDisplayList.size() - 1) {
            // 隐藏首尾条目的底部分割线
            holderUser.imTvBottomDivider.setVisibility(View.INVISIBLE);
        } else {
            holderUser.imTvBottomDivider.setVisibility(View.VISIBLE);
        }

        ImUserEntity otherUser = user.getOtherUser();

        // Every field is set in both branches because holders are recycled: a row with no other
        // user would otherwise keep the previous user's avatar, name, status and click target.
        if(otherUser != null) {
            ImUserOnlineHelper.updateUserOnlineStatusUI(otherUser.isOnline(), holderUser.imIvOnlineDot, holderUser.imIvOnlineStatus);
            holderUser.ivUserAvatar.displayAvatar(otherUser.getAvatar());
            holderUser.tvUsername.setText(otherUser.getName());
            holderUser.ivUserAvatar.setOnClickListener(v -> RouterUserCenter.navigateUserCenterScreen(otherUser.getId(), 0L, null));
        } else {
            ImUserOnlineHelper.updateUserOnlineStatusUI(false, holderUser.imIvOnlineDot, holderUser.imIvOnlineStatus);
            holderUser.ivUserAvatar.displayAvatar(null);
            holderUser.tvUsername.setText("");
            holderUser.ivUserAvatar.setOnClickListener(null);
        }

        holderUser.hiLayout.setVisibility(View.GONE);
        holderUser.radiobutton.setVisibility(View.VISIBLE);
        // Selection comes from the helper by user id, so a row scrolled away and rebound shows the
        // same checked state; a row with no other user is always unchecked.
        boolean UserSelectStatus = otherUser != null && ChatGroupCreatorChannelHelper.getInstance().isUserSelected(otherUser.getId());
        holderUser.radiobutton.setChecked(UserSelectStatus);
        // The radio button takes no taps itself, so the row listener is the only way to toggle it
        // and the helper always sees each change.
        holderUser.radiobutton.setClickable(false);
        holderUser.radiobutton.setEnabled(false);


        // The new state is the inverse of what the radio button shows now, and the view and the
        // helper are updated together so they stay in step.
        holderUser.itemLayout.setOnClickListener(view -> {
            if (user.getOtherUser() == null) {
                return;
            }
            if (holderUser.radiobutton.isChecked()) {
                holderUser.radiobutton.setChecked(false);
                ChatGroupCreatorChannelHelper.getInstance().setSelectedUser(false, user.getOtherUser().getId(), user.getOtherUser().getAvatar());
            } else {
                holderUser.radiobutton.setChecked(true);
                ChatGroupCreatorChannelHelper.getInstance().setSelectedUser(true, user.getOtherUser().getId(), user.getOtherUser().getAvatar());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDisplayList.size();
    }

}
