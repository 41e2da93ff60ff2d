/*
 * Builds a RecyclerView list with three sections laid out by position: app friends first, then a
 * single tip row, then phone contacts. getItemViewType and onBindViewHolder both work out the
 * section from the size of appFriend, so when either list is replaced, positions and list indices
 * move together. The update methods change the backing data but do not notify the RecyclerView, so
 * callers must refresh it themselves. Invite and follow clicks go to the Callback with the
 * holder's position at click time. Avatar and Hi clicks open the user screen or a chat directly.
 */
package com.bralatec.module_im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.hyphenate.easeim.R;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.bean.friend.CheckedFriendEntity;
import com.bralatec.lib_base.bean.friend.FriendEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitePhoneFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder maps each code to its own
     * layout and holder class.
     */
    private static final int TYPE_FRIEND = 0;
    private static final int TYPE_PHONE_CONTACT_TIP = 1;
    private static final int TYPE_PHONE_CONTACT = 2;

    /**
     * The list objects live as long as the adapter. Only their contents are replaced, so
     * references handed out by the getters stay valid.
     */
    private List<CheckedFriendEntity> phoneContact = new ArrayList<>();
    private List<RelationUserEntity> appFriend = new ArrayList<>();
    /**
     * Maps a mobile number to a real name. Entries are only added or overwritten here and never
     * removed.
     */
    private Map<String, String> mapRealName = new HashMap<>();
    private Callback callback;
    private Context context;

    public InvitePhoneFriendAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns the live list rather than a copy, so a caller that edits it changes what the adapter
     * binds and counts.
     */
    public List<RelationUserEntity> getMyFriends() {
        return this.appFriend;
    }

    public List<CheckedFriendEntity> getPhoneContacts() {
        return this.phoneContact;
    }

    /**
     * Merges into the existing map, and a key already present takes the new value. Null input
     * leaves the map unchanged.
     */
    public void updateRealNameMap(Map<String, String> items) {
        if (items == null) {
            return;
        }

        this.mapRealName.putAll(items);
    }

    /**
     * Null keeps the current friends. An empty list clears them, which moves the tip row to
     * position 0.
     */
    public void updateMyFriends(List<RelationUserEntity> items) {
        if (items == null) {
            return;
        }

        this.appFriend.clear();
        this.appFriend.addAll(items);
    }

    public void updatePhoneContacts(List<CheckedFriendEntity> items) {
        if (items == null) {
            return;
        }
        this.phoneContact.clear();
        this.phoneContact.addAll(items);
    }

    /**
     * With 2 friends, positions 0 and 1 are friends, position 2 is the tip and positions 3 onward
     * are contacts.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < appFriend.size()) {
            return TYPE_FRIEND;
        } else if (position == appFriend.size()) {
            return TYPE_PHONE_CONTACT_TIP;
        } else {
            return TYPE_PHONE_CONTACT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FRIEND) {
            View view = inflater.inflate(R.layout.im_contanctfriend_item, parent, false);
            return new HolderAppFriend(view);
        } else if (viewType == TYPE_PHONE_CONTACT_TIP) {
            View view = inflater.inflate(R.layout.item_phone_contact_tip, parent, false);
            return new HolderPhoneContactTip(view);
        } else if (viewType == TYPE_PHONE_CONTACT) {
            View view = inflater.inflate(R.layout.im_phonefriend_item, parent, false);
            return new HolderPhoneContact(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_PHONE_CONTACT) {
            // Skips the friend rows and the one tip row. With 2 friends, position 3 gives contact
            // index 0.
            int contactPos = position - appFriend.size() - 1;

            CheckedFriendEntity contact = phoneContact.get(contactPos);

            HolderPhoneContact vHolder = (HolderPhoneContact) holder;

            // Both branches set an icon, so a recycled holder never keeps the previous contact's
            // invite state.
            if (contact.isChecked()) {
                vHolder.ivInvite.setImageResource(R.mipmap.im_icon_invite_success);
            } else {
                vHolder.ivInvite.setImageResource(R.mipmap.im_icon_invite);
            }

            FriendEntity friend = CheckedFriendEntity.unwrap(contact);
            // Falls back to the phone number when the contact name is null or empty.
            if (friend.getPhoneUserName() != null && !friend.getPhoneUserName().isEmpty()) {
                vHolder.tvName.setText(friend.getPhoneUserName());
            } else {
                vHolder.tvName.setText(friend.getPhoneNumber());
            }

            vHolder.ivInvite.setOnClickListener(v -> {
                if (callback != null) {
                    // The position is read when the click happens, so it follows later moves. The
                    // contact is the one captured at bind time.
                    callback.onLocalContactInviteClick(holder.getBindingAdapterPosition(), contact);
                }
            });

        } else if (itemViewType == TYPE_FRIEND) {
            HolderAppFriend vHolder = (HolderAppFriend) holder;
            // Friend rows fill positions 0 to appFriend.size() - 1, so the position is the list
            // index as it stands.
            RelationUserEntity friend = appFriend.get(position);


            // Real names are looked up by the friend's mobile number. Entries stay in the map, so
            // a later bind with the same mobile shows the same name.
            String value = friend.getOtherUser() != null
                    ? mapRealName.get(friend.getOtherUser().getMobile()) : null;
            // The field is set to empty text when no real name is found, so a recycled row does
            // not show a name from an earlier bind.
            if (!TextUtils.isEmpty(value)) {
                vHolder.tvContanctUsername.setText(value);
            } else {
                vHolder.tvContanctUsername.setText("");
            }

            vHolder.rIvUserphoto.setOnClickListener(v -> {
                ImUserEntity userTemp = friend.getOtherUser();
                // The id is held as a string and parsed to a long for the user screen route.
                if (userTemp != null && userTemp.getId() != null) {
                    RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(userTemp.getId()), null);
                }
            });

            ImUserEntity otherUser = friend.getOtherUser();

            if (otherUser != null) {
                vHolder.rIvUserphoto.displayAvatar(UrlUtils.fixPhotoUrl(otherUser.getAvatar()));
                if (otherUser.getName() != null) {
                    vHolder.tvName.setText(otherUser.getName());
                }

                // Users already followed get a white Hi button that opens a single chat. Others
                // get a Follow button, and the follow action is left to the callback.
                if (otherUser.isFollowByMe()) {
                    vHolder.tvFollowBtn.setText("Hi");
                    vHolder.tvFollowBtn.setTextColor(ColorUtils.getColor(R.color.white));
                    vHolder.tvFollowBtn.setBackgroundResource(R.drawable.im_corners_radius_hi_4dp);
                    vHolder.tvFollowBtn.setOnClickListener( v -> {
                        ImChatActivity.actionStartSingleChat(context, friend.getOtherUser() );
                    });
                } else {
                    vHolder.tvFollowBtn.setText("Follow");
                    vHolder.tvFollowBtn.setTextColor(ColorUtils.getColor(R.color.color_ffff7385));
                    vHolder.tvFollowBtn.setBackgroundResource(R.drawable.im_corners_radius_follow_4dp);
                    vHolder.tvFollowBtn.setOnClickListener(v -> {
                        if (callback != null) {
                            callback.onFriendFollowClick(holder.getBindingAdapterPosition(), friend);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the tip row, which is counted even when there are no phone contacts. For
        // example, 2 friends and 3 contacts give 6 rows.
        return appFriend.size() + phoneContact.size() + 1;
    }

    /**
     * Receives clicks that need handling outside the adapter. The position comes from
     * getBindingAdapterPosition and can be RecyclerView.NO_POSITION if the holder is no longer
     * bound.
     */
    public interface Callback {
        void onLocalContactInviteClick(int position, CheckedFriendEntity friend);

        void onFriendFollowClick(int position, RelationUserEntity friend);
    }

    static class HolderPhoneContact extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivInvite;

        public HolderPhoneContact(View itemView) {
            super(itemView);
            ivInvite = itemView.findViewById(R.id.ivInvite);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
    /**
     * The tip row binds no data, so everything it shows comes from its layout.
     */
    static class HolderPhoneContactTip extends RecyclerView.ViewHolder {

        public HolderPhoneContactTip(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the friend row views. The follow button shows either Hi or Follow, chosen in
     * onBindViewHolder.
     */
    static class HolderAppFriend extends RecyclerView.ViewHolder {
        PendantAvatarWrapperLayout rIvUserphoto;
        TextView tvContanctUsername;
        TextView tvName;

        //关注状态
        TextView tvFollowBtn;

        public HolderAppFriend(View itemView) {
            super(itemView);

            rIvUserphoto = itemView.findViewById(R.id.im_contanct_userphoto);
            tvContanctUsername = itemView.findViewById(R.id.im_contanct_username);
            tvName = itemView.findViewById(R.id.im_contanct_nicheng);

            //关注状态
            tvFollowBtn = itemView.findViewById(R.id.im_contanct_follow);
        }
    }
}
